/*
 * Loads a unified value list for stocks by combining a StockCbDataRequestParam with the caller's
 * common parameters. The resulting StockCbDataResult goes to the StockUnifiedValueListView held as
 * baseView, and a loading indicator is shown for the length of the request.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.StockCbDataRequestParam;
import net.solratra.cb123.model.response.StockCbDataResult;
import net.solratra.cb123.mvp.view.StockUnifiedValueListView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.StockService;

public class StockUnifiedValueListPresenter extends BasePresenter<StockUnifiedValueListView> {
    public StockUnifiedValueListPresenter(StockUnifiedValueListView baseView) {
        super(baseView);
    }

    /**
     * Loading is shown before the request. On success the data is delivered before hideLoading
     * runs; on failure the message is shown first. The failure path checks baseView for null
     * before touching it.
     */
    public void triggerStockUnifiedValueLists(StockCbDataRequestParam param, BaseRequest.CommonParamBean commonParamBean) {

        baseView.showLoading();
        addDisposable(ApiRetrofit
                        .getInstance()
                        .create(StockService.class)
                        .apiStockUnifiedValueLists(new BaseRequest(param, commonParamBean)),
                new BaseObserver<StockCbDataResult>(baseView) {
                    @Override
                    public void onSuccess(StockCbDataResult stockResult) {
                        baseView.viewGetStockUnifiedValueList(stockResult);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        if (null != baseView) {
                            baseView.showError(msg);
                            baseView.hideLoading();
                        }
                    }
                });
    }
}
