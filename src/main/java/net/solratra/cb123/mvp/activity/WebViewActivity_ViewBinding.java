/*
 * Connects WebViewActivity's webView and progressView fields to views in the window and nulls them
 * in unbind. A missing id or, for webView, a view that isn't a WebView throws during binding.
 */
package net.solratra.cb123.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;

/**
 * Binds WebViewActivity's web view and its load progress bar.
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // progressView is taken as a plain View, so no type check is made.
    target.progressView = Utils.findRequiredView(source, R.id.web_load_progress_view, "field 'progressView'");
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.webView = null;
    target.progressView = null;

    super.unbind();
  }
}
