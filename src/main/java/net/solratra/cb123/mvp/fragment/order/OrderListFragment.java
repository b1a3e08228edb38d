/*
 * Lists orders of one status through OrderListPresenter and pays for an order in two round trips.
 * initLoad reads the status, asks for the first page and hooks the adapter's pay button to
 * DialogPay. The picked method is stored and sent to the presenter, whose answer comes back
 * through pay(OrderResult), which picks the SDK by that stored method. Refresh, load-more and a
 * successful login all call myList, and getList replaces or extends mList.
 */
package net.solratra.cb123.mvp.fragment.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.request.OrderParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.OrderListResult;
import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.order.OrderListAdapter;
import net.solratra.cb123.mvp.dialog.DialogPay;
import net.solratra.cb123.mvp.presenter.OrderListPresenter;
import net.solratra.cb123.mvp.view.OrderListView;
import net.solratra.cb123.pay.PaymentHelper;
import net.solratra.cb123.utils.Base64Utils;
import net.solratra.cb123.utils.JsonUtils;

/**
 * Shows orders for one status fixed at construction. Every list request sends that status, and
 * paying goes through DialogPay and then the Alipay or WeChat SDK. The status is kept in the
 * arguments, so the fragment the system makes again through the empty constructor keeps it.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseMVPListFragment<OrderListPresenter> implements OrderListView {

    /**
     * The adapter from getAdapter holds this same list, so getList changes it in place and then
     * only needs notifyDataSetChanged.
     */
    List<OrderListResult> mList = new ArrayList<>();
    private int status = 0;
    /**
     * Set by the dialog just before the pay request, and read later by pay(OrderResult) to pick
     * Alipay or WeChat. While it is null, any pay answer is dropped.
     */
    private String selectedPayMethod = null;

    public OrderListFragment() {
    }

    public OrderListFragment(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
        // Bundle.getInt gives 0 when the key is absent, so a bundle without "status" asks for
        // status 0.
        status = getArguments().getInt("status");
        myList();
        if (mApater != null) {
            OrderListAdapter orderListAdapter = (OrderListAdapter) mApater;
            orderListAdapter.setOrderListAdapterListener(new OrderListAdapter.OrderListAdapterListener() {
                @Override
                public void pay(final OrderListResult orderListResult) {
                    DialogPay dialogPay = new DialogPay(getActivity());
                    dialogPay.setAction(new DialogPay.DialogPayAction() {
                        @Override
                        public void action(String payMethod) {
                            selectedPayMethod = payMethod;
                            OrderParam orderParam = new OrderParam();
                            orderParam.orderSn = orderListResult.sn;
                            orderParam.payMethod = payMethod;
                            // The order goes out by its sn only, and the answer comes back later
                            // through pay(OrderResult) below.
                            mPresenter.pay(orderParam);
                        }
                    });
                    dialogPay.show();

                }
            });
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        myList();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        myList();
    }

    /**
     * Every page request sends the same status with the shared paging bean, so refresh and
     * load-more differ only in what the base class put in commonParamBean.
     */
    private void myList() {
        mPresenter.list(status, commonParamBean);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new OrderListAdapter(mContext, mList);
    }


    @Override
    public void refreshComplete() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        if (model == null) {
            return;
        }
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            // Request code 200 is matched in onActivityResult, where a login or register result
            // reloads the list.
            startActivityForResult(intent, 200);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == ConstantBusinessCode.BUSINESSCODE_LOGIN || resultCode == ConstantBusinessCode.BUSINESSCODE_REG) {
                onRefresh();
            }
        }
    }


    @Override
    public void getList(List<OrderListResult> list) {
        // Page index 0 is the first page, so its rows replace the old ones, while later pages
        // append. A null or empty page adds nothing but still redraws.
        if (commonParamBean.pageIndex == 0) {
            mList.clear();
        }
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        mApater.notifyDataSetChanged();
    }

    @Override
    public void pay(OrderResult orderResult) {
        if (selectedPayMethod == null) {
            return;
        }
        // The strings "alipay" and "wxpay" must match what DialogPay passes, and any other value
        // only shows a toast.
        if (selectedPayMethod.equals("alipay")) {
            PaymentHelper.alipay(getActivity(), Base64Utils.base64ToString(orderResult.signedContent), "1", new PaymentHelper.OnAlipayCallback() {
                @Override
                public void onAlipaySuccess(String identification) {
                    showToast("支付完成");
                    // On success a toast is shown and finishActivity is called. On failure only
                    // the SDK's message is shown.
                    finishActivity();
                }

                @Override
                public void onAlipayFail(String identifications, String errorCode, String msg) {
                    showToast(msg);
                }
            });
        } else if (selectedPayMethod.equals("wxpay")) {
            // For WeChat, signedContent is Base64 text holding JSON, which is parsed into a second
            // OrderResult for the helper. Alipay gets the decoded string itself.
            String json = Base64Utils.base64ToString(orderResult.signedContent);
            OrderResult orderResult1 = JsonUtils.jsonToObject(json, OrderResult.class);
            PaymentHelper.weixinHelperPay(getActivity(), orderResult1, "1", new PaymentHelper.OnWeixinCallback() {
                @Override
                public void onWeixinSuccess(String identification) {
                    showToast("支付完成");
                    finishActivity();
                }

                @Override
                public void onWeixinFail(String identifications, int errorCode, String msg) {
                    showToast(msg);
                }
            });
        } else {
            showToast("未知类型");
        }
    }

}
