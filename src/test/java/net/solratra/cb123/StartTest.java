package net.solratra.cb123;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import net.solratra.cb123.application.App;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.StartActivity;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.fragment.HomeFragment;
import net.solratra.cb123.mvp.fragment.MeFragment;
import net.solratra.cb123.mvp.fragment.stock.CbFilterConfirmFragment;
import net.solratra.cb123.utils.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, guest session, main screen, privacy dialog, tab gates and back. */
public class StartTest extends StandInTest {

    /**
     * Index order must match saveFlags and restoreFlags: the four Show flags, vip_mode, then the
     * max query condition count.
     */
    private int[] flags;
    private String industry;

    @Before
    public void saveFlags() {
        // Launching applies server protocols that overwrite these statics (the first test sees
        // them become 1 and 5), so they are captured first.
        flags = new int[]{App.ShowStockChart, App.ShowPayUI, App.ShowDownloadPage, App.ShowStockPred, App.vip_mode,
                App.getInstance().getMaxQueryConditionNum()};
        industry = CbFilterFragment.selected_industry;
    }

    @After
    public void restoreFlags() {
        App.ShowStockChart = flags[0];
        App.ShowPayUI = flags[1];
        App.ShowDownloadPage = flags[2];
        App.ShowStockPred = flags[3];
        App.vip_mode = flags[4];
        App.getInstance().setMaxQueryConditionNum(flags[5]);
        CbFilterFragment.selected_industry = industry;
    }

    /**
     * Default preferences hold the "FirstEnterAppT" flag that decides whether MainActivity shows
     * the privacy dialog.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /** The splash as a user sees it, the permissions it asks for granted; returns what it started. */
    private static Intent launch() {
        // setup() takes the splash through create, start and resume, which is where it asks for
        // permissions.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(start).getNextStartedActivity(); // the permission request itself
        // Granting in the shadow application makes later permission checks succeed too, not just
        // this callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Nothing is started until the splash's work completes, so the looper runs in real time
        // until an intent appears.
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertTrue(start.isFinishing());
        // getNextStartedActivity consumes the intent, whereas the peek above leaves it in place.
        return shadowOf(start).getNextStartedActivity();
    }

    /** MainActivity once user/profile has answered, on a first launch or a later one. */
    private static MainActivity main(Intent intent, boolean firstLaunch) {
        // commit() writes synchronously, so MainActivity reads the intended value when it is
        // created.
        prefs().edit().putBoolean("FirstEnterAppT", firstLaunch).commit();
        UserResult before = App.getInstance().getCurrenUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // This is a reference comparison: the wait ends only when the profile answer has installed
        // a new UserResult object.
        await(() -> App.getInstance().getCurrenUser() != before);
        // The profile refresh keeps the session: the new user carries the same token.
        assertEquals(before.token, App.getInstance().getCurrenUser().token);
        return main;
    }

    private static Dialog privacyDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog is dismissed, which lets tests assert that it
        // closed.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void launchAsksPermissionsAppliesProtocolsAndOpensMainWithAGuest() {
        // Zeroing the flags first proves that the later all-ones check comes from the applied
        // protocols.
        App.ShowStockChart = App.ShowPayUI = App.ShowDownloadPage = App.ShowStockPred = 0;
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guest", App.getInstance().getCurrenUser().role.type);
        assertEquals(App.getInstance().getCurrenUser().token, GlobalData.getInstance().getToken());
        // Every protocol type the app reads arrived valid and was applied (SERVER.md section 2).
        assertEquals("1.4", App.getInstance().newVersionName);
        assertEquals("20240101", App.getInstance().newVersionDate);
        assertEquals(5, App.getInstance().getMaxQueryConditionNum());
        assertEquals(1, App.vip_mode);
        assertArrayEquals(new int[]{1, 1, 1, 1}, new int[]{App.ShowStockChart, App.ShowPayUI, App.ShowDownloadPage, App.ShowStockPred});
        for (String type : new String[]{"ProtocolService", "ProtocolPrivacy", "ProtocolAboutUs", "ProtocolRecharge"}) {
            ProtocolResult p = GlobalData.getInstance().getProtocol(type);
            assertTrue(type, p.url.startsWith(server.baseUrl().replace("cb123api/", "")) && !p.name.isEmpty());
        }

