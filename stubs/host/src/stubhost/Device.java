// Stand-in for the phone: launches the manifest's launcher activity as a phone would, keeps the
// main looper running, follows the activities the app starts and finishes, and takes typed lines:
//   show | click ID [N] | tap TEXT | pull ID [down|up] | type ID TEXT | link ID TEXT
//   | select ID INDEX | scroll ID DY | back | wait MS | start CLASS [KEY=VALUE ...] | quit
// After each it prints the activity on top, the texts on screen, any toast or dialog, and writes a
// screenshot PNG to target/screens/. It grants the permissions asked for, plays the web engine for
// WebViews (loads the page, draws its text) and keeps the app's data for a relaunch (Start).
package stubhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Runs an Android app under Robolectric as if on a phone. run() launches the first launcher
 * activity it finds, then reads typed lines that a daemon thread feeds through a queue, and ends
 * on "quit" or when the stack empties. Each line goes to command(), then settle() advances the
 * main looper in 50 ms steps. After each step, follow() matches the stack of Screens to what the
 * app did: permission requests, activities started for a result, and those that finished, whose
 * results go to the one below. find, findText, print and the screenshots only walk the views that
 * collect() counts as visible, in the top dialog and the top activity. print() also copies the
 * app's data to KEPT, which a run with stubhost.relaunch copies back before launching.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = Device.PageWebView.class)
public class Device {

