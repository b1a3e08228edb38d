/*
 * Connects an ElementShareSecretAdapter.ViewHolder to the views of one inflated row and later
 * detaches it. The constructor looks up nine views by id in source and stores each one in the
 * matching holder field. unbind sets every one of those fields back to null. The holder's
 * @BindView fields and this class must name the same ids.
 */
package net.solratra.cb123.mvp.adapter.element;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.component.CircleImageView;
import net.solratra.cb123.component.CustomRoundAngleImageView;

public class ElementShareSecretAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and that is how a second unbind call is
   * detected.
   */
  private ElementShareSecretAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType throws when source lacks the id or its view is not of the given
   * class. So a row layout without, for example, fl_play fails as soon as the holder is created.
   */
  @UiThread
  public ElementShareSecretAdapter$ViewHolder_ViewBinding(ElementShareSecretAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.civ_cover = Utils.findRequiredViewAsType(source, R.id.civ_cover, "field 'civ_cover'", CustomRoundAngleImageView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_commentcount = Utils.findRequiredViewAsType(source, R.id.tv_commentcount, "field 'tv_commentcount'", TextView.class);
    target.tv_likecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tv_likecount'", TextView.class);
    target.tv_collectioncount = Utils.findRequiredViewAsType(source, R.id.tv_collectioncount, "field 'tv_collectioncount'", TextView.class);
    target.fl_play = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'fl_play'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElementShareSecretAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_cover = null;
    target.civ_head = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_address = null;
    target.tv_commentcount = null;
    target.tv_likecount = null;
    target.tv_collectioncount = null;
    target.fl_play = null;
  }
}
