/*
 * Obtains a guest session at startup by sending the device ID to the user service and handing the
 * returned user to the StartView for storage.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.view.StartView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.UserService;

public class StartPresenter extends BasePresenter<StartView> {

    public StartPresenter(StartView baseView) {
        super(baseView);
    }

    /**
     * The device ID travels in the token field of an otherwise empty BaseRequest, and success
     * passes the whole UserResult to saveToken. onError checks baseView for null before reporting
     * the message.
     */
    public void getToken(String deviceID) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.token = deviceID;
        addDisposable(ApiRetrofit.getInstance()
                        .create(UserService.class)
                        .guest(baseRequest),
                new BaseObserver<UserResult>(baseView) {
                    @Override
                    public void onSuccess(UserResult t) {
                        baseView.saveToken(t);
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
