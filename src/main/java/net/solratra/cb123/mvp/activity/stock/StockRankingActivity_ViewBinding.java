/*
 * Binds the stock ranking screen's app bar, sliding tab strip, pager and four tab text views onto
 * the activity's fields, then clears them again. The one-argument constructor uses the window's
 * decor view as the root and passes it to the two-argument one. That constructor looks up each
 * view by id. unbind undoes the lookups and may run only once per binding.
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

public class StockRankingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockRankingActivity target;

  @UiThread
  public StockRankingActivity_ViewBinding(StockRankingActivity target) {
    // Searching from the decor view covers the whole window, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockRankingActivity_ViewBinding(StockRankingActivity target, View source) {
    // The superclass binds the shared base fields first, before this class fills in the fields for
    // this screen.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout missing any of these ids fails here rather than later.
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_block_name = Utils.findRequiredViewAsType(source, R.id.tab_block_name, "field 'tab_block_name'", TextView.class);
    target.tab_invalid_number = Utils.findRequiredViewAsType(source, R.id.tab_invalid_number, "field 'tab_invalid_number'", TextView.class);
    target.tab_element_number = Utils.findRequiredViewAsType(source, R.id.tab_element_number, "field 'tab_element_number'", TextView.class);
    target.tab_total_number = Utils.findRequiredViewAsType(source, R.id.tab_total_number, "field 'tab_total_number'", TextView.class);
  }

  @Override
  public void unbind() {
    StockRankingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tab_block_name = null;
    target.tab_invalid_number = null;
    target.tab_element_number = null;
    target.tab_total_number = null;

    // Base fields are released last, after this screen's own fields have been nulled.
    super.unbind();
  }
}
