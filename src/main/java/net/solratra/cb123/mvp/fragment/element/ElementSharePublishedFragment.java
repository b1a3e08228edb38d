/*
 * Shows a paged list of element groups of one of three kinds, chosen by the type passed in
 * together with a source and target. initLoad reads these from the arguments, sends the first
 * request through the presenter and wires item clicks. Refresh and load-more repeat the request
 * with the shared commonParamBean. Replies arrive in getElementGroupItem, which fills mList, the
 * list the adapter is built on. A tap opens the detail screen, except on a VIP-only item for a
 * non-VIP user, who gets a referral hint instead.
 */
package net.solratra.cb123.mvp.fragment.element;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.adapter.element.ElementShareSecretAdapter;
import net.solratra.cb123.mvp.presenter.ElementSharePublishedPresenter;
import net.solratra.cb123.mvp.view.ElementSharePublishedView;
import net.solratra.cb123.utils.ToastUtils;

/**
 * The lint check on fragment constructors is silenced because the list type, source and target
 * arrive as constructor arguments. They are kept in the arguments, so the fragment the system
 * makes again through the empty constructor reads them back in initLoad.
 */
@SuppressLint("ValidFragment")
public class ElementSharePublishedFragment extends BaseMVPListFragment<ElementSharePublishedPresenter> implements ElementSharePublishedView {

    /**
     * The adapter from getAdapter is built on this same list instance, so rows added here appear
     * after notifyDataSetChanged.
     */
    List<ElementGroupResult> mList = new ArrayList<>();
    private int element_type = 0;
    private String mSource;
    private String mTarget;

    public ElementSharePublishedFragment() {
    }

    public ElementSharePublishedFragment(int element_type,String source,String target) {
        Bundle bundle = new Bundle();
        bundle.putInt("element_type", element_type);
        bundle.putString("source", source);
        bundle.putString("target", target);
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
       element_type = getArguments().getInt("element_type");
       mSource = getArguments().getString("source");
       mTarget = getArguments().getString("target");
       // Bundle.getInt gives 0 for a missing key, so a fragment built without a type stops here
       // with a toast, before any request is sent or any listener is set.
       if(element_type==0){
           ToastUtils.show(mContext,"未知数据类型");
           return;
       }
        loadData();
        mApater.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                ElementGroupResult elementGroupResult = (ElementGroupResult) item;

                // A VIP-only item seen by a non-VIP client never opens. With VIP mode 3 the hint
                // names 3 friends, and the VIP screen opens only if App.ShowPayUI is non-zero.
                // With mode -3, Math.abs still gives 3 but only the hint shows. With mode 0 the
                // tap does nothing at all.
                if(elementGroupResult.comVip && !App.getInstance().isClientVip()){
                    if(App.getInstance().getVipMode()>0){

                        int num = Math.abs(App.getInstance().getVipMode());
                        ToastUtils.show(getActivity(),  "推荐"+num+"个好友成功注册后，可免费升级VIP会员");
                        if(App.ShowPayUI!=0){
                            Intent vipMainIntent = new Intent(mContext, OpenVipMainActivity.class);
                            startActivityWithAnim(vipMainIntent);
                        }

                    }else if(App.getInstance().getVipMode() != 0){
                        int num = Math.abs(App.getInstance().getVipMode());
                        ToastUtils.show(getActivity(),  "推荐"+num+"个好友成功注册后，可免费升级VIP会员");
                    }

                    return;
                }
                // Otherwise the detail screen opens, keyed by the group's oid.
                Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                // Delivery ID
                intent.putExtra("intent_delivery_element_combination_id", elementGroupResult.oid);
                startActivityWithAnim(intent,false);
            }
        });

        ElementShareSecretAdapter elementShareSecretAdapter = ((ElementShareSecretAdapter) mApater);
        if(elementShareSecretAdapter!=null){
            elementShareSecretAdapter.setAdpterListener(new ElementShareSecretAdapter.AdpterListener() {
                @Override
                public void playAudio(ElementGroupResult elementGroupResult) {
                }
            });
        }
    }


    /**
     * Sends a new param carrying source and target to the presenter call that matches the type: 1
     * latest, 2 hottest, 3 own list. Any other value, such as 4, sends nothing, so no reply comes
     * and the list stays as it is.
     */
    private void loadData() {
        ElementGroupParam elementGroupParam =  new ElementGroupParam();
        elementGroupParam.source = mSource;
        elementGroupParam.target = mTarget;
        if (element_type == 1) {
            mPresenter.latestList(elementGroupParam, commonParamBean);

        }else if(element_type ==2 ){
            mPresenter.hottestList(elementGroupParam,commonParamBean);
        }else if(element_type ==3 ){
            mPresenter.myList(elementGroupParam,commonParamBean);
        }

    }

    @Override
    protected void onRefresh() {
        // Refresh and load-more make the same call. The page asked for comes only from
        // commonParamBean.pageIndex, which nothing in this fragment changes.
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadData();
    }


    @Override
    public void showError(String msg) {
    }

    @Override
    public void onErrorCode(BaseResponse model) {
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ElementShareSecretAdapter(mContext, mList);
    }

    @Override
    public void getElementGroupItem(List<ElementGroupResult> elementGroupResults) {

        // Page 0 replaces the rows and later pages append. With 20 rows shown, a page-0 reply of 5
        // leaves 5 rows and a page-1 reply of 5 leaves 25. A null or empty reply adds nothing but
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
}
