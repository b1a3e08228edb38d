/*
 * Wires an ElementCommunityActivity to its layout: the constructor finds the banner, app bar, tab
 * strip and pager by id under a root view and stores them in the activity's fields. unbind clears
 * those fields again and then lets the base binding clear its own.
 */
package net.solratra.cb123.mvp.activity.element;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.banner.Banner;

public class ElementCommunityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ElementCommunityActivity target;

  @UiThread
  public ElementCommunityActivity_ViewBinding(ElementCommunityActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElementCommunityActivity_ViewBinding(ElementCommunityActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class's four
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", Banner.class);
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ElementCommunityActivity target = this.target;
    // A second unbind is refused. Nulling target before the fields are cleared is what makes this
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.appBarlayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
