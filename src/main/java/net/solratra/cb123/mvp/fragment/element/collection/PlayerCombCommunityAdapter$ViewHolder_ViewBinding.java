/*
 * Connects a PlayerCombCommunityAdapter.ViewHolder to its item view. The constructor looks up each
 * bound view by id in the given view and stores it in the holder's matching field, and unbind sets
 * each of those fields back to null. Unbind may run at most once, because a second call finds the
 * target already cleared and throws.
 */
package net.solratra.cb123.mvp.fragment.element.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.component.CustomRoundAngleImageView;

public class PlayerCombCommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayerCombCommunityAdapter.ViewHolder target;

  @UiThread
  public PlayerCombCommunityAdapter$ViewHolder_ViewBinding(PlayerCombCommunityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.civ_cover = Utils.findRequiredViewAsType(source, R.id.civ_cover, "field 'civ_cover'", CustomRoundAngleImageView.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.tv_commentcount = Utils.findRequiredViewAsType(source, R.id.tv_commentcount, "field 'tv_commentcount'", TextView.class);
    target.tv_likecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tv_likecount'", TextView.class);
    target.tv_collectioncount = Utils.findRequiredViewAsType(source, R.id.tv_collectioncount, "field 'tv_collectioncount'", TextView.class);
    target.fl_play = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'fl_play'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCombCommunityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind throw above.
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.civ_cover = null;
    target.ll_group = null;
    target.tv_commentcount = null;
    target.tv_likecount = null;
    target.tv_collectioncount = null;
    target.fl_play = null;
  }
}
