/*
 * Connects PredStockHistoryActivity's annotated view fields to the views in its layout and later
 * releases them. The one-argument constructor searches from the window's decor view. Each lookup
 * throws an exception naming the field if the id is absent or the view has the wrong type. unbind
 * may run only once: it nulls the fields and then hands off to the base binding.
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

public class PredStockHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PredStockHistoryActivity target;

  @UiThread
  public PredStockHistoryActivity_ViewBinding(PredStockHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PredStockHistoryActivity_ViewBinding(PredStockHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tv_direction_pass = Utils.findRequiredViewAsType(source, R.id.tv_direction_pass, "field 'tv_direction_pass'", TextView.class);
    target.tv_deviation = Utils.findRequiredViewAsType(source, R.id.tv_deviation, "field 'tv_deviation'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PredStockHistoryActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.tv_direction_pass = null;
    target.tv_deviation = null;
    target.viewPager = null;

    super.unbind();
  }
}
