/*
 * Serves the stock detail screen: it fetches a banner list for a given target, toggles whether a
 * stock is collected, and loads the stock's detail, reporting to the StockDetailActivityView held
 * as baseView. Each method wraps its parameter in a BaseRequest, calls the matching service
 * through the shared ApiRetrofit instance, and registers the call with addDisposable. The
 * collection and detail calls bracket their requests with showLoading and hideLoading, hiding
 * loading on both outcomes before anything else reaches the view.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BannerParam;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.CollectParam;
import net.solratra.cb123.model.request.StockDetailParam;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.StockCollectionResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.view.StockDetailActivityView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.BillboardService;
import net.solratra.cb123.retrofit.sevice.StockService;

public class StockDetailActivityPresenter extends BasePresenter<StockDetailActivityView> {
    public StockDetailActivityPresenter(StockDetailActivityView baseView) {
        super(baseView);
    }

    /**
     * The caller supplies the billboard target, unlike the fixed "vip" target on the membership
     * screen. A successful reply is not passed to the view; only an error message is shown.
     */
    public void list(String target) {
        BannerParam bannerParam = new BannerParam();
        bannerParam.target = target;
        addDisposable(ApiRetrofit.getInstance()
                        .create(BillboardService.class)
                        .list(new BaseRequest(bannerParam)),
                new BaseObserver<List<BannerResult>>(baseView) {
                    @Override
                    public void onSuccess(List<BannerResult> t) {
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }


    /**
     * On failure the view receives collectionResult(null) after the error message, so its
     * collection callback must accept null as the failure signal.
     */
    public void triggerStockCollection(CollectParam collectParam) {
        baseView.showLoading();

        addDisposable(ApiRetrofit
                        .getInstance()
                        .create(StockService.class)
                        .apiStockCollect(new BaseRequest(collectParam)),
                new BaseObserver<StockCollectionResult>(baseView) {
                    @Override
                    public void onSuccess(StockCollectionResult stockResult) {
                        baseView.hideLoading();
                        baseView.collectionResult(stockResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                        baseView.collectionResult(null);
                    }
                });
    }

    /**
     * Success hands the StockResult to viewGetStockDetail. Failure runs the same three steps as
     * triggerStockCollection: hideLoading, showError, then collectionResult(null).
     */
    public void triggerStockDetail(StockDetailParam param) {
        baseView.showLoading();

        addDisposable(ApiRetrofit
                        .getInstance()
                        .create(StockService.class)
                        .apiGetStockDetail(new BaseRequest(param)),
                new BaseObserver<StockResult>(baseView) {
                    @Override
                    public void onSuccess(StockResult stockResult) {
                        baseView.hideLoading();
                        baseView.viewGetStockDetail(stockResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                        baseView.collectionResult(null);
                    }
                });
    }
}
