/*
 * Home screen that asks its presenter for four data sets in initLoad and draws each one when the
 * presenter calls back through the HomeFragmentView methods. The data sets are the whole-market
 * trend, the banners, the grouped stock lists and the board statistics. trendChartDraw fills a
 * two-line chart and its header, getBanner starts the carousel, saveHomeBoardDataResult fills a
 * pie chart and four count labels, and saveHomeStockLists rebuilds the groups shown by
 * MainHomeAdapter. The user's VIP flag and the VIP mode in App decide whether predicted values and
 * the first focus stock are shown or masked. List data reaches history screens as a sticky
 * EventBus event posted just before that screen starts, and the host activity must be
 * MainActivity, because loading and pager calls cast to it.
 */
package net.solratra.cb123.mvp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPFragment;
import net.solratra.cb123.common.ConstantIntent;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.component.banner.Banner;
import net.solratra.cb123.component.banner.GlideImageLoader;
import net.solratra.cb123.component.banner.Transformer;
import net.solratra.cb123.component.banner.listener.OnBannerListener;
import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.header.ClassicsHeader;
import net.solratra.cb123.model.request.HomeStockListParam;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.HomeBoardDataResult;
import net.solratra.cb123.model.response.HomeStockListsResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.model.response.WholeTrendResult;
import net.solratra.cb123.mvp.activity.SearchBarActivity;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockFocusHistoryActivity;
import net.solratra.cb123.mvp.activity.stock.WholeTrendHistoryActivity;
import net.solratra.cb123.mvp.adapter.MainHomeAdapter;
import net.solratra.cb123.mvp.fragment.stock.StockFocusHistoryFragment;
import net.solratra.cb123.mvp.fragment.stock.WholeTrendListFragment;
import net.solratra.cb123.mvp.presenter.HomeFragmentPresenter;
import net.solratra.cb123.mvp.view.HomeFragmentView;
import net.solratra.cb123.utils.PieChartUtil;
import net.solratra.cb123.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the view its presenter reports to and the click listener for the banner carousel.
 */
