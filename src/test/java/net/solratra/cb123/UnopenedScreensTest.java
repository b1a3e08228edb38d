/*
 * Starts screens, fragments and dialogs directly under Robolectric and checks them against the
 * server's data, seeding users, posts, marks and training records through post before each screen
 * loads. The field initializers read App's vip mode and ShowPayUI when JUnit creates the instance
 * for each test. @After restores those two values and clears the current element and the selected
 * audio list that some tests fill. The helpers host a fragment in a bare FragmentActivity, find
 * pager pages by their FragmentPagerAdapter tag, read row titles from BaseRecyclerAdapter lists,
 * and lay a list out at 360 by 2000 so its child rows exist to be clicked.
 */
package net.solratra.cb123;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.manager.ShareManager;
import net.solratra.cb123.model.response.AudioResult;
import net.solratra.cb123.model.response.CoversResult;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.model.response.ShareLinkeResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.ListExampleActivity;
import net.solratra.cb123.mvp.activity.element.ElementCommunityActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.element.ElementShareListActivity;
import net.solratra.cb123.mvp.activity.element.ShareElementGroupActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.mine.vip.VipMainActivity;
import net.solratra.cb123.mvp.dialog.DialogDatePicker;
import net.solratra.cb123.mvp.dialog.DialogShareItem;
import net.solratra.cb123.mvp.fragment.HistoryRecordsFragment;
import net.solratra.cb123.mvp.fragment.element.CollectionElementFragment;
import net.solratra.cb123.mvp.fragment.element.CollectionGroupFragment;
import net.solratra.cb123.mvp.fragment.element.collection.MusicCollectionSoulCollectionFragment;
import net.solratra.cb123.utils.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens, fragments and dialogs that no code of the app opens, started directly against the stand-in. */
public class UnopenedScreensTest extends StandInTest {

    /**
     * Read when JUnit builds the instance, before the test body changes them.
     */
    private final int vipMode = App.getInstance().getVipMode();
    private final int showPayUI = App.ShowPayUI;

    @After
    public void restore() {
        App.getInstance().setVipMode(vipMode);
        App.ShowPayUI = showPayUI;
        // Clears state that the share-form and collection tests set on the App singleton.
        App.getInstance().setCuurentElementResult(null);
        App.getInstance().getSelectedAudioList().clear();
    }

    /**
     * A null source is still put as an extra, which the unknown-source check relies on.
     */
    private static <T extends Activity> T start(Class<T> c, String source) {
        return Robolectric.buildActivity(c, new Intent().putExtra("source", source)).setup().get();
    }

    /** A fragment added to a plain support FragmentActivity. */
    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so getView() is non-null on return.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    private static Fragment page(FragmentActivity a, int i) {
        // Returns null until the pager has created that page; titles tolerates that.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.mRecyclerView);
    }

    private static List<String> titles(Fragment f) {
        List<String> titles = new ArrayList<>();
        // An empty list for a missing page or view lets await lambdas poll without failing.
        if (f == null || f.getView() == null) return titles;
        for (Object item : ((BaseRecyclerAdapter<?, ?>) list(f).getAdapter()).getList()) {
            // Group items give their title and all others are cast to ElementResult for name, so
            // any other item type throws.
            titles.add(item instanceof ElementGroupResult ? ((ElementGroupResult) item).title : ((ElementResult) item).name);
        }
        return titles;
    }

    private static View row(RecyclerView list, int i) {
        // Exact 360 by 2000 specs make the RecyclerView create children; getChildAt counts only
        // laid-out children and returns null past them.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 2000);
        return list.getChildAt(i);
    }

    /** A click, then the main looper runs: ButterKnife takes one click per looper turn. */
    private static void clickRow(RecyclerView list, int i) {
        // row() lays the list out first so the child at i exists when it is clicked.
        row(list, i).performClick();
    }

