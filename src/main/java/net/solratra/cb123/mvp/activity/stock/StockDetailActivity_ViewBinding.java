/*
 * Binds the views of StockDetailActivity's layout into its fields and routes clicks on the
 * collection row and the estimation label to its OnClick method. Both clicks go through debouncing
 * listeners. unbind reverses all of it: it nulls the fields and detaches the two listeners.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.RadarChart;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

public class StockDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind. A null target is how a second unbind is detected.
   */
  private StockDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tv_cbj_estimation_view;
  private View ll_stock_collection_view;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  @UiThread
  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here, at binding
   * time, rather than later in the activity.
   */
  @UiThread
  public StockDetailActivity_ViewBinding(final StockDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tv_roa = Utils.findRequiredViewAsType(source, R.id.tv_roa, "field 'tv_roa'", TextView.class);
    target.tv_roe = Utils.findRequiredViewAsType(source, R.id.tv_roe, "field 'tv_roe'", TextView.class);

    // The view is looked up once, cast into the field, and kept raw so the listener can be
    // detached in unbind.
    view = Utils.findRequiredView(source, R.id.tv_cbj_estimation, "field 'tv_cbj_estimation' and method 'OnClick'");
    target.tv_cbj_estimation = Utils.castView(view, R.id.tv_cbj_estimation, "field 'tv_cbj_estimation'", TextView.class);
    tv_cbj_estimation_view = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach OnClick, so a
    // burst of taps does not start several screens or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.tv_pred_stock = Utils.findRequiredViewAsType(source, R.id.tv_pred_stock, "field 'tv_pred_stock'", TextView.class);
    target.tv_pred_time = Utils.findRequiredViewAsType(source, R.id.tv_pred_time, "field 'tv_pred_time'", TextView.class);
    target.tv_long_estimation = Utils.findRequiredViewAsType(source, R.id.tv_long_estimation, "field 'tv_long_estimation'", TextView.class);
    target.radarchart = Utils.findRequiredViewAsType(source, R.id.radarchart, "field 'radarchart'", RadarChart.class);

    view = Utils.findRequiredView(source, R.id.ll_stock_collection, "field 'll_stock_collection' and method 'OnClick'");
    target.ll_stock_collection = Utils.castView(view, R.id.ll_stock_collection, "field 'll_stock_collection'", LinearLayout.class);
    ll_stock_collection_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.iv_stock_collection = Utils.findRequiredViewAsType(source, R.id.iv_stock_collection, "field 'iv_stock_collection'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_raw_cb_data = Utils.findRequiredViewAsType(source, R.id.tv_raw_cb_data, "field 'tv_raw_cb_data'", TextView.class);
    target.tv_stock_ranking = Utils.findRequiredViewAsType(source, R.id.tv_stock_ranking, "field 'tv_stock_ranking'", TextView.class);
    target.ll_pred = Utils.findRequiredViewAsType(source, R.id.ll_pred, "field 'll_pred'", LinearLayout.class);
  }

  /**
   * Clears target first, so a repeated call throws. Then it nulls every bound field, removes both
   * click listeners and lets the base class finish.
   */
  @Override
  public void unbind() {
    StockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.tv_roa = null;
    target.tv_roe = null;
    target.tv_cbj_estimation = null;
    target.tv_pred_stock = null;
    target.tv_pred_time = null;
    target.tv_long_estimation = null;
    target.radarchart = null;
    target.ll_stock_collection = null;
    target.iv_stock_collection = null;
    target.viewPager = null;
    target.tv_raw_cb_data = null;
    target.tv_stock_ranking = null;
    target.ll_pred = null;

    tv_cbj_estimation_view.setOnClickListener(null);
    tv_cbj_estimation_view = null;
    ll_stock_collection_view.setOnClickListener(null);
    ll_stock_collection_view = null;

    super.unbind();
  }
}
