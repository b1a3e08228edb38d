/*
 * Drives the membership purchase screen by turning view requests into calls on the shared
 * ApiRetrofit client and feeding each reply back to the OpenVipView held as baseView. Each method
 * wraps its parameters in a BaseRequest, creates the matching service interface, and passes the
 * resulting call together with a BaseObserver to addDisposable from BasePresenter. The product
 * group list ends a pull-to-refresh through refreshComplete whether it succeeds or fails. Creating
 * an order and paying both show a loading indicator before the request starts. The four methods
 * share no state beyond baseView and can be called in any order.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BannerParam;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.OrderParam;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.model.response.ProductGroupResult;
import net.solratra.cb123.mvp.view.OpenVipView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.BillboardService;
import net.solratra.cb123.retrofit.sevice.OrderService;
import net.solratra.cb123.retrofit.sevice.ProductService;

public class OpenVipPresenter extends BasePresenter<OpenVipView> {


    public OpenVipPresenter(OpenVipView baseView) {
        super(baseView);
    }

    /**
     * Sends an empty BaseRequest with no parameter object to fetch the product groups.
     * refreshComplete runs before the data or the error reaches the view, so the refresh indicator
     * stops on either outcome.
     */
    public void rechargeListGroup() {
        BaseRequest baseRequest = new BaseRequest();
        addDisposable(ApiRetrofit.getInstance()
                        .create(ProductService.class)
                        .rechargeListGroup(baseRequest),
                new BaseObserver<List<ProductGroupResult>>(baseView) {
                    @Override
                    public void onSuccess(List<ProductGroupResult> t) {
                        baseView.refreshComplete();
                        baseView.rechargeListGroup(t);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.refreshComplete();
                        baseView.showError(msg);
                    }
                });
    }


    /**
     * Shows loading before creating the order, so the screen is blocked while the request is in
     * flight. On failure, loading is hidden before the error message appears. On success, the
     * OrderResult goes to the view's news callback.
     */
    public void news(OrderParam orderParam){
        baseView.showLoading();
        BaseRequest baseRequest = new BaseRequest(orderParam);
        addDisposable(ApiRetrofit.getInstance().create(OrderService.class)
                        .news(baseRequest),
                new BaseObserver<OrderResult>(baseView) {
                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        baseView.news(orderResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Posts the same OrderParam shape as news, but to the pay endpoint. A successful result also
     * arrives through the view's news callback, so the view handles both replies in one place.
     */
    public void pay(OrderParam orderParam) {
        baseView.showLoading();
        BaseRequest baseRequest = new BaseRequest(orderParam);
        addDisposable(ApiRetrofit.getInstance().create(OrderService.class)
                        .pay(baseRequest),
                new BaseObserver<OrderResult>(baseView) {
                    @Override
                    public void onSuccess(OrderResult orderResult) {
                        baseView.news(orderResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Requests the banner list for this screen with the billboard target fixed to "vip". A failure
     * produces no view call.
     */
    public void list() {
        BannerParam bannerParam = new BannerParam();
        bannerParam.target = "vip";
        BaseRequest baseRequest = new BaseRequest(bannerParam);
        addDisposable(ApiRetrofit.getInstance()
                        .create(BillboardService.class)
                        .list(baseRequest),
                new BaseObserver<List<BannerResult>>(baseView) {
                    @Override
                    public void onSuccess(List<BannerResult> t) {
                        baseView.getBanner(t);
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }
}
