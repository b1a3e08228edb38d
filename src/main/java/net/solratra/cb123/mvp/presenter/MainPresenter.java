/*
 * Serves a MainView with element lists, a news request and the user profile, each sent via
 * ElementService, StockService or UserService from ApiRetrofit and registered with addDisposable
 * and a BaseObserver. getElementList and getElementDeep both deliver their element list to the
 * view's getElementDeep method. They differ in the endpoint, and getElementList builds its own
 * ElementParam from a parent id. Element-list failures are only logged, while newS shows its error
 * on the view.
 */
package net.solratra.cb123.mvp.presenter;

import android.util.Log;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.ElementGroupParam;
import net.solratra.cb123.model.request.ElementParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.view.MainView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.ElementService;
import net.solratra.cb123.retrofit.sevice.StockService;
import net.solratra.cb123.retrofit.sevice.UserService;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    public void getElementList(Long parnentId) {
        ElementParam elementParam = new ElementParam();
        // parentID is the only field set, and a null parnentId passes through unchanged into the
        // request.
        elementParam.parentID = parnentId;
        addDisposable(ApiRetrofit.getInstance().create(ElementService.class).getList(new BaseRequest(elementParam)), new BaseObserver<List<ElementResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementResult> result) {
                baseView.getElementDeep(result);
                // The list goes to the view first, and then each element's name is logged; the
                // null and size check guards only the logging loop, so the view may still receive
                // null.
                if (null != result && result.size() > 0) {
                    for (ElementResult res : result) {
                        Log.e("日志返回", res.name);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    Log.e("返回日志", msg);
                }
            }
        });
    }

    public void getElementDeep(ElementParam elementParam) {
        // Same delivery as getElementList, but the caller supplies the whole ElementParam and the
        // getDeep endpoint is used.
        addDisposable(ApiRetrofit.getInstance().create(ElementService.class).getDeep(new BaseRequest(elementParam)), new BaseObserver<List<ElementResult>>(baseView) {
            @Override
            public void onSuccess(List<ElementResult> result) {
                baseView.getElementDeep(result);
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    Log.e("返回日志", msg);
                }
            }
        });
    }

    public void newS(ElementGroupParam elementParam) {
        // Loading is shown before the request; on success newSuccess is called with no argument,
        // so the BaseResponse body is not passed on.
        baseView.showLoading();
        addDisposable(ApiRetrofit.getInstance().create(StockService.class).news(new BaseRequest(elementParam)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onSuccess(BaseResponse result) {
                baseView.newSuccess();
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void info() {
        // Fetches the profile with an empty BaseRequest and hands the UserResult to the view's
        // profile method; a failure leaves the view untouched.
        addDisposable(ApiRetrofit.getInstance().create(UserService.class).profile(new BaseRequest()), new BaseObserver<UserResult>(baseView) {
            @Override
            public void onSuccess(UserResult result) {
                baseView.profile(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