public class HomeFragment extends BaseMVPFragment<HomeFragmentPresenter> implements OnBannerListener, HomeFragmentView {
    @BindView(R.id.recyclerViewMainHome)
    RecyclerView recyclerViewMainHome;
    /**
     * Created in initLoad over mHomeStockList; saveHomeStockLists refills that list and then
     * notifies this adapter, so the adapter must exist before the stock lists arrive.
     */
    MainHomeAdapter mainHomeAdapter;
    /**
     * Display groups rebuilt by saveHomeStockLists: at most two entries, the industry group first
     * and the focus group second, each added only when its source list is non-empty.
     */
    private List<HomeStockListsResult> mHomeStockList = new ArrayList<>();
    @BindView(R.id.bannerView)
    Banner mBannerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.home_daily_piechart)
    PieChart home_daily_piechart;
    @BindView(R.id.tv_huanbi_up)
    TextView tv_huanbi_up;
    @BindView(R.id.tv_tongbi_up)
    TextView tv_tongbi_up;
    @BindView(R.id.tv_huanbi_down)
    TextView tv_huanbi_down;
    @BindView(R.id.tv_tongbi_down)
    TextView tv_tongbi_down;
    @BindView(R.id.tv_deadline)
    TextView tv_deadline;
    @BindView(R.id.search_bar_img)
    CustomRoundAngleImageView search_bar_img_view;
    @BindView(R.id.iv_cb_statistic_help)
    TextView iv_cb_statistic_help;
    @BindView(R.id.tv_market_predict_help)
    TextView tv_market_predict_help;
    @BindView(R.id.tv_line_chart_header_whole_title)
    TextView tv_line_chart_header_whole_title;
    @BindView(R.id.tv_line_chart_header_eval_time)
    TextView tv_line_chart_header_eval_time;
    @BindView(R.id.tv_line_chart_header_eval)
    TextView tv_line_chart_header_eval;
    @BindView(R.id.ll_line_chart_header_1)
    LinearLayout ll_line_chart_header_1;
    @BindView(R.id.ll_line_chart_header_2)
    LinearLayout ll_line_chart_header_2;
    @BindView(R.id.ll_line_chart_header_3)
    LinearLayout ll_line_chart_header_3;

    /**
     * Replaced only when getBanner receives a non-empty list; OnBannerClick indexes it with the
     * carousel position.
     */
    List<BannerResult> bannerList = new ArrayList<BannerResult>();
    /**
     * Real-value points and their MM/DD labels, built by trendChartDraw from every sorted record
     * except the last two.
     */
    List<Entry> realEntryList = new ArrayList<>();
    List<String> list_date = new ArrayList<>();
    /**
     * Predicted-value points and labels; list_date2 also supplies the x-axis labels, so the axis
     * is labelled over the predicted range, which can be two positions longer than the real one.
     */
    List<Entry> evaluateEntryList = new ArrayList<>();
    List<String> list_date2 = new ArrayList<>();
    /**
     * Last trend list from the presenter, sorted in place by trendChartDraw; the header clicks
     * hand this same reference to the history screen, and it is null until the first trend
     * callback.
     */
    List<WholeTrendResult> retList;
    /**
     * Public and static, so the focus group heading can be read or changed outside this fragment;
     * saveHomeStockLists reads it each time it builds the focus group.
     */
    public static String FocusTitle = "财报家 AI - 个股关注 >>";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected boolean isUserVisibleHint() {
        return true;
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    /**
     * Sends the trend request first and shows the host's loading state, then requests banners,
     * stock lists and board data; the adapter, its callback and the list layout are wired after
     * these requests are issued.
     */
    @Override
    protected void initLoad() {
        mPresenter.triggerWholeTrendData();
        showLoading();

        mPresenter.getBannerList();
        getHomeStockLists();
        mPresenter.triggerHomeBoardData();

        mainHomeAdapter = new MainHomeAdapter(getActivity(), mHomeStockList);

        // The RecyclerView never scrolls vertically by itself, so its rows move only with the view
        // that contains it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mainHomeAdapter.setCallback(new MainHomeAdapter.HomeAdapterCallback() {
            @Override
            public void itemOnClick(StockResult stockResult) {
                // Only a row whose code saveHomeStockLists overwrote with the members-only marker
                // takes this branch; every other row opens the stock detail screen.
                if (stockResult.sts_code.equals("会员专享")) {
                    // The sign of the VIP mode picks the action. Positive shows the referral toast
                    // with the count and opens the VIP purchase screen when App.ShowPayUI is
                    // nonzero. Negative shows only the toast, using the absolute value, so -3
                    // reads as 3. Zero does nothing.
                    if (App.getInstance().getVipMode() > 0) {
                        int num = Math.abs(App.getInstance().getVipMode());
                        ToastUtils.show(getActivity(), "推荐" + num + "个好友成功注册后，可免费升级VIP会员");
                        App.getInstance();
                        if (App.ShowPayUI != 0)
                        {
                            Intent intent = new Intent(mContext, OpenVipMainActivity.class);
                            startActivityWithAnim(intent);
                        }
                    }else if (!(App.getInstance().getVipMode() == 0)){
                        int num = Math.abs(App.getInstance().getVipMode());
                        ToastUtils.show(getActivity(), "推荐" + num + "个好友成功注册后，可免费升级VIP会员");
                    }
                } else {
                    // Sends code, name and industry; a banner StockDetail link sends only the
                    // code.
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("sts_code", stockResult.sts_code);
                    intent.putExtra("stock_name", stockResult.title);
                    intent.putExtra("stock_industry", stockResult.industry);
                    startActivityWithAnim(intent, false);
                }
            }

            @Override
            public void moreListOnClick(String groupname) {
                Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                intent.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_06_stock_focus);
                startActivityWithAnim(intent, false);
            }

            @Override
            public void openStockFocusHistoryActivity() {
                // Takes the first group whose focus_list has at least one entry. If no group has
                // one, the event is posted with rlist left at its default. It is posted sticky
                // before the activity starts so that the new screen can still receive it after it
                // subscribes.
                StockFocusHistoryFragment.MessageEvent event = new StockFocusHistoryFragment.MessageEvent();
                for (int i = 0; i <= mHomeStockList.size() - 1; i++) {
                    if (null != mHomeStockList.get(i).focus_list && mHomeStockList.get(i).focus_list.size() >= 1) {
                        event.rlist = mHomeStockList.get(i).focus_list;
                        break;
                    }
                }
                EventBus.getDefault().postSticky(event);
                Intent intent = new Intent(getActivity(), StockFocusHistoryActivity.class);
                startActivityWithAnim(intent, false);
            }

            @Override
            public void openMyVipActivity() {
                if (App.getInstance().getVipMode() > 0) {
                    int num = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(getActivity(), "推荐" + num + "个好友成功注册后，可免费升级VIP会员");
                    App.getInstance();
                    if (App.ShowPayUI != 0) {
                        Intent intent = new Intent(mContext, OpenVipMainActivity.class);
                        startActivityWithAnim(intent);
                    }
                } else if (!(App.getInstance().getVipMode() == 0)) {
                    int num = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(getActivity(), "推荐" + num + "个好友成功注册后，可免费升级VIP会员");
                }
            }
        });

        recyclerViewMainHome.setLayoutManager(linearLayoutManager);
        recyclerViewMainHome.setAdapter(mainHomeAdapter);

        // Pull-to-refresh gets a classic header; refreshComplete ends the refresh animation once
        // the presenter reports back.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartRefreshLayout.setEnableLoadMore(false);//禁用加载更多

        // With stock charts switched off, all three header rows start hidden. trendChartDraw later
        // shows rows 1 and 2 only when the switch is nonzero, so row 3 stays hidden in this code.
        if (App.getInstance().ShowStockChart == 0) {
            ll_line_chart_header_1.setVisibility(View.GONE);
            ll_line_chart_header_2.setVisibility(View.GONE);
            ll_line_chart_header_3.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to the host activity; this throws ClassCastException if the fragment is hosted by
     * anything other than MainActivity.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).triggerShowLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).triggerHideLoading();
    }

    /**
     * Requests focus_list next to top1_list only when stock charts are enabled; the target field
     * marks the request as coming from the home screen.
     */
    private void getHomeStockLists() {
        HomeStockListParam param = new HomeStockListParam();
        if (App.getInstance().ShowStockChart != 0) {
            param.source = Arrays.asList("top1_list", "focus_list");
        } else {
            param.source = Arrays.asList("top1_list");
        }

        param.target = "home";
        mPresenter.loadHomeStockList(param);
    }

    private void getTodayData() {

    }

    /**
     * Banner autoplay restarts each time the fragment starts and is stopped in onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBannerView.startAutoPlay();
    }

    /**
     * The four trend-header views share one branch, so tapping the title, the value, the time or
     * the row container all open the trend history.
     */
    @OnClick({R.id.iv_cb_statistic_help, R.id.tv_line_chart_header_whole_title, R.id.tv_line_chart_header_eval, R.id.tv_line_chart_header_eval_time, R.id.ll_line_chart_header_2, R.id.search_bar_img, R.id.tv_market_predict_help})
    public void OnClick(final View v) {
        switch (v.getId()) {
            case R.id.search_bar_img:
                Intent intent = new Intent(getActivity(), SearchBarActivity.class);
                intent.putExtra("source", "input_search");
                startActivityWithAnim(intent);
                break;
            case R.id.iv_cb_statistic_help:
                Intent intent1 = new Intent(getActivity(), ElementDetailActivity.class);
                intent1.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_05_cb_statistic);
                startActivityWithAnim(intent1, false);
                break;
            case R.id.tv_line_chart_header_whole_title:
            case R.id.tv_line_chart_header_eval:
            case R.id.tv_line_chart_header_eval_time:
            case R.id.ll_line_chart_header_2:
                // Passes the already-sorted retList as a sticky event before starting the history
                // screen.
                WholeTrendListFragment.MessageEvent event = new WholeTrendListFragment.MessageEvent();
                event.rlist = retList;
                EventBus.getDefault().postSticky(event);
                Intent intent2 = new Intent(getActivity(), WholeTrendHistoryActivity.class);
                startActivityWithAnim(intent2, false);
                break;
            case R.id.tv_market_predict_help:
                Intent intent_help = new Intent(getActivity(), ElementDetailActivity.class);
                intent_help.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_04_trend);
                startActivityWithAnim(intent_help, false);
                break;
        }
    }

    /**
     * Builds both series from the presenter's list, styles a fixed, non-interactive chart, then
     * fills the header with the newest prediction. The newest record is the last one after
     * sorting.
     */
    @Override
    public void trendChartDraw(List<WholeTrendResult> rList) {
        retList = rList;
        // Any exception from sorting is dropped, and drawing goes on with the list in whatever
        // order it is in at that point.
        try {
            Collections.sort(retList);
        } catch (Exception e) {
        }

        // The last two records count as predictions only, so they get no real point. With 12
        // records, real points take x = 0..9, and predicted points take x = 0..11 for a VIP or
        // 0..9 otherwise. Labels come from characters 4-5 and 6-7 of trade_date, so a yyyyMMdd
        // value becomes MM/DD.
        for (int i = 0; i <= retList.size() - 3; i++) {
            realEntryList.add(new Entry(i, retList.get(i).target_mean));
            list_date.add(retList.get(i).trade_date.substring(4, 6) + "/" + retList.get(i).trade_date.substring(6, 8));
        }
        // The predicted series covers every record when the user is VIP or when VIP mode is 0.
        // Otherwise it stops at the same index as the real series.
        for (int i = 0; i <= retList.size() - 1; i++) {
            //非会员不显示最后两个预测值
            if (App.getInstance().getCurrenUser().isVIP || App.getInstance().getVipMode() == 0) {
                evaluateEntryList.add(new Entry(i, retList.get(i).eval_mean));
                list_date2.add(retList.get(i).trade_date.substring(4, 6) + "/" + retList.get(i).trade_date.substring(6, 8));
            } else if (i <= retList.size() - 3) {
                evaluateEntryList.add(new Entry(i, retList.get(i).eval_mean));
                list_date2.add(retList.get(i).trade_date.substring(4, 6) + "/" + retList.get(i).trade_date.substring(6, 8));
            }
        }
        line_chart.setNoDataText("暂无数据");

        // The real series is drawn red and the predicted one blue, matching the chart description
        // text.
        LineDataSet dataSet1 = new LineDataSet(realEntryList, "真实值");
        LineDataSet dataSet2 = new LineDataSet(evaluateEntryList, "预测值");

        dataSet1.setDrawCircles(false);
        dataSet2.setDrawCircles(false);

        dataSet1.setLineWidth(1);
        dataSet2.setLineWidth(1);

        dataSet1.setColor(Color.parseColor("#ff0000"));
        dataSet2.setColor(Color.parseColor("#0000ff"));

        YAxis leftAxis = line_chart.getAxisLeft();
        //将最大值和最小值设置成相同的值，不设置的化，数据时准的，但是不对称，最大值和最小值不是以坐标轴中心线对称
        float range = 9f;
        // Values are drawn against a fixed -9..9 scale whatever the data range is.
        leftAxis.setAxisMinimum(-range);
        leftAxis.setAxisMaximum(range);
        //取消右侧的坐标轴
        YAxis rightAxis = line_chart.getAxisRight();
        rightAxis.setEnabled(false);
        //Android图表库中关于x轴的设置，通过设置XAxis来操作X轴相关的东西
        XAxis xAxis = line_chart.getXAxis();
        //设置标签倾斜角度
        xAxis.setLabelRotationAngle(-30f);
        //设置标签颜色
        xAxis.setTextColor(Color.parseColor("#333333"));
        //设置标签文字的尺寸
        xAxis.setTextSize(8f);

        //设置多少个属性标签
        xAxis.setLabelCount(10);
        //设置轴线是否显示
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        //设置属性的标签是否显示
        xAxis.setDrawLabels(true);
        //设置属性的标签所在位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        // A granularity of 1 keeps one label per integer x, and IndexAxisValueFormatter maps x to
        // list_date2[x]. That list is as long as the predicted series, so the real line's x values
        // are covered as well.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list_date2));

        // Returns an empty string for every point, which hides the value text drawn beside each
        // point of both lines.
        ValueFormatter vf = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        };

        dataSet1.setValueFormatter(vf);
        dataSet2.setValueFormatter(vf);

        Description description = new Description();
        description.setEnabled(true);
        description.setText("涨跌幅平均%，蓝线为预测值，红线为真实值");
        line_chart.setDescription(description);

        // With touch, scale and drag all off, the chart is display-only; the header rows, not the
        // chart, react to taps.
        line_chart.setTouchEnabled(false);
        line_chart.setBackgroundColor(Color.parseColor("#00000000"));

        line_chart.setScaleEnabled(false);

        line_chart.setDragEnabled(false);

        Legend legend = line_chart.getLegend();
        legend.setEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // The predicted set is added before the real set, so it comes first in the data and in the
        // legend.
        line_chart.setData(new LineData(dataSet2));

        line_chart.getLineData().addDataSet(dataSet1);
        line_chart.invalidate();


        // The chart and header rows 1 and 2 are made visible only when stock charts are enabled.
        if (App.getInstance().ShowStockChart != 0) {
            ll_line_chart_header_1.setVisibility(View.VISIBLE);
            ll_line_chart_header_2.setVisibility(View.VISIBLE);
            line_chart.setVisibility(View.VISIBLE);
        }
        // Shows the last sorted record's prediction. A positive value such as 1.5 becomes "+1.5%"
        // in red. Zero or a negative value such as -0.8 becomes "-0.8%" in black. Users who are
        // not VIP, when VIP mode is nonzero, see the members-only text instead.
        if (App.getInstance().getCurrenUser().isVIP || App.getInstance().getVipMode() == 0) {
            if (retList.get(retList.size() - 1).eval_mean > 0) {
                tv_line_chart_header_eval.setTextColor(Color.RED);
                tv_line_chart_header_eval.setText("+" + retList.get(retList.size() - 1).eval_mean + "%");
            } else {
                tv_line_chart_header_eval.setTextColor(Color.BLACK);
                tv_line_chart_header_eval.setText(retList.get(retList.size() - 1).eval_mean + "%");
            }
        } else {
            tv_line_chart_header_eval.setTextColor(Color.BLACK);
            tv_line_chart_header_eval.setText("会员专享%");
        }

        // Keeps characters 5 to 15 of update_time and turns dashes into slashes, so a value shaped
        // yyyy-MM-dd HH:mm:ss is shown as MM/dd HH:mm.
        tv_line_chart_header_eval_time.setText("时间：" + retList.get(retList.size() - 1).update_time.substring(5, 16).replace("-", "/"));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mBannerView.stopAutoPlay();
    }

    /**
     * Routes on the schema prefix. http or https opens the web view with the whole schema, AppPage
     * opens an element page, RankApp switches the MainActivity pager to page 1, and StockDetail
     * opens a stock. Any other prefix does nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        if (bannerList == null || bannerList.size() <= 0) {
            return;
        }
        // The position is used directly as the index, so it must match the order of the list given
        // to getBanner.
        BannerResult b = bannerList.get(position);
        if (b == null || b.schema == null) {
            return;
        }
        if (b.schema.startsWith("https://") || b.schema.startsWith("http://")) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", b.schema);
            startActivityWithAnim(intent);
        } else if (b.schema.startsWith("AppPage://")) {
            // The text after "://" must parse as a long; a non-numeric id makes Long.parseLong
            // throw NumberFormatException.
            String[] array = b.schema.split("://");
            if (array.length >= 2) {
                Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                intent.putExtra("intent_delivery_element_combination_id", Long.parseLong(array[1]));
                startActivityWithAnim(intent);
            }
        } else if (b.schema.startsWith("RankApp://")) {
            ((MainActivity) getActivity()).viewPagerSetCurrentItem(1);
        } else if (b.schema.startsWith("StockDetail://")) {
            // The stock code is the text after "://", passed without name or industry.
            String[] array = b.schema.split("://");
            String sts_code = array[1];

            Intent intent = new Intent(mContext, StockDetailActivity.class);
            intent.putExtra("sts_code", sts_code);
            startActivityWithAnim(intent);
        }
    }

    @Override
    protected HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(this);
    }

    @Override
    public void getBanner(List<BannerResult> bannerResults) {
        if (bannerResults != null && bannerResults.size() > 0) {
            this.bannerList = bannerResults;
            mBannerView.setOnBannerListener(this);
            mBannerView.setBannerStyle(1);
            mBannerView.setImageLoader(new GlideImageLoader());
            mBannerView.update(bannerResults);
            mBannerView.setBannerAnimation(Transformer.Accordion);
            mBannerView.isAutoPlay(true);
            mBannerView.setDelayTime(3000);
            mBannerView.setIndicatorGravity(6);
            mBannerView.start();
        } else {
            mBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Raw map from the two pie labels to their counts, rebuilt on each board-data callback.
     */
    private HashMap dataMap;

    @Override
    public void saveHomeBoardDataResult(HomeBoardDataResult homeBoardDataResult) {
        home_daily_piechart.setVisibility(View.VISIBLE);
        dataMap = new HashMap();
        dataMap.put("增长", homeBoardDataResult.t_up_num);
        dataMap.put("下降", homeBoardDataResult.t_down_num);

        // Quarter-end month-day suffixes become report names, and substring(4) drops the four year
        // characters. A yyyy-12-31 date becomes yyyy plus the annual-report text, then just the
        // report name.
        String title = (homeBoardDataResult.rdate).replace("-12-31", "年报").replace("-09-30","三季报").replace("-06-30","半年报").replace("-03-31", "一季报");

        PieChartUtil.getPitChart().setPieChart(home_daily_piechart, dataMap, title.substring(4),true);
        home_daily_piechart.setDrawEntryLabels(true);

        // The pattern ".00" always prints two decimals and no leading zero below 1, so 0.5 prints
        // as ".50" and 30 as "30.00".
        DecimalFormat df = new DecimalFormat(".00");

        // Prefixes the label's current text and shows change_date with slashes in place of dashes.
        String str_deadleine = tv_deadline.getText() + ": 截至  " + homeBoardDataResult.change_date.replace("-", "/");
        tv_deadline.setText(str_deadleine);

        // The share is down / (down + up) in floating point, so 30 down and 70 up give "30 /
        // 30.00%". A zero total yields NaN rather than an exception.
        String str_cb_tongxi_cai_down = tv_tongbi_down.getText().toString() + " " + homeBoardDataResult.t_down_num + " / " + df.format(homeBoardDataResult.t_down_num * 100.0 / (homeBoardDataResult.t_down_num * 1.0 + homeBoardDataResult.t_up_num)) + "%";
        tv_tongbi_down.setText(str_cb_tongxi_cai_down);

        String str_cb_tongxi_shen_up = tv_tongbi_up.getText() + " " + homeBoardDataResult.t_up_num + " / " + df.format(homeBoardDataResult.t_up_num * 100.0 / (homeBoardDataResult.t_down_num * 1.0 + homeBoardDataResult.t_up_num)) + "%";
        tv_tongbi_up.setText(str_cb_tongxi_shen_up);

        // The huanbi labels use the h_ counts with the same formula as the tongbi labels, which
        // use the t_ counts.
        String str_cb_huanxi_shen_up = tv_huanbi_up.getText() + " " + homeBoardDataResult.h_up_num + " / " + df.format(homeBoardDataResult.h_up_num * 100.0 / (homeBoardDataResult.h_down_num * 1.0 + homeBoardDataResult.h_up_num)) + "%";
        tv_huanbi_up.setText(str_cb_huanxi_shen_up);

        String str_cb_huanxi_cai_down = tv_huanbi_down.getText() + " " + homeBoardDataResult.h_down_num + " / " + df.format(homeBoardDataResult.h_down_num * 100.0 / (homeBoardDataResult.h_down_num * 1.0 + homeBoardDataResult.h_up_num)) + "%";
        tv_huanbi_down.setText(str_cb_huanxi_cai_down);

        home_daily_piechart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    @Override
    public void saveHomeStockLists(HomeStockListsResult homeStockListsResult) {
        this.mHomeStockList.clear();

        if (homeStockListsResult.top1_list != null && homeStockListsResult.top1_list.size() > 0) {
            HomeStockListsResult industryGroup = new HomeStockListsResult();
            industryGroup.groupName = "行业关注";
            industryGroup.setNewestList(homeStockListsResult);
            mHomeStockList.add(industryGroup);
        }

        if (homeStockListsResult.focus_list != null && homeStockListsResult.focus_list.size() > 0) {
            HomeStockListsResult focusGroup = new HomeStockListsResult();
            focusGroup.groupName = FocusTitle;
            // When the user is not VIP and VIP mode is nonzero, the response's first focus entry
            // is overwritten in place. Its code becomes the members-only marker that itemOnClick
            // checks, and its title becomes a dash.
            if (!App.getInstance().getCurrenUser().isVIP && App.getInstance().getVipMode() != 0) {
                homeStockListsResult.focus_list.get(0).sts_code = "会员专享";
                homeStockListsResult.focus_list.get(0).title = "- ";
            }
            focusGroup.setFocusList(homeStockListsResult);
            mHomeStockList.add(focusGroup);
        }

        mainHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshComplete() {
        mSmartRefreshLayout.finishRefresh();
    }
}
