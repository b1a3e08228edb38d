/*
 * Binds DialogPrivacyItem's public, private and cancel views to one OnClick that receives the
 * tapped view, keeping each view so unbind can remove its listener and drop the reference.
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
 * Sends clicks on DialogPrivacyItem's two choices and on cancel (2131231230, pinned as tv_cancel) to
 * OnClick.
 */
public class DialogPrivacyItem_ViewBinding implements Unbinder {
  private DialogPrivacyItem target;

  private View tvPublicView;

  private View tvPrivateView;

  private View view2131231230;

  @UiThread
  public DialogPrivacyItem_ViewBinding(DialogPrivacyItem target) {
    // Takes the dialog's window decor view as the layout root, so it only works once the dialog
    // has its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogPrivacyItem_ViewBinding(final DialogPrivacyItem target, View source) {
    this.target = target;

    View view;
    // Views are looked up and wired in the order public, private, cancel; a missing id throws
    // IllegalStateException and leaves the later views unbound.
    view = Utils.findRequiredView(source, R.id.tv_public, "method 'OnClick'");
    tvPublicView = view;
    // Debounced, so taps landing before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'OnClick'");
    tvPrivateView = view;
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
    DialogPrivacyItem target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPublicView.setOnClickListener(null);
    tvPublicView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
