/*
 * Connects an ElementDetailActivity to its layout. The constructor finds each required view under
 * the source view and stores it in the activity's fields. It gives five clickable views debounced
 * listeners that all forward to the activity's single OnClick method. Those five views are also
 * kept here so unbind can detach their listeners later. unbind clears target before anything else,
 * so it works once and a second call throws. The base binding is set up first in the constructor
 * and released last in unbind.
 */
package net.solratra.cb123.mvp.activity.element;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.component.CustomWebView;
import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;

public class ElementDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ElementDetailActivity target;

  /**
   * The tv_comment view, kept so unbind can remove its click listener; the next four fields do the
   * same for ll_like, ll_collection, iv_right and ll_play.
   */
  private View view2131231235;

  private View view2131230994;

  private View view2131230985;

  private View view2131230956;

  private View view2131231003;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window
   * content.
   */
  @UiThread
  public ElementDetailActivity_ViewBinding(ElementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElementDetailActivity_ViewBinding(final ElementDetailActivity target, View source) {
    // The base binding attaches its own views before this class adds the detail-screen ones.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    // tv_comment is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'OnClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view2131231235 = view;
    // The clicked view is passed to the activity's OnClick, which can tell the targets apart by
    // id; Butterknife's debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_comment_2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tv_comment_2'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CustomRoundAngleImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_likecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tv_likecount'", TextView.class);
    target.iv_likecount = Utils.findRequiredViewAsType(source, R.id.iv_likecount, "field 'iv_likecount'", ImageView.class);
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'OnClick'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'll_collection' and method 'OnClick'");
    target.ll_collection = Utils.castView(view, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.customPlayerView = Utils.findRequiredViewAsType(source, R.id.customPlayerView, "field 'customPlayerView'", LinearLayout.class);
    target.rel_topbar_2 = Utils.findRequiredViewAsType(source, R.id.rel_topbar_2, "field 'rel_topbar_2'", RelativeLayout.class);
    target.rel_topbar_1 = Utils.findRequiredViewAsType(source, R.id.rel_topbar_1, "field 'rel_topbar_1'", RelativeLayout.class);
    // iv_right and ll_play only take clicks and have no field on the activity, so the view is held
    // only in this class.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'OnClick'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play, "method 'OnClick'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElementDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.webView = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_comment_count = null;
    target.tv_comment = null;
    target.tv_comment_2 = null;
    target.civ_head = null;
    target.tv_address = null;
    target.tv_likecount = null;
    target.iv_likecount = null;
    target.iv_collection = null;
    target.tv_collection = null;
    target.ll_like = null;
    target.ll_collection = null;
    target.iv_play = null;
    target.tv_play = null;
    target.tv_author = null;
    target.customPlayerView = null;
    target.rel_topbar_2 = null;
    target.rel_topbar_1 = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
