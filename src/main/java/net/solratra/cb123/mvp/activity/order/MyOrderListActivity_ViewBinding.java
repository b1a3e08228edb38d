/*
 * Binds MyOrderListActivity's pager and three tab labels, and sends a click on any label to the
 * one OnClick, which must tell them apart by the view passed in. The label views are kept here as
 * well, so unbind can remove their listeners after clearing the four activity fields and before
 * the base class unbinds.
 */
package net.solratra.cb123.mvp.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.CustomViewPger;

/**
 * Binds MyOrderListActivity's three tab labels, whose clicks go to OnClick, and its pager.
 */
public class MyOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderListActivity target;

  private View tvAllView;

  private View tvPaymentView;

  private View tvCompleteView;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finds the view and casts it in two steps, so the same object can both fill the field and be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'OnClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // Debounced: a fast double tap on the tab calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'OnClick'");
    target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'OnClick'");
    target.tv_complete = Utils.castView(view, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The pager must be a CustomViewPger in the layout, or binding throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPger.class);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all = null;
    target.tv_payment = null;
    target.tv_complete = null;
    target.viewPager = null;

    // Each listener refers to the activity, so all three are removed before the views are dropped.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;

    // The base class unbinds last.
    super.unbind();
  }
}
