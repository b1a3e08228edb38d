/*
 * Robolectric tests cover the filter tab (CbFilterFragment), the confirm tab
 * (CbFilterConfirmFragment), StockRankingActivity and the indicator tree classes, against the test
 * server. The filter tab combines an industry spinner with indicator rows whose picker holds a
 * rank code. Confirming turns the choice into a string "INDUSTRY:<name>,<uuid>:<code>,..." that
 * the confirm tab sends to StockRankingActivity as an extra. The ranking screen scores the
 * returned rows; expectedOrder reproduces that scoring so the on-screen order can be checked.
 * Static state the tests change (vip_mode, selected_industry) is restored after each test, and
 * helpers find fragments by type and tree rows by adapter position.
 */
package net.solratra.cb123;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.solratra.cb123.application.App;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.stock.StockCollectionShowActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockRankingActivity;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.fragment.stock.CbFilterConfirmFragment;
import net.solratra.cb123.utils.treeView.ElementFolderNode;
import net.solratra.cb123.utils.treeView.ElementItemNode;
import net.solratra.cb123.utils.treeView.TreeHelper;
import net.solratra.cb123.utils.treeView.TreeNode;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Filter tab, confirm tab and StockRankingActivity against the stand-in (JOBS.md §5). */
public class RankingTest extends StandInTest {

    /**
     * JUnit makes a new instance for each test method, so this captures vip_mode before that test
     * changes it.
     */
    private final int vipMode = App.vip_mode;

    @After
    public void restore() {
        App.vip_mode = vipMode;
        // A static selection would otherwise carry over into the next test's filter tab.
        CbFilterFragment.selected_industry = null;
    }

