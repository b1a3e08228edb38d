/*
 * Wires the views of StockFocusHistoryActivity. The constructors look up five required views by id
 * in the given root and store them in the activity's fields. unbind clears those fields again
 * before handing off to the base binding.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

public class StockFocusHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockFocusHistoryActivity target;

  @UiThread
  public StockFocusHistoryActivity_ViewBinding(StockFocusHistoryActivity target) {
    // With no root given, the window's decor view is searched, so the views are found only once
    // the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockFocusHistoryActivity_ViewBinding(StockFocusHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tv_stock_focus_pass = Utils.findRequiredViewAsType(source, R.id.tv_stock_focus_pass, "field 'tv_stock_focus_pass'", TextView.class);
    target.tv_focus_growth_mean = Utils.findRequiredViewAsType(source, R.id.tv_focus_growth_mean, "field 'tv_focus_growth_mean'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StockFocusHistoryActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.tv_stock_focus_pass = null;
    target.tv_focus_growth_mean = null;
    target.viewPager = null;

    super.unbind();
  }
}
