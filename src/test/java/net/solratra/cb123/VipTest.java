/*
 * Drives the VIP purchase screen, the order list screen, the Me tab's order row and the WeChat pay
 * entry screen through Robolectric against the server that the base test class runs, and checks
 * both the screens and the server state. Each test registers a user or a guest, opens screens and
 * taps them through shared helpers, then compares toasts, started intents and `server.state()`.
 * `gates` turns VIP mode and the pay UI on and loads the agreements before each test, and
 * `restore` puts both switches back afterwards. Payments reach no real payment service, so orders
 * stay unpaid unless a test sets a status itself.
 */
package net.solratra.cb123;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import net.solratra.cb123.application.App;
import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.order.MyOrderListActivity;
import net.solratra.cb123.mvp.dialog.DialogPay;
import net.solratra.cb123.utils.GlobalData;
import net.solratra.cb123.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIP packages, buying VIP and the order lists, through the app's screens against the stand-in. No payment app or
 * payment server is reachable, so every payment ends unpaid; only where a test says so does it answer as WeChat would.
 */
public class VipTest extends StandInTest {

    /**
     * The switch values found before the test. They are kept because `ShowPayUI` is static and the
     * `App` instance is reached globally, so a value a test leaves behind would carry into later
     * tests.
     */
    private int vipMode, showPayUI;

    @Before
    public void gates() {
        // The old values must be saved before they are overwritten below, or `restore` would only
        // write back 1s.
        vipMode = App.getInstance().getVipMode();
        showPayUI = App.ShowPayUI;
        App.getInstance().setVipMode(1);
        App.ShowPayUI = 1;
        // The server's `config/protocol` data is saved in `GlobalData`; the agreement check later
        // expects a WebView URL ending in `/protocol/ProtocolRecharge`.
        List<ProtocolResult> protocols = new Gson().fromJson(post("config/protocol", null, null).get("data"),
                new TypeToken<List<ProtocolResult>>() {
                }.getType());
        GlobalData.getInstance().saveProtocols(protocols);
    }

    @After
    public void restore() {
        App.getInstance().setVipMode(vipMode);
        App.ShowPayUI = showPayUI;
    }

    @Test
    public void vipPageShowsBannersAndPackagesAndRefreshes() {
        registered("13900010001");
        OpenVipMainActivity activity = openVip();
        ViewGroup groups = activity.findViewById(R.id.ll_root);
        assertEquals("VIP会员", text(groups, R.id.tv_group_name));
        // Three packages across all groups; index 1 is the one priced at ¥78, and its price sits
        // in the parent of its select mark.
        assertEquals(3, packages(activity).size());
        assertEquals("¥78", text((View) packages(activity).get(1).getParent(), R.id.tv_priceStr));
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());

        // Each banner (target vip) opens what its schema names.
        await(() -> bannerImages(activity.findViewById(R.id.bannerView)).size() == 2);
        Set<String> opened = new HashSet<>();
        for (ImageView image : bannerImages(activity.findViewById(R.id.bannerView))) {
            click(image);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Each entry is the short class name plus either the last path segment of the `url`
            // extra or the combination id, with -1 when neither extra is set.
            opened.add(next.getComponent().getShortClassName() + " "
                    + (next.hasExtra("url") ? next.getStringExtra("url").replaceAll(".*/", "")
                    : next.getLongExtra("intent_delivery_element_combination_id", -1)));
        }
        assertEquals(Set.of(".mvp.activity.element.ElementDetailActivity 103", ".mvp.activity.WebViewActivity ProtocolRecharge"),
                opened);

