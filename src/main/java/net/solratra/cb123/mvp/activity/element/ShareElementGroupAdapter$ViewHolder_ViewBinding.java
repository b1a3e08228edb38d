/*
 * Binds the two views of a ShareElementGroupAdapter.ViewHolder from its row view and releases them
 * again. The constructor looks up each required id and sets the holder's field. unbind clears both
 * fields.
 */
package net.solratra.cb123.mvp.activity.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.component.CustomRoundAngleImageView;

public class ShareElementGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareElementGroupAdapter.ViewHolder target;

  @UiThread
  public ShareElementGroupAdapter$ViewHolder_ViewBinding(ShareElementGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if source lacks the id or the view has another type, naming the
    // quoted field in its error.
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CustomRoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareElementGroupAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selected = null;
    target.civ_head = null;
  }
}
