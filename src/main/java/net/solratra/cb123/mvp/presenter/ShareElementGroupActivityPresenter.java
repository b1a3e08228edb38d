/*
 * Fetches the cover list and submits a new element group for the share screen, passing results to
 * the ShareElementGroupActivityView held as baseView. Each call creates a StockService from the
 * shared ApiRetrofit instance and registers the request with addDisposable. Errors from either
 * call go to showError.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.CoversResult;
import net.solratra.cb123.mvp.view.ShareElementGroupActivityView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.StockService;

public class ShareElementGroupActivityPresenter extends BasePresenter<ShareElementGroupActivityView> {

    public ShareElementGroupActivityPresenter(ShareElementGroupActivityView baseView) {
        super(baseView);
    }

    /**
     * Sends an empty BaseRequest and delivers the CoversResult list to getCovers as received.
     */
    public void covers() {
        addDisposable(ApiRetrofit.getInstance()
                        .create(StockService.class)
                        .covers(new BaseRequest()),
                new BaseObserver<List<CoversResult>>(baseView) {
                    @Override
                    public void onSuccess(List<CoversResult> t) {
                        baseView.getCovers(t);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }


    /**
     * Shows loading, then posts the ElementGroupParam to the news endpoint. The response body is
     * not read: success only triggers newSuccess.
     */
    public void newS(ElementGroupParam elementGroupParam) {
        baseView.showLoading();
        addDisposable(ApiRetrofit.getInstance()
                        .create(StockService.class)
                        .news(new BaseRequest(elementGroupParam)),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        baseView.newSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