        // The recharge agreement opens in a WebView while vip mode and the pay UI allow it, else nothing.
        TextView protocol = activity.findViewById(R.id.tv_protocol);
        // Takes the first clickable span in the agreement text and calls it directly, instead of
        // working out where to touch the text.
        ClickableSpan span = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0];
        span.onClick(protocol);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/protocol/ProtocolRecharge"));
        // With the pay UI off, the same span must start nothing, so the next started intent is
        // null.
        App.ShowPayUI = 0;
        span.onClick(protocol);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Pulling down loads the packages again.
        View before = groups.getChildAt(0);
        pull(activity.findViewById(R.id.mSmartRefreshLayout), 600);
        // The count must be exactly one group, so a refresh that appended groups instead of
        // replacing them would time out here.
        await(() -> groups.getChildAt(0) != before && groups.getChildCount() == 1);
        assertEquals(3, packages(activity).size());
    }

    @Test
    public void aMemberSeesThatHeIsAlreadyVip() {
        UserResult user = registered("13900010002");
        // The user is made VIP on the server, and the refreshed profile is then put into `App`, so
        // the screen opens with a VIP user.
        server.state().user("13900010002").vip = true;
        App.getInstance().setUser(new Gson().fromJson(post("user/profile", user.token, null).get("data"), UserResult.class));
        OpenVipMainActivity activity = openVip();
        TextView submit = activity.findViewById(R.id.btn_submit);
        assertEquals("您已是VIP会员，请到期后充值", submit.getText().toString());
        assertFalse(submit.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_vipTips).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_protocol).getVisibility());
    }

    @Test
    public void buyingByEachMethodLeavesAnUnpaidOrderAndAnUnpaidUser() {
        UserResult user = registered("13900010003");
        OpenVipMainActivity activity = openVip();

        // Package 0 is bought by the Alipay option and package 2 by WeChat; the server later lists
        // them newest first.
        click(packages(activity).get(0));
        click(activity.findViewById(R.id.btn_submit));
        // No Alipay app: the SDK turns to its web cashier, which it cannot reach here (and under Robolectric's clock,
        // which starts near 0, it first refuses any call within 3 s of the last as a repeat); it reports no success.
        assertEquals("支付失败", toast(() -> choose(R.id.tv_alipay)));

        click(packages(activity).get(2));
        click(activity.findViewById(R.id.btn_submit));
        // No WeChat app is installed.
        assertEquals("支付失败", toast(() -> choose(R.id.tv_wechat)));

        List<JsonObject> unpaid = orders(user.token, 1);
        assertEquals(2, unpaid.size());
        // The newest unpaid order is the second purchase, package 2 (12 months, 268.00). The older
        // one is package 0 (1 month, 30.00).
        assertEquals("12个月 268.00", unpaid.get(0).get("title").getAsString() + " " + unpaid.get(0).get("amount").getAsString());
        assertEquals("1个月 30.00", unpaid.get(1).get("title").getAsString() + " " + unpaid.get(1).get("amount").getAsString());
        // Status 2 is done, and no order reached it.
        assertEquals(0, orders(user.token, 2).size());
        assertFalse(activity.isFinishing());
        // The local user keeps the role type `user` and the server user stays non-VIP, so a failed
        // payment grants nothing on either side.
        assertEquals("user", App.getInstance().getCurrenUser().role.type);
        assertFalse(server.state().user("13900010003").vip);
    }

    @Test
    public void theMeRowOpensMyOrdersOnlyWhenVipModeAndPayUiAllow() {
        registered("13900010004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the Me tab, then waits for the order row to exist before tapping it.
        click(main.findViewById(R.id.ll_me));
        await(() -> main.findViewById(R.id.rl_myorder) != null);
        click(main.findViewById(R.id.rl_myorder));
        assertEquals(MyOrderListActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // With the pay UI off, the same row shows a toast and starts no activity.
        App.ShowPayUI = 0;
        click(main.findViewById(R.id.rl_myorder));
        assertEquals("您无订阅的推送信息，将在后续版本提供", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main));
    }

    @Test
    public void myOrdersPageByStatusNewestFirstWithRefreshAndLoadMore() {
        UserResult user = registered("13900010005");
        // Orders alternate in creation order: even i gives VIP1M and odd i gives VIP3M. So order 0
        // is one month and order 11 is three months.
        for (int i = 0; i < 12; i++) {
            newOrder(user.token, i % 2 == 0 ? "VIP1M" : "VIP3M");
        }
        // The list is newest first, so index 11 of the 12 orders is the first one created (i = 0,
        // VIP1M). It is the only order set to status 2.
        String first = orders(user.token, 0).get(11).get("sn").getAsString();
        server.state().order(first).status = 2;

        ActivityController<MyOrderListActivity> c = Robolectric.buildActivity(MyOrderListActivity.class).setup();
        MyOrderListActivity activity = c.get();
        RecyclerView all = list(activity, 0);
        // The first page holds 10 rows, so 12 orders need one load-more to reach 12.
        await(() -> all.getAdapter().getItemCount() == 10);
        // Row 0 is the newest order, i = 11, which is odd, so its title is 3 months.
        assertEquals("3个月", text(row(all, 0), R.id.tv_title));
        scrollTo(all, 9);
        // The drag goes to the parent of the list, and it is upward (negative) after scrolling to
        // the end, so it loads more rather than refreshing.
        pull((View) all.getParent(), -600);
        await(() -> all.getAdapter().getItemCount() == 12);
        // The last row is the order marked done: its status reads completed and its pay button is
        // hidden.
        assertEquals("已完成", text(row(all, 11), R.id.tv_status));
        assertEquals(View.GONE, row(all, 11).findViewById(R.id.btn_pay).getVisibility());
        scrollTo(all, 0);
        // A downward pull at the top reloads from the first page, so the count drops back to 10.
        pull((View) all.getParent(), 600);
        await(() -> all.getAdapter().getItemCount() == 10);

        click(activity.findViewById(R.id.tv_payment));
        RecyclerView toPay = list(activity, 1);
        // 11 orders are unpaid, and the first page of the to-pay tab shows 10 of them.
        await(() -> toPay.getAdapter().getItemCount() == 10);
        assertEquals("待付款", text(row(toPay, 0), R.id.tv_status));
        click(activity.findViewById(R.id.tv_complete));
        // The done tab's fragment may not exist yet, so `list` can return null here; the wait
        // checks for null before counting.
        await(() -> list(activity, 2) != null && list(activity, 2).getAdapter().getItemCount() == 1);
        // The done tab's only row is order i = 0, a one-month order.
        assertEquals("1个月", text(row(list(activity, 2), 0), R.id.tv_title));
        // A rotation makes the page again, and each tab keeps its status.
        c.recreate();
        // `c.get()` is read again after `recreate` because the controller then holds a new
        // activity.
        await(() -> list(c.get(), 2) != null && list(c.get(), 2).getAdapter().getItemCount() == 1);
    }

    @Test
    public void payingAPendingOrderEndsUnpaidAndAPaidOneIsRefused() {
        UserResult user = registered("13900010006");
        newOrder(user.token, "VIP1M");
        String sn = orders(user.token, 1).get(0).get("sn").getAsString();
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_payment));
        RecyclerView toPay = list(activity, 1);
        await(() -> toPay.getAdapter().getItemCount() == 1);

        click(row(toPay, 0).findViewById(R.id.btn_pay));
        assertEquals("支付失败", toast(() -> choose(R.id.tv_wechat)));
        click(row(toPay, 0).findViewById(R.id.btn_pay));
        assertEquals("支付失败", toast(() -> choose(R.id.tv_alipay)));
        // Both attempts failed, so the order still has status 1 (unpaid) on the server.
        assertEquals(1, server.state().order(sn).status);

        // A test alone marks the order paid: order/pay then refuses it and the app shows why.
        server.state().order(sn).status = 2;
        click(row(toPay, 0).findViewById(R.id.btn_pay));
        assertEquals("订单已支付", toast(() -> choose(R.id.tv_alipay)));
    }

    @Test
    public void wxPayEntryHandsWeChatsAnswerToThePurchase() {
        UserResult user = registered("13900010007");
        // The phone has WeChat: a package of that name naming its pay screen (the code asks for no signature check).
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        OpenVipMainActivity activity = openVip();

        click(packages(activity).get(1));
        click(activity.findViewById(R.id.btn_submit));
        choose(R.id.tv_wechat);
        // The pay request is started from the application, not the activity, so it is awaited on
        // the application's shadow.
        Intent request = await(RuntimeEnvironment.getApplication());
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        String sn = orders(user.token, 1).get(0).get("sn").getAsString();
        // The prepay id is `wx` followed by the sn of the order just made, which ties the request
        // to that order.
        assertEquals("wx" + sn, request.getStringExtra("_wxapi_payreq_prepayid"));

        // The user cancels in WeChat; WeChat answers through the SDK.
        Activity entry = answer(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertFalse(activity.isFinishing());
        assertEquals("user", App.getInstance().getCurrenUser().role.type);

        // A test alone answers paid: the app takes the user as VIP on its own; the stand-in's order stays unpaid.
        click(activity.findViewById(R.id.btn_submit));
        choose(R.id.tv_wechat);
        await(RuntimeEnvironment.getApplication());
        // errCode 0 is success: the local role becomes `vip` and the VIP screen finishes, while
        // the server user and both orders are unchanged.
        answer(0);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("vip", App.getInstance().getCurrenUser().role.type);
        assertEquals(2, orders(user.token, 1).size());
        assertFalse(server.state().user("13900010007").vip);
    }

    @Test
    public void noPackageOrAnUnknownMethodBuysNothing() {
        UserResult user = registered("13900010008");
        OpenVipMainActivity activity = openVip();
        // Submitting with no package selected shows a toast and opens no dialog.
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请选择服务!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A method other than the dialog's two: the stand-in refuses the order.
        click(packages(activity).get(0));
        click(activity.findViewById(R.id.btn_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is dismissed first, and its callback is then called with a method name that
        // no dialog button sends.
        dialog.dismiss();
        assertEquals("不支持的支付方式", toast(() -> ((DialogPay) dialog).action.action("unionpay")));
        // Status 0 lists all orders, and it is empty: the refused method created none.
        assertEquals(0, orders(user.token, 0).size());
        // Had a signed answer come back for it, the app names the method unknown and calls no SDK.
        activity.news(new OrderResult());
        assertEquals("未知类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsSentToRegister() {
        guest("device-vip-guest");
        OpenVipMainActivity activity = openVip();
        click(packages(activity).get(0));
        click(activity.findViewById(R.id.btn_submit));
        choose(R.id.tv_alipay);
        // For a guest, choosing a method leads to the login/register screen with action code 17.
        Intent login = await(activity);
        assertEquals(LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(17, login.getIntExtra("intent_code_action", 0));

        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        // Opening the order list as a guest starts the same screen with the same code.
        Intent again = await(orders);
        assertEquals(LoginOrRegisterActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(17, again.getIntExtra("intent_code_action", 0));
    }

    // ---- helpers

    private static OpenVipMainActivity openVip() {
        // Waits until at least one package mark exists, because the packages arrive after `setup`
        // returns.
        OpenVipMainActivity activity = Robolectric.buildActivity(OpenVipMainActivity.class).setup().get();
        await(() -> !packages(activity).isEmpty());
        return activity;
    }

    /** The select marks of the packages, in order. */
    private static List<View> packages(Activity activity) {
        // Walks each group under `ll_root`, then each item in that group's `ll_item`, and collects
        // the `iv_select` mark of each item, so the indexes follow the on-screen order. A group
        // with no `ll_item` would make `items` null and throw.
        List<View> marks = new ArrayList<>();
        ViewGroup groups = activity.findViewById(R.id.ll_root);
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup items = groups.getChildAt(g).findViewById(R.id.ll_item);
            for (int i = 0; i < items.getChildCount(); i++) {
                marks.add(items.getChildAt(i).findViewById(R.id.iv_select));
            }
        }
        return marks;
    }

    private static List<ImageView> bannerImages(View view) {
        List<ImageView> images = new ArrayList<>();
        // Walks the tree depth-first and collects only image views that have a click listener. An
        // image is not searched further, and other views that are not groups add nothing.
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            images.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images.addAll(bannerImages(((ViewGroup) view).getChildAt(i)));
            }
        }
        return images;
    }

    /** A tap; the main looper then runs, as between a user's taps (butterknife drops a second click in one frame). */
    /** Runs the action and waits for the toast it leads to. */
    private static String toast(Runnable action) {
        // The count is taken before the action, so a toast from earlier with the same text is not
        // taken as this action's result.
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a method in the open pay dialog. */
    private static void choose(int id) {
        // Needs a pay dialog to be the latest dialog shown, otherwise the lookup starts from null.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** A vertical drag on the refresh layout: down (positive) refreshes, up (negative) loads more. */
    private static void pull(View layout, float dy) {
        // Every event shares the same down time and is spaced 10 ms apart, all at the centre x.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 40-pixel first step in the drag direction comes before the full move. For example, dy
        // = 600 from y = h/2 goes to h/2 + 40 and then to h/2 + 600, while -600 mirrors it upward.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + Math.signum(dy) * 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the layout pass run, so holders for the target position exist afterwards.
        idle(50);
    }

    /** The order list of a tab (0 all, 1 to pay, 2 done), or null before the tab was made. */
    private static RecyclerView list(MyOrderListActivity activity, int tab) {
        // `FragmentPagerAdapter` tags its pages `android:switcher:<pager id>:<position>`, so tab 1
        // of `viewPager` is found by that tag.
        android.support.v4.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.mRecyclerView);
    }

    private static View row(RecyclerView list, int position) {
        scrollTo(list, position);
        // `findViewHolderForAdapterPosition` gives null for rows that are not laid out, so the row
        // is scrolled to first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextStarted(Activity activity) {
        // The idle runs posted work first, so a start queued by a click is recorded. It returns
        // null when nothing started.
        idle(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next activity the activity starts. */
    private static Intent await(Activity activity) {
        // A one-slot array lets the lambda keep the intent, because `getNextStartedActivity`
        // removes each intent it returns.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Intent await(Application application) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        return next[0];
    }

    /** WeChat's answer to the pay request, sent the way WeChat sends it with the SDK; returns the entry screen. */
    private static Activity answer(int errCode) {
        // A `PayResp` with the given code is written to a bundle together with the SDK token key,
        // and then sent to this app's `WXPayEntryActivity`.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        // `send` must return true. The delivered intent is then awaited on the application and
        // used to build the entry screen, and the idle lets it handle the answer.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent delivered = await(RuntimeEnvironment.getApplication());
        assertEquals(WXPayEntryActivity.class.getName(), delivered.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get();
        idle(50);
        return entry;
    }

    private static void newOrder(String token, String sn) {
        JsonObject p = new JsonObject();
        p.addProperty("sn", sn);
        p.addProperty("payMethod", "alipay");
        // Code 0 is the server's success; any other code fails the test at once.
        assertEquals(0, post("order/new", token, p).get("code").getAsInt());
    }

    /** The user's orders of a status (0 all, 1 unpaid, 2 done), newest first. */
    private static List<JsonObject> orders(String token, int status) {
        JsonObject p = new JsonObject();
        // The filter follows `orders`' own codes; the test data elsewhere relies on the
        // newest-first order.
        p.addProperty("status", status);
        List<JsonObject> list = new ArrayList<>();
        post("order/list", token, p).getAsJsonArray("data").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }
}