    @Test
    public void chooseAnIndustryAndIndicators() {
        UserResult u = registered("13900000081");
        MainActivity main = filterTab();
        View page = filter(main).getView();
        Spinner spinner = page.findViewById(R.id.sp_industry);
        JsonArray industries = post("stock/load_industries", u.token, null).getAsJsonObject("data").getAsJsonArray("industry_list");
        // The spinner holds exactly the industries the server lists.
        assertEquals(industries.size(), spinner.getCount());
        select(spinner, "银行");
        click(page.findViewById(R.id.btn_elements_confirm));
        // Confirming with an industry but no indicator stops on a toast.
        assertEquals("请至少选择一个指标", ShadowToast.getTextOfLatestToast());
        // The picker steps the rank code: 20 (higher is better, weight 10) → 1 (lower is better).
        click(row(main, 1).findViewById(R.id.number_picker));
        assertEquals(CbFilterFragment.data[0], ((TextView) row(main, 1).findViewById(R.id.number_picker)).getText().toString());
        // The count label reads 2 after the right-hand icon of row 1 and a tap on row 2.
        click(row(main, 1).findViewById(R.id.img_tree_right));
        click(row(main, 2));
        assertEquals("选中的指标：2", ((TextView) page.findViewById(R.id.tv_selected_num)).getText().toString());
        click(page.findViewById(R.id.btn_elements_confirm));

        // Confirming moves the main pager to page 2, the confirm tab, which shows the industry and
        // the chosen indicators.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        View confirm = confirm(main).getView();
        assertEquals("行业：银行", ((TextView) confirm.findViewById(R.id.tv_industry_name)).getText().toString());
        ListView chosen = confirm.findViewById(R.id.listView2);
        // The confirm list holds three entries for the two chosen indicators, with entry 1 showing
        // the stepped picker code.
        assertEquals(3, chosen.getCount());
        await(() -> chosen.getChildCount() == 3);
        assertEquals(CbFilterFragment.data[0], ((TextView) chosen.getChildAt(1).findViewById(R.id.number_picker)).getText().toString());
        // Cancel returns the main pager to page 1, the filter tab.
        click(confirm.findViewById(R.id.btn_elements_cancel));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A rotation on the confirm tab makes it again before any selection has reached it. */
    @Test
    public void theConfirmTabMadeAgainShowsNoIndicators() {
        registered("13900000087");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get().findViewById(R.id.ll_filter));
        await(() -> loaded(c.get()));
        click(row(c.get(), 1));
        click(filter(c.get()).getView().findViewById(R.id.btn_elements_confirm));
        // After recreation the pager still shows page 2, but the recreated confirm tab reports
        // zero selected indicators.
        c.recreate();
        assertEquals(2, ((ViewPager) c.get().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("选中的指标：0", text(confirm(c.get()).getView(), R.id.tv_selected_num));
    }

    /** A VIP (set on the stand-in) ranks by two indicators; rows come in the app's scoring order; a row opens the stock. */
    @Test
    public void confirmAndRankCompanies() {
        UserResult u = registered("13900000082");
        server.state().user(u.phone).vip = true;
        App.getInstance().setVipMode(1);
        MainActivity main = filterTab();
        // The current user is loaded asynchronously, so the VIP flag is awaited before choosing
        // more than one indicator.
        await(() -> App.getInstance().getCurrenUser().isVIP);
        select(filter(main).getView().findViewById(R.id.sp_industry), "食品饮料");
        // Stepping row 2's picker before selecting rows 1 and 2 gives b the code 1, while a keeps
        // 20.
        click(row(main, 2).findViewById(R.id.number_picker));
        click(row(main, 1));
        click(row(main, 2));
        click(filter(main).getView().findViewById(R.id.btn_elements_confirm));
        click(confirm(main).getView().findViewById(R.id.btn_elements_confirm));

        Intent next = shadowOf(main).getNextStartedActivity();
        // Leaves 0 and 1 of the first folder of the server's element tree are the indicators at
        // tree rows 1 and 2.
        JsonArray leaves = post("stock/element_tree", u.token, null).getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list");
        String a = leaves.get(0).getAsJsonObject().get("uuid").getAsString();
        String b = leaves.get(1).getAsJsonObject().get("uuid").getAsString();
        // Each entry ends with a comma, including the last one.
        String uuids = "INDUSTRY:食品饮料," + a + ":20," + b + ":1,";
        assertEquals(uuids, next.getStringExtra(StockRankingActivity.IntentName));

        StockRankingActivity ranking = Robolectric.buildActivity(StockRankingActivity.class, next).setup().get();
        JsonObject p = new JsonObject();
        p.addProperty("uuids", uuids);
        p.addProperty("phone", u.phone);
        JsonArray rows = post("stock/stock_ranking", u.token, p).getAsJsonArray("data");
        await(() -> shown(ranking).size() == rows.size());
        // Codes 20 and 1 are weighted 10 and -10, so a is higher-better and b lower-better.
        assertEquals(expectedOrder(rows, new String[]{a, b}, new double[]{10, -10}), shown(ranking));

        click(list(ranking).getChildAt(0).findViewById(R.id.item_one_row));
        Intent detail = shadowOf(ranking).getNextStartedActivity();
        assertEquals(StockDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The code is read back from the "title code" line, which assumes the title contains no
        // space.
        assertEquals(shown(ranking).get(0).split(" ")[1], detail.getStringExtra("sts_code"));
    }

    @Test
    public void rankAStocksIndustryAndMyFavourites() {
        UserResult u = registered("13900000083");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class,
                new Intent().putExtra("sts_code", "601001")).setup().get();
        // The detail title ends with the industry once the stock has loaded; its ranking link then
        // opens the filter tab with that industry selected.
        await(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().endsWith("银行"));
        click(detail.findViewById(R.id.tv_stock_ranking));
        assertEquals("银行", openedTab(main, shadowOf(detail).getNextStartedActivity()));

        collect(u, "600101");
        StockCollectionShowActivity one = collection(u);
        click(one.findViewById(R.id.tv_my_collection_filter));
        // With one favourite the ranking is refused with a toast and no activity starts.
        assertEquals("自选股数目小于２支,无需排行", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
        collect(u, "601001");
        StockCollectionShowActivity two = collection(u);
        click(two.findViewById(R.id.tv_my_collection_filter));
        // With two favourites the filter tab opens with the favourites entry selected in the
        // spinner.
        assertEquals("自选股", openedTab(main, shadowOf(two).getNextStartedActivity()));
    }

    @Test
    public void indicatorLimits() {
        registered("13900000084");
        MainActivity main = filterTab();
        click(row(main, 1));
        click(row(main, 2));
        click(filter(main).getView().findViewById(R.id.btn_elements_confirm));
        // The same confirm button is clicked three times under different limits.
        View ok = confirm(main).getView().findViewById(R.id.btn_elements_confirm);

        App.getInstance().setVipMode(1);
        click(ok);
        // Vip mode 1 with a non-member and two indicators is refused.
        assertEquals("非会员只能选择一个指标\n请升级会员后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        App.getInstance().setVipMode(0);
        // In vip mode 0 the limit is the maximum query condition count: a maximum of 1 refuses two
        // indicators, a maximum of 2 lets the ranking start.
        App.getInstance().setMaxQueryConditionNum(1);
        click(ok);
        assertEquals("指标数目过大！\n请确保您理解查询条件，或联系客服支持需求", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        App.getInstance().setMaxQueryConditionNum(2);
        click(ok);
        assertEquals(StockRankingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * a: higher is better, weight 1; b: lower is better, weight 3; c has no value anywhere and is
     * dropped; a company with no usable value gets "-".
     */
    @Test
    public void scoringWeightsNormalisedValuesAndOrdersBestFirst() {
        registered("13900000085");
        // The industry is unknown to the server, so the activity only shows a toast; the rows are
        // then fed straight to viewGetStockListAfterApi. Across P to T, a runs from 2 to 10 and b
        // from 2 to 10, so R's b of 2 normalises to 1 and its a of 6 to 0.5.
        StockRankingActivity ranking = rankingFor("INDUSTRY:无此行业,a:11,b:8,c:20,");
        ranking.viewGetStockListAfterApi(rows("P", "a:10|b:10|c:-", "Q", "a:2|b:6|c:-", "R", "a:6|b:2|c:-",
                "S", "a:-|b:-|c:-", "T", "a:6|b:-|c:-"));
        await(() -> shown(ranking).size() == 5);
        // P (1*1 + 0*3)/4, Q (0*1 + 0.5*3)/4, R (0.5*1 + 1*3)/4, T 0.5*1/1.
        assertEquals(Arrays.asList("R 0.88 1", "T 0.50 2", "Q 0.38 3", "P 0.25 4", "S - -"), shownScores(ranking));
        TextView invalid = ranking.findViewById(R.id.tab_invalid_number);
        // S has no usable value, so one company is counted as invalid and gets "-" for both score
        // and rank.
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals(true, invalid.getText().toString().endsWith(" 1) >>"));
        // The indicator count ends in 3, so c is counted even though it has no value.
        assertEquals(true, ((TextView) ranking.findViewById(R.id.tab_element_number)).getText().toString().endsWith("3"));
    }

    @Test
    public void retValuesParseErrorsStopTheRanking() {
        registered("13900000086");
        StockRankingActivity ranking = rankingFor("INDUSTRY:无此行业,a:11,");
        // z is not among the indicators in the string, which gives one toast; "a" without a colon
        // gives another.
        ranking.viewGetStockListAfterApi(rows("P", "a:1|z:2", "Q", "a:2"));
        assertEquals("数据参数解析错误", ShadowToast.getTextOfLatestToast());
        ranking.viewGetStockListAfterApi(rows("P", "a", "Q", "a:2"));
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
        idle(200);
        // After either error no rows are shown.
        assertEquals(0, list(ranking).getChildCount());
    }

    /** The composite tree as the filter tabs walk it: depth-first iterator, visible rows, folder ticks. */
    @Test
    public void treeIteratesDepthFirstAndFiltersVisibleRows() {
        ElementFolderNode root = new ElementFolderNode(1, "root", null, 0);
        ElementItemNode i1 = new ElementItemNode(2, "i1", "u1", 20, root, 1);
        ElementFolderNode sub = new ElementFolderNode(3, "sub", null, 1);
        ElementItemNode i2 = new ElementItemNode(4, "i2", "u2", 20, sub, 2);
        ElementItemNode i3 = new ElementItemNode(5, "i3", "u3", 20, sub, 2);
        ElementFolderNode empty = new ElementFolderNode(6, "empty", null, 1);
        // Children are added in this order, not in construction order, and i1 is added last.
        root.add(sub);
        sub.add(i2);
        sub.add(i3);
        root.add(empty);
        root.add(i1);
        List<TreeNode> walked = new ArrayList<>();
        for (Iterator<TreeNode> it = root.createIterator(); it.hasNext(); ) {
            walked.add(it.next());
        }
        // The iterator walks depth-first in add order and does not return the root itself.
        assertEquals(Arrays.asList(sub, i2, i3, empty, i1), walked);

        ArrayList<TreeNode> visible = new ArrayList<>();
        root.setExpandStatus(1);
        root.filterVisibleNode(visible);
        // With only the root expanded, sub's children stay hidden while sub, empty and i1 are
        // listed.
        assertEquals(Arrays.asList(root, sub, empty, i1), visible);
        visible.clear();
        root.expandAllNode();
        root.filterVisibleNode(visible);
        assertEquals(Arrays.asList(root, sub, i2, i3, empty, i1), visible);

        sub.setCheckStatus(2);
        // Checking sub marks both of its items and leaves i1, which sits outside sub, unchecked.
        TreeHelper.onElementFolderChecked(sub);
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(i2.getCheckStatus(), i3.getCheckStatus(), i1.getCheckStatus()));
        TreeHelper.onElementFolderChecked(root);
        // After two checks on the root, every node under it ends unchecked, including the empty
        // folder.
        TreeHelper.onElementFolderChecked(root);
        assertEquals(Arrays.asList(0, 0, 0, 0), Arrays.asList(sub.getCheckStatus(), i2.getCheckStatus(), i1.getCheckStatus(), empty.getCheckStatus()));
    }

    private static MainActivity filterTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to the filter tab, then waits for the tree and the industries.
        click(main.findViewById(R.id.ll_filter));
        await(() -> loaded(main));
        return main;
    }

    private static boolean loaded(MainActivity main) {
        View page = filter(main).getView();
        // The fragment's view is null until it is created, so that case counts as not loaded.
        ListView tree = page == null ? null : page.findViewById(R.id.listView1);
        // Loaded means at least three tree rows on screen and at least one industry in the
        // spinner.
        return tree != null && tree.getChildCount() >= 3
                && ((Spinner) page.findViewById(R.id.sp_industry)).getCount() > 0;
    }

    /** Delivers the intent to MainActivity as its launch mode does, and returns the industry the filter tab shows. */
    private static String openedTab(ActivityController<MainActivity> main, Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // newIntent hands the intent to the existing activity, as its launch mode would.
        main.newIntent(intent);
        await(() -> loaded(main.get()));
        // Gives the spinner's selection from the new intent time to settle before it is read.
        idle(100);
        return (String) ((Spinner) filter(main.get()).getView().findViewById(R.id.sp_industry)).getSelectedItem();
    }

    private static void collect(UserResult u, String code) {
        JsonObject p = new JsonObject();
        p.addProperty("sts_code", code);
        // Adds the stock to the user's favourites on the server.
        post("stock/collect", u.token, p);
    }

    private static StockCollectionShowActivity collection(UserResult u) {
        StockCollectionShowActivity a = Robolectric.buildActivity(StockCollectionShowActivity.class,
                new Intent().putExtra(StockCollectionShowActivity.IntentName, u.phone)).setup().get();
        TextView count = a.findViewById(R.id.tv_my_collection_count);
        // The count text ends in a digit only once the favourites have loaded.
        await(() -> count.getText().toString().matches(".*\\d"));
        return a;
    }

    private static StockRankingActivity rankingFor(String uuids) {
        StockRankingActivity a = Robolectric.buildActivity(StockRankingActivity.class,
                new Intent().putExtra(StockRankingActivity.IntentName, uuids)).setup().get();
        // Waiting for the unknown-industry toast lets the activity finish its own load before a
        // test passes rows in.
        await(() -> "行业不存在".equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    /** Rows given as title, ret_values pairs. */
    private static List<StockResult> rows(String... titleAndValues) {
        List<StockResult> list = new ArrayList<>();
        for (int i = 0; i < titleAndValues.length; i += 2) {
            StockResult r = new StockResult();
            r.title = titleAndValues[i];
            // The code is "00000" plus the pair index, so the third pair gets "000002"; an odd
            // number of arguments throws at the missing value.
            r.sts_code = "00000" + i / 2;
            r.rdate = "2024-09-30";
            r.ret_values = titleAndValues[i + 1];
            list.add(r);
        }
        return list;
    }

    /**
     * The order the stand-in's values give: each indicator min–max normalised (reversed for a
     * negative weight), averaged by |weight| over the indicators a company has.
     */
    private static List<String> expectedOrder(JsonArray rows, String[] keys, double[] weights) {
        double[] min = new double[keys.length];
        double[] max = new double[keys.length];
        Arrays.fill(min, Double.MAX_VALUE);
        // -Double.MAX_VALUE is the most negative double; Double.MIN_VALUE would be the smallest
        // positive one.
        Arrays.fill(max, -Double.MAX_VALUE);
        List<double[]> values = new ArrayList<>();
        for (JsonElement row : rows) {
            double[] v = new double[keys.length];
            for (String pair : row.getAsJsonObject().get("ret_values").getAsString().split("\\|")) {
                String[] kv = pair.split(":");
                int k = Arrays.asList(keys).indexOf(kv[0]);
                v[k] = kv[1].equals("-") ? Double.NaN : Double.parseDouble(kv[1]);
                if (!Double.isNaN(v[k])) {
                    min[k] = Math.min(min[k], v[k]);
                    max[k] = Math.max(max[k], v[k]);
                }
            }
            values.add(v);
        }
        List<Object[]> scored = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            double sum = 0;
            double weight = 0;
            for (int k = 0; k < keys.length; k++) {
                double v = values.get(i)[k];
                // An indicator whose values are all equal is skipped, since max minus min would be
                // zero. Values 2 and 10 with weight 10 score 1 for 10 and 0 for 2; with weight -10
                // the scores reverse.
                if (!Double.isNaN(v) && max[k] > min[k]) {
                    sum += Math.abs(weights[k]) * (weights[k] > 0 ? v - min[k] : max[k] - v) / (max[k] - min[k]);
                    weight += Math.abs(weights[k]);
                }
            }
            JsonObject row = rows.get(i).getAsJsonObject();
            // A row with no usable indicator scores -1, which sorts it below every scored row.
            scored.add(new Object[]{weight > 0 ? sum / weight : -1d, row.get("title").getAsString() + " " + row.get("sts_code").getAsString()});
        }
        // Sorts best first; List.sort is stable, so tied rows keep the server's order.
        scored.sort((x, y) -> Double.compare((Double) y[0], (Double) x[0]));
        List<String> out = new ArrayList<>();
        for (Object[] s : scored) {
            out.add((String) s[1]);
        }
        return out;
    }

    private static RecyclerView list(StockRankingActivity a) {
        return a.findViewById(R.id.mRecyclerView);
    }

    /** The rows on screen as "title code". */
    private static List<String> shown(StockRankingActivity a) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(a);
        // Returns an empty list while the activity has no list view yet.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tv_title) + " " + text(list.getChildAt(i), R.id.tv_sts_code));
        }
        return out;
    }

    /** The rows on screen as "title score rank". */
    private static List<String> shownScores(StockRankingActivity a) {
        List<String> out = new ArrayList<>();
        RecyclerView list = list(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(text(row, R.id.tv_title) + " " + text(row, R.id.tv_raw_result) + " " + text(row, R.id.tv_rank));
        }
        return out;
    }

    private static CbFilterFragment filter(MainActivity main) {
        return fragment(main, CbFilterFragment.class);
    }

    private static CbFilterConfirmFragment confirm(MainActivity main) {
        return fragment(main, CbFilterConfirmFragment.class);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first attached fragment of the requested type and fails the test if none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A row of the indicator tree on screen: 0 is the first folder, 1 its first indicator. */
    private static View row(MainActivity main, int position) {
        ListView tree = filter(main).getView().findViewById(R.id.listView1);
        // A ListView has children only for visible rows, so the adapter position is converted to a
        // child index by subtracting the first visible position.
        return tree.getChildAt(position - tree.getFirstVisiblePosition());
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // If several items match, the last one is selected; the final assertion fails if none
            // matches.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // Lets the selection listener run before the selection is checked.
        idle(100);
        assertEquals(item, spinner.getSelectedItem());
    }

    /** Clicks, then lets the looper run (butterknife ignores a second click in the same frame). */
}
