/*
 * Binds LoginOrRegisterActivity's three input fields, its labels and icons, and four clickable
 * views. The submit row, get-code label, recommendation phone label and skip label all send clicks
 * to the one protected OnClick; this class can call it because it sits in the same package. Each
 * clickable view is kept here so unbind can remove its listener after nulling the twelve activity
 * fields.
 */
package net.solratra.cb123.mvp.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity_ViewBinding;
import net.solratra.cb123.component.ClearEditText;

/**
 * Binds LoginOrRegisterActivity's inputs and labels. Submit, get code, recommendation phone and
 * skip send their clicks to the protected OnClick, reachable from this package.
 */
public class LoginOrRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginOrRegisterActivity target;

  private View tvGetCodeView;

  private View tvRecomendationPhoneView;

  private View llSubmitView;

  private View tvSkipView;

  @UiThread
  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The inputs must be ClearEditText in the layout; any other type throws during binding.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", ClearEditText.class);
    // View serves twice: castView sets the typed field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'OnClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    // Debouncing keeps a fast double tap from running OnClick twice, such as requesting a code
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recomendation_phone, "field 'tv_recomendation_phone' and method 'OnClick'");
    target.tv_recomendation_phone = Utils.castView(view, R.id.tv_recomendation_phone, "field 'tv_recomendation_phone'", TextView.class);
    tvRecomendationPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'OnClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    llSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Display-only views: no listener is set on them.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.iv_phone_icon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'iv_phone_icon'", ImageView.class);
    target.iv_success = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'iv_success'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Skip is bound the same way as the other clickable labels, so it shares OnClick.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'OnClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_protocol gets a field but no click binding here.
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginOrRegisterActivity target = this.target;
    // Throws on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twelve fields set in the constructor is nulled, so the activity keeps no view
    // references.
    target.et_phone = null;
    target.et_phone2 = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_recomendation_phone = null;
    target.ll_submit = null;
    target.tv_tips = null;
    target.iv_phone_icon = null;
    target.iv_success = null;
    target.tv_title = null;
    target.tv_skip = null;
    target.tv_protocol = null;

    // Removes the four listeners, each holding the activity, before dropping the views.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvRecomendationPhoneView.setOnClickListener(null);
    tvRecomendationPhoneView = null;
    llSubmitView.setOnClickListener(null);
    llSubmitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    // Runs after this class's cleanup so the base class can clear its own bindings.
    super.unbind();
  }
}
