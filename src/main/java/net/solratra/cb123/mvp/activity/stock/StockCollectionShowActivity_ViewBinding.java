/*
 * Connects StockCollectionShowActivity's annotated fields to its layout and routes taps on the
 * filter label to the activity's OnClick. Lookups start at the given root view, or at the window's
 * decor view for the one-argument constructor. They throw with the field name if an id is missing
 * or has the wrong type. The filter label is kept in its own field so unbind can detach its
 * listener, and unbind may run only once.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

public class StockCollectionShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockCollectionShowActivity target;

  /**
   * Holds the filter label so unbind can still remove its click listener after the activity's
   * field is cleared.
   */
  private View view2131231291;

  @UiThread
  public StockCollectionShowActivity_ViewBinding(StockCollectionShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockCollectionShowActivity_ViewBinding(final StockCollectionShowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The label is found as a plain View first, so the same reference serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_collection_filter, "field 'tv_my_collection_filter' and method 'OnClick'");
    target.tv_my_collection_filter = Utils.castView(view, R.id.tv_my_collection_filter, "field 'tv_my_collection_filter'", TextView.class);
    view2131231291 = view;
    // The debouncing listener drops a tap that arrives while a previous one is still being
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_my_collection_count = Utils.findRequiredViewAsType(source, R.id.tv_my_collection_count, "field 'tv_my_collection_count'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StockCollectionShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarlayout = null;
    target.tabLayout = null;
    target.tv_my_collection_filter = null;
    target.tv_my_collection_count = null;
    target.viewPager = null;

    // Removing the listener drops its hold on the activity, which the anonymous class captured as
    // target.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;

    super.unbind();
  }
}
