/*
 * Connects DialogSexItem's male, female, secret and cancel views to one OnClick that gets the
 * tapped view as its argument; every view is stored so unbind can detach its listener and release
 * it.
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
 * Sends clicks on DialogSexItem's three choices and on cancel (2131231230, pinned as tv_cancel) to
 * OnClick.
 */
public class DialogSexItem_ViewBinding implements Unbinder {
  private DialogSexItem target;

  private View tvMaleView;

  private View tvFemaleView;

  private View tvSecretView;

  private View view2131231230;

  @UiThread
  public DialogSexItem_ViewBinding(DialogSexItem target) {
    // Resolves views under the window's decor view, which requires the dialog's content to be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogSexItem_ViewBinding(final DialogSexItem target, View source) {
    this.target = target;

    // Reused for each lookup; only the fields keep the views after construction.
    View view;
    // Each of the four lookups throws IllegalStateException on a missing id, stopping the binding
    // before the remaining views are wired.
    view = Utils.findRequiredView(source, R.id.tv_male, "method 'OnClick'");
    tvMaleView = view;
    // Each listener is a debouncing one, so taps arriving before the last tap's handling finishes
    // are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "method 'OnClick'");
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "method 'OnClick'");
    tvSecretView = view;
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
    DialogSexItem target = this.target;
    // A repeated unbind lands here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    tvSecretView.setOnClickListener(null);
    tvSecretView = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
