/*
 * Loads the orders matching a status filter and submits payment for a chosen order, reporting each
 * reply to the OrderListView held as baseView. Both methods build a BaseRequest, call OrderService
 * through the shared ApiRetrofit instance, and register the call with addDisposable. Listing is
 * driven by refresh and shows no loading indicator. Paying opens a loading indicator first and
 * hides it on failure.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.OrderParam;
import net.solratra.cb123.model.response.OrderListResult;
import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.mvp.view.OrderListView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.OrderService;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    public OrderListPresenter(OrderListView baseView) {
        super(baseView);
    }


    /**
     * Wraps only the status filter in a fresh OrderParam and pairs it with the caller's
     * commonParamBean, so any shared request fields come from the caller. refreshComplete runs on
     * both outcomes. An error shows no message and only stops the refresh.
     */
    public void list(int status, BaseRequest.CommonParamBean commonParamBean) {
        OrderParam orderParam = new OrderParam();
        orderParam.status = status;
        BaseRequest baseRequest = new BaseRequest(orderParam, commonParamBean);
        addDisposable(ApiRetrofit.getInstance()
                        .create(OrderService.class)
                        .list(baseRequest),
                new BaseObserver<List<OrderListResult>>(baseView) {
                    @Override
                    public void onSuccess(List<OrderListResult> t) {
                        baseView.refreshComplete();
                        baseView.getList(t);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.refreshComplete();
                    }
                });
    }

    /**
     * Unlike list, this shows loading before the request. Success passes the OrderResult to the
     * view's pay callback; failure hides loading and then shows the message.
     */
    public void pay(OrderParam orderParam) {
        baseView.showLoading();
        BaseRequest baseRequest = new BaseRequest(orderParam);
        addDisposable(ApiRetrofit.getInstance().create(OrderService.class)
                        .pay(baseRequest),
                new BaseObserver<OrderResult>(baseView) {
                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        baseView.pay(orderResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                    }
                });
    }

}