        MainActivity main = main(next, true);
        assertTrue(privacyDialog() != null);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.iv_home.isSelected());
        for (int id : new int[]{R.id.ll_home, R.id.ll_filter, R.id.ll_my_collection, R.id.ll_bbs, R.id.ll_me}) {
            assertTrue(main.findViewById(id).isShown());
        }
        // MainFragmentAdapter's pages, as MainActivity shows them.
        PagerAdapter adapter = main.viewPager.getAdapter();
        // Pages are checked by the fragment class instantiateItem returns for each position.
        assertEquals(4, adapter.getCount());
        Class<?>[] pages = {HomeFragment.class, CbFilterFragment.class, CbFilterConfirmFragment.class, MeFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(pages[i], adapter.instantiateItem(main.viewPager, i).getClass());
        }
    }

    @Test
    public void permissionDeniedStaysOnTheSplash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(start).getNextStartedActivity(); // the permission request itself
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The delay lets the toast post; afterwards nothing has been started and the splash is
        // still open.
        idle(1500);
        assertEquals("您已拒绝了相关权限 请开启权限后再使用..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void privacyAgreeIsRememberedAndCancelCloses() {
        launch();
        // launch() is called only for the guest session it creates; MainActivity is built here
        // with a null intent.
        MainActivity first = main(null, true);
        privacyDialog().findViewById(R.id.tv_agree).performClick();
        assertNull(privacyDialog());
        assertFalse(first.isFinishing());
        assertFalse(prefs().getBoolean("FirstEnterAppT", true));

        // On a later launch no new dialog appears, so the latest dialog is still the one already
        // shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        MainActivity again = main(null, false);
        assertEquals(shown, ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());

        MainActivity refused = main(null, true);
        privacyDialog().findViewById(R.id.tv_cancel).performClick();
        assertNull(privacyDialog());
        assertTrue(refused.isFinishing());
        // Reading with default false shows that a refused dialog leaves the flag stored as true.
        assertTrue(prefs().getBoolean("FirstEnterAppT", false));
    }

    @Test
    public void privacyLinksOpenTheProtocolPages() throws Exception {
        launch();
        MainActivity main = main(null, true);
        TextView content = privacyDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        String[][] links = {{"《隐私政策》", "ProtocolPrivacy"}, {"《用户协议》", "ProtocolService"}};
        for (String[] link : links) {
            int at = text.toString().indexOf(link[0]);
            // Exactly one clickable span must cover each link text.
            ClickableSpan[] spans = text.getSpans(at, at + link[0].length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(content);
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            ProtocolResult protocol = GlobalData.getInstance().getProtocol(link[1]);
            assertEquals(protocol.url, web.getStringExtra("url"));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            WebView view = page.findViewById(R.id.webView);
            assertEquals(protocol.url, shadowOf(view).getLastLoadedUrl());
            try (InputStream in = new URL(protocol.url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(protocol.name));
            }
        }
        // Following the links leaves the dialog open and the activity running.
        assertTrue(privacyDialog() != null && !main.isFinishing());
    }

    @Test
    public void aGuestsGatedTabsOpenRegistration() {
        launch();
        MainActivity main = main(null, false);
        for (int id : new int[]{R.id.ll_filter, R.id.ll_my_collection, R.id.ll_bbs, R.id.ll_me}) {
            click(main.findViewById(id));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(17, next.getIntExtra("intent_code_action", 0));
            // A gated tab opens registration without turning the pager away from page 0.
            assertEquals(0, main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void aRegisteredUsersTabsTurnThePages() {
        // The registered user here takes the place of launch(); main() then waits for its profile
        // answer.
        registered("13800005501");
        MainActivity main = main(null, false);
        // Each entry is view id, expected page index and fragment class; home comes last to show
        // that tabs also switch back.
        Object[][] tabs = {{R.id.ll_filter, 1, CbFilterFragment.class}, {R.id.ll_me, 3, MeFragment.class},
                {R.id.ll_home, 0, HomeFragment.class}};
        for (Object[] tab : tabs) {
            click(main.findViewById((Integer) tab[0]));
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals(tab[1], main.viewPager.getCurrentItem());
            assertEquals(tab[2], main.viewPager.getAdapter().instantiateItem(main.viewPager, (Integer) tab[1]).getClass());
        }
    }

    private static void back(Activity activity) {
        // Both down and up are sent, as a real key press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    @SuppressWarnings("removal")
    public void backOnceShowsTheToastTwiceWithinTwoSecondsExits() {
        launch();
        MainActivity main = main(null, false);
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2 s the first press has lapsed: the next one only shows the toast again.
        idle(2100);
        // Clearing the toasts makes the next assertion see a newly shown toast, not the earlier
        // one.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, including putting the old manager back, while
        // checkExit throws so System.exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // 500 ms is inside the two-second window opened by the previous press, so this back
            // press is the second of a pair.
            idle(500);
            // The message shows that the app called System.exit with status 0.
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> back(main)).getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is already finishing by the time exit is called.
        assertTrue(main.isFinishing());
    }
}
