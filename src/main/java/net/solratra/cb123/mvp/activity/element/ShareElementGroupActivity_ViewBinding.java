/*
 * Connects a ShareElementGroupActivity to its layout. The constructor finds six required views for
 * the activity's fields and gives three clickable views debounced listeners that all call the
 * activity's OnClic. Those three views are kept so unbind can detach them. unbind clears target
 * first, so a second call throws; it then nulls the fields, removes the listeners and finally
 * releases the base binding.
 */
package net.solratra.cb123.mvp.activity.element;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.ClearEditText;

public class ShareElementGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a second call is caught.
   */
  private ShareElementGroupActivity target;

  /**
   * Views kept only so unbind can remove their listeners; ll_location, ll_isPublic and btn_share
   * have no fields on the activity.
   */
  private View view2131230998;

  private View view2131230992;

  private View view2131230793;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  @UiThread
  public ShareElementGroupActivity_ViewBinding(ShareElementGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareElementGroupActivity_ViewBinding(final ShareElementGroupActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the quoted text naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", ClearEditText.class);
    target.tv_contentCount = Utils.findRequiredViewAsType(source, R.id.tv_contentCount, "field 'tv_contentCount'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_selected_address = Utils.findRequiredViewAsType(source, R.id.tv_selected_address, "field 'tv_selected_address'", TextView.class);
    target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
    // All three listeners pass the clicked view to OnClic, which tells them apart by id; the
    // debouncing listener suppresses rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'OnClic'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_isPublic, "method 'OnClic'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'OnClic'");
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareElementGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_title = null;
    target.tv_contentCount = null;
    target.et_content = null;
    target.tv_selected_address = null;
    target.tv_public = null;

    // Removing each listener releases the anonymous class that holds the activity.
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;

    super.unbind();
  }
}
