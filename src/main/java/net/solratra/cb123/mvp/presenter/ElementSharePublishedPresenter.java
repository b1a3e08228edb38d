/*
 * Fetches element and element-group lists from the remote service and hands each result to an
 * ElementSharePublishedView. Every public method wraps its parameter in a BaseRequest, usually
 * together with a common-parameter bean supplied by the caller. It creates the call from
 * ApiRetrofit's singleton via StockService or ElementService and registers it through
 * addDisposable with a BaseObserver bound to the view. Group lists go to getElementGroupItem,
 * element lists go to getElementItem, and failures pass their message to showError. The methods
 * share no state beyond the view, so none depends on another being called first.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.request.ElementParam;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.view.ElementSharePublishedView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.ElementService;
import net.solratra.cb123.retrofit.sevice.StockService;

public class ElementSharePublishedPresenter extends BasePresenter<ElementSharePublishedView> {

    public ElementSharePublishedPresenter(ElementSharePublishedView baseView) {
        super(baseView);
    }

    /**
     * Requests the group list from StockService.myList. Unlike latestList, collectList and the
     * later methods, neither callback calls refreshComplete, so any refresh state the view is
     * showing is not ended here.
     */
    public void myList(ElementGroupParam param, BaseRequest.CommonParamBean commonParam) {
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).myList(new BaseRequest(param, commonParam)), new BaseObserver<List<ElementGroupResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementGroupResult> result) {
                baseView.getElementGroupItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Same flow as myList against the hottestList endpoint, again without refreshComplete on
     * either path.
     */
    public void hottestList(ElementGroupParam param, BaseRequest.CommonParamBean commonParam) {
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).hottestList(new BaseRequest(param, commonParam)), new BaseObserver<List<ElementGroupResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementGroupResult> result) {
                baseView.getElementGroupItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void latestList(ElementGroupParam param, BaseRequest.CommonParamBean commonParam) {
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).latestList(new BaseRequest(param, commonParam)), new BaseObserver<List<ElementGroupResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementGroupResult> result) {
                // refreshComplete runs before the data is delivered and also on error, so the
                // view's refresh state ends whatever the outcome; the remaining methods repeat
                // this pattern.
                baseView.refreshComplete();
                baseView.getElementGroupItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
            }
        });
    }

    public void collectList(ElementGroupParam param, BaseRequest.CommonParamBean commonParam) {
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).collectList(new BaseRequest(param, commonParam)), new BaseObserver<List<ElementGroupResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementGroupResult> result) {
                baseView.refreshComplete();
                baseView.getElementGroupItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
            }
        });
    }

    /**
     * Uses ElementService rather than StockService and reports through getElementItem, because the
     * result is a list of ElementResult instead of groups.
     */
    public void elementCollectList(ElementParam param, BaseRequest.CommonParamBean commonParam) {
        addDisposable(ApiRetrofit.getInstance().create(ElementService.class).collectList(new BaseRequest(param, commonParam)), new BaseObserver<List<ElementResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementResult> result) {
                baseView.refreshComplete();
                baseView.getElementItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
            }
        });
    }

    public void elementConsonant(ElementParam param) {
        // Built with BaseRequest(param) alone, so, unlike every other method here, no
        // common-parameter bean travels with this request.
        addDisposable(ApiRetrofit.getInstance().create(ElementService.class).consonant(new BaseRequest(param)), new BaseObserver<List<ElementResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementResult> result) {
                baseView.refreshComplete();
                baseView.getElementItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
            }
        });
    }

    /**
     * Group-list call against collectOrgList with the same refresh-then-deliver handling as
     * collectList.
     */
    public void collectOrgList(ElementGroupParam param, BaseRequest.CommonParamBean commonParam) {
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).collectOrgList(new BaseRequest(param, commonParam)), new BaseObserver<List<ElementGroupResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementGroupResult> result) {
                baseView.refreshComplete();
                baseView.getElementGroupItem(result);
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
            }
        });
    }
}
