/*
 * Binds HomeFragment's banner, refresh layout, recycler view, scroll view, pie and line charts and
 * several text and layout views from a root view. Seven of those views also get debouncing click
 * listeners that all call the single fragment method OnClick, so that method has to tell the
 * sources apart by the view it receives. Each clickable view is kept in a field of this binding so
 * unbind can detach its listener. unbind clears the fragment's fields first, then the listeners,
 * then calls the parent's unbind, and it may run only once.
 */
package net.solratra.cb123.mvp.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseFragment_ViewBinding;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.component.banner.Banner;
import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  /**
   * The seven View fields below are the click sources, one per listener set in the constructor;
   * each must be non-null when unbind runs, since unbind calls setOnClickListener on all of them
   * without a check.
   */
  private View searchBarImgView;

  private View ivCbStatisticHelpView;

  private View tvMarketPredictHelpView;

  private View llLineChartHeader2View;

  private View tvLineChartHeaderEvalTimeView;

  private View tvLineChartHeaderEvalView;

  private View tvLineChartHeaderWholeTitleView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The parent binding is built before any field here, and its unbind is called last, so the two
    // bindings set up and tear down in opposite orders.
    super(target, source);

    this.target = target;

    View view;
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", Banner.class);
    // Lookup and cast are split so the one View instance serves both as the fragment field and as
    // the listener's source; if the id is absent from source, the lookup throws with this
    // description instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.search_bar_img, "field 'search_bar_img_view' and method 'OnClick'");
    target.search_bar_img_view = Utils.castView(view, R.id.search_bar_img, "field 'search_bar_img_view'", CustomRoundAngleImageView.class);
    searchBarImgView = view;
    // The listener captures target, so the view keeps the fragment reachable until unbind replaces
    // the listener with null. Repeated quick taps are debounced before OnClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Required like every other view here: a layout without recyclerViewMainHome makes
    // construction throw.
    target.recyclerViewMainHome = Utils.findRequiredViewAsType(source, R.id.recyclerViewMainHome, "field 'recyclerViewMainHome'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.home_daily_piechart = Utils.findRequiredViewAsType(source, R.id.home_daily_piechart, "field 'home_daily_piechart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.iv_cb_statistic_help, "field 'iv_cb_statistic_help' and method 'OnClick'");
    // The view is cast to TextView here; if the element with this id is another type, castView
    // fails rather than storing a wrong type.
    target.iv_cb_statistic_help = Utils.castView(view, R.id.iv_cb_statistic_help, "field 'iv_cb_statistic_help'", TextView.class);
    ivCbStatisticHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_predict_help, "field 'tv_market_predict_help' and method 'OnClick'");
    target.tv_market_predict_help = Utils.castView(view, R.id.tv_market_predict_help, "field 'tv_market_predict_help'", TextView.class);
    tvMarketPredictHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_tongbi_up = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_up, "field 'tv_tongbi_up'", TextView.class);
    target.tv_tongbi_down = Utils.findRequiredViewAsType(source, R.id.tv_tongbi_down, "field 'tv_tongbi_down'", TextView.class);
    target.tv_huanbi_up = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_up, "field 'tv_huanbi_up'", TextView.class);
    target.tv_deadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.ll_line_chart_header_1 = Utils.findRequiredViewAsType(source, R.id.ll_line_chart_header_1, "field 'll_line_chart_header_1'", LinearLayout.class);
    // A LinearLayout header row is itself clickable here, so OnClick may receive a layout rather
    // than a text view.
    view = Utils.findRequiredView(source, R.id.ll_line_chart_header_2, "field 'll_line_chart_header_2' and method 'OnClick'");
    target.ll_line_chart_header_2 = Utils.castView(view, R.id.ll_line_chart_header_2, "field 'll_line_chart_header_2'", LinearLayout.class);
    llLineChartHeader2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_line_chart_header_3 = Utils.findRequiredViewAsType(source, R.id.ll_line_chart_header_3, "field 'll_line_chart_header_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_line_chart_header_eval_time, "field 'tv_line_chart_header_eval_time' and method 'OnClick'");
    target.tv_line_chart_header_eval_time = Utils.castView(view, R.id.tv_line_chart_header_eval_time, "field 'tv_line_chart_header_eval_time'", TextView.class);
    tvLineChartHeaderEvalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_chart_header_eval, "field 'tv_line_chart_header_eval' and method 'OnClick'");
    target.tv_line_chart_header_eval = Utils.castView(view, R.id.tv_line_chart_header_eval, "field 'tv_line_chart_header_eval'", TextView.class);
    tvLineChartHeaderEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_chart_header_whole_title, "field 'tv_line_chart_header_whole_title' and method 'OnClick'");
    target.tv_line_chart_header_whole_title = Utils.castView(view, R.id.tv_line_chart_header_whole_title, "field 'tv_line_chart_header_whole_title'", TextView.class);
    tvLineChartHeaderWholeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_huanbi_down = Utils.findRequiredViewAsType(source, R.id.tv_huanbi_down, "field 'tv_huanbi_down'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets this.target be nulled first, so a second call fails at the
    // check below while this call can still clear the fragment's fields.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.search_bar_img_view = null;
    target.mSmartRefreshLayout = null;
    target.recyclerViewMainHome = null;
    target.mNestedScrollView = null;
    target.home_daily_piechart = null;
    target.iv_cb_statistic_help = null;
    target.tv_market_predict_help = null;
    target.tv_tongbi_up = null;
    target.tv_tongbi_down = null;
    target.tv_huanbi_up = null;
    target.tv_deadline = null;
    target.line_chart = null;
    target.ll_line_chart_header_1 = null;
    target.ll_line_chart_header_2 = null;
    target.ll_line_chart_header_3 = null;
    target.tv_line_chart_header_eval_time = null;
    target.tv_line_chart_header_eval = null;
    target.tv_line_chart_header_whole_title = null;
    target.tv_huanbi_down = null;

    // Listeners are removed after the fields are nulled; the binding's own View references are
    // still valid here because only the fragment's fields were cleared.
    searchBarImgView.setOnClickListener(null);
    searchBarImgView = null;
    ivCbStatisticHelpView.setOnClickListener(null);
    ivCbStatisticHelpView = null;
    tvMarketPredictHelpView.setOnClickListener(null);
    tvMarketPredictHelpView = null;
    llLineChartHeader2View.setOnClickListener(null);
    llLineChartHeader2View = null;
    tvLineChartHeaderEvalTimeView.setOnClickListener(null);
    tvLineChartHeaderEvalTimeView = null;
    tvLineChartHeaderEvalView.setOnClickListener(null);
    tvLineChartHeaderEvalView = null;
    tvLineChartHeaderWholeTitleView.setOnClickListener(null);
    tvLineChartHeaderWholeTitleView = null;

    // Runs last so the parent's cleanup comes after all of this class's fields and listeners are
    // released.
    super.unbind();
  }
}
