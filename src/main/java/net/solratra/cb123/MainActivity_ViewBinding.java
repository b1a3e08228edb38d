/*
 * Connects MainActivity's pager, bottom-bar tabs and tab icons to its fields and sends every tab
 * click to the activity's OnClick. The constructor runs the toolbar binding of the superclass
 * first, then looks up each view here. unbind reverses this: it clears this class's fields and
 * listeners, then the superclass's. Each binding may be unbound only once.
 */
package net.solratra.cb123;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.MainViewPager;

/**
 * Binds MainActivity's pager and bottom bar. The five tab views, ll_bbs among them, send
 * their clicks to OnClick.
 */
public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private MainActivity target;

  private View llHomeView;

  private View llMyCollectionView;

  private View llMeView;

  private View llFilterView;

  /**
   * ll_bbs has no field on the activity, so this is the only reference through which unbind can
   * remove its listener.
   */
  private View llBbsView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the text names
    // the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MainViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'OnClick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the main thread
    // has handled the previous one, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs share OnClick, which has to tell them apart by the clicked view.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'll_my_collection' and method 'OnClick'");
    target.ll_my_collection = Utils.castView(view, R.id.ll_my_collection, "field 'll_my_collection'", LinearLayout.class);
    llMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me, "field 'll_me' and method 'OnClick'");
    target.ll_me = Utils.castView(view, R.id.ll_me, "field 'll_me'", LinearLayout.class);
    llMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'OnClick'");
    target.ll_filter = Utils.castView(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    // The id iv_ll_filter is not the same as the field name iv_filter.
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_ll_filter, "field 'iv_filter'", ImageView.class);
    target.iv_historyrecords = Utils.findRequiredViewAsType(source, R.id.iv_historyrecords, "field 'iv_historyrecords'", ImageView.class);
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bbs, "method 'OnClick'");
    llBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ll_home = null;
    target.ll_my_collection = null;
    target.ll_me = null;
    target.ll_filter = null;
    target.iv_home = null;
    target.iv_filter = null;
    target.iv_historyrecords = null;
    target.iv_me = null;

    // Removing the listeners matters because each anonymous listener holds the activity.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llMyCollectionView.setOnClickListener(null);
    llMyCollectionView = null;
    llMeView.setOnClickListener(null);
    llMeView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    llBbsView.setOnClickListener(null);
    llBbsView = null;

    // The superclass is called last; it clears the toolbar fields and checks its own target.
    super.unbind();
  }
}
