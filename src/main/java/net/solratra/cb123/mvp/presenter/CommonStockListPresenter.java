/*
 * Fetches stock lists for a shared list view from one of three stock-service endpoints, chosen by
 * the apiType given at construction: 1 for keyword search, 2 for ranking by a uuids value, and 3
 * for a collection list keyed by phone. Each request sends the caller's CommonParamBean alongside
 * the endpoint-specific parameter. Each success delivers a List<StockResult> to
 * viewGetStockListAfterApi. Searches also record their keyword in a static field.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.application.App;
import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.StockCollectionParam;
import net.solratra.cb123.model.request.StockRankingParam;
import net.solratra.cb123.model.request.StockSearchParam;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.view.CommonStockListView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.StockService;

public class CommonStockListPresenter extends BasePresenter<CommonStockListView> {

    /**
     * Because this field is static, the latest search keyword is shared by every instance and
     * outlives any one presenter. Only case 1 writes it.
     */
    public static String search_key = "";
    /**
     * Selects the endpoint in triggerCommonGetStockListApi. The one-argument constructor leaves it
     * at 0, which matches no case, so calls on such an instance send no request.
     */
    public int apiType = 0;

    public CommonStockListPresenter(CommonStockListView baseView) {
        super(baseView);
    }

    public CommonStockListPresenter(CommonStockListView baseView, int type) {
        super(baseView);
        this.apiType = type;
    }

    /**
     * key is the search keyword for type 1, the uuids value for type 2 and the phone number for
     * type 3. commonParamBean is sent with every type and, for type 2, is changed in place.
     */
    public void triggerCommonGetStockListApi(String key, BaseRequest.CommonParamBean commonParamBean) {

        // Only the ranking branch reads this value.
        String phone = "";

        // The user's phone is used only for a registered, present user whose phone is at least 10
        // characters long. A missing or shorter phone leaves phone as the empty string.
        if (App.getInstance().isReg() && App.getInstance().getCurrenUser() != null &&
                (App.getInstance().getCurrenUser().phone != null &&
                        App.getInstance().getCurrenUser().phone.length() >= 10)) {
            phone = App.getInstance().getCurrenUser().phone;
        }

        switch (this.apiType) {
            case 1: {
                StockSearchParam param = new StockSearchParam();
                // The keyword is stored before the request is sent, so search_key changes even if
                // the search then fails. This branch does not call showLoading before sending.
                search_key = key;
                param.keyword = key;
                addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                                .apiStockSearchList(new BaseRequest(param, commonParamBean)),
                        new BaseObserver<List<StockResult>>(baseView) {
                            @Override
                            public void onSuccess(List<StockResult> ret) {
                                // Here the list is delivered before hideLoading; types 2 and 3
                                // hide the indicator first.
                                baseView.viewGetStockListAfterApi(ret);
                                baseView.hideLoading();
                            }

                            @Override
                            public void onError(String msg) {
                                baseView.showError(msg);
                                baseView.hideLoading();
                            }
                        });

            }
            break;
            case 2: {
                baseView.showLoading();
                StockRankingParam param = new StockRankingParam();
                param.uuids = key;
                // The ranking request carries the checked user phone, or an empty string when the
                // check above fails.
                param.phone = phone;
                // Ranking always asks for a page of 100 and overwrites whatever pageSize the
                // caller set. Because the bean is the caller's own object, the new value stays
                // after this call.
                commonParamBean.pageSize = 100;
                addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                                .apiStockRanking(new BaseRequest(param, commonParamBean)),
                        new BaseObserver<List<StockResult>>(baseView) {
                            @Override
                            public void onSuccess(List<StockResult> ret) {
                                baseView.hideLoading();
                                baseView.viewGetStockListAfterApi(ret);
                            }

                            @Override
                            public void onError(String msg) {
                                baseView.hideLoading();
                                baseView.showError(msg);
                            }
                        });
            }
            break;
            case 3: {
                baseView.showLoading();
                StockCollectionParam param = new StockCollectionParam();
                // For collections the key itself is the phone, and the phone taken from the
                // current user above is not used.
                param.phone = key;

                addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                                .apiStockCollectionList(new BaseRequest(param, commonParamBean)),
                        new BaseObserver<List<StockResult>>(baseView) {
                            @Override
                            public void onSuccess(List<StockResult> ret) {
                                baseView.hideLoading();
                                baseView.viewGetStockListAfterApi(ret);
                            }

                            @Override
                            public void onError(String msg) {
                                baseView.hideLoading();
                                baseView.showError(msg);
                            }
                        });
            }
            break;
        }

    }
}
