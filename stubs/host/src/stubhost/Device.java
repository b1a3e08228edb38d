// Stand-in for the phone: launches the manifest's launcher activity as a phone would, keeps the
// main looper running, follows the activities the app starts and finishes, and takes typed lines:
//   show | click ID [N] | tap TEXT | type ID TEXT | link ID TEXT | select ID INDEX | back
//   | wait MS | start CLASS | quit
// After each it prints the activity on top, the texts on screen, any toast or dialog, and writes a
// screenshot PNG to target/screens/.
package stubhost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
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

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        launch(main, -1);
        settle(1500);
        print();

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
                find(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 1).performClick();
                return 1500;
            case "tap":
                View v = findText(arg);
                while (v != null && !v.isClickable() && v.getParent() instanceof View) {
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
            case "select":
                ((AdapterView<?>) find(p[1], 1)).setSelection(Integer.parseInt(p[2]));
                return 1500;
            case "back":
                Dialog d = topDialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                return 1000;
            case "wait":
                return Long.parseLong(p[1]);
            case "start":
                launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), p[1]), -1);
                return 1500;
            default:
                throw new IllegalArgumentException("commands: show, click ID [N], tap TEXT, type ID TEXT, "
                        + "link ID TEXT, select ID INDEX, back, wait MS, start CLASS, quit");
        }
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
        boolean changed = true;
        while (changed && !stack.isEmpty()) {
            changed = false;
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                // The user allows what the app asks for.
                answered = asked;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                changed = true;
            }
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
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

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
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
                collect(g.getChildAt(i), m, out);
            }
        }
    }

    private void print() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        StringBuilder b = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
        List<View> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).length() > 0, texts);
        appendTexts(b, texts);
        Dialog d = topDialog();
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
        b.append("-- screenshot: ").append(screenshot(d)).append('\n');
        System.out.print(b);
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
            canvas.drawColor(0x66000000);
            boolean bottom = (lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.BOTTOM;
            canvas.translate((w - dv.getMeasuredWidth()) / 2f, bottom ? h - dv.getMeasuredHeight() : (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%03d.png", ++shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
