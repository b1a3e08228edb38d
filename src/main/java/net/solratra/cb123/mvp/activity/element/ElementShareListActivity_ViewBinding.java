/*
 * Binds ElementShareListActivity's pager and its two tab labels, and routes clicks on both labels
 * to the one OnClick method. The label views are also kept in fields of this class so unbind can
 * remove their listeners. unbind nulls the activity's fields, removes both listeners and then lets
 * the base class unbind.
 */
package net.solratra.cb123.mvp.activity.element;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.CustomViewPger;

/**
 * Binds ElementShareListActivity's pager and its two tab labels, whose clicks go to OnClick.
 */
public class ElementShareListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ElementShareListActivity target;

  private View tvPublishedView;

  private View tvSecretView;

  @UiThread
  public ElementShareListActivity_ViewBinding(ElementShareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElementShareListActivity_ViewBinding(final ElementShareListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Holds each clickable label in turn: it sets the activity field, is kept for unbind and gets
    // the listener.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPger.class);
    view = Utils.findRequiredView(source, R.id.tv_published, "field 'tv_published' and method 'OnClick'");
    // castView checks the found view is a TextView and throws if not.
    target.tv_published = Utils.castView(view, R.id.tv_published, "field 'tv_published'", TextView.class);
    tvPublishedView = view;
    // The debouncing listener lets a quick double tap run OnClick once; both labels call the same
    // method, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tv_secret' and method 'OnClick'");
    target.tv_secret = Utils.castView(view, R.id.tv_secret, "field 'tv_secret'", TextView.class);
    tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElementShareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_published = null;
    target.tv_secret = null;

    // Each listener holds the activity, so removing it drops that reference from the view.
    tvPublishedView.setOnClickListener(null);
    tvPublishedView = null;
    tvSecretView.setOnClickListener(null);
    tvSecretView = null;

    super.unbind();
  }
}
