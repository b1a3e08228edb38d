/*
 * Exercises the account screens under Robolectric against the server object: each test starts from
 * guest(...) or registered(...), builds an activity, types into its fields and clicks, then checks
 * the server's records, the user held by App and GlobalData, started intents or the latest toast.
 * The helpers build on each other: withCode chains login, typing, a code request and reading back
 * the code the server issued; meTab and basicInformation open screens for a signed-in user;
 * clickStarts captures what a click starts. Tests that change App's vip mode or the static
 * ShowPayUI and ShowDownloadPage flags restore them in finally blocks.
 */
package net.solratra.cb123;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.solratra.cb123.application.App;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.BasicInformationActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.mine.NickOrBirthdayEditActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.order.MyOrderListActivity;
import net.solratra.cb123.mvp.fragment.MeFragment;
import net.solratra.cb123.utils.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: SMS code, register, log in, the Me tab and the basic information screen. */
public class AccountTest extends StandInTest {

    /**
     * The action the app broadcasts after the user changes; broadcastSent looks for it, and the Me
     * tab test sends it itself to make the tab reload.
     */
    private static final String UPDATE_USER = "broadcast_filter_audio_update_user";

    /** A test that ended between a click and the looper's next run leaves butterknife's clicks off. */
    // ---- helpers

    private static LoginOrRegisterActivity login(int action) {
        // The action extra picks the screen's mode: these tests pass 17 to register and 18 to log
        // in, the same codes the screen later returns as its result.
        Intent intent = new Intent().putExtra(LoginOrRegisterActivity.INTENT_CODE_ACTION, action);
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked on return.
        return Robolectric.buildActivity(LoginOrRegisterActivity.class, intent).setup().get();
    }

