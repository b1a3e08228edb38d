/*
 * Wires DialogComments to its layout for ButterKnife: the constructor fills clear_edittext and
 * hooks the publish view, and unbind undoes both exactly once.
 */
package net.solratra.cb123.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.component.ClearEditText;

/**
 * Binds DialogComments' input and sends publish clicks to OnClick.
 */
public class DialogComments_ViewBinding implements Unbinder {
  private DialogComments target;

  private View tvPublishedView;

  @UiThread
  public DialogComments_ViewBinding(DialogComments target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogComments_ViewBinding(final DialogComments target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the view is absent or is not a ClearEditText.
    target.clear_edittext = Utils.findRequiredViewAsType(source, R.id.clear_edittext, "field 'clear_edittext'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_published, "method 'OnClick'");
    tvPublishedView = view;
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
    DialogComments target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear_edittext = null;

    tvPublishedView.setOnClickListener(null);
    tvPublishedView = null;
  }
}
