/*
 * Sends collect requests for the element player, either to the element service or, in
 * combinationCollect, to the stock service's collection endpoint. Both methods take an
 * ElementGroupParam and show loading while the request is pending. On success they call
 * collectResult without passing the response, and on failure they show the error message. The two
 * differ only in which service receives the request.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.mvp.view.ElementPlayerView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.ElementService;
import net.solratra.cb123.retrofit.sevice.StockService;

public class ElementPlayerPresenter extends BasePresenter<ElementPlayerView> {

    public ElementPlayerPresenter(ElementPlayerView baseView) {
        super(baseView);
    }


    public void collect(ElementGroupParam elementGroupParam){
        baseView.showLoading();

        // collect posts to ElementService.collect. The response is typed as plain BaseResponse and
        // is not inspected.
        addDisposable(ApiRetrofit.getInstance().create(ElementService.class)
                        .collect(new BaseRequest(elementGroupParam)),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        baseView.hideLoading();
                        // The view is told only that the collect finished, and nothing from the
                        // response reaches it.
                        baseView.collectResult();
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                    }
                });
    }

    public void combinationCollect(ElementGroupParam elementGroupParam){
        baseView.showLoading();
        // This takes the same parameter type but sends it to StockService.collection, the endpoint
        // that ElementDetailActivityPresenter.collection calls with a CollectParam.
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .collection(new BaseRequest(elementGroupParam)),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        baseView.hideLoading();
                        baseView.collectResult();
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                    }
                });
    }

}
