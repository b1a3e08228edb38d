/*
 * Shows a screen with one pager tab and two statistics fields, a pass rate and a mean deviation.
 * Views are injected into the @BindView fields before initLoad runs, and initLoad uses them
 * directly. It builds a pager adapter sized to the titles array and links the tab strip to the
 * pager. setStatistics later writes formatted numbers into the two text views. createPresenter
 * supplies the presenter, built with this activity as its view.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.text.DecimalFormat;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.mvp.adapter.stock.WholeTrendFragmentAdapterViewPager;
import net.solratra.cb123.mvp.presenter.WholeTrendHistoryPresenter;
import net.solratra.cb123.mvp.view.WholeTrendHistoryView;

public class WholeTrendHistoryActivity extends BaseMVPActivity<WholeTrendHistoryPresenter> implements WholeTrendHistoryView {

    @BindView(R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    private String[] titles;

    @BindView(R.id.tv_direction_pass)
    TextView tv_direction_pass;

    @BindView(R.id.tv_deviation)
    TextView tv_deviation;

    public static String IntentName = "user_phone";
    private String intentParams;
    /**
     * Always two decimal places with a leading zero, so 0.5 formats as "0.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * The pass rate gets a percent sign and the deviation does not; for example, 57.5 and 3
     * display as "57.50%" and "3.00".
     */
    public void setStatistics(double direction_pass, double mean_deviation) {
        tv_direction_pass.setText(df.format(direction_pass) + "%");
        tv_deviation.setText(df.format(mean_deviation));
    }

    WholeTrendFragmentAdapterViewPager wholeTrendFragmentAdapterViewPager;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_whole_trend_history;
    }

    @Override
    public void initLoad() {
        viewPager.clearDisappearingChildren();
        setToolBarTitle("财报家 AI 收盘预测 - 最近100日统计");

        // A single title gives a single page, because titles.length is also the page count passed
        // to the adapter.
        titles = new String[]{"查询结果"};
        tabLayout.setTabWidth(80);
        wholeTrendFragmentAdapterViewPager = new WholeTrendFragmentAdapterViewPager(getSupportFragmentManager(), titles.length);
        // The adapter must be attached before setViewPager, since the tab strip builds its tabs
        // from the pager's pages.
        viewPager.setAdapter(wholeTrendFragmentAdapterViewPager);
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
        // The titles array and the adapter's page count are the same length, which keeps each tab
        // lined up with a page.
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void dialogCancel() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected WholeTrendHistoryPresenter createPresenter() {
        // The constructor receives this activity, which implements WholeTrendHistoryView.
        return new WholeTrendHistoryPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
