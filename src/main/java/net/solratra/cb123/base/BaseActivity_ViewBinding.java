/*
 * Binds the toolbar views that a BaseActivity layout may contain and clears them on unbind. A
 * subclass binding calls this constructor first and this unbind last.
 */
package net.solratra.cb123.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;

/**
 * Binds BaseActivity's toolbar views. They are optional: a layout without a toolbar leaves the
 * fields null, which the toolbar setters check.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view, so the toolbar is found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent, but a view of the wrong type still
    // fails.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.iv_left = Utils.findOptionalViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findOptionalViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  /**
   * CallSuper lets lint flag an override that skips this method, which would leave the toolbar
   * fields set.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_left = null;
    target.tv_title = null;
    target.iv_right = null;
  }
}
