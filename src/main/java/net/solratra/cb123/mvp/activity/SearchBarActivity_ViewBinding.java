/*
 * Connects SearchBarActivity's tabLayout, viewPager and appBarlayout fields to views found by id
 * under a source view, and sets them back to null in unbind. Binding must happen after the
 * activity's layout is in place, because each lookup throws when the id is missing or the view has
 * another type.
 */
package net.solratra.cb123.mvp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

/**
 * Binds SearchBarActivity's tab strip, pager and app bar. msearchlayout is looked up by the
 * activity itself.
 */
public class SearchBarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchBarActivity target;

  @UiThread
  public SearchBarActivity_ViewBinding(SearchBarActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBarActivity_ViewBinding(SearchBarActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SearchBarActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.appBarlayout = null;

    // The base class clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
