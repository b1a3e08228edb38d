/*
 * Robolectric tests drive MainActivity's home tab and the two track-record screens it opens
 * against the test server reached through the StandInTest helpers. Each test starts as a guest
 * with vip mode 1 and the pay UI on, and restores both process-wide values afterwards. Tests fetch
 * the same endpoints the app reads, through data and post, and compute the expected labels, rates,
 * means and deviations themselves before comparing them with the text on screen. Some tests bind
 * MainHomeAdapter or a history adapter directly with hand-built rows instead of going through the
 * network. The trend history screen can also take its list from a sticky EventBus event, so both
 * sticky event types are cleared after every test.
 */
package net.solratra.cb123;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.solratra.cb123.application.App;
import net.solratra.cb123.component.banner.Banner;
import net.solratra.cb123.model.response.HomeStockListsResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.model.response.WholeTrendResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockFocusHistoryActivity;
import net.solratra.cb123.mvp.activity.stock.WholeTrendHistoryActivity;
import net.solratra.cb123.mvp.adapter.MainHomeAdapter;
import net.solratra.cb123.mvp.fragment.HomeFragment;
import net.solratra.cb123.mvp.fragment.stock.StockFocusHistoryFragment;
import net.solratra.cb123.mvp.fragment.stock.WholeTrendListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomeFragment in MainActivity) and the two track records it opens, against the stand-in. */
public class HomeTest extends StandInTest {
    /**
     * Toast text expected after a non-member taps a locked row while vip mode is 1; the
     * member-only test checks a different text under vip mode -2.
     */
    private static final String UPSELL = "推荐1个好友成功注册后，可免费升级VIP会员";
    /**
     * Two decimals with a leading zero, as the track-record screens show them: 66.666 formats as
     * "66.67" and 0.5 as "0.50".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Saved in setup and written back in restore, because App holds them for the whole process and
     * several tests change them.
     */
    private int vipMode, showPayUi;
    private String token;

    @Before
    public void guestWithVipModeOn() {
        vipMode = App.getInstance().getVipMode();
        showPayUi = App.ShowPayUI;
        // As the stand-in's protocol sets them at the start; the privacy dialog was agreed before.
        App.getInstance().setVipMode(1);
        App.ShowPayUI = 1;
        // commit writes synchronously, so the flag is already stored before any activity is built
        // in home().
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putBoolean("FirstEnterAppT", false).commit();
        // Guest token that data and post use to read the same data the app shows this guest.
        token = guest("device-home").token;
    }

    @After
    public void restore() {
        App.getInstance().setVipMode(vipMode);
        App.ShowPayUI = showPayUi;
        // A sticky event left behind would be delivered to the next history activity built in a
        // later test.
        EventBus.getDefault().removeStickyEvent(StockFocusHistoryFragment.MessageEvent.class);
        EventBus.getDefault().removeStickyEvent(WholeTrendListFragment.MessageEvent.class);
    }

    /** MainActivity on the home tab once banners, both cards, the pie and the trend chart have arrived. */
    private MainActivity home() {
        // setup runs the activity through create, start and resume, but the home data arrives
        // asynchronously, so await polls until everything is present.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ready means two cards, data in the line chart and in the pie, and an adapter on the
        // banner's pager; with any part missing the assertions would read empty views.
        await(() -> cards(a).getChildCount() == 2 && ((LineChart) a.findViewById(R.id.line_chart)).getData() != null
                && ((PieChart) a.findViewById(R.id.home_daily_piechart)).getData() != null && pager(a).getAdapter() != null);
        return a;
    }

    private static RecyclerView cards(Activity a) {
        return a.findViewById(R.id.recyclerViewMainHome);
    }

    private static ViewPager pager(Activity a) {
        // The ViewPager is taken as the Banner's first child; the cast fails if the Banner's
        // layout puts something else first.
        return (ViewPager) ((Banner) a.findViewById(R.id.bannerView)).getChildAt(0);
    }

