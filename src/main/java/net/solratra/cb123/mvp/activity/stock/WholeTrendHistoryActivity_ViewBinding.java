/*
 * Finds the app bar, tab strip, pager and the two statistics text views by id and assigns them to
 * the activity's fields, then releases them on unbind. The short constructor searches from the
 * window's decor view.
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

public class WholeTrendHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WholeTrendHistoryActivity target;

  @UiThread
  public WholeTrendHistoryActivity_ViewBinding(WholeTrendHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WholeTrendHistoryActivity_ViewBinding(WholeTrendHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tv_direction_pass = Utils.findRequiredViewAsType(source, R.id.tv_direction_pass, "field 'tv_direction_pass'", TextView.class);
    target.tv_deviation = Utils.findRequiredViewAsType(source, R.id.tv_deviation, "field 'tv_deviation'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WholeTrendHistoryActivity target = this.target;
    // Clearing twice throws, because the target reference is nulled after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.tv_direction_pass = null;
    target.tv_deviation = null;
    target.viewPager = null;

    // The superclass releases its base fields only after this class has cleared its own.
    super.unbind();
  }
}
