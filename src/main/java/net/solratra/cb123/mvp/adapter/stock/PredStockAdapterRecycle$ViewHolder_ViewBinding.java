/*
 * Connects a PredStockAdapterRecycle.ViewHolder to the views of one inflated prediction row and
 * later detaches it. The constructor looks up nine views by id in source and assigns each to the
 * matching holder field. unbind clears the same nine fields. The holder's @BindView list and this
 * class must name the same ids.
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

public class PredStockAdapterRecycle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any second unbind call throw IllegalStateException.
   */
  private PredStockAdapterRecycle.ViewHolder target;

  /**
   * Each lookup throws when source lacks the id or holds a view of another class. So a layout
   * without, for instance, iv_direction_no fails as soon as the holder is built.
   */
  @UiThread
  public PredStockAdapterRecycle$ViewHolder_ViewBinding(PredStockAdapterRecycle.ViewHolder target,
      View source) {
    this.target = target;

    target.layout_header_firstrow = Utils.findRequiredViewAsType(source, R.id.layout_header_firstrow, "field 'layout_header_firstrow'", LinearLayout.class);
    target.tv_trade_date = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tv_trade_date'", TextView.class);
    target.header_col_industry0 = Utils.findRequiredViewAsType(source, R.id.header_col_industry0, "field 'header_col_industry0'", TextView.class);
    target.header_col_industry = Utils.findRequiredViewAsType(source, R.id.header_col_industry, "field 'header_col_industry'", TextView.class);
    target.tv_evaluate_value = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_value, "field 'tv_evaluate_value'", TextView.class);
    target.tv_real_value = Utils.findRequiredViewAsType(source, R.id.tv_real_value, "field 'tv_real_value'", TextView.class);
    target.item_one_row = Utils.findRequiredViewAsType(source, R.id.item_one_row, "field 'item_one_row'", LinearLayout.class);
    target.iv_direction_yes = Utils.findRequiredViewAsType(source, R.id.iv_direction_yes, "field 'iv_direction_yes'", ImageView.class);
    target.iv_direction_no = Utils.findRequiredViewAsType(source, R.id.iv_direction_no, "field 'iv_direction_no'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredStockAdapterRecycle.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_header_firstrow = null;
    target.tv_trade_date = null;
    target.header_col_industry0 = null;
    target.header_col_industry = null;
    target.tv_evaluate_value = null;
    target.tv_real_value = null;
    target.item_one_row = null;
    target.iv_direction_yes = null;
    target.iv_direction_no = null;
  }
}
