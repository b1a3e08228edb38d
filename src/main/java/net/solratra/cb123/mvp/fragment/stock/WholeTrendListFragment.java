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
import net.solratra.cb123.model.response.WholeTrendResult;
import net.solratra.cb123.mvp.activity.stock.WholeTrendHistoryActivity;
import net.solratra.cb123.mvp.adapter.stock.WholeTrendAdapterRecycle;
import net.solratra.cb123.mvp.presenter.WholeTrendHistoryPresenter;
import net.solratra.cb123.mvp.view.WholeTrendHistoryView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class WholeTrendListFragment extends BaseMVPListFragment<WholeTrendHistoryPresenter>
        implements WholeTrendHistoryView {
    List<WholeTrendResult> mList = new ArrayList<>();


    @Override
    protected WholeTrendHistoryPresenter createPresenter() {
        return new WholeTrendHistoryPresenter(this);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
    }

    /**
     * The first three entries are left out of the statistics. Accuracy is the percentage of the
     * remaining entries with direction_pass equal to 1. dev is the root mean square of eval_mean
     * minus target_mean over those same entries. Example: five entries whose last two both pass
     * and differ by 1 and 3 give accuracy 100.0 and dev sqrt((1+9)/2) ≈ 2.24. Three entries or
     * fewer set no statistics.
     */
    public void refreshWholeTrendList(List<WholeTrendResult> trendList) {
        mList.clear();
        if (trendList != null && trendList.size() > 0) {
            mList.addAll(trendList);
            // 前面三项，后面的项 累积计算 标准差 和 预测准确率
            double sum = 0;
            int num = 0;
            for (int i = 0; i < trendList.size(); i++) {
                // rowIdx holds the position after any reversal done in onMessageEvent.
                mList.get(i).rowIdx = i;

                if (i >= 3) {
                    if (mList.get(i).direction_pass == 1)
                        num ++;

                    sum += (mList.get(i).eval_mean - mList.get(i).target_mean)*(mList.get(i).eval_mean - mList.get(i).target_mean);
                }
            }

            double dev = 0;
            dev = Math.sqrt(sum / (trendList.size() - 3));

            if (trendList.size() > 3)
                ((WholeTrendHistoryActivity) getActivity()).setStatistics(num*100.0 / (mList.size() - 3), dev);
        }

        // Registration happens before super.onCreateView, so a sticky event can arrive before the
        // adapter exists. In that case mList is still filled, and the adapter is then built from
        // it.
        if (mApater != null)
            mApater.notifyDataSetChanged();
    }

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
        return new WholeTrendAdapterRecycle(mContext, mList, this);
    }

    /**
     * Because the subscription is sticky, the last posted list is delivered at registration, even
     * if it was posted before this fragment existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        List<WholeTrendResult> newlist = event.rlist;
        // Puts the newest entry first by comparing trade_date as strings, so the date format must
        // sort lexically. Only a list of two or more entries can be out of order. The reversal
        // changes the sticky event's own list, so later deliveries find it already ordered.
        if (newlist != null && newlist.size() >= 2 && newlist.get(0).trade_date.compareTo(newlist.get(1).trade_date) < 0)
            Collections.reverse(newlist);
        refreshWholeTrendList(newlist);
    }

    public static class MessageEvent {
        public List<WholeTrendResult> rlist;
    }


    @Override
    public void showError(String msg) {
    }

    @Override
    public void onErrorCode(BaseResponse model) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 注册实时的广播
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registering in onCreateView, so each view lifetime
        // registers exactly once.
        super.onDestroyView();
        // 主动注消广播
        EventBus.getDefault().unregister(this);
    }

}
