/*
 * Requests the user list from the user service and passes it to the UserView held as baseView,
 * registering the call with addDisposable from BasePresenter.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.UserParam;
import net.solratra.cb123.model.request.UserQueryParam;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.view.UserView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.UserService;

public class UserPresenter extends BasePresenter<UserView> {


    public UserPresenter(UserView baseView) {
        super(baseView);
    }

    public void getUser(UserParam param) {
    }


    /**
     * The UserQueryParam is wrapped in a BaseRequest and sent through apiGetUserList, and the
     * returned list goes to getUserList. On failure, once baseView is confirmed non-null, the same
     * message goes to both showError and showUser.
     */
    public void queryUserList(UserQueryParam param, BaseRequest.CommonParamBean commonParamBean) {
        addDisposable(ApiRetrofit.getInstance()
                        .create(UserService.class)
                        .apiGetUserList(new BaseRequest(param)),
                new BaseObserver<List<UserResult>>(baseView) {
                    @Override
                    public void onSuccess(List<UserResult> userResult) {
                        baseView.getUserList(userResult);
                    }

                    @Override
                    public void onError(String msg) {
                        if (null != baseView) {
                            baseView.showError(msg);
                            baseView.showUser(msg);
                        }
                    }
                });
    }
}
