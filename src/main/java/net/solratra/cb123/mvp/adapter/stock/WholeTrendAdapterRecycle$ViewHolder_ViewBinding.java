/*
 * ButterKnife binder that fills the seven view fields of a trend-list row holder from its inflated
 * row view, and later clears them. The constructor looks up each view by id in the source view and
 * casts it to the field's type. unbind drops its holder reference before nulling the fields, so
 * each binder can be unbound once.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;

public class WholeTrendAdapterRecycle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WholeTrendAdapterRecycle.ViewHolder target;

  @UiThread
  public WholeTrendAdapterRecycle$ViewHolder_ViewBinding(WholeTrendAdapterRecycle.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type; the quoted field name only goes into that error message.
    target.layout_header_firstrow = Utils.findRequiredViewAsType(source, R.id.layout_header_firstrow, "field 'layout_header_firstrow'", LinearLayout.class);
    target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    target.tv_evaluate_value = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_value, "field 'tv_evaluate_value'", TextView.class);
    target.tv_real_value = Utils.findRequiredViewAsType(source, R.id.tv_real_value, "field 'tv_real_value'", TextView.class);
    target.item_one_row = Utils.findRequiredViewAsType(source, R.id.item_one_row, "field 'item_one_row'", LinearLayout.class);
    target.iv_direction_yes = Utils.findRequiredViewAsType(source, R.id.iv_direction_yes, "field 'iv_direction_yes'", ImageView.class);
    target.iv_direction_no = Utils.findRequiredViewAsType(source, R.id.iv_direction_no, "field 'iv_direction_no'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeTrendAdapterRecycle.ViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second call finds null here and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_header_firstrow = null;
    target.tv_trade_date = null;
    target.tv_evaluate_value = null;
    target.tv_real_value = null;
    target.item_one_row = null;
    target.iv_direction_yes = null;
    target.iv_direction_no = null;
  }
}
