/*
 * Builds the list in onCreateView, right after the base class has inflated base_list and bound the
 * toolbar. initLoad runs from onViewCreated, which follows, so the adapter and refresh listener
 * exist by then. Subclasses override onRefresh and onLoadMore to send requests with
 * commonParamBean.
 */
package net.solratra.cb123.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.solratra.cb123.R;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshLoadMoreListener;
import net.solratra.cb123.model.request.BaseRequest;

/**
 * A list fragment on the common layout base_list: a refresh container around a RecyclerView.
 * The adapter exists before initLoad. Refresh asks again from offset 0, load-more from the number
 * of items held.
 */
public abstract class BaseMVPListFragment<P extends BasePresenter> extends BaseMVPFragment<P> {

    /**
     * Items asked for per request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Replaced each time the view is created.
     */
    protected RefreshLayout mRefreshLayout;

    protected BaseRecyclerAdapter mApater;

    /**
     * Belongs to the fragment instance, so it outlives a destroyed view and keeps its last
     * pageIndex until the next refresh or load-more.
     */
    protected BaseRequest.CommonParamBean commonParamBean = new BaseRequest.CommonParamBean();

    protected abstract BaseRecyclerAdapter getAdapter();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.base_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates getFragmentLayoutId() and binds the toolbar views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        // mContext is set in onAttach, which comes before onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // getAdapter runs for every created view; mApater always refers to the newest adapter.
        mApater = getAdapter();
        recyclerView.setAdapter(mApater);
        commonParamBean.pageSize = PAGE_SIZE;
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from offset 0.
                commonParamBean.pageIndex = 0;
                BaseMVPListFragment.this.onRefresh();
            }

            // For example, with 10 items held, load-more asks from offset 10.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is an item offset: the next page starts after the items held.
                commonParamBean.pageIndex = mApater.getItemCount();
                BaseMVPListFragment.this.onLoadMore();
            }
        });
        return view;
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    @Override
    public void refreshComplete() {
        // Both indicators are ended, because it is not known which one was running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
