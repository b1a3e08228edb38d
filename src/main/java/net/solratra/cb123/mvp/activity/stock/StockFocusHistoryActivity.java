/*
 * Shows a single-tab pager of stock focus history together with two statistics labels that
 * setStatistics fills. initLoad sets a fixed toolbar title, creates the one-page adapter and binds
 * the tab strip to the pager. The presenter is a WholeTrendHistoryPresenter bound to this view.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.text.DecimalFormat;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.mvp.adapter.stock.StockFocusHistoryFragmentAdapterViewPager;
import net.solratra.cb123.mvp.presenter.WholeTrendHistoryPresenter;
import net.solratra.cb123.mvp.view.WholeTrendHistoryView;

public class StockFocusHistoryActivity extends BaseMVPActivity<WholeTrendHistoryPresenter> implements WholeTrendHistoryView {

    @BindView(net.solratra.cb123.R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(net.solratra.cb123.R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(net.solratra.cb123.R.id.tv_stock_focus_pass)
    TextView tv_stock_focus_pass;
    @BindView(net.solratra.cb123.R.id.tv_focus_growth_mean)
    TextView tv_focus_growth_mean;
    @BindView(net.solratra.cb123.R.id.viewPager)
    ViewPager viewPager;
    public static String IntentName = "user_phone";

    StockFocusHistoryFragmentAdapterViewPager stockFocusHistoryFragmentAdapterViewPager;
    private String intentParams;
    private String[] titles;
    /**
     * Always prints exactly two decimal places, so 5 prints as "5.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * The pass rate is shown with a percent sign and no colour change. A positive mean gets an
     * explicit plus and red text, so 3.456 shows "+3.46%". Zero or a negative mean stays black
     * with the formatter's own sign, so -1.2 shows "-1.20%" and 0 shows "0.00%".
     */
    public void setStatistics(double direction_pass, double avg) {
        tv_stock_focus_pass.setText(df.format(direction_pass) + "%");
        if (avg > 0) {
            tv_focus_growth_mean.setText("+" + df.format(avg) + "%");
            tv_focus_growth_mean.setTextColor(Color.RED);
        } else {
            tv_focus_growth_mean.setText(df.format(avg) + "%");
            tv_focus_growth_mean.setTextColor(Color.BLACK);
        }

    }

    @Override
    public int getLayoutId() {
        return net.solratra.cb123.R.layout.activity_stock_focus_history;
    }

    @Override
    public void initLoad() {
        viewPager.clearDisappearingChildren();
        setToolBarTitle("财报家 AI 个股关注 - 最近30次统计");

        // One title means one tab and a one-page adapter, since titles.length is the page count.
        titles = new String[]{"查询结果"};
        tabLayout.setTabWidth(80f);
        stockFocusHistoryFragmentAdapterViewPager =
                new StockFocusHistoryFragmentAdapterViewPager(getSupportFragmentManager(), titles.length);
        viewPager.setAdapter(stockFocusHistoryFragmentAdapterViewPager);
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
        return new WholeTrendHistoryPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
