package net.solratra.cb123.mvp.fragment.stock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseFragment_ViewBinding;

/**
 * Binds CbFilterConfirmFragment's buttons, whose clicks go to OnClick, and its labels. listView2
 * is looked up by the fragment itself.
 */
public class CbFilterConfirmFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CbFilterConfirmFragment target;

  private View btnElementsCancelView;

  private View btnElementsConfirmView;

  @UiThread
  public CbFilterConfirmFragment_ViewBinding(final CbFilterConfirmFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_elements_cancel, "field 'btn_elements_cancel' and method 'OnClick'");
    target.btn_elements_cancel = Utils.castView(view, R.id.btn_elements_cancel, "field 'btn_elements_cancel'", Button.class);
    btnElementsCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_elements_confirm, "field 'btn_elements_confirm' and method 'OnClick'");
    target.btn_elements_confirm = Utils.castView(view, R.id.btn_elements_confirm, "field 'btn_elements_confirm'", Button.class);
    btnElementsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_industry_name = Utils.findRequiredViewAsType(source, R.id.tv_industry_name, "field 'tv_industry_name'", TextView.class);
    target.tv_selected_num = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tv_selected_num'", TextView.class);
  }

  @Override
  public void unbind() {
    CbFilterConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_elements_cancel = null;
    target.btn_elements_confirm = null;
    target.tv_industry_name = null;
    target.tv_selected_num = null;

    btnElementsCancelView.setOnClickListener(null);
    btnElementsCancelView = null;
    btnElementsConfirmView.setOnClickListener(null);
    btnElementsConfirmView = null;

    super.unbind();
  }
}
