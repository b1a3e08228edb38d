/*
 * Connects the views of one focus-history row to the fields of
 * StockFocusHistoryAdapterRecycle.ViewHolder, and later releases them. The constructor looks up
 * each view by id inside the row's root view and stores it. It fails if any id is absent or has
 * another type. unbind clears the same fields and may succeed only once per binding.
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

public class StockFocusHistoryAdapterRecycle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private StockFocusHistoryAdapterRecycle.ViewHolder target;

  @UiThread
  public StockFocusHistoryAdapterRecycle$ViewHolder_ViewBinding(StockFocusHistoryAdapterRecycle.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is not found in source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.layout_header_firstrow = Utils.findRequiredViewAsType(source, R.id.layout_header_firstrow, "field 'layout_header_firstrow'", LinearLayout.class);
    target.tv_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_focus_time, "field 'tv_focus_time'", TextView.class);
    target.tv_stock_name = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tv_stock_name'", TextView.class);
    target.tv_focus_price = Utils.findRequiredViewAsType(source, R.id.tv_focus_price, "field 'tv_focus_price'", TextView.class);
    target.tv_focus_growth = Utils.findRequiredViewAsType(source, R.id.tv_focus_growth, "field 'tv_focus_growth'", TextView.class);
    target.iv_direction_yes = Utils.findRequiredViewAsType(source, R.id.iv_direction_yes, "field 'iv_direction_yes'", ImageView.class);
    target.iv_direction_no = Utils.findRequiredViewAsType(source, R.id.iv_direction_no, "field 'iv_direction_no'", ImageView.class);
    target.item_one_row = Utils.findRequiredViewAsType(source, R.id.item_one_row, "field 'item_one_row'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockFocusHistoryAdapterRecycle.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw instead of
    // running again.
    this.target = null;

    target.layout_header_firstrow = null;
    target.tv_focus_time = null;
    target.tv_stock_name = null;
    target.tv_focus_price = null;
    target.tv_focus_growth = null;
    target.iv_direction_yes = null;
    target.iv_direction_no = null;
    target.item_one_row = null;
  }
}
