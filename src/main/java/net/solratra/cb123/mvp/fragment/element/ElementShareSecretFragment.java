/*
 * Shows a paged list of element groups for a given source, either the latest list or the user's
 * own, chosen by the type in the fragment arguments. initLoad builds one ElementGroupParam, wires
 * item clicks to the detail screen and then sends the first request. Refresh and load-more send
 * that same param again with the shared commonParamBean. Replies arrive in getElementGroupItem,
 * which fills mList, the list the adapter is built on, and refreshComplete ends both the refresh
 * and load-more indicators.
 */
package net.solratra.cb123.mvp.fragment.element;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.adapter.element.ElementShareSecretAdapter;
import net.solratra.cb123.mvp.presenter.ElementSharePublishedPresenter;
import net.solratra.cb123.mvp.view.ElementSharePublishedView;

/**
 * The lint check on fragment constructors is silenced because the type and source arrive as
 * constructor arguments. They are kept in the arguments, so the fragment the system makes again
 * through the empty constructor reads them back in initLoad.
 */
@SuppressLint("ValidFragment")
public class ElementShareSecretFragment extends BaseMVPListFragment<ElementSharePublishedPresenter> implements ElementSharePublishedView {

    List<ElementGroupResult> mList = new ArrayList<>();
    private int element_type = 0;
    /**
     * Built once in initLoad and reused for every request, so it is null until initLoad runs.
     */
    ElementGroupParam elementGroupParam;
    private String mSource;
    public ElementShareSecretFragment() {
    }

    public ElementShareSecretFragment(int element_type,String source) {
          Bundle bundle = new Bundle();
          bundle.putString("source", source);
          bundle.putInt("element_type", element_type);
          setArguments(bundle);
    }

    @Override
    protected ElementSharePublishedPresenter createPresenter() {
        return new ElementSharePublishedPresenter(this);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
        mSource = getArguments().getString("source");
        element_type = getArguments().getInt("element_type");
        // The param must exist before latestList runs at the end of initLoad, since every request
        // reads it.
        elementGroupParam  = new ElementGroupParam();
        elementGroupParam.source = mSource;

        mApater.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                ElementGroupResult elementGroupResult = (ElementGroupResult) item;
                // A null item is ignored; otherwise the detail screen opens, keyed by the group's
                // oid.
                if(elementGroupResult!=null){
                    Intent intent = new Intent(mContext, ElementDetailActivity.class);
                    // Delivery ID
                    intent.putExtra("intent_delivery_element_combination_id", elementGroupResult.oid);
                    startActivityWithAnim(intent);
                }
            }
        });

        ElementShareSecretAdapter elementShareSecretAdapter = ((ElementShareSecretAdapter) mApater);
        elementShareSecretAdapter.setAdpterListener(new ElementShareSecretAdapter.AdpterListener() {
            @Override
            public void playAudio(ElementGroupResult elementGroupResult) {
            }
        });
        latestList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ElementShareSecretAdapter(mContext, mList);
    }

    /**
     * Type 1 asks for the latest list and type 2 for the user's own. Any other value, including 0
     * from a missing argument, sends no request.
     */
    private void latestList() {
        if (element_type == 1) {
            mPresenter.latestList(elementGroupParam, commonParamBean);
        }else if(element_type ==2 ){
            mPresenter.myList(elementGroupParam,commonParamBean);
        }

    }

    @Override
    protected void onRefresh() {
        latestList();
    }

    @Override
    protected void onLoadMore() {
        latestList();
    }
    @Override
    public void refreshComplete() {

        // Both indicators are stopped on every completion, whichever of refresh or load-more
        // started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onErrorCode(BaseResponse model) {
    }

    @Override
    public void getElementGroupItem(List<ElementGroupResult> elementGroupResults) {

        // Page 0 replaces the rows and later pages append. With 10 rows shown, a page-0 reply of 3
        // leaves 3 rows and a page-1 reply of 3 leaves 13. A null or empty reply still redraws.
        if (commonParamBean.pageIndex == 0) {
            mList.clear();
        }
        if (elementGroupResults != null && elementGroupResults.size() > 0) {
            mList.addAll(elementGroupResults);
        }
        mApater.notifyDataSetChanged();
    }

    @Override
    public void getElementItem(List<ElementResult> elementResults) {

    }
}