    /**
     * Consumes the next started intent, checks its class and returns its combination id, or -1 if
     * it has none.
     */
    private static long startedId(Activity a, Class<?> expected) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next.getLongExtra("intent_delivery_element_combination_id", -1);
    }

    /** A private post by the current user through combination/new, as ShareElementGroupActivity would send it. */
    private static void newPost(String title) {
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("source", "comb");
        p.addProperty("target", "community");
        // isPublic false keeps the post out of the public lists; it appears only on the user's own
        // pages.
        p.addProperty("isPublic", false);
        assertEquals(0, post("combination/new", GlobalData.getInstance().getToken(), p).get("code").getAsInt());
    }

    /**
     * Posts just the combination id; the response is not checked.
     */
    private static void mark(String path, long id) {
        JsonObject p = new JsonObject();
        p.addProperty("combinationId", id);
        post(path, GlobalData.getInstance().getToken(), p);
    }

    @Test
    public void communityShowsBannersLatestHottestAndMineAndOpensRows() {
        registered("13900001201");
        // The private post should appear only on the third page, the user's own list.
        newPost("私密组合");
        App.getInstance().setVipMode(1);
        App.ShowPayUI = 1;
        ElementCommunityActivity a = start(ElementCommunityActivity.class, "comb");
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        await(() -> !titles(page(a, 0)).isEmpty() && !titles(page(a, 1)).isEmpty() && !titles(page(a, 2)).isEmpty());
        assertEquals(Arrays.asList("我的电子行业组合"), titles(page(a, 0)));
        assertEquals(Arrays.asList("我的电子行业组合"), titles(page(a, 1)));
        assertEquals(Arrays.asList("私密组合"), titles(page(a, 2)));

        // the banner of target "community" opens its content page
        await(() -> {
            a.OnBannerClick(0);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertEquals(201, startedId(a, ElementDetailActivity.class));

        // a non-member's tap on a member-only row sends them to the VIP page; their own post opens
        clickRow(list(page(a, 0)), 0);
        assertEquals("推荐1个好友成功注册后，可免费升级VIP会员", ShadowToast.getTextOfLatestToast());
        startedId(a, OpenVipMainActivity.class);
        clickRow(list(page(a, 2)), 0);
        // Their own row opens the detail with that row's oid.
        assertEquals((long) oid(page(a, 2)), startedId(a, ElementDetailActivity.class));
    }

    private static Long oid(Fragment f) {
        return ((ElementGroupResult) ((BaseRecyclerAdapter<?, ?>) list(f).getAdapter()).getList().get(0)).oid;
    }

    @Test
    public void communityListsAreOrderedByTimeAndCountsAndMembersOnlyRowsFollowTheVipMode() {
        registered("13900001202");
        // Favourite and collect marks on 202 make its count order differ from time order: page 0
        // is ordered by time, page 1 by counts.
        mark("combination/favorite", 202);
        mark("combination/collect", 202);
        ElementCommunityActivity people = start(ElementCommunityActivity.class, "people");
        await(() -> titles(page(people, 0)).size() == 2 && titles(page(people, 1)).size() == 2);
        assertEquals(Arrays.asList("白酒行业三季报点评", "银行股的分红逻辑"), titles(page(people, 0)));
        assertEquals(Arrays.asList("银行股的分红逻辑", "白酒行业三季报点评"), titles(page(people, 1)));

        // a negative mode only hints, mode 0 says nothing; a member opens the row
        App.getInstance().setVipMode(-2);
        ElementCommunityActivity comb = start(ElementCommunityActivity.class, "comb");
        await(() -> !titles(page(comb, 0)).isEmpty());
        clickRow(list(page(comb, 0)), 0);
        assertEquals("推荐2个好友成功注册后，可免费升级VIP会员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(comb).getNextStartedActivity());
        App.getInstance().setVipMode(0);
        ShadowToast.reset();
        clickRow(list(page(comb, 0)), 0);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(comb).getNextStartedActivity());
        // The server marks the user as a member, then the profile is reloaded into App so the
        // client sees it.
        server.state().user("13900001202").vip = true;
        App.getInstance().setUser(new Gson().fromJson(post("user/profile", GlobalData.getInstance().getToken(), null).get("data"), UserResult.class));
        clickRow(list(page(comb, 0)), 0);
        assertEquals(203, startedId(comb, ElementDetailActivity.class));

        // an unknown source ends the screen
        assertTrue(start(ElementCommunityActivity.class, null).isFinishing());
        assertEquals("未知类型null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareListShowsLatestAndMine() {
        registered("13900001203");
        newPost("我的私密分享");
        ElementShareListActivity a = Robolectric.buildActivity(ElementShareListActivity.class).setup().get();
        // The click brings up the second page, which lists the user's private post.
        click(a.findViewById(R.id.tv_secret));
        await(() -> !titles(page(a, 0)).isEmpty() && !titles(page(a, 1)).isEmpty());
        assertEquals(Arrays.asList("我的电子行业组合"), titles(page(a, 0)));
        assertEquals(Arrays.asList("我的私密分享"), titles(page(a, 1)));
        clickRow(list(page(a, 1)), 0);
        assertEquals((long) oid(page(a, 1)), startedId(a, ElementDetailActivity.class));
    }

    /** A rotation makes the screens again: each page keeps its list type and source. */
    @Test
    public void communityAndShareListPagesKeepTheirListsWhenMadeAgain() {
        registered("13900001206");
        newPost("私密组合");
        ActivityController<ElementCommunityActivity> community = Robolectric.buildActivity(ElementCommunityActivity.class,
                new Intent().putExtra("source", "comb")).setup();
        ((android.support.v4.view.ViewPager) community.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // After recreation the third community page must again load the user's own posts.
        community.recreate();
        await(() -> titles(page(community.get(), 2)).equals(Arrays.asList("私密组合")));
        ActivityController<ElementShareListActivity> share = Robolectric.buildActivity(ElementShareListActivity.class).setup();
        share.recreate();
        // The rebuilt share list's second page must show the private post too.
        await(() -> titles(page(share.get(), 1)).equals(Arrays.asList("私密组合")));
    }

    @Test
    public void shareFormLoadsCoversTakesItsFieldsAndStopsAtTheFirstCheck() {
        registered("13900001204");
        ShareElementGroupActivity a = Robolectric.buildActivity(ShareElementGroupActivity.class).setup().get();
        RecyclerView covers = a.findViewById(R.id.recyclerView);
        // The form loads four covers asynchronously.
        await(() -> covers.getAdapter().getItemCount() == 4);
        ((TextView) a.findViewById(R.id.et_title)).setText("组合一");
        ((TextView) a.findViewById(R.id.et_content)).setText("  三只股票 ");
        // The count is of trimmed text: "  三只股票 " is seven characters, four after trimming.
        assertEquals("4", ((TextView) a.findViewById(R.id.tv_contentCount)).getText().toString());
        // Two taps leave only the second selected, so cover choice is single.
        clickRow(covers, 1);
        clickRow(covers, 2);
        List<?> list = ((BaseRecyclerAdapter<?, ?>) covers.getAdapter()).getList();
        assertEquals(Arrays.asList(false, false, true, false), Arrays.asList(selected(list, 0), selected(list, 1), selected(list, 2), selected(list, 3)));

        click(a.findViewById(R.id.ll_isPublic));
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Choosing private closes the dialog and labels the form accordingly.
        click(privacy.findViewById(R.id.tv_private));
        assertFalse(privacy.isShowing());
        assertEquals("不公开", ((TextView) a.findViewById(R.id.tv_public)).getText().toString());

        int count = postsOf();
        click(a.findViewById(R.id.btn_share));
        // The first check fails with no current element, and the post count stays the same, so
        // nothing was sent.
        assertEquals("请选择元素类型", ShadowToast.getTextOfLatestToast());
        assertEquals(count, postsOf());
    }

    private static boolean selected(List<?> covers, int i) {
        return ((CoversResult) covers.get(i)).isSelected;
    }

    private static int postsOf() {
        JsonObject p = new JsonObject();
        p.addProperty("source", "comb");
        return post("combination/myList", GlobalData.getInstance().getToken(), p).getAsJsonArray("data").size();
    }

    @Test
    public void shareFormChecksRunInOrderAndTheLocationCheckAlwaysStopsIt() {
        ShareElementGroupActivity a = Robolectric.buildActivity(ShareElementGroupActivity.class).setup().get();
        // With no user and an empty current element, each share tap below is stopped by the next
        // unmet check.
        App.getInstance().setCuurentElementResult(new ElementResult());
        List<String> toasts = new ArrayList<>();
        // Records the latest toast after every tap so the order of the checks can be compared.
        Runnable share = () -> {
            click(a.findViewById(R.id.btn_share));
            toasts.add(ShadowToast.getTextOfLatestToast());
        };
        share.run();
        AudioResult audio = new AudioResult();
        audio.uuid = "net_margin";
        App.getInstance().AddSelectedAudioList(audio);
        share.run();
        ((TextView) a.findViewById(R.id.et_title)).setText("组合");
        share.run();
        ((TextView) a.findViewById(R.id.et_content)).setText("简介");
        share.run();
        RecyclerView covers = a.findViewById(R.id.recyclerView);
        await(() -> covers.getAdapter().getItemCount() == 4);
        clickRow(covers, 0);
        share.run();
        // Each added field advances to the next check; even with a cover chosen, the location
        // check still stops the share.
        assertEquals(Arrays.asList("当前没有播放的元素", "请输入组合名称", "请输入组合简介", "请选择封面", "请选择位置信息"), toasts);
    }

    @Test
    public void collectionFragmentsListTheUsersCollects() {
        UserResult user = registered("13900001205");
        // Two combinations are collected, yet both fragments are expected to show a single title.
        mark("combination/collect", 205);
        mark("combination/collect", 204);
        CollectionGroupFragment group = CollectionGroupFragment.newInstance(1, "soul", "漫步收藏");
        host(group);
        MusicCollectionSoulCollectionFragment soul = new MusicCollectionSoulCollectionFragment();
        host(soul);
        await(() -> !titles(group).isEmpty() && !titles(soul).isEmpty());
        assertEquals(Arrays.asList("控制情绪再下单"), titles(group));
        assertEquals(Arrays.asList("控制情绪再下单"), titles(soul));

        // collected indicators: a table's header spans the row, then its items; a tap queues the item's audio
        server.state().user("13900001205").elements.addAll(Arrays.asList("roe", "net_margin", "quick_ratio"));
        CollectionElementFragment elements = CollectionElementFragment.newInstance(user.phone);
        host(elements);
        // autoRefresh starts the load.
        elements.mRefreshLayout.autoRefresh();
        await(() -> titles(elements).size() == 5);
        // Five rows: two table headers, each followed by its collected items.
        assertEquals(Arrays.asList("盈利能力", "销售净利率(%)", "净资产收益率(%)", "偿还能力", "速动比率"), titles(elements));
        clickRow(list(elements), 2);
        // Tapping row 2 queues its audio, turning it red while unselected rows stay dark gray.
        assertTrue(App.getInstance().isSelected("roe"));
        assertEquals(Color.RED, ((TextView) row(list(elements), 2).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(Color.DKGRAY, ((TextView) row(list(elements), 1).findViewById(R.id.tv_name)).getCurrentTextColor());
        // an indicator whose audio list came empty takes no tap
        ((ElementResult) ((BaseRecyclerAdapter<?, ?>) list(elements).getAdapter()).getList().get(1)).audios = new ArrayList<>();
        clickRow(list(elements), 1);
        assertFalse(App.getInstance().isSelected("net_margin"));
    }

    @Test
    public void aGuestsSoulCollectionAsksToRegister() {
        guest("device-unopened-6");
        FragmentActivity a = host(new MusicCollectionSoulCollectionFragment());
        // The guest is sent to login through startActivityForResult with action 17.
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17, next.getIntExtra("intent_code_action", 0));
    }

    @Test
    public void historyShowsTheUsersTrainingAndClearsIt() {
        registered("13900001207");
        List<State.Train> trains = server.state().user("13900001207").trains;
        // Sessions of 20, 10 and 5 minutes are added out of date order; the first two days are
        // consecutive and the third follows a gap.
        trains.add(new State.Train("20240302090000", "20240302092000", 2));
        trains.add(new State.Train("20240301100000", "20240301101000", 1));
        trains.add(new State.Train("20240304080000", "20240304080500", 3));
        HistoryRecordsFragment f = new HistoryRecordsFragment();
        host(f);
        TextView days = f.getView().findViewById(R.id.tv_his_total_days);
        await(() -> days.getText().toString().equals("3"));
        // Expected: 3 days, 2100 s total (1200+600+300), longest 1200 s, longest streak 2, current
        // streak 1, and the latest start as the last time.
        assertEquals(Arrays.asList("3", "2100", "1200", "2", "1", "2024-03-04 08:00"), texts(f));
        LineDataSet line = ((LineChart) f.getView().findViewById(R.id.chart)).getData().getDataSets().get(0);
        // Chart points come in date order, so the third constructor values read 1, 2, 3 even
        // though they were added as 2, 1, 3.
        assertEquals(Arrays.asList(1f, 2f, 3f), Arrays.asList(line.getEntryForIndex(0).getY(), line.getEntryForIndex(1).getY(), line.getEntryForIndex(2).getY()));

        // Clearing resets every figure to 0, empties the last time and leaves the chart with no
        // entries.
        click(f.getView().findViewById(R.id.btn_sumbit));
        await(() -> days.getText().toString().equals("0"));
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", ""), texts(f));
        assertEquals(0, ((LineChart) f.getView().findViewById(R.id.chart)).getData().getDataSets().get(0).getEntryCount());
    }

    private static List<String> texts(Fragment f) {
        // Collects the six summary texts in the order the assertions list them.
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_his_total_days, R.id.tv_his_total_secs, R.id.tv_his_single_max_secs,
                R.id.tv_his_max_consis_days, R.id.tv_his_cur_consis_days, R.id.tv_his_lasttime}) {
            out.add(((TextView) f.getView().findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void vipTitleListExampleDialogsAndShareManager() {
        Activity vip = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        assertEquals("专属福利", ((TextView) vip.findViewById(R.id.tv_title)).getText().toString());

        // the example list shows its ten blank rows; its presenter sends nothing, so the refresh keeps running
        ListExampleActivity list = Robolectric.buildActivity(ListExampleActivity.class).setup().get();
        idle(200);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Ten rows, titled from 1, so position 9 shows "消息 10".
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("消息 10", ((TextView) row(rows, 9).findViewById(R.id.tv_title)).getText().toString());

        DialogDatePicker date = new DialogDatePicker(vip);
        String[] picked = new String[1];
        date.setAction(result -> picked[0] = result);
        date.show();
        idle(20);
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2019, 2, 5);
        click(date.findViewById(R.id.btn_confirm));
        assertEquals("2019-03-5", picked[0]);
        assertFalse(date.isShowing());

        DialogShareItem share = new DialogShareItem(vip);
        List<Integer> types = new ArrayList<>();
        share.setAction(types::add);
        share.show();
        idle(20);
        for (int id : new int[]{R.id.ib_qq, R.id.ib_weixin, R.id.ib_weibo, R.id.ib_community}) {
            click(share.findViewById(id));
        }
        // The four buttons report types 1 to 4 in order, and the dialog stays open after each.
        assertEquals(Arrays.asList(1, 2, 3, 4), types);
        assertTrue(share.isShowing());

        ShareLinkeResult link = new ShareLinkeResult();
        link.title = "cb123";
        new ShareManager(vip).shareQQFriends(link);
        idle(50);
        // QQ sharing fails under the test runtime and shows the failure toast.
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
    }
}
