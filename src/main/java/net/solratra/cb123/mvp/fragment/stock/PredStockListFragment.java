/*
 * Shows prediction rows handed over by a sticky MessageEvent, not loaded through its presenter.
 * The fragment subscribes from onCreateView to onDestroyView. onMessageEvent puts the rows in
 * descending trade_date order and passes them to refreshPredStockList. That method refills mList,
 * numbers the rows and sends accuracy and spread to the host PredStockHistoryActivity.
 */
package net.solratra.cb123.mvp.fragment.stock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.PredStockResult;
import net.solratra.cb123.mvp.activity.stock.PredStockHistoryActivity;
import net.solratra.cb123.mvp.adapter.stock.PredStockAdapterRecycle;
import net.solratra.cb123.mvp.presenter.PredStockHistoryPresenter;
import net.solratra.cb123.mvp.view.PredStockHistoryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class PredStockListFragment extends BaseMVPListFragment<PredStockHistoryPresenter> implements PredStockHistoryView {

    /**
     * The adapter gets this same list instance, so it is refilled in place and then redrawn.
     */
    List<PredStockResult> mList = new ArrayList<>();

    @Override
    protected PredStockHistoryPresenter createPresenter() {
        return new PredStockHistoryPresenter(this);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
    }

    /**
     * Row 0 is left out of the statistics. Accuracy is passes × 100 / (n−1), and spread is
     * sqrt(sum of squared diffs / (n−1)). With three rows, where rows 1 and 2 pass 1 and 0 with
     * diffs 2 and −4, that gives 50 and sqrt(20/2) ≈ 3.16. A single row sets no statistics.
     */
    public void refreshPredStockList(List<PredStockResult> rlist) {
        mList.clear();
        if (rlist == null || rlist.size() <= 0) {
        } else {
            mList.addAll(rlist);

            double direction_right_num = 0.0;  // 准确的 个数
            double diffx100_power2_sum = 0.0;
            for (int i = 0; i < rlist.size(); i++) {
                // Every row, row 0 included, gets its index in rowIdx.
                mList.get(i).rowIdx = i;
                if (i >= 1) {
                    if (mList.get(i).direction_pass == 1) {
                        direction_right_num++;
                    }
                    diffx100_power2_sum += ((mList.get(i).real_pct - mList.get(i).predict_pct) * (mList.get(i).real_pct - mList.get(i).predict_pct));
                }

            }
            // Double division, so one row gives NaN instead of throwing, and the size check below
            // keeps it from being reported.
            double diffx100_power2_variance = diffx100_power2_sum / (rlist.size()-1);
            double diffx100_power2_std = Math.sqrt(diffx100_power2_variance);
            if (rlist.size() > 1)
                ((PredStockHistoryActivity)getActivity()).setStatistics(direction_right_num*100.0/(mList.size()-1), diffx100_power2_std);
        }

        // mApater may still be null when the sticky event is delivered inside register, which runs
        // before super.onCreateView. mList is filled either way, and it is the list getAdapter
        // passes on.
        if (mApater != null) {
            mApater.notifyDataSetChanged();
        }
    }

    /**
     * Sends no request and does not call super. The rows change only through a new event.
     */
    @Override
    protected void onRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new PredStockAdapterRecycle(mContext, mList, this);
    }


    //接收事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        List<PredStockResult> rlist = event.rlist;
        // only lists with at least two entries can be out of order
        if (rlist != null && rlist.size() >= 2) {
            String date0 = rlist.get(0).trade_date;
            String date1 = rlist.get(1).trade_date;

            // trade_date strings are compared as text, and only the first two rows are checked. If
            // row 0 sorts first, the list counts as ascending and is reversed in place, inside the
            // sticky event. A later delivery then finds it descending and leaves it.
            if (date0.compareTo(date1) < 0) {
                Collections.reverse(rlist);
            }
        }

        refreshPredStockList(rlist);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseResponse model) {
    }

    public static class MessageEvent {
        public List<PredStockResult> rlist;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
//        初始化
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so a re-created view registers again and
        // gets the sticky event again.
        EventBus.getDefault().unregister(this);
    }
}
