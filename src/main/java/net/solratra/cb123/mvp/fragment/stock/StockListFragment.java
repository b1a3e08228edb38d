/*
 * Shows a stock list whose rows arrive through the CommonStockListView callbacks. Both callbacks
 * rewrite the shared mList in place and then notify the adapter. The display mode travels in the
 * fragment arguments, and initLoad copies it onto the adapter and makes a tapped row open the
 * stock detail screen.
 */
package net.solratra.cb123.mvp.fragment.stock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.request.StockSearchParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.adapter.stock.StockListAdapterRecycle;
import net.solratra.cb123.mvp.adapter.stock.StockListFragmentAdapterViewPager;
import net.solratra.cb123.mvp.presenter.CommonStockListPresenter;
import net.solratra.cb123.mvp.view.CommonStockListView;

@SuppressLint("ValidFragment")
public class StockListFragment extends BaseMVPListFragment<CommonStockListPresenter> implements CommonStockListView {
    /**
     * The adapter from getAdapter holds this same list, so every update changes it in place.
     */
    List<StockResult> mList = new ArrayList<>();
    StockSearchParam stockSearchParam = null;

    /**
     * This is only a default; initLoad replaces it with the value from the arguments.
     */
    private int showMode = StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_SEARCH_STOCK;

    public StockListFragment() {
    }

    /**
     * showMode is only stored here, in the arguments, so the fragment the system makes again
     * through the empty constructor keeps it. initLoad copies it onto the adapter.
     */
    public StockListFragment(int showMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("showMode", showMode);
        setArguments(bundle);
    }

    @Override
    protected CommonStockListPresenter createPresenter() {
        return new CommonStockListPresenter(this);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
        // On each initLoad run the mode is taken from the arguments and pushed onto the adapter's
        // adapterShowMode field.
        showMode = getArguments().getInt("showMode");
        StockListAdapterRecycle stockListAdapterRecycle = (StockListAdapterRecycle) mApater;
        stockListAdapterRecycle.adapterShowMode = showMode;
        if (stockListAdapterRecycle != null) {
            stockListAdapterRecycle.setAdpterListener(new StockListAdapterRecycle.AdpterListener() {
                @Override
                public void openStockDetail(String sts_code, String stock_name, String stock_industry) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("sts_code", sts_code);
                    intent.putExtra("stock_name", stock_name);
                    intent.putExtra("stock_industry", stock_industry);
                    startActivityWithAnim(intent, false);
                }
            });
        }

        // The sort-order callback does nothing, so a request from the adapter to sort again has no
        // effect here.
        stockListAdapterRecycle.setCallback(new StockListAdapterRecycle.StockListAdapterCallback() {
            @Override
            public void refreshSortOrder() {

            }
        });
    }


    @Override
    public void viewGetStockListAfterApi(List<StockResult> stockList) {
        //股票列表
        mList.clear();
        // The whole list is replaced. Only the first row of a non-empty result gets showHeader
        // set, and an empty or null result leaves the list empty.
        if (stockList != null && stockList.size() > 0) {
            mList.addAll(stockList);
            mList.get(0).showHeader = true;
        }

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
        return new StockListAdapterRecycle(mContext, mList);
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseResponse model) {

    }


    @Override
    public void viewGetStockListAfterRefresh(List<StockResult> results, boolean clearList) {
        // The list is cleared when clearList is true or the paging bean is at page index 0.
        // Otherwise the results are appended: pageIndex 2 with clearList false adds to the rows
        // already shown.
        if (clearList || (commonParamBean != null && commonParamBean.pageIndex == 0))
            mList.clear();

        if (results != null && results.size() > 0) {
            mList.addAll(results);
            // After an append, showHeader is set on the first row of the whole list, which came
            // from the earliest page and not from the new one.
            mList.get(0).showHeader = true;
        }

        mApater.notifyDataSetChanged();

    }
}
