/*
 * Fills the view fields of a StockUnifiedValueListAdapterRecycle.ViewHolder from a row's view
 * tree, and clears them again when asked. The constructor looks up each of the seventeen views by
 * its resource id in source, casts it to the field's type and stores it on the holder. unbind()
 * can run only once: it clears the stored holder first, then sets every field it filled back to
 * null.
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

public class StockUnifiedValueListAdapterRecycle$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind(), and unbind() uses that to
   * detect a second call.
   */
  private StockUnifiedValueListAdapterRecycle.ViewHolder target;

  @UiThread
  public StockUnifiedValueListAdapterRecycle$ViewHolder_ViewBinding(
      StockUnifiedValueListAdapterRecycle.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The string
    // names the field for the error raised when a required view is absent.
    target.iv_onerow_trend = Utils.findRequiredViewAsType(source, R.id.iv_onerow_trend, "field 'iv_onerow_trend'", ImageView.class);
    target.layout_date_line = Utils.findRequiredViewAsType(source, R.id.layout_date_line, "field 'layout_date_line'", LinearLayout.class);
    target.ll_onerow_layout = Utils.findRequiredViewAsType(source, R.id.ll_onerow_layout, "field 'll_onerow_layout'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
    target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
    target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
    target.tv_value4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'tv_value4'", TextView.class);
    target.tv_value5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'tv_value5'", TextView.class);
    target.tv_industry_mean = Utils.findRequiredViewAsType(source, R.id.tv_industry_mean, "field 'tv_industry_mean'", TextView.class);
    target.iv_industry_mean_icon = Utils.findRequiredViewAsType(source, R.id.iv_industry_mean_icon, "field 'iv_industry_mean_icon'", ImageView.class);
    target.tv_toggle_period = Utils.findRequiredViewAsType(source, R.id.tv_toggle_period, "field 'tv_toggle_period'", TextView.class);
    target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_date3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tv_date3'", TextView.class);
    target.tv_date4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tv_date4'", TextView.class);
    target.tv_date5 = Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'tv_date5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local variable so the field can be cleared before the views are
    // released.
    StockUnifiedValueListAdapterRecycle.ViewHolder target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the holder from holding on to the row's views after
    // unbinding.
    target.iv_onerow_trend = null;
    target.layout_date_line = null;
    target.ll_onerow_layout = null;
    target.tv_title = null;
    target.tv_value1 = null;
    target.tv_value2 = null;
    target.tv_value3 = null;
    target.tv_value4 = null;
    target.tv_value5 = null;
    target.tv_industry_mean = null;
    target.iv_industry_mean_icon = null;
    target.tv_toggle_period = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_date3 = null;
    target.tv_date4 = null;
    target.tv_date5 = null;
  }
}
