/*
 * Connects DialogDatePicker's datePicker field and confirm button to the inflated layout, and
 * unbind later clears both so the binding holds no views.
 */
package net.solratra.cb123.mvp.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;

/**
 * Binds DialogDatePicker's picker and sends confirm clicks to OnClick.
 */
public class DialogDatePicker_ViewBinding implements Unbinder {
  private DialogDatePicker target;

  private View btnConfirmView;

  @UiThread
  public DialogDatePicker_ViewBinding(DialogDatePicker target) {
    // Searches from the window's decor view, which holds the dialog's content once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogDatePicker_ViewBinding(final DialogDatePicker target, View source) {
    this.target = target;

    View view;
    // Fails fast with IllegalStateException when the layout lacks datePicker or it is not a
    // DatePicker.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    btnConfirmView = view;
    // The debouncing listener drops taps that arrive before the previous tap's handling has
    // finished on the main thread.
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
    DialogDatePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
