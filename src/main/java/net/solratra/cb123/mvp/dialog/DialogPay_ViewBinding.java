/*
 * Hooks DialogPay's three tappable views to a single OnClick, which tells them apart by the view
 * passed in; the binding keeps each view so unbind can detach its listener.
 */
package net.solratra.cb123.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;

/**
 * Sends clicks on DialogPay's two methods and on cancel (2131231230, pinned as tv_cancel) to
 * OnClick.
 */
public class DialogPay_ViewBinding implements Unbinder {
  private DialogPay target;

  private View tvAlipayView;

  private View tvWechatView;

  /**
   * Holds the cancel view, which unbind detaches last.
   */
  private View view2131231230;

  @UiThread
  public DialogPay_ViewBinding(DialogPay target) {
    // The decor view is the root searched for all three ids, so the dialog's layout has to be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPay_ViewBinding(final DialogPay target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is absent, so a layout missing any of
    // the three views fails at construction rather than on a tap.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'OnClick'");
    tvAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'OnClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPay target = this.target;
    // Guards against a second unbind; target is cleared first so any later call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
