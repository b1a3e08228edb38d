/*
 * Subclasses supply the adapter and override onRefresh and onLoadMore to send requests with
 * commonParamBean. refreshComplete stops the indicators. The list is built in initViews, which
 * BaseActivity.onCreate runs.
 */
package net.solratra.cb123.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.solratra.cb123.R;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshLoadMoreListener;
import net.solratra.cb123.model.request.BaseRequest;

/**
 * A list screen on the common layout base_list: a refresh container around a RecyclerView.
 * Refresh asks again from offset 0, load-more from the number of items held.
 */
public abstract class BaseMVPListActivity<P extends BasePresenter> extends BaseMVPActivity<P> {

    /**
     * Items asked for per request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Null until initViews has run.
     */
    protected RefreshLayout mRefreshLayout;

    /**
     * Created once per screen; the listener sets pageIndex, and pageSize is fixed at PAGE_SIZE.
     */
    protected BaseRequest.CommonParamBean commonParamBean = new BaseRequest.CommonParamBean();

    /**
     * The adapter the RecyclerView shows; its item count is the load-more offset.
     */
    protected BaseRecyclerAdapter mApater;

    protected abstract BaseRecyclerAdapter getAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.base_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The refreshLayout view must implement RefreshLayout, or this cast fails.
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getAdapter is called only here, once per screen.
        mApater = getAdapter();
        recyclerView.setAdapter(mApater);
        // Set before the listener can fire, so every request carries it.
        commonParamBean.pageSize = PAGE_SIZE;
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from the first item.
                commonParamBean.pageIndex = 0;
                BaseMVPListActivity.this.onRefresh();
            }

            // With 20 items shown after two full pages, load-more asks from offset 20.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is an item offset: the next page starts after the items held.
                commonParamBean.pageIndex = mApater.getItemCount();
                BaseMVPListActivity.this.onLoadMore();
            }
        });
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    @Override
    public void refreshComplete() {
        // Both indicators are ended, because this method is not told which one was running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
