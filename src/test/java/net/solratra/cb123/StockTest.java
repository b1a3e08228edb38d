/*
 * Drives the stock screens under Robolectric and checks each one against the same endpoints
 * queried directly through post, so expected text comes from the server's answer rather than fixed
 * values. Setup saves the statics the tests change, then forces prediction display on, vip mode 0
 * and the annual period. Teardown calls idle(0) and then restores those statics. The helpers start
 * an activity with one string extra, wait for a pager page by the tag FragmentPagerAdapter gives
 * it, and bind a list's first row by hand because the pages are never laid out. Most tests first
 * call guest or registered so requests carry the current user's token.
 */
package net.solratra.cb123;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.solratra.cb123.application.App;
import net.solratra.cb123.mvp.activity.SearchBarActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.stock.PredStockHistoryActivity;
import net.solratra.cb123.mvp.activity.stock.StockCollectionShowActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailRawActivity;
import net.solratra.cb123.mvp.adapter.stock.StockUnifiedValueListAdapterRecycle;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.utils.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, stock detail with its tables, raw statements, predictions and favourites, against the stand-in. */
public class StockTest extends StandInTest {

    /**
     * List types in pager order: entry i is requested for page i, so the order must match the
     * pages of the detail screen.
     */
    private static final String[] TABLES = {"ylnl", "chnl", "cznl", "yynl", "xjll"};

    private int showStockPred, vipMode;
    private String selectedIndustry;

    @Before
    public void setStatics() {
        // Saved before being overwritten below; reversing these steps would save the forced values
        // instead.
        showStockPred = App.ShowStockPred;
        vipMode = App.vip_mode;
        selectedIndustry = CbFilterFragment.selected_industry;
        App.ShowStockPred = 1;
        App.vip_mode = 0;
        // The period flag is not saved but forced to true here and again in teardown, because the
        // period test flips it and every other test expects annual headers.
        StockUnifiedValueListAdapterRecycle.toggle_period_year = true;
    }

    @After
    public void restoreStatics() {
        // Called before the statics are restored, so any work idle lets run still sees this test's
        // values.
        idle(0);
        App.ShowStockPred = showStockPred;
        App.vip_mode = vipMode;
        CbFilterFragment.selected_industry = selectedIndustry;
        StockUnifiedValueListAdapterRecycle.toggle_period_year = true;
    }

    /**
     * setup() takes the activity through create, start, resume and visible before returning it;
     * only one string extra is passed.
     */
    private static <T extends Activity> T start(Class<T> type, String key, String value) {
        return Robolectric.buildActivity(type, new Intent().putExtra(key, value)).setup().get();
    }

    /**
     * "ROA：" is four characters, so a length above 4 means the detail response has arrived and its
     * value was appended.
     */
    private static StockDetailActivity detail(String code) {
        StockDetailActivity a = start(StockDetailActivity.class, "sts_code", code);
        await(() -> text(a, R.id.tv_roa).length() > 4);
        return a;
    }

