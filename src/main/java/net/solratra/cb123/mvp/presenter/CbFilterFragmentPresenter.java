/*
 * Requests an industry list and an element list from the stock service for the filter fragment,
 * and hands each result or error message to its view. Both methods raise the loading indicator
 * first and send a HomeStockListParam wrapped in a BaseRequest. Only the element request hides the
 * indicator in its own callbacks.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.HomeStockListParam;
import net.solratra.cb123.model.response.CbFilterLoadIndustriesResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.view.CbFilterFragmentView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.StockService;

public class CbFilterFragmentPresenter extends BasePresenter<CbFilterFragmentView> {

    public CbFilterFragmentPresenter(CbFilterFragmentView baseView) {
        super(baseView);
    }

    public void triggerLoadIndustries() {
        baseView.showLoading();
        HomeStockListParam param = new HomeStockListParam();
        // The industries request sets target to the fixed value "aa", while the element request
        // leaves target unset.
        param.target = "aa";
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .apiLoadIndustries(new BaseRequest(param)),
                new BaseObserver<CbFilterLoadIndustriesResult>(baseView) {
                    @Override
                    public void onSuccess(CbFilterLoadIndustriesResult ret) {
                        // The whole industries result object is forwarded to the view unchanged.
                        baseView.handleLoadIndustries(ret);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * Elements arrive as a list and are passed on whole, and the view receives them before the
     * loading indicator is hidden.
     */
    public void triggerLoadElements() {
        baseView.showLoading();
        // A fresh, empty HomeStockListParam is sent for elements, with no field set.
        HomeStockListParam param = new HomeStockListParam();
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .apiLoadElements(new BaseRequest(param)),
                new BaseObserver<List<ElementResult>>(baseView) {
                    @Override
                    public void onSuccess(List<ElementResult> ret) {
                        baseView.handleLoadElements(ret);
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the indicator is hidden first, and then the message is shown.
                        baseView.hideLoading();
                        baseView.showError(msg);
                    }
                });
    }

}
