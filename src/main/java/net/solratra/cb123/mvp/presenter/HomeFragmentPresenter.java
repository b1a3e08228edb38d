/*
 * Loads the data behind a HomeFragmentView: banners, the home stock lists, board data and an
 * overall trend series, each through BillboardService or StockService from ApiRetrofit. Each
 * method builds or receives its parameter, wraps it in a BaseRequest, and registers the call with
 * addDisposable and a BaseObserver bound to the view. The stock, board and trend calls end the
 * view's refresh state on success and on failure. Board and trend also hide loading on both paths,
 * which closes a loading state the caller opened. The four calls share no state with each other in
 * this class.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BannerParam;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.HomeStockListParam;
import net.solratra.cb123.model.request.StockSearchParam;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.HomeBoardDataResult;
import net.solratra.cb123.model.response.HomeStockListsResult;
import net.solratra.cb123.model.response.WholeTrendResult;
import net.solratra.cb123.mvp.view.HomeFragmentView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.BillboardService;
import net.solratra.cb123.retrofit.sevice.StockService;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    public HomeFragmentPresenter(HomeFragmentView baseView) {
        super(baseView);
    }

    public void getBannerList(){
        BannerParam bannerParam = new BannerParam();
        // target, set to the fixed value "home", is the only field filled in on the banner
        // request.
        bannerParam.target = "home";
        addDisposable(ApiRetrofit.getInstance().create(BillboardService.class).list(new BaseRequest(bannerParam)), new BaseObserver<List<BannerResult>>(baseView) {
            @Override
            public void onSuccess(List<BannerResult> result) {
                baseView.getBanner(result);
            }

            @Override
            public void onError(String msg) {
                // A banner failure shows the error but does not touch the refresh or loading
                // state, unlike the other three calls.
                baseView.showError(msg);
            }
        });
    }

    public void loadHomeStockList(HomeStockListParam homeStockListParam) {
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).apiStockHomeLists(new BaseRequest(homeStockListParam)), new BaseObserver<HomeStockListsResult>(baseView) {
            @Override
            public void onSuccess(HomeStockListsResult result) {
                // The result is saved before refreshComplete, so the view already holds the new
                // lists when its refresh state ends.
                baseView.saveHomeStockLists(result);
                baseView.refreshComplete();
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
            }
        });
    }

    public void triggerHomeBoardData() {
        // A fresh HomeStockListParam with no fields set; unlike loadHomeStockList, the caller
        // supplies no parameter.
        HomeStockListParam homeStockListParam = new HomeStockListParam();
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).apiStockHomeBoardData(new BaseRequest(homeStockListParam)), new BaseObserver<HomeBoardDataResult>(baseView) {
            @Override
            public void onSuccess(HomeBoardDataResult result) {
                baseView.saveHomeBoardDataResult(result);
                baseView.refreshComplete();
                // hideLoading appears on both paths here although this method never calls
                // showLoading, so the caller is expected to have shown it.
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }

    public void triggerWholeTrendData() {
        // An empty StockSearchParam is the whole request body; nothing is configured before
        // sending.
        StockSearchParam param = new StockSearchParam();
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).apiGetWholeTrend(new BaseRequest(param)), new BaseObserver<List<WholeTrendResult>>(baseView) {
            @Override
            public void onSuccess(List<WholeTrendResult> result) {
                baseView.trendChartDraw(result);
                baseView.refreshComplete();
                baseView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                baseView.refreshComplete();
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }

}
