/*
 * Wires DialogShareItem's four share buttons to a single OnClick that receives whichever button
 * was tapped; there is no cancel view here, and unbind detaches all four listeners and drops the
 * views.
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
 * Sends clicks on DialogShareItem's four share targets to OnClick.
 */
public class DialogShareItem_ViewBinding implements Unbinder {
  private DialogShareItem target;

  private View ibQqView;

  private View ibWeixinView;

  private View ibWeiboView;

  private View ibCommunityView;

  @UiThread
  public DialogShareItem_ViewBinding(DialogShareItem target) {
    // Looks up the buttons under the window's decor view, so the dialog content must exist before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogShareItem_ViewBinding(final DialogShareItem target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException here; buttons after it in the order qq, weixin,
    // weibo, community stay unwired.
    view = Utils.findRequiredView(source, R.id.ib_qq, "method 'OnClick'");
    ibQqView = view;
    // Debounced: a tap that arrives while the previous one is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_weixin, "method 'OnClick'");
    ibWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_weibo, "method 'OnClick'");
    ibWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_community, "method 'OnClick'");
    ibCommunityView = view;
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
    DialogShareItem target = this.target;
    // Unbinding twice throws, since target is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled so the views no longer call back into the
    // dialog.
    ibQqView.setOnClickListener(null);
    ibQqView = null;
    ibWeixinView.setOnClickListener(null);
    ibWeixinView = null;
    ibWeiboView.setOnClickListener(null);
    ibWeiboView = null;
    ibCommunityView.setOnClickListener(null);
    ibCommunityView = null;
  }
}
