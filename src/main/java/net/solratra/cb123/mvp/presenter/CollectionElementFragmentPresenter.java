/*
 * Fetches the elements collected under a phone number from the element service and hands the list
 * to the collection fragment's view. The view's refresh state is ended on success and on failure
 * alike. No loading indicator or error message is shown.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.ElementParam;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.mvp.view.CollectionElementFragmentView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.ElementService;

public class CollectionElementFragmentPresenter extends BasePresenter<CollectionElementFragmentView> {

    public CollectionElementFragmentPresenter(CollectionElementFragmentView baseView) {
        super(baseView);
    }

    public void collectList(String phone) {
        ElementParam elementParam = new ElementParam();
        // The phone number is sent in the request's source field.
        elementParam.source = phone;
        addDisposable(ApiRetrofit.getInstance().create(ElementService.class)
                        .collectList(new BaseRequest(elementParam)),
                new BaseObserver<List<ElementResult>>(baseView) {
                    @Override
                    public void onSuccess(List<ElementResult> result) {
                        // refreshComplete is called before the list is delivered. On error it is
                        // the only call made, so the message is not passed to the view.
                        baseView.refreshComplete();
                        baseView.collectList(result);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.refreshComplete();
                    }
                });
    }
}