    /**
     * Reads the arguments as key, value pairs, e.g. ("a","1","b","2") gives {"a":"1","b":"2"}; an
     * odd count throws at pairs[i + 1], and every value is stored as a string.
     */
    private static JsonObject param(String... pairs) {
        JsonObject p = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            p.addProperty(pairs[i], pairs[i + 1]);
        }
        return p;
    }

    /**
     * Sends the current token and returns the "data" member as an object; endpoints whose data is
     * an array go through post directly instead, as in the search test.
     */
    private static JsonObject data(String path, String... pairs) {
        return post(path, GlobalData.getInstance().getToken(), param(pairs)).getAsJsonObject("data");
    }

    /** The list of a pager page, once the page exists. */
    private static RecyclerView page(FragmentActivity a, int position) {
        // A one-slot array lets the lambda keep the fragment found on the last poll; the page also
        // needs a view before its list can be looked up.
        Fragment[] f = new Fragment[1];
        await(() -> (f[0] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)) != null
                && f[0].getView() != null);
        return f[0].getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * The first row of a list as its adapter binds it, once the list has one. The detail screen's
     * header fills the test display, so its pages get no height and are not laid out.
     */
    @SuppressWarnings("unchecked")
    private static View firstRow(RecyclerView list) {
        // Unchecked cast so the raw adapter can create and bind holders of any type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        await(() -> adapter.getItemCount() > 0);
        // Uses position 0's real view type so the matching holder layout is built; the holder is
        // never attached, so its view shows only what binding wrote.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /**
     * Each call removes the intent it returns, so a second call sees the following start or null.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void searchShowsTheMatchesAndARowOpensTheDetail() {
        // "input_search" is a source the screen accepts; other sources make it finish, as the
        // unknown-source test shows.
        SearchBarActivity a = start(SearchBarActivity.class, "source", "input_search");
        // Page 0 must exist before searching so its list can be held across the three searches
        // below.
        RecyclerView list = page(a, 0);
        ((TextView) a.findViewById(R.id.et_search)).setText("银行");
        a.findViewById(R.id.tv_search).performClick();
        View row = firstRow(list);
        // The expected matches come from the same endpoint without a token.
        JsonArray expected = post("stock/search_lists", null, param("keyword", "银行")).getAsJsonArray("data");
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // Requiring more than one match keeps the count comparison from passing on a single row.
        assertTrue(expected.size() > 1);
        assertTrue(text(row, R.id.tv_title).contains("银行"));
        // The row click must start the detail screen with the code and name the row displays.
        row.findViewById(R.id.item_one_row).performClick();
        Intent intent = next(a);
        assertEquals(StockDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(text(row, R.id.tv_sts_code), intent.getStringExtra("sts_code"));
        assertEquals(text(row, R.id.tv_title), intent.getStringExtra("stock_name"));

        ((TextView) a.findViewById(R.id.et_search)).setText("茅台");
        a.findViewById(R.id.tv_search).performClick();
        // A keyword with no matches must empty the adapter rather than leave the previous rows.
        await(() -> list.getAdapter().getItemCount() == 0);

        // A holder that showed a 高危 row shows no risk once it is rebound to a safe row.
        ((TextView) a.findViewById(R.id.et_search)).setText("3");
        a.findViewById(R.id.tv_search).performClick();
        JsonArray all = post("stock/search_lists", null, param("keyword", "3")).getAsJsonArray("data");
        await(() -> list.getAdapter().getItemCount() == all.size());
        // Finds the first risky index (sys_result below zero) and the first safe one; e.g.
        // sys_result values 1, -2, 0 give risky 1 and safe 0. If either stays -1, bindViewHolder
        // fails.
        int risky = -1, safe = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("sys_result").getAsInt() < 0) risky = risky < 0 ? i : risky;
            else safe = safe < 0 ? i : safe;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder of type 0 is bound twice, so the second bind must clear the text the
        // first one set.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, risky);
        assertEquals("高危", text(holder.itemView, R.id.tv_rank));
        adapter.bindViewHolder(holder, safe);
        assertEquals("", text(holder.itemView, R.id.tv_rank));
    }

    @Test
    public void detailShowsEstimatesRadarPredictionAndTheFiveTables() {
        guest("device-stock-detail");
        StockDetailActivity a = detail("601001");
        JsonObject d = data("stock/detail", "sts_code", "601001");
        // The title joins server title, code and industry with " / ".
        assertEquals(d.get("title").getAsString() + " / 601001 / " + d.get("industry").getAsString(), text(a, R.id.tv_title));
        assertEquals("ROA：" + d.get("stock_roa").getAsFloat(), text(a, R.id.tv_roa));
        // text_content holds two parts split at "/": the first ends the short estimate before
        // ">>", the second prefixes ontime_content in the long one.
        String[] estimate = d.get("text_content").getAsString().split("/");
        assertTrue(text(a, R.id.tv_cbj_estimation).endsWith(estimate[0] + ">>"));
        assertEquals(estimate[1] + d.get("ontime_content").getAsString(), text(a, R.id.tv_long_estimation));
        RadarDataSet radar = (RadarDataSet) ((RadarChart) a.findViewById(R.id.radarchart)).getData().getDataSets().get(0);
        // Radar values are the server's fractions times 100, e.g. "0.42" shows as 42.
        String[] scores = d.get("chart_data").getAsString().split(",");
        assertEquals(5, radar.getEntryCount());
        assertEquals(Float.parseFloat(scores[2]) * 100, radar.getEntryForIndex(2).getY(), 0.001);
        // t_values is a ';' list of days, each a '_' list; the last day's second field plus "%"
        // must appear in the prediction line.
        String[] days = d.get("t_values").getAsString().split(";");
        // Visible because setup forced ShowStockPred to 1.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pred).getVisibility());
        assertTrue(text(a, R.id.tv_pred_stock).contains(days[days.length - 1].split("_")[1] + "%"));

        ViewPager pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < TABLES.length; i++) {
            pager.setCurrentItem(i);
            View row = firstRow(page(a, i));
            JsonObject t = data("stock/unified_value_lists", "sts_code", "601001", "list_type", TABLES[i]);
            assertEquals(t.getAsJsonArray("title_list").get(0).getAsString(), text(row, R.id.tv_title));
            // value_list is shown in reverse: its first entry fills tv_value5 and its fifth fills
            // tv_value1, each showing the first comma field.
            assertEquals(t.getAsJsonArray("value_list").get(0).getAsString().split(",")[0], text(row, R.id.tv_value5));
            assertEquals(t.getAsJsonArray("value_list").get(4).getAsString().split(",")[0], text(row, R.id.tv_value1));
            assertEquals(t.getAsJsonArray("industry_mean_list").get(0).getAsString().split(",")[0], text(row, R.id.tv_industry_mean));
            // The annual header label, since setup forced toggle_period_year to true.
            assertEquals("23年报", text(row, R.id.tv_date5));
            assertNotNull(((ImageView) row.findViewById(R.id.iv_onerow_trend)).getDrawable());
        }
    }

    /** A rotation makes the detail and the search again: each list page keeps its list type and stock, or its mode. */
    @Test
    public void aDetailAndASearchMadeAgainKeepTheirLists() {
        guest("device-stock-again");
        ActivityController<StockDetailActivity> c = Robolectric.buildActivity(StockDetailActivity.class,
                new Intent().putExtra("sts_code", "600101")).setup();
        // Page 1 is loaded before recreate() destroys and rebuilds the activity.
        firstRow(page(c.get(), 1));
        c.recreate();
        String title = data("stock/unified_value_lists", "sts_code", "600101", "list_type", "chnl")
                .getAsJsonArray("title_list").get(0).getAsString();
        // After recreation, page 1 must still show stock 600101's "chnl" list, which matches
        // TABLES[1].
        assertEquals(title, text(firstRow(page(c.get(), 1)), R.id.tv_title));

        ActivityController<SearchBarActivity> search = Robolectric.buildActivity(SearchBarActivity.class,
                new Intent().putExtra("source", "input_search")).setup();
        // The search page exists before recreation, and the rebuilt screen must still run a search
        // into page 0.
        page(search.get(), 0);
        search.recreate();
        ((TextView) search.get().findViewById(R.id.et_search)).setText("银行");
        search.get().findViewById(R.id.tv_search).performClick();
        assertTrue(text(firstRow(page(search.get(), 0)), R.id.tv_title).contains("银行"));
    }

    @Test
    public void theDateHeaderTogglesThePeriodOfEveryTablePage() {
        guest("device-stock-period");
        StockDetailActivity a = detail("600101");
        // Page 1 is made before the toggle, so a page that already exists must also reload.
        firstRow(page(a, 1));
        firstRow(page(a, 0)).findViewById(R.id.layout_date_line).performClick();
        // The click flips the shared static that every table page reads.
        assertFalse(StockUnifiedValueListAdapterRecycle.toggle_period_year);
        await(() -> text(firstRow(page(a, 0)), R.id.tv_date5).equals("24三季报")
                && text(firstRow(page(a, 1)), R.id.tv_date5).equals("24三季报"));
        // Expected values are requested with period "1" and no token.
        JsonObject t = post("stock/unified_value_lists", null, param("sts_code", "600101", "list_type", "ylnl", "period", "1"))
                .getAsJsonObject("data");
        assertEquals(t.getAsJsonArray("value_list").get(0).getAsString().split(",")[0], text(firstRow(page(a, 0)), R.id.tv_value5));
        // a page made after the toggle loads the other period too
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(4);
        await(() -> text(firstRow(page(a, 4)), R.id.tv_date5).equals("24三季报"));
        // toggling again returns to the annual reports
        firstRow(page(a, 4)).findViewById(R.id.layout_date_line).performClick();
        await(() -> text(firstRow(page(a, 4)), R.id.tv_date5).equals("23年报"));
        assertTrue(StockUnifiedValueListAdapterRecycle.toggle_period_year);
    }

    @Test
    public void rawStatementsOpenWithTheirThreeTables() {
        // Scaled money rows read the same on a device whose locale writes a decimal comma.
        Locale locale = Locale.getDefault();
        // The default Locale is JVM-wide, so it is restored in finally even when an assertion
        // fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            rawStatements();
        } finally {
            Locale.setDefault(locale);
        }
    }

    private void rawStatements() {
        guest("device-stock-raw");
        StockDetailActivity a = detail("600202");
        a.findViewById(R.id.tv_raw_cb_data).performClick();
        Intent intent = next(a);
        assertEquals(StockDetailRawActivity.class.getName(), intent.getComponent().getClassName());
        StockDetailRawActivity raw = Robolectric.buildActivity(StockDetailRawActivity.class, intent).setup().get();
        // The raw screen fills its title asynchronously from the intent's code.
        await(() -> text(raw, R.id.tv_title).startsWith("济世医药 / 600202"));
        ViewPager pager = raw.findViewById(R.id.viewPager);
        String[] types = {"raw_zcfzb", "raw_lrb", "raw_xjllb"};
        for (int i = 0; i < types.length; i++) {
            pager.setCurrentItem(i);
            View row = firstRow(page(raw, i));
            String title = data("stock/unified_value_lists", "sts_code", "600202", "list_type", types[i])
                    .getAsJsonArray("title_list").get(0).getAsString();
            // money rows are scaled: (万元) gives way to a larger unit
            assertEquals(title.replace("(万元)", ""), text(row, R.id.tv_title).replaceAll("\\(.*\\)", ""));
            // Requires a dot and two decimals, so "1234.50" passes while a German-style "1234,50"
            // fails.
            assertTrue(text(row, R.id.tv_value5).matches("-?\\d+\\.\\d\\d"));
        }
    }

    @Test
    public void predictionRecordShowsItsRowsAndSendsANonMemberToVip() {
        guest("device-stock-pred");
        // vip_mode 1 makes rows member-only for this non-member guest.
        App.vip_mode = 1;
        StockDetailActivity a = detail("002201");
        a.findViewById(R.id.ll_pred).performClick();
        Intent intent = next(a);
        assertEquals(PredStockHistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("芯远科技", intent.getStringExtra("stock_title"));
        PredStockHistoryActivity history = Robolectric.buildActivity(PredStockHistoryActivity.class, intent).setup().get();
        RecyclerView list = page(history, 0);
        View row = firstRow(list);
        String[] days = data("stock/detail", "sts_code", "002201").get("t_values").getAsString().split(";");
        // One history row per day in t_values.
        assertEquals(days.length, list.getAdapter().getItemCount());
        int pass = 0;
        // Counts days, excluding the last, whose second and third fields have the same sign
        // (positive product), e.g. "_1.2_0.5" counts and "_-1_0.3" does not; a zero never counts.
        for (int i = 0; i < days.length - 1; i++) {
            String[] day = days[i].split("_");
            pass += Float.parseFloat(day[1]) * Float.parseFloat(day[2]) > 0 ? 1 : 0;
        }
        // Pass rate over all but the last day, e.g. 3 of 4 gives "75.00%"; format uses the default
        // locale.
        assertEquals(String.format("%.2f%%", pass * 100.0 / (days.length - 1)), text(history, R.id.tv_direction_pass));
        // A non-member sees the member-only placeholder instead of a value, and a row tap sends
        // them to the VIP page with the referral toast.
        assertEquals("会员专享%", text(row, R.id.tv_evaluate_value));
        row.findViewById(R.id.item_one_row).performClick();
        assertEquals(OpenVipMainActivity.class.getName(), next(history).getComponent().getClassName());
        assertEquals("推荐1个好友成功注册后，可免费升级VIP会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStarTogglesTheFavouriteAndADetailShowsItsState() {
        registered("13900007001");
        StockDetailActivity a = detail("300601");
        View star = a.findViewById(R.id.iv_stock_collection);
        View button = a.findViewById(R.id.ll_stock_collection);
        assertFalse(star.isSelected());
        button.performClick();
        // The button stays disabled while the request runs and is enabled again once the star is
        // selected.
        assertFalse(button.isEnabled());
        await(star::isSelected);
        await(button::isEnabled);
        // The server must list exactly this one code for the user.
        JsonArray watchlist = post("stock/collection_lists", GlobalData.getInstance().getToken(), param("phone", "13900007001"))
                .getAsJsonArray("data");
        assertEquals(1, watchlist.size());
        assertEquals("300601", watchlist.get(0).getAsJsonObject().get("sts_code").getAsString());

        // a new detail screen shows the stored state; the star then removes it again
        StockDetailActivity again = detail("300601");
        View star2 = again.findViewById(R.id.iv_stock_collection);
        assertTrue(star2.isSelected());
        again.findViewById(R.id.ll_stock_collection).performClick();
        await(() -> !star2.isSelected());
        assertEquals(0, post("stock/collection_lists", GlobalData.getInstance().getToken(), param("phone", "13900007001"))
                .getAsJsonArray("data").size());
    }

    @Test
    public void myCollectionListsTheFavouritesWithTheirCount() {
        registered("13900007002");
        String token = GlobalData.getInstance().getToken();
        // The favourite is added directly through the API, not through a screen.
        post("stock/collect", token, param("sts_code", "601002", "source", "stocktest"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_collection).performClick();
        Intent intent = next(main);
        assertEquals(StockCollectionShowActivity.class.getName(), intent.getComponent().getClassName());
        // The collection screen receives the logged-in phone.
        assertEquals("13900007002", intent.getStringExtra("user_phone"));
        StockCollectionShowActivity a = Robolectric.buildActivity(StockCollectionShowActivity.class, intent).setup().get();
        View row = firstRow(page(a, 0));
        assertEquals("自选股数：1", text(a, R.id.tv_my_collection_count));
        assertEquals("601002", text(row, R.id.tv_sts_code));
        // With one favourite the ranking only shows a toast and starts nothing.
        a.findViewById(R.id.tv_my_collection_filter).performClick();
        assertEquals("自选股数目小于２支,无需排行", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(a));

        // with two favourites the ranking opens on the watchlist
        post("stock/collect", token, param("sts_code", "601003", "source", "stocktest"));
        // A new activity from the same intent reloads the count after the second favourite.
        StockCollectionShowActivity two = Robolectric.buildActivity(StockCollectionShowActivity.class, intent).setup().get();
        await(() -> text(two, R.id.tv_my_collection_count).equals("自选股数：2"));
        two.findViewById(R.id.tv_my_collection_filter).performClick();
        Intent rank = next(two);
        assertEquals(MainActivity.class.getName(), rank.getComponent().getClassName());
        // Ranking opens MainActivity on tab 1 and sets the shared selected_industry, which
        // teardown restores.
        assertEquals(1, rank.getIntExtra("intent_delivery_intent_main_tab_index", 0));
        assertEquals("自选股", CbFilterFragment.selected_industry);
    }

    @Test
    public void theEstimateAndARowTitleOpenContentPages103And111() {
        guest("device-stock-links");
        StockDetailActivity a = detail("000301");
        a.findViewById(R.id.tv_cbj_estimation).performClick();
        Intent intent = next(a);
        assertEquals(ElementDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The estimate opens content id 103; a table row title opens 111.
        assertEquals(103L, intent.getLongExtra("intent_delivery_element_combination_id", 0));
        firstRow(page(a, 0)).findViewById(R.id.tv_title).performClick();
        assertEquals(111L, next(a).getLongExtra("intent_delivery_element_combination_id", 0));
    }

    @Test
    public void aCodeOfAnotherLengthOrAnUnknownSourceClosesWithAToast() {
        guest("device-stock-codes");
        // A five-digit code makes the detail screen finish with a toast that includes the code;
        // the raw screen does the same for seven digits.
        StockDetailActivity a = start(StockDetailActivity.class, "sts_code", "60101");
        assertTrue(a.isFinishing());
        assertEquals("参数错误，未知类型:60101", ShadowToast.getTextOfLatestToast());
        StockDetailRawActivity raw = start(StockDetailRawActivity.class, "sts_code", "6010011");
        assertTrue(raw.isFinishing());
        assertEquals("参数错误，未知类型:6010011", ShadowToast.getTextOfLatestToast());
        // An unknown source makes the search screen finish.
        SearchBarActivity search = start(SearchBarActivity.class, "source", "voice");
        assertTrue(search.isFinishing());
        assertEquals("未知类型voice", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsSentToRegisterByTheStarAndMyCollection() {
        guest("device-stock-gate");
        StockDetailActivity a = detail("601001");
        // A guest's star tap goes to login with action 17 and leaves the star unselected and the
        // button enabled; My Collection on the main screen does the same.
        a.findViewById(R.id.ll_stock_collection).performClick();
        Intent intent = next(a);
        assertEquals(LoginOrRegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(17, intent.getIntExtra("intent_code_action", 0));
        assertFalse(a.findViewById(R.id.iv_stock_collection).isSelected());
        assertTrue(a.findViewById(R.id.ll_stock_collection).isEnabled());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_collection).performClick();
        intent = next(main);
        assertEquals(LoginOrRegisterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(17, intent.getIntExtra("intent_code_action", 0));
    }
}
