/*
 * Loads banner entries for a given target from the billboard service and passes them to the
 * element community view. It shows no loading indicator, and a failure only reaches the view as a
 * message through showError.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BannerParam;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.mvp.view.ElementCommunityView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.BillboardService;

public class ElementCommunityPresenter extends BasePresenter<ElementCommunityView> {

    public ElementCommunityPresenter(ElementCommunityView baseView) {
        super(baseView);
    }

    public void list(String target) {
        BannerParam bannerParam = new BannerParam();
        // target is copied unchanged into a BannerParam, which is sent in a BaseRequest with no
        // common paging parameters.
        bannerParam.target = target;
        addDisposable(ApiRetrofit.getInstance().create(BillboardService.class)
                        .list(new BaseRequest(bannerParam)),
                new BaseObserver<List<BannerResult>>(baseView) {
                    @Override
                    public void onSuccess(List<BannerResult> result) {
                        // The banner list is handed to the view as received.
                        baseView.getBanner(result);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }
}
