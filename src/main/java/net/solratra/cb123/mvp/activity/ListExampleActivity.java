/*
 * Shows a pull-to-refresh list seeded with ten blank MessageResult entries. The first refresh
 * starts automatically, and both refresh and load-more send the same presenter request. The
 * ListBaseView getters expose the base class's refresh layout, shared request parameters and
 * adapter.
 */
package net.solratra.cb123.mvp.activity;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListActivity;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.base.mvp.ListBaseView;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.MessageResult;
import net.solratra.cb123.mvp.adapter.ListAdapter;
import net.solratra.cb123.mvp.presenter.ListPresenter;

public class ListExampleActivity extends BaseMVPListActivity<ListPresenter> implements ListBaseView {
    /**
     * Backing list passed to ListAdapter in getAdapter; initLoad adds ten blank entries to it
     * before the first refresh starts.
     */
    private List<MessageResult> mList = new ArrayList<>();

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ListAdapter(mContext, mList);
    }

    @Override
    public void initLoad() {
        setToolBarTitle("下拉列表刷新");
        for (int i = 0; i < 10; i++) {
            mList.add(new MessageResult());
        }
        // Starts the refresh programmatically, which leads into onRefresh and then the presenter
        // request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void dialogCancel() {

    }

    @Override
    protected void onLoadMore() {
        loadData();
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    /**
     * Refresh and load-more share this one request; no page index is changed here, so the two
     * differ only in which layout gesture triggered them.
     */
    private void loadData() {
        mPresenter.getMessageList();
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public BaseRequest.CommonParamBean getCommonParamBean() {
        return commonParamBean;
    }

    @Override
    public BaseRecyclerAdapter getListAdapter() {
        return mApater;
    }
}
