/*
 * info sends an empty BaseRequest to UserService.profile through ApiRetrofit and passes the
 * UserResult to the MeFragmentView's profile method on success. On failure it shows the message,
 * but only when the view reference is non-null.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.view.MeFragmentView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.UserService;

public class MeFragmentPresenter extends BasePresenter<MeFragmentView> {

    public MeFragmentPresenter(MeFragmentView baseView) {
        super(baseView);
    }

    public void info() {
        addDisposable(ApiRetrofit.getInstance().create(UserService.class).profile(new BaseRequest()), new BaseObserver<UserResult>(baseView) {
            @Override
            public void onSuccess(UserResult result) {
                baseView.profile(result);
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
