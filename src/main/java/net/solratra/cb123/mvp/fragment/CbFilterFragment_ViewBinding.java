/*
 * Binds CbFilterFragment's views from a root view and routes two of them to the fragment's OnClick
 * method. The constructor looks up each required view by id and stores it in the fragment's field.
 * Where a click handler is wanted, it also attaches a debouncing click listener and keeps that
 * view here so unbind can detach the listener later. unbind may run only once after construction:
 * it clears the fragment's fields, removes the listeners, then lets the parent binding clean up.
 */
package net.solratra.cb123.mvp.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseFragment_ViewBinding;

public class CbFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CbFilterFragment target;

  /**
   * Held only so unbind can remove this view's listener; the fragment's own field for the same
   * view is cleared separately.
   */
  private View ivSystemHelp01StockFeatureView;

  private View btnElementsConfirmView;

  @UiThread
  public CbFilterFragment_ViewBinding(final CbFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_selected_num = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tv_selected_num'", TextView.class);
    // Looked up once as a plain View and then cast, because the same instance serves as both the
    // field value and the click source; a missing id makes the lookup throw with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_system_help_01_stock_feature, "field 'iv_system_help_01_stock_feature' and method 'OnClick'");
    target.iv_system_help_01_stock_feature = Utils.castView(view, R.id.iv_system_help_01_stock_feature, "field 'iv_system_help_01_stock_feature'", TextView.class);
    ivSystemHelp01StockFeatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_first_step_choose_industry = Utils.findRequiredViewAsType(source, R.id.tv_first_step_choose_industry, "field 'tv_first_step_choose_industry'", TextView.class);
    target.ll_spinner_layout = Utils.findRequiredViewAsType(source, R.id.ll_spinner_layout, "field 'll_spinner_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_elements_confirm, "field 'btn_elements_confirm' and method 'OnClick'");
    target.btn_elements_confirm = Utils.castView(view, R.id.btn_elements_confirm, "field 'btn_elements_confirm'", Button.class);
    btnElementsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CbFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selected_num = null;
    target.iv_system_help_01_stock_feature = null;
    target.tv_first_step_choose_industry = null;
    target.ll_spinner_layout = null;
    target.btn_elements_confirm = null;

    ivSystemHelp01StockFeatureView.setOnClickListener(null);
    ivSystemHelp01StockFeatureView = null;
    btnElementsConfirmView.setOnClickListener(null);
    btnElementsConfirmView = null;

    super.unbind();
  }
}
