/*
 * Connects the views of one stock-list row, including its header columns, to the fields of
 * StockListAdapterRecycle.ViewHolder, and later releases them. The constructor looks up each view
 * by id inside the row's root view and stores it. It fails if any id is absent or has another
 * type. unbind clears every stored field and can succeed only once.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;

public class StockListAdapterRecycle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private StockListAdapterRecycle.ViewHolder target;

  @UiThread
  public StockListAdapterRecycle$ViewHolder_ViewBinding(StockListAdapterRecycle.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.tv_sts_code = Utils.findRequiredViewAsType(source, R.id.tv_sts_code, "field 'tv_sts_code'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    // The header_col_ views belong to the row's header block. They are bound like the data views
    // so the adapter can relabel or hide header columns per display mode.
    target.header_col_industry = Utils.findRequiredViewAsType(source, R.id.header_col_industry, "field 'header_col_industry'", TextView.class);
    target.tv_ann_date = Utils.findRequiredViewAsType(source, R.id.tv_ann_date, "field 'tv_ann_date'", TextView.class);
    target.tv_raw_result = Utils.findRequiredViewAsType(source, R.id.tv_raw_result, "field 'tv_raw_result'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.header_col_raw_result = Utils.findRequiredViewAsType(source, R.id.header_col_raw_result, "field 'header_col_raw_result'", TextView.class);
    target.header_col_rank = Utils.findRequiredViewAsType(source, R.id.header_col_rank, "field 'header_col_rank'", TextView.class);
    target.item_one_row = Utils.findRequiredViewAsType(source, R.id.item_one_row, "field 'item_one_row'", LinearLayout.class);
    target.layout_header_firstrow = Utils.findRequiredViewAsType(source, R.id.layout_header_firstrow, "field 'layout_header_firstrow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockListAdapterRecycle.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.tv_sts_code = null;
    target.tv_title = null;
    target.tv_industry = null;
    target.header_col_industry = null;
    target.tv_ann_date = null;
    target.tv_raw_result = null;
    target.tv_rank = null;
    target.header_col_raw_result = null;
    target.header_col_rank = null;
    target.item_one_row = null;
    target.layout_header_firstrow = null;
  }
}
