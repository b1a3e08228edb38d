/*
 * Lists the user's collected element groups from the source "soul" as a single page, since
 * load-more is turned off. Every request goes through the presenter's collectList with one shared
 * ElementGroupParam. When a reply carries a login or registration business code, onErrorCode opens
 * the login screen with request code 200. onActivityResult repeats the request once that screen
 * returns a login or registration code.
 */
package net.solratra.cb123.mvp.fragment.element.collection;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.presenter.ElementSharePublishedPresenter;
import net.solratra.cb123.mvp.view.ElementSharePublishedView;

public class MusicCollectionSoulCollectionFragment extends BaseMVPListFragment<ElementSharePublishedPresenter> implements ElementSharePublishedView {

    List<ElementGroupResult> mList = new ArrayList<>();
    /**
     * Null until initLoad runs. onRefresh, onLoadMore and onActivityResult all send it, so they
     * depend on initLoad having run first.
     */
    ElementGroupParam elementGroupParam = null;
    @Override
    protected ElementSharePublishedPresenter createPresenter() {
        return new ElementSharePublishedPresenter(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new PlayerCombCommunityAdapter(mContext, mList);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
        elementGroupParam = new ElementGroupParam();
        elementGroupParam.source = "soul";
        // Load-more is switched off before the first request, so the list is filled by the initial
        // request and by refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mPresenter.collectList(elementGroupParam, commonParamBean);
        PlayerCombCommunityAdapter  playerCombCommunityAdapter =  ((PlayerCombCommunityAdapter)mApater);
        if(playerCombCommunityAdapter!=null){

            // Title and cover taps in PlayerCombCommunityAdapter call showArticle, whose body is
            // empty here, so those taps lead nowhere on this screen.
            playerCombCommunityAdapter.setAdpterListener(new PlayerCombCommunityAdapter.AdpterListener() {
                @Override
                public void playAudio(ElementGroupResult elementGroupResult) {
                    if(elementGroupResult.audios!=null){
                        elementGroupResult.audios.size();
                    }
                }

                @Override
                public void showArticle(ElementGroupResult e) {

               }
            });
        }
    }

    @Override
    protected void onRefresh() {
        // The base class's refresh handling runs first, then the collection is requested again
        // with the same param.
        super.onRefresh();
        mPresenter.collectList(elementGroupParam, commonParamBean);
    }


    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        mPresenter.collectList(elementGroupParam, commonParamBean);
    }


    @Override
    public void getElementGroupItem(List<ElementGroupResult> elementGroupResults) {

        // Page 0 replaces the rows and other pages append. A null or empty reply adds nothing but
        // still redraws.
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

    @Override
    public void showError(String msg) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used in onErrorCode. Only a login or registration result
        // from that screen triggers a reload; any other result leaves the list as it is.
        if (requestCode == 200) {
            if (resultCode == ConstantBusinessCode.BUSINESSCODE_LOGIN || resultCode == ConstantBusinessCode.BUSINESSCODE_REG) {

                mPresenter.collectList(elementGroupParam, commonParamBean);
            }
        }
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        super.onErrorCode(model);
        // The business code is passed on under intent_code_action, and the result comes back to
        // onActivityResult under request code 200.
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void refreshComplete() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
