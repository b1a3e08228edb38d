/*
 * Issues the network calls behind a HistoryRecordsFragmentView through JszTrainService or
 * TreeService from ApiRetrofit. clearHistory and loadTrainList show the view's loading state
 * before queuing the request and hide it in both callbacks, so a reply of either kind clears it.
 * Only success results reach the view's handler methods; failure messages are not shown.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.JszTrainListParam;
import net.solratra.cb123.model.request.JszUpdateParam;
import net.solratra.cb123.model.response.JszStartUpdateResult;
import net.solratra.cb123.model.response.JszTrainListResult;
import net.solratra.cb123.model.response.TreeSeedResult;
import net.solratra.cb123.mvp.view.HistoryRecordsFragmentView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.JszTrainService;
import net.solratra.cb123.retrofit.sevice.TreeService;

public class HistoryRecordsFragmentPresenter extends BasePresenter<HistoryRecordsFragmentView> {

    public HistoryRecordsFragmentPresenter(HistoryRecordsFragmentView baseView) {
        super(baseView);
    }

    public void detail() {
        addDisposable(ApiRetrofit.getInstance().create(TreeService.class).detail(new BaseRequest()), new BaseObserver<TreeSeedResult>(baseView) {
            @Override
            public void onSuccess(TreeSeedResult treeSeedResult) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void clearHistory(){
        baseView.showLoading();
        // An empty JszUpdateParam is sent as is; no field is set before it is wrapped in the
        // request.
        JszUpdateParam jszUpdateParam = new JszUpdateParam();
        addDisposable(ApiRetrofit.getInstance().create(JszTrainService.class).call_clear_history(new BaseRequest(jszUpdateParam)), new BaseObserver<JszStartUpdateResult>(baseView) {
            @Override
            public void onSuccess(JszStartUpdateResult result) {
                baseView.hideLoading();
                baseView.handleClearHistory(result);
            }

            @Override
            public void onError(String msg) {
                // On failure only the loading state is cleared; the message is dropped and
                // handleClearHistory is not called.
                baseView.hideLoading();
            }
        });
    }

    public void loadTrainList(){
        baseView.showLoading();
        JszTrainListParam jszTrainListParam = new JszTrainListParam();
        // condition is fixed at 0 on every call and is the only field set on the parameter.
        jszTrainListParam.condition = 0;
        addDisposable(ApiRetrofit.getInstance().create(JszTrainService.class).call_train_list(new BaseRequest(jszTrainListParam)), new BaseObserver<JszTrainListResult>(baseView) {
            @Override
            public void onSuccess(JszTrainListResult result) {
                baseView.hideLoading();
                baseView.handleTrainList(result);
            }

            @Override
            public void onError(String msg) {
                // As with clearHistory, a failed load hides the loading state but leaves
                // handleTrainList uncalled.
                baseView.hideLoading();

            }
        });
    }
}
