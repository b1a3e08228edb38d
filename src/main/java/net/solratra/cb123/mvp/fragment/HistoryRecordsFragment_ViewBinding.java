/*
 * Binds HistoryRecordsFragment's text views and line chart from a root view and wires a submit
 * button to the fragment's OnClick. Display views go straight into fragment fields, while the
 * button is found only for its listener and is kept solely in this binding. unbind reverses the
 * constructor and may run once; the parent binding is created first and torn down last.
 */
package net.solratra.cb123.mvp.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseFragment_ViewBinding;

public class HistoryRecordsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryRecordsFragment target;

  private View btnSumbitView;

  @UiThread
  public HistoryRecordsFragment_ViewBinding(final HistoryRecordsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_seedCount = Utils.findRequiredViewAsType(source, R.id.tv_seedCount, "field 'tv_seedCount'", TextView.class);
    // The field name and the layout id differ here; the description string names the field, so a
    // missing-view error reports mLineChart rather than the id.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart'", LineChart.class);
    target.mtv_his_total_days = Utils.findRequiredViewAsType(source, R.id.tv_his_total_days, "field 'mtv_his_total_days'", TextView.class);
    target.mtv_his_total_secs = Utils.findRequiredViewAsType(source, R.id.tv_his_total_secs, "field 'mtv_his_total_secs'", TextView.class);
    target.mtv_his_single_max_secs = Utils.findRequiredViewAsType(source, R.id.tv_his_single_max_secs, "field 'mtv_his_single_max_secs'", TextView.class);
    target.mtv_his_max_consis_days = Utils.findRequiredViewAsType(source, R.id.tv_his_max_consis_days, "field 'mtv_his_max_consis_days'", TextView.class);
    target.mtv_his_cur_consis_days = Utils.findRequiredViewAsType(source, R.id.tv_his_cur_consis_days, "field 'mtv_his_cur_consis_days'", TextView.class);
    target.mtv_his_lasttime = Utils.findRequiredViewAsType(source, R.id.tv_his_lasttime, "field 'mtv_his_lasttime'", TextView.class);
    // No fragment field receives this view, so this binding's reference is the only way unbind can
    // reach it to clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_sumbit, "method 'OnClick'");
    btnSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryRecordsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_seedCount = null;
    target.mLineChart = null;
    target.mtv_his_total_days = null;
    target.mtv_his_total_secs = null;
    target.mtv_his_single_max_secs = null;
    target.mtv_his_max_consis_days = null;
    target.mtv_his_cur_consis_days = null;
    target.mtv_his_lasttime = null;

    btnSumbitView.setOnClickListener(null);
    btnSumbitView = null;

    super.unbind();
  }
}
