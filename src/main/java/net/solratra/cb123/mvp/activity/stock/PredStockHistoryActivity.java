/*
 * Shows a single-tab page of prediction statistics for one stock, titled from the "stock_title"
 * intent extra. initLoad builds a one-page adapter and hands the pager and its titles to the
 * sliding tab strip. The presenter made in createPresenter is paired with this activity as its
 * view, and setStatistics fills the two summary labels.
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
import net.solratra.cb123.mvp.adapter.stock.PredStockFragmentAdapterViewPager;
import net.solratra.cb123.mvp.presenter.PredStockHistoryPresenter;
import net.solratra.cb123.mvp.view.PredStockHistoryView;

public class PredStockHistoryActivity extends BaseMVPActivity<PredStockHistoryPresenter> implements PredStockHistoryView {

  @BindView(R.id.app_barlayout)
  AppBarLayout appBarlayout;
  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.tv_direction_pass)
  TextView tv_direction_pass;
  @BindView(R.id.tv_deviation)
  TextView tv_deviation;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  PredStockFragmentAdapterViewPager predStockFragmentAdapterViewPager;
  private String[] titles;
  /**
   * The "0.00" pattern always prints two decimal places, so 57.5 becomes "57.50".
   */
  DecimalFormat df = new DecimalFormat("0.00");

  /**
   * direction_pass is shown as a percentage by appending "%" to the formatted value, while
   * mean_deviation gets no unit. Both round with the format's default half-even mode, so 0.125
   * shows as "0.12".
   */
  public void setStatistics(double direction_pass, double mean_deviation) {
    tv_direction_pass.setText(df.format(direction_pass)+"%");
    tv_deviation.setText(df.format(mean_deviation));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_stock_whole_trend_history;
  }

  @Override
  public void initLoad() {
    //初始化
    String t_title = getIntent().getStringExtra("stock_title");
    viewPager.clearDisappearingChildren();
    setToolBarTitle("财报家-" + t_title + " 30日预测统计");
    // One title means one tab. The adapter is sized from titles.length, so the tab strip, which
    // needs one title per page, matches the pager.
    titles = new String[]{"查询结果"};
    tabLayout.setTabWidth(80);
    predStockFragmentAdapterViewPager = new PredStockFragmentAdapterViewPager(getSupportFragmentManager(), titles.length);
    viewPager.setAdapter(predStockFragmentAdapterViewPager);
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
    // Comes after setAdapter because the tab strip reads the pager's adapter when it is attached.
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
  protected PredStockHistoryPresenter createPresenter() {
    return new PredStockHistoryPresenter(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }
}
