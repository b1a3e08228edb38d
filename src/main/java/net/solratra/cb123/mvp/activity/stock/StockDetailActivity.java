/*
 * Shows the detail screen for the code passed in the "sts_code" extra. initLoad accepts only
 * six-character codes: it builds a five-tab pager, wires the click listeners and asks the
 * presenter for the detail. The presenter answers through viewGetStockDetail, which fills the
 * estimation texts, the prediction summary, the collection icon, the toolbar title, ROA/ROE and
 * the radar chart. It also sets showPredLink, mList, t_title and industry_name, which the click
 * listeners read later. A collection tap disables its button until collectionResult schedules
 * message 100, which handleMessage uses to enable it again.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.common.ConstantIntent;
import net.solratra.cb123.model.request.CollectParam;
import net.solratra.cb123.model.request.StockDetailParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.PredStockResult;
import net.solratra.cb123.model.response.StockCollectionResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.stock.StockDetailFragmentAdapter;
import net.solratra.cb123.mvp.adapter.stock.StockUnifiedValueListAdapterRecycle;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.fragment.stock.PredStockListFragment;
import net.solratra.cb123.mvp.fragment.stock.StockUnifiedValueListFragment;
import net.solratra.cb123.mvp.presenter.StockDetailActivityPresenter;
import net.solratra.cb123.mvp.view.StockDetailActivityView;

import org.greenrobot.eventbus.EventBus;

public class StockDetailActivity extends BaseMVPActivity<StockDetailActivityPresenter> implements StockDetailActivityView {
    @BindView(R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_roa)
    TextView tv_roa;
    @BindView(R.id.tv_roe)
    TextView tv_roe;
    @BindView(R.id.tv_cbj_estimation)
    TextView tv_cbj_estimation;
    @BindView(R.id.tv_pred_stock)
    TextView tv_pred_stock;
    @BindView(R.id.tv_pred_time)
    TextView tv_pred_time;
    @BindView(R.id.tv_long_estimation)
    TextView tv_long_estimation;
    @BindView(R.id.radarchart)
    RadarChart radarchart;
    @BindView(R.id.ll_stock_collection)
    LinearLayout ll_stock_collection;
    @BindView(R.id.iv_stock_collection)
    ImageView iv_stock_collection;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the intent in initLoad, which calls length() on it, so the extra must be present.
     */
    String sts_code;

    @BindView(R.id.tv_raw_cb_data)
    TextView tv_raw_cb_data;
    @BindView(R.id.tv_stock_ranking)
    TextView tv_stock_ranking;

    @BindView(R.id.ll_pred)
    LinearLayout ll_pred;

    /**
     * Set only in the six-character branch of initLoad. changeCbPeriod uses its length as the page
     * count, so it depends on that branch having run.
     */
    private String[] titles;


    /**
     * Filled by viewGetStockDetail; it is still null if the ranking link is tapped before the
     * detail arrives.
     */
    String industry_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    /**
     * isChecked is not read. Each call inverts the static period flag shared by the list adapters,
     * so two calls restore it. Each pager page is then asked to refresh.
     */
    public void changeCbPeriod(boolean isChecked) {


        StockUnifiedValueListAdapterRecycle.toggle_period_year = !StockUnifiedValueListAdapterRecycle.toggle_period_year;

        // The cast assumes every page the adapter creates is a StockUnifiedValueListFragment.
        for (int i = 0; i < titles.length; i++) {
            // Pager fragments are tagged "android:switcher:<pager id>:<position>"
            StockUnifiedValueListFragment mSubCbFragment
                    = (StockUnifiedValueListFragment) getSupportFragmentManager().findFragmentByTag(

                    "android:switcher:" + R.id.viewPager + ":" + i);

            // Pages the pager has not created yet return null, and a fragment may exist without a
            // view. Only fragments with a live view are refreshed.
            if( (mSubCbFragment != null) && (mSubCbFragment.getView() != null) ) {
                mSubCbFragment.refreshByPeriodChange();
            }
        }
    }

    /**
     * Wires the prediction, raw-data and ranking links. For six-character codes it then builds the
     * tabs and starts the detail request; any other code shows a toast and closes the screen.
     */
    @Override
    public void initLoad() {


        sts_code = this.getIntent().getStringExtra("sts_code");

        ll_pred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until viewGetStockDetail has parsed a prediction history, tapping the row does
                // nothing.
                if( showPredLink == false )
                {
                    return;
                }

                PredStockListFragment.MessageEvent messageEvent = new PredStockListFragment.MessageEvent();
                messageEvent.rlist = mList;
                // Posted sticky so a subscriber that registers after the history screen starts
                // still receives it. The list object itself is posted, not a copy.
                EventBus.getDefault().postSticky(messageEvent);

                Intent intent = new Intent(getActivity(), PredStockHistoryActivity.class);
                intent.putExtra("stock_title", t_title);
                startActivityWithAnim(intent, false);
            }
        });

        tv_raw_cb_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StockDetailRawActivity.class);
                intent.putExtra("sts_code", sts_code);
                startActivityWithAnim(intent, false);
            }
        });
        tv_stock_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("intent_delivery_intent_main_tab_index", 1);
                // The industry is passed through a static field on CbFilterFragment rather than
                // through the intent.
                CbFilterFragment.selected_industry = industry_name;
                startActivityWithAnim(intent, true);
            }
        });


        viewPager.clearDisappearingChildren();

        // Only codes of exactly six characters get tabs and a detail request.
        if (sts_code.length() == 6) {
            titles = new String[]{"盈利能力", "偿还能力", "成长能力", "营运能力", "现金流量"};


            tabLayout.setTabWidth(70);

            tabLayout.setTextsize(10);


            // The page count comes from titles, so the tabs and the pages stay the same length.
            viewPager.setAdapter(new StockDetailFragmentAdapter(getSupportFragmentManager(), titles.length, sts_code, "Cb4List"));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            tabLayout.setViewPager(viewPager, titles);


            StockDetailParam stockDetailParam = new StockDetailParam();
            stockDetailParam.sts_code = sts_code;

            // A phone is sent only for a registered user whose phone is null or at least ten
            // characters long. An 11-character phone is sent as is, a 9-character one becomes "",
            // and a null phone stays null.
            if (App.getInstance().isReg() && (App.getInstance().getCurrenUser() != null) &&
                    ((App.getInstance().getCurrenUser().phone == null) || (App.getInstance().getCurrenUser().phone.length() >= 10)) ) {
                stockDetailParam.phone = App.getInstance().getCurrenUser().phone;
            } else {
                stockDetailParam.phone = "";
            }
            mPresenter.triggerStockDetail(stockDetailParam);

        } else {

            showToast("参数错误，未知类型:" + sts_code);
            finish();
        }
    }


    @Override
    protected void dialogCancel() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected StockDetailActivityPresenter createPresenter() {
        return new StockDetailActivityPresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void triggerShowLoading() {
        showLoading();
    }

    public void triggerHideLoading() {
        hideLoading();
    }

    /**
     * Reached through the debouncing listeners set up in the view binding. A collection tap from
     * an unregistered user opens the login/register screen and sends no request.
     */
    @OnClick({R.id.ll_stock_collection, R.id.tv_cbj_estimation})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_stock_collection:

                if (!App.getInstance().isReg()) {


                    Intent intent = new Intent(this, LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    // onActivityResult here only delegates to super, so nothing in this class
                    // reacts to request code 200.
                    startActivityForResult(intent, 200);

                    return;
                }

                // Re-enabled by message 100 once the collection result arrives
                ll_stock_collection.setEnabled(false);
                CollectParam collectParam = new CollectParam();
                collectParam.sts_code = this.sts_code;
                collectParam.source = "stocktest";
                mPresenter.triggerStockCollection(collectParam);

                break;
            case R.id.tv_cbj_estimation:
                Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                intent.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_03_score);
                startActivityWithAnim(intent, false);

                break;
        }
    }

    /**
     * The icon is updated only when a result is present. The 500 ms re-enable message is scheduled
     * in every case, so a null result still unlocks the button.
     */
    @Override
    public void collectionResult(StockCollectionResult stockCollectionResult) {

        if (stockCollectionResult != null) {
            iv_stock_collection.setSelected(stockCollectionResult.isSelected);
        }

        mHandler.sendEmptyMessageDelayed(100, 500);
    }

    /**
     * Message 100 ends the lock that OnClick put on the collection button.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            ll_stock_collection.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The login and register codes open the same screen, with the received code passed as its
     * action.
     */
    @Override
    public void onErrorCode(BaseResponse baseResponse) {
        super.onErrorCode(baseResponse);
        if (baseResponse.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || baseResponse.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", baseResponse.code);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Set once this screen's own detail load has parsed a prediction history into mList.
     */
    boolean showPredLink = false;
    /**
     * Rebuilt on each successful parse in viewGetStockDetail, and passed to the history screen
     * through the sticky event.
     */
    List<PredStockResult> mList = new ArrayList<>();

    /**
     * Sent to the history screen as "stock_title"; it stays null until a prediction history has
     * been parsed.
     */
    private String t_title;


    /**
     * Fills the screen from one detail response. text_content must contain a "/", because both
     * sides of it are read. Labels are appended to their current text, so a second call appends
     * again.
     */
    @Override
    public void viewGetStockDetail(StockResult stockResult) {


        String tmp = tv_cbj_estimation.getText().toString();
        // The part before the first "/" is appended to the existing label. For "A/B" the label
        // gets "A>>", and "B" goes to tv_long_estimation further down.
        tv_cbj_estimation.setText(tmp + stockResult.text_content.split("/")[0] + ">>");


        if (App.getInstance().ShowStockPred == 1) {
            ll_pred.setVisibility(View.VISIBLE);
            // Needs more than ten characters of t_values, and then a last entry longer than ten
            // characters. Otherwise the row shows the grey placeholder.
            if (stockResult.t_values != null && stockResult.t_values.length() > 10) {
                // t_values: "date_pred_real;date_pred_real;..."
                String[] arr = stockResult.t_values.split(";");
                if (arr.length >= 1 && arr[arr.length - 1].length() > 10 ) {

                    t_title = stockResult.title;

                    mList.clear();
                    for (int i = 0; i < arr.length; i++) {
                        // Each entry splits on "_" into a date field, a predicted value p and a
                        // real value r. Both values must parse as floats.
                        String[] oneday_values = arr[i].split("_");

                        String tdate = oneday_values[0];
                        float p = Float.parseFloat(oneday_values[1]);
                        float r = Float.parseFloat(oneday_values[2]);
                        int pass = 0;

                        // pass compares signs: p=2, r=0.4 gives 0.8, so 1. p=1.5, r=-0.3 gives
                        // -0.45, so -1. If either value is zero, pass stays 0.
                        if (p * r > 0) {
                            pass = 1;
                        } else if (p * r < 0) {
                            pass = -1;
                        }

                        PredStockResult result = new PredStockResult(
                                tdate, p, r, pass, stockResult.title, stockResult.sts_code);

                        mList.add(result);
                    }



                    showPredLink = true;

                    tv_pred_time.setVisibility(View.VISIBLE);
                    // The summary uses the last entry. Its raw predicted string is shown: negative
                    // in green, positive in red with a "+" (for "1.5" the text is "+1.5%  "), and
                    // zero in black.
                    String[] lastday = arr[arr.length-1].split("_");

                    if (Float.parseFloat(lastday[1]) < 0) {
                        tv_pred_stock.setTextColor(Color.GREEN);
                        tv_pred_stock.setText(lastday[1] + "%  ");
                    } else if (Float.parseFloat(lastday[1]) > 0) {
                        tv_pred_stock.setTextColor(Color.RED);
                        tv_pred_stock.setText("+" + lastday[1] + "%  ");
                    } else {
                        tv_pred_stock.setTextColor(Color.BLACK);
                        tv_pred_stock.setText(lastday[1] + "%  ");
                    }


                    // Shows characters 4–5 of the date field, a slash, then the rest from index 6,
                    // so the field needs at least six characters.
                    tv_pred_time.setText("预测时间：" + lastday[0].substring(4, 6) + "/" + lastday[0].substring(6) + "  >>");
                } else {
                    // mList keeps any earlier rows here, but clearing showPredLink stops the row
                    // from opening them.
                    showPredLink = false;

                    tv_pred_time.setVisibility(View.GONE);
                    tv_pred_stock.setText("暂无");
                    tv_pred_stock.setTextColor(Color.LTGRAY);
                }
            } else {
                showPredLink = false;

                tv_pred_time.setVisibility(View.GONE);
                tv_pred_stock.setText("暂无");
                tv_pred_stock.setTextColor(Color.LTGRAY);
            }

        } else {
            // With the prediction feature off, the whole row is hidden and its link is disabled.
            ll_pred.setVisibility(View.GONE);


            showPredLink = false;

            tv_pred_time.setVisibility(View.GONE);
            tv_pred_stock.setText("暂无");
            tv_pred_stock.setTextColor(Color.LTGRAY);
        }


        // ontime_content is appended to the text after the "/" only when it is longer than three
        // characters.
        if( stockResult.ontime_content != null && stockResult.ontime_content.length() > 3 )
        {
            tv_long_estimation.setText(stockResult.text_content.split("/")[1] + stockResult.ontime_content);
        }
        else
        {
            tv_long_estimation.setText(stockResult.text_content.split("/")[1]);
        }


        if (stockResult.is_collected) {
            iv_stock_collection.setSelected(true);
        } else {
            iv_stock_collection.setSelected(false);
        }


        setToolBarTitle(stockResult.title + " / " + sts_code + " / " + stockResult.industry);

        industry_name = stockResult.industry;


        // ROA and ROE are appended to the label text already in the layout, just like the
        // estimation label.
        String str = tv_roa.getText().toString() + String.valueOf(stockResult.stock_roa);
        tv_roa.setText(str);
        str = tv_roe.getText().toString() + String.valueOf(stockResult.stock_roe);
        tv_roe.setText(str);


        // INVISIBLE rather than GONE keeps the chart's space in the layout when chart_data does
        // not hold five values.
        if (chartBanding(stockResult)) {
            radarchart.setVisibility(View.VISIBLE);
        } else {
            radarchart.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Restyles the chart on every call, then returns whatever setData reports about the data.
     */
    private boolean chartBanding(StockResult stockResult) {

        radarchart.getDescription().setEnabled(false);
        radarchart.setWebLineWidth(1f);
        radarchart.setWebColor(Color.parseColor("#757575"));
        radarchart.setWebLineWidthInner(1f);
        radarchart.setWebColorInner(Color.parseColor("#757575"));
        radarchart.setWebAlpha(100);
        radarchart.setRotationEnabled(false);

        XAxis xAxis = radarchart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            private String[] mLabels = new String[]{"盈利能力", "偿还能力", "成长能力", "营运能力", "现金流"};

            @Override
            public String getFormattedValue(float value) {
                // The axis value is cast to int before the modulo, so index 5 wraps back to the
                // first label.
                return mLabels[(int) value % mLabels.length];
            }
        });
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.md_grey_600));


        YAxis yAxis = radarchart.getYAxis();
        yAxis.setLabelCount(1, false);
        yAxis.setTextSize(8f);
        // The 0–99 range matches the ×100 scaling in setData: a chart_data value of 0.85 plots at
        // 85.
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(99f);
        yAxis.setDrawLabels(false);

        radarchart.getLegend().setEnabled(false);

        return setData(stockResult);
    }

    /**
     * chart_data must be exactly five comma-separated numbers. Any other count returns false and
     * leaves the chart's data unchanged; a non-numeric part makes parseFloat throw.
     */
    private boolean setData(StockResult stockResult) {

        String[] values = stockResult.chart_data.split(",");
        if (values.length != 5) {
            return false;
        }


        ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
        entries1.add(new RadarEntry(Float.parseFloat(values[0]) * 100));
        entries1.add(new RadarEntry(Float.parseFloat(values[1]) * 100));
        entries1.add(new RadarEntry(Float.parseFloat(values[2]) * 100));
        entries1.add(new RadarEntry(Float.parseFloat(values[3]) * 100));
        entries1.add(new RadarEntry(Float.parseFloat(values[4]) * 100));

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(ContextCompat.getColor(this, R.color.md_blue_grey_300));
        set1.setFillColor(ContextCompat.getColor(this, R.color.md_blue_grey_300));
        set1.setDrawFilled(true);
        set1.setFillAlpha(100);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);


        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setDrawValues(false);

        // Both axes animate over 1400 ms; the animation is started just before the data is
        // attached.
        radarchart.animateXY(1400, 1400, Easing.EaseInOutQuad, Easing.EaseInOutQuad);

        radarchart.setData(data);
        radarchart.invalidate();

        return true;
    }

}