    /**
     * setText fires the field's text watchers as typing would, so listeners that react to input
     * see the change.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The login screen in that mode with the phone typed, a fresh code asked for and typed. */
    private static LoginOrRegisterActivity withCode(int action, String phone) {
        // A code time of 0 puts the last request far outside the 60-second window that
        // oneCodeRequestPerSixtySeconds shows, so the click below does send a request.
        GlobalData.getInstance().saveCodeTime(0L);
        // The code already issued for this phone, or null; waiting for a different one keeps an
        // earlier request's code from being taken as this request's.
        String old = server.smsCode(phone);
        LoginOrRegisterActivity a = login(action);
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.tv_get_code));
        await(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(old));
        // Types the code the server actually holds, so submitting can succeed without any SMS.
        type(a, R.id.et_code, server.smsCode(phone));
        return a;
    }

    /** Clicks as a finger does: butterknife takes the next click only once the main looper has run. */
    /** Clicks the view and returns the activity it started, or null. */
    private static Intent clickStarts(Activity host, View view) {
        // Dropping queued starts first makes the result belong to this click alone; null means the
        // click started nothing, which the gate tests assert.
        shadowOf(host).clearNextStartedActivities();
        click(view);
        return shadowOf(host).getNextStartedActivity();
    }

    private static boolean broadcastSent() {
        // Scans every broadcast the application has recorded; nothing clears that list here, so a
        // matching broadcast sent earlier counts as well.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (UPDATE_USER.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** The Me tab of a registered user on the main screen, its profile shown. */
    private static MeFragment meTab(String phone) {
        // registered(phone) supplies the signed-in user whose profile the tab is expected to show.
        registered(phone);
        // The protocol list comes from the server and goes into GlobalData before MainActivity is
        // built, so the Me tab starts with it in place.
        List<ProtocolResult> protocols = new Gson().fromJson(post("config/protocol", null, null).get("data"),
                new TypeToken<List<ProtocolResult>>() {
                }.getType());
        GlobalData.getInstance().saveProtocols(protocols);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_me));
        // A one-element array, because the await lambda may only capture effectively final locals
        // yet has to hand the found fragment back.
        MeFragment[] me = new MeFragment[1];
        await(() -> {
            for (Object f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MeFragment && ((MeFragment) f).getView() != null) {
                    me[0] = (MeFragment) f;
                }
            }
            // Ready means a MeFragment with a view and a non-empty nickname, that is, after the
            // profile has arrived; when several match, the last one wins.
            return me[0] != null && text(me[0].getView(), R.id.tv_nickName).length() > 0;
        });
        return me[0];
    }

    private static BasicInformationActivity basicInformation(String phone) {
        registered(phone);
        return Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
    }

    /** The current user as the stand-in holds it. */
    private static UserResult profile() {
        // Asks the server with the stored token, so assertions see what was saved there rather
        // than the app's in-memory copy of the user.
        return new Gson().fromJson(post("user/profile", GlobalData.getInstance().getToken(), null).get("data"), UserResult.class);
    }

    private static HttpURLConnection get(String url) throws Exception {
        // Only opens the connection; getResponseCode or getInputStream later sends the request.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    // ---- SMS code, register, log in

    @Test
    public void aCodeRequestSendsACodeAndStartsTheCountdown() {
        guest("device-account-1");
        LoginOrRegisterActivity a = withCode(17, "13800001001");
        TextView getCode = a.findViewById(R.id.tv_get_code);
        // The label may read 60 or 59 seconds, since a second can tick between the click and this
        // check; the button stays disabled while it counts.
        assertTrue(getCode.getText().toString().matches("(60|59)秒"));
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void registeringMakesARegisteredUserAndClosesWithResult17() {
        guest("device-account-2");
        String phone = "13800001002";
        LoginOrRegisterActivity a = withCode(17, phone);
        click(a.findViewById(R.id.ll_submit));
        await(a::isFinishing);
        // Registering closes the screen with result 17 and broadcasts the user update; the app's
        // user, GlobalData's token and the server's record must all agree on the new account.
        assertEquals(17, shadowOf(a).getResultCode());
        assertTrue(broadcastSent());
        UserResult user = App.getInstance().getCurrenUser();
        assertTrue(App.getInstance().isReg());
        assertEquals(phone, user.phone);
        assertEquals(user.token, GlobalData.getInstance().getToken());
        assertNotNull(server.state().user(phone));
    }

    @Test
    public void aWrongOrOldCodeIsRefusedWithTheStandInsMessage() {
        guest("device-account-3");
        String phone = "13800001003";
        LoginOrRegisterActivity a = withCode(17, phone);
        String old = server.smsCode(phone);
        // Resetting the code time lets a second request through at once, which turns the first
        // code into an old one.
        GlobalData.getInstance().saveCodeTime(0L);
        click(a.findViewById(R.id.tv_get_code));
        await(() -> !old.equals(server.smsCode(phone)));
        // The stand-in's codes have six digits: "0000" is never one.
        for (String code : new String[]{old, "0000"}) {
            type(a, R.id.et_code, code);
            // Reset before each submit, so the wait sees this attempt's toast and not the one left
            // by the previous code.
            ShadowToast.reset();
            click(a.findViewById(R.id.ll_submit));
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            // After a refusal, the submit label is back to its register text and the button is
            // enabled again, so the user can retry.
            assertEquals("确认注册", text(a.getWindow().getDecorView(), R.id.tv_tips));
            assertTrue(a.findViewById(R.id.ll_submit).isEnabled());
        }
        assertFalse(a.isFinishing());
        // Neither refused code created an account.
        assertNull(server.state().user(phone));
    }

    @Test
    public void loggingInReturnsThatUserWithResult18() {
        String phone = "13800001004";
        // The account exists on the server before the log-in screen asks for a code, and the guest
        // session is set up afterwards, so the app starts this login as a guest.
        registered(phone);
        guest("device-account-4");
        LoginOrRegisterActivity a = withCode(18, phone);
        click(a.findViewById(R.id.ll_submit));
        await(a::isFinishing);
        // Log-in mode closes with result 18 and makes the returned phone's user the app's current,
        // registered user.
        assertEquals(18, shadowOf(a).getResultCode());
        assertEquals(phone, App.getInstance().getCurrenUser().phone);
        assertTrue(App.getInstance().isReg());
    }

    @Test
    public void anUnknownPhoneIsRefusedACodeAndALogin() {
        guest("device-account-5");
        GlobalData.getInstance().saveCodeTime(0L);
        LoginOrRegisterActivity a = login(18);
        type(a, R.id.et_phone, "13800001005");
        // In log-in mode, a phone without an account is refused before any code is issued: the
        // server holds no code for it afterwards.
        click(a.findViewById(R.id.tv_get_code));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("13800001005"));
        // A six-digit made-up code; submitting with it is refused with the same toast as the code
        // request, and the screen stays open.
        type(a, R.id.et_code, "123456");
        ShadowToast.reset();
        click(a.findViewById(R.id.ll_submit));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先注册", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void skipAndBackOpenTheHomeTab() {
        guest("device-account-6");
        LoginOrRegisterActivity a = login(17);
        // Skip starts MainActivity on tab index 0 and finishes the login screen.
        Intent skip = clickStarts(a, a.findViewById(R.id.tv_skip));
        assertEquals(MainActivity.class.getName(), skip.getComponent().getClassName());
        assertEquals(0, skip.getIntExtra("intent_delivery_intent_main_tab_index", -1));
        assertTrue(a.isFinishing());

        LoginOrRegisterActivity b = login(18);
        // onKeyDown is called directly; true means the screen consumed the back key, and it too
        // starts MainActivity on tab 0.
        assertTrue(b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent back = shadowOf(b).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(0, back.getIntExtra("intent_delivery_intent_main_tab_index", -1));
    }

    @Test
    public void phoneReferrerAndCodeAreCheckedBeforeSubmitting() {
        guest("device-account-7");
        LoginOrRegisterActivity a = login(17);
        View submit = a.findViewById(R.id.ll_submit);
        // A seven-digit phone is refused on the code request itself; the toast is read without
        // waiting, so this check happens during the click.
        type(a, R.id.et_phone, "1380000");
        click(a.findViewById(R.id.tv_get_code));
        assertEquals("请输入合法的手机号!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "12345678901");
        type(a, R.id.et_code, "123");
        // The submit button follows the code's length, not the phone's validity: 3 characters
        // leave it disabled, and 4 enable it even with a phone that the submit check refuses.
        assertFalse(submit.isEnabled());
        type(a, R.id.et_code, "1234");
        assertTrue(submit.isEnabled());
        // Each row is phone, referrer and expected toast, with one thing wrong per row: a phone
        // whose second digit is 2, a seven-digit referrer, a referrer equal to the phone, then a
        // blank code.
        String[][] cases = {
                {"12345678901", "", "请输入合法的手机号!"},
                {"13800001007", "1390000", "请输入合法推荐人手机号!"},
                {"13800001007", "13800001007", "推荐人号码不能相同！"},
                {"13800001007", "", "请输入验证码"}};
        for (String[] c : cases) {
            type(a, R.id.et_phone, c[0]);
            type(a, R.id.et_phone2, c[1]);
            // The blank-code row types three spaces; every other row types a four-digit code, so
            // the code is not what fails there.
            type(a, R.id.et_code, c[2].equals("请输入验证码") ? "   " : "1234");
            click(submit);
            // Read without waiting, because these checks answer during the click.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed referrer the stand-in does not know is refused by it.
        LoginOrRegisterActivity b = withCode(17, "13800001027");
        type(b, R.id.et_phone2, "13800001017");
        // This refusal arrives asynchronously, so the toast is reset and then awaited rather than
        // read at once.
        ShadowToast.reset();
        click(b.findViewById(R.id.ll_submit));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("推荐人手机号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneCodeRequestPerSixtySeconds() {
        guest("device-account-8");
        String phone = "13800001008";
        LoginOrRegisterActivity a = withCode(17, phone);
        String first = server.smsCode(phone);
        // A second click inside the 60-second window: after 300 ms of looper time the server still
        // holds the first code, so no request went out.
        click(a.findViewById(R.id.tv_get_code));
        idle(300);
        assertEquals(first, server.smsCode(phone));
        // Reopened within the window, the screen keeps counting down.
        TextView reopened = login(17).findViewById(R.id.tv_get_code);
        assertFalse(reopened.isEnabled());
        // Moving the last request to 61 s ago, just past the window, lets the original screen's
        // button send again.
        GlobalData.getInstance().saveCodeTime(System.currentTimeMillis() - 61000);
        click(a.findViewById(R.id.tv_get_code));
        await(() -> !first.equals(server.smsCode(phone)));
    }

    // ---- the Me tab

    @Test
    public void meTabShowsTheProfileAndReloadsOnATapAndOnTheUpdateBroadcast() {
        String phone = "13800001009";
        MeFragment tab = meTab(phone);
        View me = tab.getView();
        MainActivity main = (MainActivity) tab.getActivity();
        // Opening the tab selects the Me icon and not the history icon.
        assertTrue(main.iv_me.isSelected() && !main.iv_historyrecords.isSelected());
        // The default nickname is a fixed prefix plus the phone's last four digits, so 13800001009
        // gives 用户1009; a non-VIP user shows the visitor label.
        assertEquals("用户1009", text(me, R.id.tv_nickName));
        assertEquals("访客", text(me, R.id.tv_vip_stauts));
        // The first tap's two profile requests (the page's first load and its reload) answer first.
        idle(500);
        JsonObject p = new JsonObject();
        p.addProperty("nickName", "新名字");
        // The change is made on the server directly, so only a fresh fetch by the app can show it.
        post("user/updateProfile", GlobalData.getInstance().getToken(), p);
        // Tapping the tab again fetches the profile anew.
        click(main.findViewById(R.id.ll_me));
        await(() -> text(me, R.id.tv_nickName).equals("新名字"));
        // Flipping VIP on the server's record and sending UPDATE_USER makes the tab reload; the
        // VIP label and icon then appear.
        server.state().user(phone).vip = true;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(UPDATE_USER));
        await(() -> text(me, R.id.tv_vip_stauts).equals("VIP"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_vip_icon).getVisibility());
    }

    @Test
    public void meRowsOpenTheirPages() throws Exception {
        int vipMode = App.getInstance().getVipMode();
        // The previous mode is put back in finally, so a failed assertion does not leave mode 1
        // set.
        App.getInstance().setVipMode(1);
        try {
            MeFragment me = meTab("13800001010");
            Activity main = me.getActivity();
            View root = me.getView();
            // Each pair maps a row's view id name, resolved at run time through getIdentifier, to
            // the protocol page that row must open.
            String[][] rows = {{"rl_service_protocol", "ProtocolService"}, {"rl_privacy_protocol", "ProtocolPrivacy"},
                    {"rl_about", "ProtocolAboutUs"}};
            for (String[] row : rows) {
                int id = main.getResources().getIdentifier(row[0], "id", main.getPackageName());
                Intent web = clickStarts(main, root.findViewById(id));
                assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
                // The page URL is the server's base URL with /cb123api/ swapped for /protocol/,
                // plus the page name, so …/cb123api/ becomes …/protocol/ProtocolService; the GET
                // below checks that the server serves it.
                assertEquals(server.baseUrl().replace("/cb123api/", "/protocol/") + row[1], web.getStringExtra("url"));
                assertEquals(200, get(web.getStringExtra("url")).getResponseCode());
            }
            click(root.findViewById(R.id.rl_clearcache));
            assertEquals("清空成功!", ShadowToast.getTextOfLatestToast());
            Intent feedback = clickStarts(main, root.findViewById(R.id.tv_feedback_default));
            assertEquals(ElementDetailActivity.class.getName(), feedback.getComponent().getClassName());
            // The feedback row opens the content page for combination 102, the same page the main
            // screen's community button opens in ContentTest.
            assertEquals(102L, feedback.getLongExtra("intent_delivery_element_combination_id", 0));
            Intent vip = clickStarts(main, root.findViewById(R.id.tv_vip_stauts));
            assertEquals(OpenVipMainActivity.class.getName(), vip.getComponent().getClassName());
            // Under vip mode 1, the status opens the VIP page and toasts a one-friend referral
            // hint; the next test shows mode -3 asking for three.
            assertEquals("推荐1个好友成功注册后，可免费升级VIP会员", ShadowToast.getTextOfLatestToast());
            Intent orders = clickStarts(main, root.findViewById(R.id.rl_myorder));
            assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
            Intent basic = clickStarts(main, root.findViewById(R.id.ll_basininformation));
            assertEquals(BasicInformationActivity.class.getName(), basic.getComponent().getClassName());
        } finally {
            App.getInstance().setVipMode(vipMode);
        }
    }

    @Test
    public void meGatesFollowVipModePayUiDownloadPageAndMembership() {
        // Saves the three settings this test changes; finally puts them back whatever fails.
        int vipMode = App.getInstance().getVipMode(), payUi = App.ShowPayUI, download = App.ShowDownloadPage;
        try {
            String phone = "13800001011";
            MeFragment me = meTab(phone);
            Activity main = me.getActivity();
            View root = me.getView();
            View download107 = root.findViewById(R.id.tv_data_download);
            App.ShowDownloadPage = 0;
            // With ShowDownloadPage 0, the download row opens nothing and toasts that the service
            // is unsupported.
            assertNull(clickStarts(main, download107));
            assertEquals("服务暂时不支持", ShadowToast.getTextOfLatestToast());
            App.ShowDownloadPage = 1;
            App.getInstance().setVipMode(1);
            // With the page on, vip mode 1 gates it on membership: a non-VIP user gets a toast,
            // and a VIP user (set on the app's in-memory user only) gets combination 107.
            assertNull(clickStarts(main, download107));
            assertEquals("需要会员权限，或暂时不支持", ShadowToast.getTextOfLatestToast());
            App.getInstance().getCurrenUser().isVIP = true;
            assertEquals(107L, clickStarts(main, download107).getLongExtra("intent_delivery_element_combination_id", 0));
            App.getInstance().getCurrenUser().isVIP = false;
            // Mode 0 lifts the membership gate, so the same non-VIP user now opens 107.
            App.getInstance().setVipMode(0);
            assertEquals(107L, clickStarts(main, download107).getLongExtra("intent_delivery_element_combination_id", 0));

            ShadowToast.reset();
            // Under mode 0 the status opens nothing and shows no toast; the reset above makes a
            // null toast mean that none was shown.
            assertNull(clickStarts(main, root.findViewById(R.id.tv_vip_stauts)));
            assertNull(ShadowToast.getTextOfLatestToast());
            App.getInstance().setVipMode(-3);
            // Mode -3 opens nothing either, and its hint asks for 3 friends where mode 1 asked for
            // 1.
            assertNull(clickStarts(main, root.findViewById(R.id.tv_vip_stauts)));
            assertEquals("推荐3个好友注册成功后，可免费升级VIP会员", ShadowToast.getTextOfLatestToast());

            App.ShowPayUI = 0;
            App.getInstance().setVipMode(1);
            // With ShowPayUI 0, the orders row opens nothing and toasts instead, even in mode 1.
            assertNull(clickStarts(main, root.findViewById(R.id.rl_myorder)));
            assertEquals("您无订阅的推送信息，将在后续版本提供", ShadowToast.getTextOfLatestToast());
        } finally {
            App.getInstance().setVipMode(vipMode);
            App.ShowPayUI = payUi;
            App.ShowDownloadPage = download;
        }
    }

    // ---- basic information

    @Test
    public void nicknameBirthdayAndSexAreSavedAndShownAfterReload() {
        String phone = "13800001012";
        BasicInformationActivity basic = basicInformation(phone);
        View root = basic.getWindow().getDecorView();
        // The phone row shows the number followed by a bound label.
        assertEquals(phone + "已绑定", text(root, R.id.tv_phone));

        click(basic.findViewById(R.id.rl_nick));
        ShadowActivity.IntentForResult asked = shadowOf(basic).getNextStartedActivityForResult();
        // The editor is built from the intent the screen asked to start, so it gets the same
        // extras, and it starts filled with the current nickname.
        NickOrBirthdayEditActivity edit = Robolectric.buildActivity(NickOrBirthdayEditActivity.class, asked.intent).setup().get();
        assertEquals("用户1012", text(edit.getWindow().getDecorView(), R.id.et_nickName));
        // Whitespace-only input is refused and keeps the editor open.
        type(edit, R.id.et_nickName, "  ");
        click(edit.findViewById(R.id.btn_confirm));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_nickName, "小明");
        click(edit.findViewById(R.id.btn_confirm));
        assertTrue(edit.isFinishing());
        // Feeds the editor's result back to the screen as if the editor had returned; the screen
        // then saves and shows the new nickname.
        shadowOf(basic).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> text(root, R.id.tv_nickName).equals("小明"));
        assertFalse("the loading dialog is gone", ShadowDialog.getLatestDialog().isShowing());

        click(basic.findViewById(R.id.rl_birthday));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 passed to updateDate shows as 05 in the saved
        // birthday.
        datePicker(picker.getWindow().getDecorView()).updateDate(1990, 4, 6);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> text(root, R.id.tv_birthDay).equals("1990-05-06"));

        click(basic.findViewById(R.id.rl_sex));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_female));
        await(() -> text(root, R.id.tv_sex).equals("女"));

        // profile() rereads the server, confirming that all three edits were saved there and not
        // only shown.
        UserResult saved = profile();
        assertEquals("小明", saved.nickName);
        assertEquals("1990-05-06", saved.birthday);
        assertEquals("女", saved.sexStr);
        // At least one user-update broadcast went out during the edits.
        assertTrue(broadcastSent());
    }

    private static DatePicker datePicker(View v) {
        // Depth-first search of the dialog's view tree for its DatePicker, returning the first
        // found or null; a view that is not a group ends the loop at once.
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndServedBack() throws Exception {
        // An 8x8 PNG in Gallery/Pictures on external storage gives the avatar picker one image to
        // list.
        File folder = new File(Environment.getExternalStorageDirectory(), "Gallery/Pictures");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "face.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BasicInformationActivity basic = basicInformation("13800001013");
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(basic.findViewById(R.id.rl_updatehead));
        // The permission result is delivered by hand after the click has asked, with both entries
        // -1 (PERMISSION_DENIED).
        basic.onRequestPermissionsResult(100, asked, new int[]{-1, -1});
        assertEquals("您已拒绝了相关权限 请开启权限后再使用!", ShadowToast.getTextOfLatestToast());

        // Granted at the application level, so the second click reaches the picker dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        click(basic.findViewById(R.id.rl_updatehead));
        Dialog gallery = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) gallery).getListView();
        assertEquals("face.png", list.getAdapter().getItem(0));
        // Tapping the first entry uploads it; the test waits until the app's user has an avatar
        // URL.
        list.performItemClick(list, 0, 0);
        await(() -> App.getInstance().getCurrenUser().avatarUrl != null);
        String url = App.getInstance().getCurrenUser().avatarUrl;
        // The URL the app holds matches the server's profile, and fetching it returns a non-empty
        // body.
        assertEquals(url, profile().avatarUrl);
        HttpURLConnection c = get(url);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertNotEquals(0, in.readAllBytes().length);
        }
    }

    @Test
    public void logOutOpensTheLoginScreenInLoginMode() {
        BasicInformationActivity basic = basicInformation("13800001014");
        // The started intent carries mode 18, and the information screen finishes.
        Intent next = clickStarts(basic, basic.findViewById(R.id.btn_logout));
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(18, next.getIntExtra(LoginOrRegisterActivity.INTENT_CODE_ACTION, 0));
        assertTrue(basic.isFinishing());
    }
}
