/*
 * Sends a profile update and a profile fetch through the user service that ApiRetrofit builds, and
 * passes each response or error message to the bound view. Each call wraps its parameters in a
 * BaseRequest and hands the service call, together with an observer, to addDisposable from the
 * base presenter. Results come back only through the observer's onSuccess or onError overrides.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.UserParam;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.view.BasicInformationActivityView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.UserService;

public class BasicInformationActivityPresenter extends BasePresenter<BasicInformationActivityView> {
    public BasicInformationActivityPresenter(BasicInformationActivityView userView) {
        super(userView);
    }

    /**
     * 更新用户信息
     */
    public void updateProfile(UserParam userParam) {
        baseView.showLoading();
        // The UserParam is wrapped in a BaseRequest, and the returned call is registered with its
        // observer through the base presenter's addDisposable.
        addDisposable(ApiRetrofit.getInstance().create(UserService.class)
                        .updateProfile(new BaseRequest(userParam)),
                new BaseObserver<UserResult>(baseView) {
                    @Override
                    public void onSuccess(UserResult userResult) {
                        // The profile that the server returns after the update goes to the view as
                        // a UserResult.
                        baseView.updateProfileSuccess(userResult);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.showError(msg);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void info() {
        // Fetches the profile with a BaseRequest that carries no parameters. Unlike updateProfile,
        // it shows no loading indicator first.
        addDisposable(ApiRetrofit.getInstance().create(UserService.class)
                        .profile(new BaseRequest()),
                new BaseObserver<UserResult>(baseView) {
                    @Override
                    public void onSuccess(UserResult userResult) {
                        baseView.getUserResult(userResult);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error path checks for a null view before reporting, so when baseView
                        // is null the message is dropped.
                        if (baseView != null) {
                            baseView.showError(msg);
                        }
                    }
                });
    }
}
