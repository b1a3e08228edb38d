/*
 * Shows followed-stock history rows and reports their pass rate and average growth to the host
 * screen. Rows arrive only through a sticky EventBus MessageEvent, which onMessageEvent passes to
 * refreshStockFocusList. That method refills the shared mList, marks each row, computes the
 * statistics and notifies the adapter that getAdapter builds over the same list. initLoad attaches
 * a tap listener that opens the detail screen for a real stock and shows the VIP prompt for a
 * member-only row.
 */
package net.solratra.cb123.mvp.fragment.stock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockFocusHistoryActivity;
import net.solratra.cb123.mvp.adapter.stock.StockFocusHistoryAdapterRecycle;
import net.solratra.cb123.mvp.presenter.WholeTrendHistoryPresenter;
import net.solratra.cb123.mvp.view.WholeTrendHistoryView;
import net.solratra.cb123.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class StockFocusHistoryFragment extends BaseMVPListFragment<WholeTrendHistoryPresenter> implements WholeTrendHistoryView {
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place and never
     * replaced.
     */
    public List<StockResult> mList = new ArrayList<>();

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
        StockFocusHistoryAdapterRecycle stockFocusHistoryAdapterRecycle = (StockFocusHistoryAdapterRecycle) mApater;
        if (stockFocusHistoryAdapterRecycle != null) {
            stockFocusHistoryAdapterRecycle.setAdpterListener(new StockFocusHistoryAdapterRecycle.AdpterListener() {
                @Override
                public void openStockDetail(String sts_code, String stock_name, String stock_industry) {

                    // A row whose code is this marker string is not a real stock. A vip mode above
                    // zero shows the referral toast with its absolute value and may open the VIP
                    // page. Below zero it only shows the toast, and at zero nothing happens.
                    if (sts_code.equals("会员专享")) {
                        if (App.getInstance().getVipMode() > 0) {
                            int num = Math.abs(App.getInstance().getVipMode());
                            ToastUtils.show(getActivity(), "推荐" + num + "个好友成功注册后，可免费升级VIP会员");
                            if (App.ShowPayUI != 0) {//购买入口开启时进入开通页
                                Intent intent = new Intent(mContext, OpenVipMainActivity.class);
                                startActivityWithAnim(intent);
                            }
                        }
                        else if (App.getInstance().getVipMode() < 0) {
                            int num = Math.abs(App.getInstance().getVipMode());
                            ToastUtils.show(getActivity(), "推荐" + num + "个好友成功注册后，可免费升级VIP会员");
                        }
                    } else {
                        // A real stock row passes its code, name and industry to the detail screen
                        // under these three extra keys.
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        intent.putExtra("sts_code", sts_code);
                        intent.putExtra("stock_name", stock_name);
                        intent.putExtra("stock_industry", stock_industry);
                        startActivityWithAnim(intent, false);
                    }
                }
            });
        }
    }

    public void refreshStockFocusList(List<StockResult> trendList) {
        // Clearing first means a null or empty input leaves an empty list and does not change the
        // host's statistics.
        mList.clear();

        //标注统计数据 start
        if (trendList != null && trendList.size() > 0) {
            mList.addAll(trendList);
            double sum = 0.0;
            int pass_num = 0;
            int total_num = 0;
            for (int i = 0; i < trendList.size(); i++) {
                // rowIdx records each row's position; mList and trendList line up index by index
                // because mList was cleared just before addAll.
                mList.get(i).rowIdx = i;
                // A row whose focus_growth equals -999 is left out of both counts and the sum, and
                // its stock_direction_pass is not touched.
                if (mList.get(i).focus_growth != -999) {
                    if (mList.get(i).focus_growth > 0) {
                        pass_num += 1;
                        mList.get(i).stock_direction_pass = 1;
                    } else {
                        mList.get(i).stock_direction_pass = 0;
                    }
                    total_num += 1;
                    sum += mList.get(i).focus_growth;
                }
            }

            // Example: growths 2, -1, 5 and 4 give pass_num 3, total_num 4 and sum 10, so the pass
            // rate is 75.0 and the average is 2.5. With no verified row nothing is set. The host
            // activity must be StockFocusHistoryActivity, or the cast throws.
            double avg = sum / total_num;
            if (total_num > 0)
                ((StockFocusHistoryActivity) getActivity()).setStatistics(pass_num * 100.0 / total_num, avg);
        }

        //标注统计数据 end

        if (mApater != null)
            mApater.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh and load-more end at once without fetching, since rows only arrive through
     * the event.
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
        return new StockFocusHistoryAdapterRecycle(mContext, mList);
    }

    public static class MessageEvent {
        public List<StockResult> rlist;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseResponse model) {

    }


    /**
     * With sticky delivery on the main thread, the last posted event is handed over as soon as the
     * fragment registers, so data posted before the view exists still fills the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        refreshStockFocusList(event.rlist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration comes before super.onCreateView, so a sticky event can be handled first;
        // only mList is then sure to hold the rows, and getAdapter wraps that list.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreateView, so a view that has been torn down gets
        // no more events.
        EventBus.getDefault().unregister(this);
    }

}
