/*
 * Wires the activity's fields to views found by id under a source view and routes submit-button
 * clicks to OnClick, while unbind clears those references again. Every lookup is required, so a
 * layout missing any of these ids fails while the binding is being built rather than later.
 */
package net.solratra.cb123.mvp.activity.mine.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.banner.Banner;
import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;

public class OpenVipMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OpenVipMainActivity target;

  private View btnSubmitView;

  @UiThread
  public OpenVipMainActivity_ViewBinding(OpenVipMainActivity target) {
    // The window's decor view serves as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipMainActivity_ViewBinding(final OpenVipMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.tv_vipTips = Utils.findRequiredViewAsType(source, R.id.tv_vipTips, "field 'tv_vipTips'", TextView.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", Banner.class);
    View view;
    // The button is fetched once as a plain View, so the same instance serves both the field and
    // the click listener, and it is kept in btnSubmitView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // A DebouncingOnClickListener drops a click that follows another in quick succession before
    // forwarding it to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenVipMainActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.ll_root = null;
    target.tv_vipTips = null;
    target.tv_protocol = null;
    target.mBannerView = null;
    target.btn_submit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    super.unbind();
  }
}
