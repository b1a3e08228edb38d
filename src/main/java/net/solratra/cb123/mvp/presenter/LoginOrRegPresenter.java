/*
 * Runs registration, login, verification-code and profile requests for a LoginOrRegActivityView
 * through UserService from ApiRetrofit. reg and login first put a progress tip and the loading
 * state on the view. On success they report the UserResult followed by a success tip; on failure
 * they report a null result together with the error message. validate attaches the token held by
 * GlobalData before sending. loadProfileAfterReg writes the returned phone into the app's current
 * user instead of reporting to the view.
 */
package net.solratra.cb123.mvp.presenter;

import android.util.Log;

import net.solratra.cb123.application.App;
import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.UserParam;
import net.solratra.cb123.model.response.SmsResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.view.LoginOrRegActivityView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.UserService;
import net.solratra.cb123.utils.GlobalData;

public class LoginOrRegPresenter extends BasePresenter<LoginOrRegActivityView> {

    public LoginOrRegPresenter(LoginOrRegActivityView baseView) {
        super(baseView);
    }

    public void reg(UserParam userParam) {
        // The tip and loading state are set before the request is queued, so the view shows
        // progress while it waits; the boolean is false here and true on the success tip.
        baseView.updateTips("正在注册...", false);
        baseView.showLoading();
        addDisposable(ApiRetrofit.getInstance().create(UserService.class).reg(new BaseRequest(userParam)), new BaseObserver<UserResult>(baseView) {
            @Override
            public void onSuccess(UserResult result) {
                baseView.regResult(result);
                baseView.updateTips("恭喜！注册成功", true);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
                // regResult receives null on failure, so the view's handler must treat null as a
                // failed registration; here it runs after showError, whereas login reports null
                // before showing the error.
                baseView.regResult(null);
            }
        });
    }

    public void login(UserParam userParam) {
        baseView.updateTips("登录中...", false);
        baseView.showLoading();
        addDisposable(ApiRetrofit.getInstance().create(UserService.class).login(new BaseRequest(userParam)), new BaseObserver<UserResult>(baseView) {
            @Override
            public void onSuccess(UserResult result) {
                baseView.loginResult(result);
                baseView.updateTips("恭喜！登录成功", true);
            }

            @Override
            public void onError(String msg) {
                baseView.loginResult(null);
                baseView.showError(msg);
            }
        });
    }

    public void validate(UserParam userParam) {
        // The token is copied into the caller's UserParam, so the passed object is changed as a
        // side effect before the request is built.
        userParam.token = GlobalData.getInstance().getToken();
        baseView.showLoading();
        addDisposable(ApiRetrofit.getInstance().create(UserService.class).validate(new BaseRequest(userParam)), new BaseObserver<SmsResult>(baseView) {
            @Override
            public void onSuccess(SmsResult smsResult) {
                // the code itself is not logged
                Log.e("日志", "验证码");
            }

            @Override
            public void onError(String msg) {
                // The null check on baseView guards only this error path; the success path does
                // not touch the view.
                if(null != baseView){
                    baseView.showError(msg);
                }
            }
        });
    }

    public void loadProfileAfterReg() {
        addDisposable(ApiRetrofit.getInstance().create(UserService.class).profile(new BaseRequest()), new BaseObserver<UserResult>(baseView) {
            @Override
            public void onSuccess(UserResult result) {
                // Assumes App already holds a current user and that the result is non-null; only
                // the phone field is updated, and the user's other fields are left as they were.
                App.getInstance().getCurrenUser().phone = result.phone;
            }

            @Override
            public void onError(String msg) {
                if (null != baseView) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
