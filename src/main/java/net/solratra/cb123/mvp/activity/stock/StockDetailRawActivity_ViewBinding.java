/*
 * Binds StockDetailRawActivity's app bar, tab strip and pager to its fields and nulls them in
 * unbind. Each lookup throws when the id is missing from the layout or the view has another type,
 * so the layout must be set before binding.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

/**
 * Binds StockDetailRawActivity's app bar, tab strip and pager.
 */
public class StockDetailRawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockDetailRawActivity target;

  @UiThread
  public StockDetailRawActivity_ViewBinding(StockDetailRawActivity target) {
    // With no source given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailRawActivity_ViewBinding(StockDetailRawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StockDetailRawActivity target = this.target;
    // Nulled first so any repeat unbind hits the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The parent class clears its own bindings once these fields are null.
    super.unbind();
  }
}
