/*
 * Lists element groups for a menu source, a source string and a target, all supplied through
 * newInstance arguments. initLoad builds an ElementGroupParam from the source and target and asks
 * ElementSharePublishedPresenter for the collection list. Refresh and load-more repeat that same
 * request. Results come back in getElementGroupItem, which either replaces or extends mList
 * depending on the page index held in the base class's commonParamBean.
 */
package net.solratra.cb123.mvp.fragment.element;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.adapter.element.ElementShareSecretAdapter;
import net.solratra.cb123.mvp.presenter.ElementSharePublishedPresenter;
import net.solratra.cb123.mvp.view.ElementSharePublishedView;

public class CollectionGroupFragment extends BaseMVPListFragment<ElementSharePublishedPresenter> implements ElementSharePublishedView {

    List<ElementGroupResult> mList = new ArrayList<>();
    ElementGroupParam elementGroupParam;

    private Integer menuSource = null;
    private String mSource = null;
    private String target = null;

    /**
     * The source is stored under the key "srouce", and onCreateView must read it back with that
     * same key.
     */
    public static CollectionGroupFragment newInstance(Integer menuSource, String srouce, String target) {
        CollectionGroupFragment fragment = new CollectionGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuSource", menuSource);
        bundle.putSerializable("srouce", srouce);
        bundle.putSerializable("target", target);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mSource = getArguments().getString("srouce");
            target = getArguments().getString("target");
            // getInt defaults to 0, so menuSource is non-null whenever arguments exist. Without
            // arguments, all three values stay null.
            menuSource = getArguments().getInt("menuSource", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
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
        // If any of the three values is missing, no parameter is built and no request is sent.
        if (menuSource == null || mSource == null || target == null) {
            return;
        }
        elementGroupParam = new ElementGroupParam();
        elementGroupParam.source = mSource;

        elementGroupParam.target = target;
        if (menuSource == 1) {  //浏览
            if (mSource.equals("comb")) {
                if ("元素".equals(target)) {

                } else if ("社区发布".equals(target)) {

                }
            } else if (mSource.equals("life")) {
                if ("场景替换".equals(target)) {

                } else if ("官方收藏".equals(target)) {

                } else if ("自定收藏".equals(target)) {

                }
            } else if (mSource.equals("soul")) {
                if ("漫步收藏".equals(target)) {

                }
            }
        } else if (menuSource == 2) {  //分享

            if (mSource.equals("comb")) {
                if ("元素".equals(target)) {

                } else if ("社区发布".equals(target)) {

                }
            } else if (mSource.equals("life")) {
                if ("官方收藏".equals(target)) {

                } else if ("自定收藏".equals(target)) {

                }
            } else if (mSource.equals("soul")) {
                if ("漫步收藏".equals(target)) {

                }
            }
        }
        // The request goes out only after both source and target have been copied into the
        // parameter.
        collectList();
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is built over mList, which getElementGroupItem modifies in place.
        return new ElementShareSecretAdapter(mContext, mList);
    }

    //组合列表
    private void collectList() {
        // Every call sends the same group parameter. Only commonParamBean, owned by the base
        // class, can differ between a refresh and a load-more.
        mPresenter.collectList(elementGroupParam, commonParamBean);
    }
    @Override
    protected void onRefresh() {
        collectList();
    }
    @Override
    protected void onLoadMore() {
        // Loading more sends the same request. Whether it fetches another page depends on the
        // pageIndex the base class keeps in commonParamBean.
        collectList();
    }


    @Override
    public void refreshComplete() {
        // Both indicators are ended, because the same request serves refresh and load-more.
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
    public void getElementItem(List<ElementResult> elementResults) {
    }

    @Override
    public void getElementGroupItem(List<ElementGroupResult> elementGroupResults) {

        // Page index 0 replaces the list. For example, 10 items on page 0 become the whole list,
        // and 10 more on page 1 are appended to give 20.
        if (commonParamBean.pageIndex == 0) {
            mList.clear();
        }

        // A null or empty page adds nothing, but the adapter is still notified, so a cleared first
        // page shows an empty list.
        if (elementGroupResults != null && elementGroupResults.size() > 0) {
            mList.addAll(elementGroupResults);
        }
        mApater.notifyDataSetChanged();
    }
}
