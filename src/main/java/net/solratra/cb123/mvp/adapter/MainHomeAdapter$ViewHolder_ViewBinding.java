/*
 * Connects each view field of MainHomeAdapter.ViewHolder to its view inside an inflated item
 * layout, and later clears those fields again. The constructor looks up every id under the given
 * source view and casts the result to TextView or LinearLayout. unbind drops the stored holder
 * first and then sets every field back to null. Construction must therefore come before unbind,
 * and unbind works only once per instance.
 */
package net.solratra.cb123.mvp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solratra.cb123.R;

public class MainHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills. It is non-null from construction until unbind, and a
   * null value is what marks the bindings as already cleared.
   */
  private MainHomeAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, as the annotation declares. Each lookup searches source for the id
   * and requires the view to be of the given class. The quoted string names the field, so a
   * missing or mistyped view throws with a message pointing at that field, and the lookups after
   * it are not reached.
   */
  @UiThread
  public MainHomeAdapter$ViewHolder_ViewBinding(MainHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // These first six lookups fill the title bar and column header views whose visibility
    // setDataForMainHomeAdapter switches for each group.
    target.tv_stock_title = Utils.findRequiredViewAsType(source, R.id.tv_stock_title, "field 'tv_stock_title'", TextView.class);
    target.tv_stock_title_more = Utils.findRequiredViewAsType(source, R.id.tv_stock_title_more, "field 'tv_stock_title_more'", TextView.class);
    target.tv_header_lastest_cb_date = Utils.findRequiredViewAsType(source, R.id.tv_header_lastest_cb_date, "field 'tv_header_lastest_cb_date'", TextView.class);
    target.tv_header_huanbi = Utils.findRequiredViewAsType(source, R.id.tv_header_huanbi, "field 'tv_header_huanbi'", TextView.class);
    target.tv_header_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_header_focus_time, "field 'tv_header_focus_time'", TextView.class);
    target.tv_header_focus_price = Utils.findRequiredViewAsType(source, R.id.tv_header_focus_price, "field 'tv_header_focus_price'", TextView.class);
    target.tv_01_name = Utils.findRequiredViewAsType(source, R.id.tv_01_name, "field 'tv_01_name'", TextView.class);
    target.tv_01_code = Utils.findRequiredViewAsType(source, R.id.tv_01_code, "field 'tv_01_code'", TextView.class);
    target.tv_01_industry = Utils.findRequiredViewAsType(source, R.id.tv_01_industry, "field 'tv_01_industry'", TextView.class);
    target.tv_01_ann_date = Utils.findRequiredViewAsType(source, R.id.tv_01_ann_date, "field 'tv_01_ann_date'", TextView.class);
    target.tv_01_rank = Utils.findRequiredViewAsType(source, R.id.tv_01_rank, "field 'tv_01_rank'", TextView.class);
    target.tv_01_focus_price = Utils.findRequiredViewAsType(source, R.id.tv_01_focus_price, "field 'tv_01_focus_price'", TextView.class);
    target.tv_01_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_01_focus_time, "field 'tv_01_focus_time'", TextView.class);
    target.tv_02_focus_price = Utils.findRequiredViewAsType(source, R.id.tv_02_focus_price, "field 'tv_02_focus_price'", TextView.class);
    target.tv_02_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_02_focus_time, "field 'tv_02_focus_time'", TextView.class);
    target.tv_03_focus_price = Utils.findRequiredViewAsType(source, R.id.tv_03_focus_price, "field 'tv_03_focus_price'", TextView.class);
    target.tv_03_focus_time = Utils.findRequiredViewAsType(source, R.id.tv_03_focus_time, "field 'tv_03_focus_time'", TextView.class);
    target.tv_01_raw_result = Utils.findRequiredViewAsType(source, R.id.tv_01_raw_result, "field 'tv_01_raw_result'", TextView.class);
    target.tv_02_raw_result = Utils.findRequiredViewAsType(source, R.id.tv_02_raw_result, "field 'tv_02_raw_result'", TextView.class);
    target.tv_03_raw_result = Utils.findRequiredViewAsType(source, R.id.tv_03_raw_result, "field 'tv_03_raw_result'", TextView.class);
    // The three row containers. Their visibility follows the list size, and each one receives a
    // click listener when its row is bound.
    target.layout_row_1 = Utils.findRequiredViewAsType(source, R.id.layout_row_1, "field 'layout_row_1'", LinearLayout.class);
    target.layout_row_2 = Utils.findRequiredViewAsType(source, R.id.layout_row_2, "field 'layout_row_2'", LinearLayout.class);
    target.layout_row_3 = Utils.findRequiredViewAsType(source, R.id.layout_row_3, "field 'layout_row_3'", LinearLayout.class);
    target.tv_02_name = Utils.findRequiredViewAsType(source, R.id.tv_02_name, "field 'tv_02_name'", TextView.class);
    target.tv_02_code = Utils.findRequiredViewAsType(source, R.id.tv_02_code, "field 'tv_02_code'", TextView.class);
    target.tv_02_industry = Utils.findRequiredViewAsType(source, R.id.tv_02_industry, "field 'tv_02_industry'", TextView.class);
    target.tv_02_ann_date = Utils.findRequiredViewAsType(source, R.id.tv_02_ann_date, "field 'tv_02_ann_date'", TextView.class);
    target.tv_02_rank = Utils.findRequiredViewAsType(source, R.id.tv_02_rank, "field 'tv_02_rank'", TextView.class);
    target.tv_03_name = Utils.findRequiredViewAsType(source, R.id.tv_03_name, "field 'tv_03_name'", TextView.class);
    target.tv_03_code = Utils.findRequiredViewAsType(source, R.id.tv_03_code, "field 'tv_03_code'", TextView.class);
    target.tv_03_industry = Utils.findRequiredViewAsType(source, R.id.tv_03_industry, "field 'tv_03_industry'", TextView.class);
    target.tv_03_ann_date = Utils.findRequiredViewAsType(source, R.id.tv_03_ann_date, "field 'tv_03_ann_date'", TextView.class);
    target.tv_03_rank = Utils.findRequiredViewAsType(source, R.id.tv_03_rank, "field 'tv_03_rank'", TextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the check and clearing below
   * always run.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainHomeAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the instance stops holding the holder
    // even though the local copy is still used for the nulling below.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the item
    // views reachable. Any later read of these fields on the holder gets null.
    target.tv_stock_title = null;
    target.tv_stock_title_more = null;
    target.tv_header_lastest_cb_date = null;
    target.tv_header_huanbi = null;
    target.tv_header_focus_time = null;
    target.tv_header_focus_price = null;
    target.tv_01_name = null;
    target.tv_01_code = null;
    target.tv_01_industry = null;
    target.tv_01_ann_date = null;
    target.tv_01_rank = null;
    target.tv_01_focus_price = null;
    target.tv_01_focus_time = null;
    target.tv_02_focus_price = null;
    target.tv_02_focus_time = null;
    target.tv_03_focus_price = null;
    target.tv_03_focus_time = null;
    target.tv_01_raw_result = null;
    target.tv_02_raw_result = null;
    target.tv_03_raw_result = null;
    target.layout_row_1 = null;
    target.layout_row_2 = null;
    target.layout_row_3 = null;
    target.tv_02_name = null;
    target.tv_02_code = null;
    target.tv_02_industry = null;
    target.tv_02_ann_date = null;
    target.tv_02_rank = null;
    target.tv_03_name = null;
    target.tv_03_code = null;
    target.tv_03_industry = null;
    target.tv_03_ann_date = null;
    target.tv_03_rank = null;
  }
}