    /** An activity on the stack, with the request code it was started for (-1: none). */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Toast lastToast;
    private ShadowActivity.PermissionsRequest answered;
    private int shot;
    private volatile boolean quit;
    /** The app's data as the last command left it, which a phone keeps for the next launch. */
    private static final File KEPT = new File("target/device-data");
    /** The intent by which an activity asks for permissions; the user's answer is given directly. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // With several launcher activities, only the first one the package manager returns is
        // launched, whereas a phone shows each as its own icon.
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The phone's external storage is target/sdcard, where files can be put for the app to find.
        ShadowEnvironment.setExternalStorageDirectory(new File("target/sdcard").getAbsoluteFile().toPath());
        if (Boolean.getBoolean("stubhost.relaunch")) {
            copy(KEPT, RuntimeEnvironment.getApplication().getDataDir());
        }
        launch(main, -1);
        print();
        settle(1500);
        print();
        // The app may end its process itself (System.exit): say so.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!stack.isEmpty() && !quit) {
                System.out.println("(the app has exited)");
            }
        }));

        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        while (!stack.isEmpty()) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                step(50);
                continue;
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                quit = true;
                break;
            }
            System.out.println("> " + line);
            try {
                long wait = command(line);
                settle(wait);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            print();
        }
        System.out.println(stack.isEmpty() ? "(the app has closed)" : "(quit)");
    }

    private long command(String line) throws Exception {
        String[] p = line.split(" ", 3);
        String arg = p.length > 1 ? line.substring(p[0].length() + 1) : "";
        switch (p[0]) {
            case "show":
                return 0;
            case "click":
                tap(find(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 1));
                return 1500;
            case "tap":
                View v = findText(arg);
                while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                    if (v.getParent() instanceof AdapterView) {
                        // An item of a list: the list hands the tap to its listener.
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int at = list.getPositionForView(v);
                        list.performItemClick(v, at, list.getItemIdAtPosition(at));
                        return 1500;
                    }
                    v = (View) v.getParent();
                }
                if (v == null) {
                    throw new IllegalArgumentException("no view shows " + arg);
                }
                v.performClick();
                return 1500;
            case "type":
                ((TextView) find(p[1], 1)).setText(p.length > 2 ? p[2] : "");
                return 200;
            case "link":
                TextView tv = (TextView) find(p[1], 1);
                Spanned s = (Spanned) tv.getText();
                int at = s.toString().indexOf(p[2]);
                ClickableSpan[] spans = s.getSpans(at, at + p[2].length(), ClickableSpan.class);
                spans[0].onClick(tv);
                return 1500;
            case "pull":
                pull(find(p[1], 1), p.length > 2 && p[2].equals("up") ? -1 : 1);
                return 1500;
            case "select":
                View chosen = find(p[1], 1);
                if (!(chosen instanceof AdapterView) && pager(chosen) != null) {
                    // A pager, or a view holding one (a banner): turn to that page at once.
                    pager(chosen).setCurrentItem(Integer.parseInt(p[2]), false);
                    return 0;
                }
                ((AdapterView<?>) chosen).setSelection(Integer.parseInt(p[2]));
                return 1500;
            case "scroll":
                find(p[1], 1).scrollBy(0, Integer.parseInt(p[2]));
                return 200;
            case "back":
                // The key goes to the window on top, as the phone's back key does.
                Dialog d = topDialog();
                View window = d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return 1000;
            case "wait":
                return Long.parseLong(p[1]);
            case "start":
                start(arg.split(" "));
                return 1500;
            default:
                throw new IllegalArgumentException("commands: show, click ID [N], tap TEXT, pull ID [down|up], "
                        + "type ID TEXT, link ID TEXT, select ID INDEX, scroll ID DY, back, wait MS, "
                        + "start CLASS [KEY=VALUE ...], quit");
        }
    }

    /**
     * A finger's tap on the centre of the view: the screen is first drawn as it is now (a turning
     * pager reaches its place), then the touch goes to the view's window at that point, so whatever
     * lies there (a banner's page, a list's row, a clickable parent) takes it.
     */
    private void tap(View v) {
        draw(topDialog());
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new IllegalArgumentException("its centre is off the screen: scroll to it first");
        }
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drag over the view, 600 px down (dir 1) or up (dir -1), as a pull to refresh or load more. */
    private static void pull(View v, int dir) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dir * i * 60, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dir * 600, 0));
    }

    /** Runs the main looper in step with real time, following the activity stack. */
    private void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis && !stack.isEmpty(); t += 50) {
            step(50);
        }
    }

    private void step(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    private void follow() {
        loadPages();
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // The user allows what the app asks for.
                answered = asked;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
                // every permission is reported as granted. A phone asks the user, who may deny
                // some of them.
                int[] granted = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                changed = true;
            }
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && !REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                launch(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (s.activity().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    s.controller.pause().stop().destroy();
                    if (i > 0 && s.requestCode >= 0) {
                        ShadowActivity child = shadowOf(s.activity());
                        ReflectionHelpers.callInstanceMethod(stack.get(i - 1).activity(), "onActivityResult",
                                ClassParameter.from(int.class, s.requestCode),
                                ClassParameter.from(int.class, child.getResultCode()),
                                ClassParameter.from(Intent.class, child.getResultIntent()));
                    }
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).controller.restart().resume();
                    }
                    changed = true;
                }
            }
        }
    }

    private void launch(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (r == null) {
                // A phone would open an activity of another app here. Instead, the intent is only
                // printed and the stack stays as it was.
                System.out.println("-- leaves the app: " + intent);
                return;
            }
            intent.setClassName(r.activityInfo.packageName, r.activityInfo.name);
        }
        String name = intent.getComponent().getClassName();
        ActivityInfo info;
        try {
            info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        } catch (Exception e) {
            throw new IllegalStateException("not in the manifest: " + name, e);
        }
        // An activity already on the stack is reused only for singleTask, for
        // FLAG_ACTIVITY_CLEAR_TOP, or for singleTop when it is on top. Every other case, such as
        // singleInstance or FLAG_ACTIVITY_NEW_TASK, pushes a new instance, unlike on a phone,
        // where those modes and flags act on tasks.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().getClass().getName().equals(name)
                    && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1))) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).activity().finish();
                    Screen gone = stack.remove(stack.size() - 1);
                    gone.controller.pause().stop().destroy();
                }
                Screen s = stack.get(i);
                s.controller.newIntent(intent);
                s.controller.restart().resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
            stack.add(new Screen(Robolectric.buildActivity(c, intent).setup(), requestCode));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts an activity, or adds a fragment to a plain FragmentActivity, or shows a dialog over the
     * top activity; KEY=VALUE words become its extras or arguments (up to 9 digits: an int).
     */
    private void start(String[] words) throws Exception {
        Bundle extras = new Bundle();
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            if (kv[1].matches("-?\\d{1,9}")) {
                extras.putInt(kv[0], Integer.parseInt(kv[1]));
            } else {
                extras.putString(kv[0], kv[1]);
            }
        }
        Class<?> c = Class.forName(words[0]);
        if (Fragment.class.isAssignableFrom(c)) {
            stack.get(stack.size() - 1).controller.pause().stop();
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            Fragment f = (Fragment) c.getDeclaredConstructor().newInstance();
            f.setArguments(extras);
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            stack.add(new Screen(host, -1));
        } else if (Dialog.class.isAssignableFrom(c)) {
            ((Dialog) c.getConstructor(Context.class).newInstance(top())).show();
        } else {
            launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), words[0]).putExtras(extras), -1);
        }
    }

    /**
     * The phone's web engine: a WebView on screen that was given a new URL gets the page, the title
     * and the load callbacks. The page's text is printed and drawn in the screenshot.
     */
    private void loadPages() {
        if (stack.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v instanceof WebView, views);
        for (View v : views) {
            WebView web = (WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            PageWebView shadow = Shadow.extract(web);
            if (url == null || (shadow.page != null && shadow.page[0].equals(url))) {
                continue;
            }
            String[] page = {url, url, ""};
            try {
                // Unlike a real WebView, no HTML is rendered and no script, style or image is
                // loaded. The page is fetched once with HttpURLConnection and kept as text: the
                // head is removed, block tags become line breaks and all other tags are stripped.
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = c.getInputStream()) {
                    String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // The title match is case-sensitive and the whole page is one string, while
                    // HTML ignores tag case. A page with <TITLE>, or with a title spanning lines,
                    // gets its URL as its title.
                    Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
                    page[1] = title.find() ? unescape(title.group(1)) : url;
                    page[2] = unescape(html.replaceAll("(?s)<head>.*</head>", "")
                            .replaceAll("<(p|h\\d|br|div|li)[^>]*>", "\n").replaceAll("<[^>]*>", "").trim());
                }
            } catch (Exception e) {
                page[2] = "(the page did not load: " + e + ")";
            }
            shadow.page = page;
            // ShadowWebView answers getTitle() with this field.
            ReflectionHelpers.setField(shadow, "originalUrl", page[1]);
            web.setWillNotDraw(false);
            web.requestLayout();
            WebViewClient client = shadowOf(web).getWebViewClient();
            WebChromeClient chrome = shadowOf(web).getWebChromeClient();
            if (client != null) {
                client.onPageStarted(web, url, null);
            }
            if (chrome != null) {
                // Progress is reported only once, at 100, and only after onPageStarted, whereas a
                // real WebView reports it in steps as the page loads.
                chrome.onProgressChanged(web, 100);
            }
            if (client != null) {
                client.onPageFinished(web, url);
            }
        }
    }

    private static String unescape(String s) {
        // Only these four entities are decoded; numeric ones such as &#39; and names such as
        // &nbsp; stay as written, unlike in a browser. Because &amp; is replaced last, "&amp;lt;"
        // becomes "&lt;" rather than "<".
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    /** The dialog showing over the activity on top, if any. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0 && !stack.isEmpty(); i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && c == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = topDialog();
        if (d != null) {
            roots.add(d.getWindow().getDecorView());
        }
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String idName, int nth) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", pkg);
        final int want = id != 0 ? id
                : RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        List<View> hits = new ArrayList<>();
        for (View root : roots()) {
            collect(root, v -> v.getId() == want, hits);
        }
        if (want == 0 || hits.size() < nth) {
            throw new IllegalArgumentException("no visible view " + idName + (nth > 1 ? " #" + nth : ""));
        }
        return hits.get(nth - 1);
    }

    /** The view if it is a pager, else the first pager inside it, or null. */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View findText(String text) {
        List<View> hits = new ArrayList<>();
        for (View root : roots()) {
            collect(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), hits);
        }
        return hits.isEmpty() ? null : hits.get(0);
    }

    private interface Match {
        boolean test(View v);
    }

    private static void collect(View v, Match m, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (m.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                // Pages of a pager (and items of a row) scrolled off to the side are not on screen.
                if (g.getWidth() == 0 || c.getWidth() == 0 || (c.getRight() > g.getScrollX() && c.getLeft() < g.getScrollX() + g.getWidth())) {
                    collect(c, m, out);
                }
            }
        }
    }

    private void print() throws Exception {
        keep();
        if (stack.isEmpty()) {
            return;
        }
        // The screenshot is drawn first, so the texts are those of the screen it shows (drawing moves a turning pager).
        Dialog d = topDialog();
        String screenshot = screenshot(d);
        StringBuilder b = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
        List<View> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).length() > 0, texts);
        appendTexts(b, texts);
        texts.clear();
        collect(top().getWindow().getDecorView(), v -> v instanceof WebView && ((PageWebView) Shadow.extract(v)).page != null, texts);
        for (View v : texts) {
            String[] page = ((PageWebView) Shadow.extract(v)).page;
            b.append("-- web page ").append(page[0]).append(":\n  ").append(page[2].replace("\n", "\n  ")).append('\n');
        }
        if (d != null) {
            b.append("-- dialog --\n");
            texts.clear();
            collect(d.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).length() > 0, texts);
            appendTexts(b, texts);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            b.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = toast;
        }
        b.append("-- screenshot: ").append(screenshot).append('\n');
        System.out.print(b);
    }

    private static void keep() throws IOException {
        if (KEPT.exists()) {
            try (Stream<Path> old = Files.walk(KEPT.toPath())) {
                old.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        copy(RuntimeEnvironment.getApplication().getDataDir(), KEPT);
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory() && !from.getName().equals("cache")) {
            for (String name : from.list()) {
                copy(new File(from, name), new File(to, name));
            }
        } else if (from.isFile()) {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void appendTexts(StringBuilder b, List<View> views) {
        for (View v : views) {
            String id = "";
            if (v.getId() > 0) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId()) + ": ";
                } catch (Exception ignored) {
                }
            }
            b.append("  ").append(id).append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
    }

    private String screenshot(Dialog dialog) throws Exception {
        Bitmap bitmap = draw(dialog);
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%03d.png", ++shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Draws the screen as it is now: the top activity's window and the dialog over it, if any. */
    private Bitmap draw(Dialog dialog) {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null) {
            View dv = dialog.getWindow().getDecorView();
            // The window's width and vertical gravity as the dialog sets them (e.g. a full-width bottom panel).
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            dv.measure(View.MeasureSpec.makeMeasureSpec(w, lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                            ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            // The dim behind a dialog is always this fixed shade. It is drawn whatever the
            // dialog's dimAmount or FLAG_DIM_BEHIND say, unlike the phone's window manager.
            canvas.drawColor(0x66000000);
            boolean bottom = (lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM;
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, bottom ? h - dv.getMeasuredHeight() : (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The phone's WebView engine, as far as the host plays it: the view takes the size its layout
     * gives it and draws the text of the page that the host loaded into it.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        @RealObject
        private WebView real;
        /** url, title, text of the loaded page. */
        String[] page;

        private StaticLayout text() {
            String t = page == null ? "" : page[2];
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * real.getResources().getDisplayMetrics().scaledDensity);
            return StaticLayout.Builder.obtain(t, 0, t.length(), paint, Math.max(real.getWidth() - 16, 1)).build();
        }

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            int w = View.MeasureSpec.getSize(widthSpec);
            int h = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightSpec)
                    : View.resolveSize(page == null ? 0 : text().getHeight() + 16, heightSpec);
            ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension",
                    ClassParameter.from(int.class, w), ClassParameter.from(int.class, h));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(ViewFrame.class, real).setFrame(left, top, right, bottom);
        }

        @Implementation
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.translate(8, 8);
            text().draw(canvas);
            canvas.restore();
        }
    }

    /** View's own setFrame, which the WebView leaves to its engine. */
    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