    /**
     * A finger's tap on the centre of the banner's page on screen (the one at the pager's scroll
     * position), as the start's runner taps.
     */
    private static void tapBanner(Activity a) {
        idle(20); // a frame, in which the banner lays out the page it was turned to
        ViewPager pager = pager(a);
        View page = null;
        // A ViewPager keeps neighbouring pages laid out off screen, so child index is not page
        // position; the page on screen is the child whose left edge equals the pager's scroll
        // offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        // Coordinates are local to the page, since the events are dispatched to the page itself
        // rather than to the window.
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, with no move in between, is read as a
        // click rather than a swipe.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handler the up event posted, so the started intent is queued before
        // next() is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a view bound by ButterKnife, then the looper runs so that the next click counts. */
    private static Intent next(Activity a) {
        // Takes the next started intent off the shadow's queue, or null if none; each call
        // consumes one, so a later call sees only intents started after it.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Posts {"source": [...]} with the given list names and returns the response's "data" object;
     * data("stock/home_lists", "top1_list", "focus_list") sends both names, and no names sends an
     * empty array.
     */
    private JsonObject data(String path, String... sources) {
        JsonObject p = new JsonObject();
        JsonArray array = new JsonArray();
        for (String s : sources) array.add(s);
        p.add("source", array);
        return post(path, token, p).getAsJsonObject("data");
    }

    /**
     * Unwraps each element as an object; an element that is not a JSON object makes Gson throw.
     */
    private List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    @Test
    public void dashboardShowsTheStandInsBannersCardsPieAndTrend() {
        MainActivity a = home();
        // Read after the activity has loaded, from the same endpoints, so the expected values
        // match what the screen was given.
        JsonObject lists = data("stock/home_lists", "top1_list", "focus_list");
        JsonObject board = data("stock/home_board_data");
        List<JsonObject> trend = list(post("stock/whole_trend", token, null).getAsJsonArray("data"));

        // The banner pager is expected to hold four pages.
        assertEquals(4, pager(a).getAdapter().getCount());
        View top = cards(a).getChildAt(0), focus = cards(a).getChildAt(1);
        assertEquals("行业关注", text(top, R.id.tv_stock_title));
        JsonObject first = lists.getAsJsonArray("top1_list").get(0).getAsJsonObject();
        assertEquals(first.get("title").getAsString(), text(top, R.id.tv_01_name));
        assertEquals("增长", text(top, R.id.tv_01_raw_result));
        // The second card is the focus group; its row 3 is checked because row 1 is masked for a
        // non-member.
        assertEquals(HomeFragment.FocusTitle, text(focus, R.id.tv_stock_title));
        JsonObject third = lists.getAsJsonArray("focus_list").get(2).getAsJsonObject();
        assertEquals(third.get("sts_code").getAsString(), text(focus, R.id.tv_03_code));
        assertEquals("高危", text(focus, R.id.tv_03_rank));

        PieDataSet wedges = ((PieChart) a.findViewById(R.id.home_daily_piechart)).getData().getDataSet();
        int up = board.get("t_up_num").getAsInt(), down = board.get("t_down_num").getAsInt();
        // The test does not rely on wedge order; each wedge is matched to the up or down count by
        // its label.
        for (int w = 0; w < 2; w++) {
            PieEntry e = wedges.getEntryForIndex(w);
            assertEquals(e.getLabel().equals("增长") ? up : down, (int) e.getValue());
        }
        // The pattern ".00" drops the leading zero: up 30 and down 10 give "75.00", while up 1 and
        // down 199 give ".50".
        assertEquals("同比增长 " + up + " / " + new DecimalFormat(".00").format(up * 100.0 / (up + down)) + "%",
                text(a.getWindow().getDecorView(), R.id.tv_tongbi_up));

        // A non-member sees the real line and the predictions up to the last real day only.
        LineChart chart = a.findViewById(R.id.line_chart);
        // Both datasets lack the trend's last two days for a non-member: a ten-day trend gives
        // eight entries in each, where a member sees all ten.
        assertEquals(trend.size() - 2, chart.getData().getDataSets().get(0).getEntryCount());
        assertEquals(trend.size() - 2, chart.getData().getDataSets().get(1).getEntryCount());
        assertEquals("会员专享%", text(a.getWindow().getDecorView(), R.id.tv_line_chart_header_eval));
    }

    @Test
    public void eachBannerOpensItsTarget() {
        MainActivity a = home();
        // Turning without smooth scrolling puts the page at the pager's scroll offset once
        // tapBanner lets a frame run.
        pager(a).setCurrentItem(0, false);
        tapBanner(a);
        Intent web = next(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl().replace("/cb123api/", "") + "/content/101", web.getStringExtra("url"));
        pager(a).setCurrentItem(1, false);
        tapBanner(a);
        // Banner 1 carries element combination id 105; only the extra is checked here, not the
        // target class.
        assertEquals(105L, next(a).getLongExtra("intent_delivery_element_combination_id", -1));
        pager(a).setCurrentItem(3, false);
        tapBanner(a);
        Intent stock = next(a);
        assertEquals(StockDetailActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("600101", stock.getStringExtra("sts_code"));
        // Banner 2 starts no activity; instead it moves the main pager to page 1.
        pager(a).setCurrentItem(2, false);
        tapBanner(a);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertNull(next(a));
    }

    @Test
    public void aHomeRowOpensItsStock() {
        MainActivity a = home();
        // The first row of the first card comes from top1_list, so its fields give the extras the
        // stock screen must receive.
        JsonObject first = data("stock/home_lists", "top1_list").getAsJsonArray("top1_list").get(0).getAsJsonObject();
        cards(a).getChildAt(0).findViewById(R.id.layout_row_1).performClick();
        Intent i = next(a);
        assertEquals(StockDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(first.get("sts_code").getAsString(), i.getStringExtra("sts_code"));
        assertEquals(first.get("title").getAsString(), i.getStringExtra("stock_name"));
        assertEquals(first.get("industry").getAsString(), i.getStringExtra("stock_industry"));
    }

    @Test
    public void focusTrackRecordShowsPassRateAndMeanGrowth() {
        MainActivity a = home();
        // A tap on the focus card's title opens the focus history, which is then built with that
        // exact intent.
        cards(a).getChildAt(1).findViewById(R.id.tv_stock_title).performClick();
        Intent i = next(a);
        assertEquals(StockFocusHistoryActivity.class.getName(), i.getComponent().getClassName());
        StockFocusHistoryActivity h = Robolectric.buildActivity(StockFocusHistoryActivity.class, i).setup().get();

        // Recomputes the header figures from the server's focus list in the same order the screen
        // lists them.
        List<JsonObject> focus = list(data("stock/home_lists", "focus_list").getAsJsonArray("focus_list"));
        int pass = 0, verified = 0;
        double sum = 0;
        for (JsonObject f : focus) {
            float g = f.get("focus_growth").getAsFloat();
            // -999 marks a row whose growth is not yet verified; it counts toward neither the pass
            // rate nor the mean. Growths 5, -3, -999, 2 give 3 verified and 2 passing, so "66.67%"
            // and a mean of "+1.33%".
            if (g != -999) {
                verified++;
                pass += g > 0 ? 1 : 0;
                sum += g;
            }
        }
        // Guarantees at least one unverified row, so the exclusion of -999 is actually exercised.
        assertTrue(verified < focus.size());
        assertEquals(df.format(pass * 100.0 / verified) + "%", text(h.getWindow().getDecorView(), R.id.tv_stock_focus_pass));
        // A plus sign is added only for a positive sum; a negative mean gets its minus from the
        // formatter and a zero sum gets no sign.
        assertEquals((sum > 0 ? "+" : "") + df.format(sum / verified) + "%", text(h.getWindow().getDecorView(), R.id.tv_focus_growth_mean));

        RecyclerView rows = h.findViewById(R.id.mRecyclerView);
        // Rows are bound only after layout, so the test waits until at least three are on screen.
        await(() -> rows.getChildCount() > 2);
        // For a non-member the first row is locked: masked name, unverified growth, and a tap
        // opens the VIP page and shows the upsell toast.
        assertEquals("会员专享", text(rows.getChildAt(0), R.id.tv_stock_name));
        assertEquals("待验证", text(rows.getChildAt(0), R.id.tv_focus_growth));
        rows.getChildAt(0).findViewById(R.id.item_one_row).performClick();
        assertEquals(OpenVipMainActivity.class.getName(), next(h).getComponent().getClassName());
        assertEquals(UPSELL, ShadowToast.getTextOfLatestToast());
        rows.getChildAt(1).findViewById(R.id.item_one_row).performClick();
        // Row 1 is not locked and opens the stock at the same index in the focus list, so screen
        // order equals server order.
        assertEquals(focus.get(1).get("sts_code").getAsString(), next(h).getStringExtra("sts_code"));
    }

    @Test
    public void trendTrackRecordShowsAccuracyAndDeviation() {
        MainActivity a = home();
        click(a.findViewById(R.id.tv_line_chart_header_whole_title));
        Intent i = next(a);
        assertEquals(WholeTrendHistoryActivity.class.getName(), i.getComponent().getClassName());
        WholeTrendHistoryActivity h = Robolectric.buildActivity(WholeTrendHistoryActivity.class, i).setup().get();

        List<JsonObject> trend = list(post("stock/whole_trend", token, null).getAsJsonArray("data"));
        // The history lists the days in the reverse of the server's order; after reversing, the
        // first three days are left out of both figures.
        Collections.reverse(trend);
        int pass = 0;
        double sum = 0;
        for (JsonObject t : trend.subList(3, trend.size())) {
            // direction_pass is read as 0 or 1, so the sum is the number of days whose direction
            // held.
            pass += t.get("direction_pass").getAsInt();
            // The squared gap between eval_mean and target_mean feeds a root-mean-square
            // deviation: gaps 1, -1 and 2 over three days give sqrt(6 / 3), shown as "1.41".
            float d = t.get("eval_mean").getAsFloat() - t.get("target_mean").getAsFloat();
            sum += d * d;
        }
        View screen = h.getWindow().getDecorView();
        // Both figures divide by the counted days only; 7 passing out of 10 shows "70.00%".
        assertEquals(df.format(pass * 100.0 / (trend.size() - 3)) + "%", text(screen, R.id.tv_direction_pass));
        assertEquals(df.format(Math.sqrt(sum / (trend.size() - 3))), text(screen, R.id.tv_deviation));

        RecyclerView rows = h.findViewById(R.id.mRecyclerView);
        await(() -> rows.getChildCount() > 3);
        // Row 0 is locked for a non-member, row 2 has no real value yet, and row 3 is the first
        // counted day.
        assertEquals("会员专享%", text(rows.getChildAt(0), R.id.tv_evaluate_value));
        assertEquals("待验证", text(rows.getChildAt(2), R.id.tv_real_value));
        // The screen shows the date with dashes, while the server's trade_date is compared after
        // they are stripped.
        assertEquals(trend.get(3).get("trade_date").getAsString(), text(rows.getChildAt(3), R.id.tv_trade_date).replace("-", ""));
        rows.getChildAt(0).findViewById(R.id.item_one_row).performClick();
        assertEquals(OpenVipMainActivity.class.getName(), next(h).getComponent().getClassName());
        // The locked row's holder, recycled for a verified row, no longer upsells.
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(0));
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(holder, 3);
        holder.itemView.findViewById(R.id.item_one_row).performClick();
        assertNull(next(h));
    }

    /** A track record of one day (the first the stand-in gives) shows that row. */
    @Test
    public void aTrendRecordOfOneDayShowsItsRow() {
        // The event is posted sticky before the activity is built, so the activity receives it as
        // soon as it subscribes, without any intent.
        WholeTrendListFragment.MessageEvent event = new WholeTrendListFragment.MessageEvent();
        JsonElement day = post("stock/whole_trend", token, null).getAsJsonArray("data").get(0);
        // A mutable ArrayList holding the server's first day, converted by Gson into the model
        // class the screen lists.
        event.rlist = new ArrayList<>(Collections.singletonList(new Gson().fromJson(day, WholeTrendResult.class)));
        EventBus.getDefault().postSticky(event);
        WholeTrendHistoryActivity h = Robolectric.buildActivity(WholeTrendHistoryActivity.class).setup().get();
        RecyclerView rows = h.findViewById(R.id.mRecyclerView);
        // Passes only once the single-day list shows exactly one row.
        await(() -> rows.getChildCount() == 1);
    }

    @Test
    public void helpLinksOpenContentPages104To106() {
        MainActivity a = home();
        // The two help links carry element combination ids 104 and 105; the focus card's "more"
        // link opens ElementDetailActivity with 106.
        click(a.findViewById(R.id.tv_market_predict_help));
        assertEquals(104L, next(a).getLongExtra("intent_delivery_element_combination_id", -1));
        click(a.findViewById(R.id.iv_cb_statistic_help));
        assertEquals(105L, next(a).getLongExtra("intent_delivery_element_combination_id", -1));
        cards(a).getChildAt(1).findViewById(R.id.tv_stock_title_more).performClick();
        Intent i = next(a);
        assertEquals(ElementDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(106L, i.getLongExtra("intent_delivery_element_combination_id", -1));
    }

    /** A row shows ann_date as yy/MM/dd when later than rdate, else rdate as a report name; growth 持平/下降 and 高危. */
    @Test
    public void rowLabelIsTheLaterAnnouncementElseTheReportPeriod() {
        // A plain Activity only hosts the inflation; the adapter is created and bound by hand,
        // with no MainActivity and no network.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HomeStockListsResult group = new HomeStockListsResult();
        group.groupName = "行业关注";
        // Row 1's announcement is later than its report date, so its announcement date shows; row
        // 2's is earlier, so the report name shows; row 3 has equal dates and also shows the
        // report name, so only a strictly later announcement wins.
        group.top1_list = Arrays.asList(row("2024-10-29", "2024-09-30", 0, 1), row("2023-10-30", "2023-12-31", -2, -1),
                row("2024-06-30", "2024-06-30", 1, 1));
        RecyclerView.Adapter adapter = new MainHomeAdapter(a, new ArrayList<>(Collections.singletonList(group)));
        // A FrameLayout gives the inflater a parent; view type 0 is the one card type this test
        // binds.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 0);
        View v = holder.itemView;
        assertEquals("24/10/29", text(v, R.id.tv_01_ann_date));
        assertEquals("持平", text(v, R.id.tv_01_raw_result));
        assertEquals("23年报", text(v, R.id.tv_02_ann_date));
        assertEquals("下降", text(v, R.id.tv_02_raw_result));
        assertEquals("高危", text(v, R.id.tv_02_rank));
        assertEquals("24半年报", text(v, R.id.tv_03_ann_date));
    }

    /** A card's holder rebound to another group shows that group alone: its title, its rows and their labels. */
    @Test
    public void aReboundCardShowsOnlyItsOwnGroup() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HomeStockListsResult industry = new HomeStockListsResult();
        industry.groupName = "行业关注";
        // In the industry group only row 2 has sys_result -1, which shows the high-risk label.
        industry.top1_list = Arrays.asList(row("2024-10-29", "2024-09-30", 1, 1), row("2024-10-29", "2024-09-30", 1, -1),
                row("2024-10-29", "2024-09-30", 1, 1));
        HomeStockListsResult focus = new HomeStockListsResult();
        focus.groupName = HomeFragment.FocusTitle;
        focus.focus_list = Arrays.asList(row("2024-10-29", "2024-09-30", 1, 1), row("2024-10-29", "2024-09-30", 1, 1));
        // Only the focus group's first row has a focus time; the card shows it as month/day plus
        // time, without the year.
        focus.focus_list.get(0).focus_time = "2024-10-30 9:05";
        HomeStockListsResult empty = new HomeStockListsResult();
        empty.groupName = "行业关注";
        RecyclerView.Adapter adapter = new MainHomeAdapter(a, new ArrayList<>(Arrays.asList(industry, focus, empty)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        View v = holder.itemView;
        // The same holder is bound three times, so each assertion proves the previous group's text
        // and visibility were overwritten.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("高危", text(v, R.id.tv_02_rank));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("10/30 9:05", text(v, R.id.tv_01_focus_time));
        // Row 2 of the focus group has sys_result 1, so the high-risk text from the industry bind
        // must be cleared, and with two rows the third row is hidden.
        assertEquals("", text(v, R.id.tv_02_rank));
        assertEquals(View.GONE, v.findViewById(R.id.layout_row_3).getVisibility());
        // The empty group sets no list; the card still shows its title but hides row 1.
        adapter.onBindViewHolder(holder, 2);
        assertEquals("行业关注", text(v, R.id.tv_stock_title));
        assertEquals(View.GONE, v.findViewById(R.id.layout_row_1).getVisibility());
    }

    /**
     * Code, name and industry are fixed; only the two dates, raw_result and sys_result vary
     * between rows.
     */
    private static StockResult row(String annDate, String rdate, float growth, int risk) {
        StockResult r = new StockResult();
        r.sts_code = "600101";
        r.title = "华岳酒业";
        r.industry = "食品饮料";
        r.ann_date = annDate;
        r.rdate = rdate;
        r.raw_result = growth;
        r.sys_result = risk;
        return r;
    }

    /** A member (or vip mode 0) sees the first focus row and every prediction; a non-member's masked row upsells. */
    @Test
    public void memberOnlyRowsAreMaskedForNonMembersOnly() {
        MainActivity a = home();
        View masked = cards(a).getChildAt(1);
        // Row 1 of the focus card is masked for a guest, with a placeholder code and "-" for the
        // price.
        assertEquals("会员专享", text(masked, R.id.tv_01_code));
        assertEquals("-", text(masked, R.id.tv_01_focus_price));
        masked.findViewById(R.id.layout_row_1).performClick();
        assertEquals(OpenVipMainActivity.class.getName(), next(a).getComponent().getClassName());
        // With the pay UI off, a tap on the masked row starts nothing.
        App.ShowPayUI = 0;
        masked.findViewById(R.id.layout_row_1).performClick();
        assertNull(next(a));
        // Vip mode -2 gives a toast with a different friend count instead of the VIP page.
        App.getInstance().setVipMode(-2);
        masked.findViewById(R.id.layout_row_1).performClick();
        assertEquals("推荐2个好友成功注册后，可免费升级VIP会员", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));

        String first = data("stock/home_lists", "focus_list").getAsJsonArray("focus_list").get(0).getAsJsonObject()
                .get("sts_code").getAsString();
        App.getInstance().setVipMode(0);
        // A new home activity is built in vip mode 0, and its focus card shows the real first
        // code.
        assertEquals(first, text(cards(home()).getChildAt(1), R.id.tv_01_code));

        App.getInstance().setVipMode(1);
        UserResult member = registered("13800000606");
        // The VIP flag is set on the server and read back through user/profile, so isVIP on the
        // current user comes from the server's answer.
        server.state().user(member.phone).vip = true;
        App.getInstance().setUser(new Gson().fromJson(post("user/profile", member.token, null).get("data"), UserResult.class));
        MainActivity m = home();
        assertTrue(App.getInstance().getCurrenUser().isVIP);
        List<JsonObject> trend = list(post("stock/whole_trend", token, null).getAsJsonArray("data"));
        // A member's chart holds every trend day, and the header shows the last day's eval_mean
        // followed by "%".
        assertEquals(trend.size(), ((LineChart) m.findViewById(R.id.line_chart)).getData().getDataSets().get(0).getEntryCount());
        assertEquals(trend.get(trend.size() - 1).get("eval_mean").getAsFloat() + "%", text(m.getWindow().getDecorView(), R.id.tv_line_chart_header_eval));
        assertEquals(first, text(cards(m).getChildAt(1), R.id.tv_01_code));
    }
}
