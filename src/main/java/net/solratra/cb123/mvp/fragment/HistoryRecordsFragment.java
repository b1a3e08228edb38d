/*
 * initLoad starts two presenter requests, and handleTrainList fills six text fields and a line
 * chart from the train list result. The clear button asks the presenter to clear the history, and
 * handleClearHistory reloads the list, so the cleared state reaches the screen by the same path as
 * the first load.
 */
package net.solratra.cb123.mvp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPFragment;
import net.solratra.cb123.model.response.JszStartUpdateResult;
import net.solratra.cb123.model.response.JszTrainListResult;
import net.solratra.cb123.mvp.presenter.HistoryRecordsFragmentPresenter;
import net.solratra.cb123.mvp.view.HistoryRecordsFragmentView;

/**
 * Training history: the totals of jsz/train_list, a line of each session's difficulty, and a
 * button that clears the history. It also asks detect_banner/detail, whose answer the presenter drops.
 */
public class HistoryRecordsFragment extends BaseMVPFragment<HistoryRecordsFragmentPresenter> implements HistoryRecordsFragmentView {

    @BindView(R.id.tv_seedCount)
    TextView tv_seedCount;
    @BindView(R.id.chart)
    LineChart mLineChart;
    @BindView(R.id.tv_his_total_days)
    TextView mtv_his_total_days;
    @BindView(R.id.tv_his_total_secs)
    TextView mtv_his_total_secs;
    @BindView(R.id.tv_his_single_max_secs)
    TextView mtv_his_single_max_secs;
    @BindView(R.id.tv_his_max_consis_days)
    TextView mtv_his_max_consis_days;
    @BindView(R.id.tv_his_cur_consis_days)
    TextView mtv_his_cur_consis_days;
    @BindView(R.id.tv_his_lasttime)
    TextView mtv_his_lasttime;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_history_records;
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected HistoryRecordsFragmentPresenter createPresenter() {
        return new HistoryRecordsFragmentPresenter(this);
    }

    @Override
    protected void initLoad() {
        // Both are fired on every initLoad; the display only changes when handleTrainList is
        // called.
        mPresenter.detail();
        mPresenter.loadTrainList();
    }

    @OnClick(R.id.btn_sumbit)
    public void OnClick(View v) {
        mPresenter.clearHistory();
    }

    @Override
    public void handleTrainList(JszTrainListResult result) {
        // Concatenating with an empty string turns each value into text, so setText never takes a
        // number as a string resource id.
        mtv_his_total_days.setText(result.total_days + "");
        mtv_his_total_secs.setText(result.total_secs + "");
        mtv_his_single_max_secs.setText(result.total_secs_single_max + "");
        mtv_his_max_consis_days.setText(result.max_consis_days + "");
        mtv_his_cur_consis_days.setText(result.cur_consis_days + "");
        // last_day is passed as is; a null value leaves the view showing empty text.
        mtv_his_lasttime.setText(result.last_day);
        List<Entry> entryList = new ArrayList<>();
        if (result.train_list != null) {
            for (int i = 0; i < result.train_list.size(); i++) {
                // X is the session's position in train_list, so points are evenly spaced; for
                // three sessions with difficulties 2, 5, 3 the points are (0,2), (1,5), (2,3).
                entryList.add(new Entry(i, result.train_list.get(i).difficulty));
            }
        }
        // A null train_list still produces an empty data set, so the chart's old points are
        // replaced rather than kept.
        mLineChart.setData(new LineData(new LineDataSet(entryList, "难度")));
        mLineChart.invalidate();
    }

    @Override
    public void handleClearHistory(JszStartUpdateResult result) {
        // The clear result is not inspected; reloading fetches the history again and redraws it.
        mPresenter.loadTrainList();
    }
}
