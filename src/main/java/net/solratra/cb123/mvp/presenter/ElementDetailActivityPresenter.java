/*
 * Drives the element detail screen: loading its details and comments, posting a comment,
 * collecting, favoriting and reporting a play, all against the stock service. Every request except
 * collection identifies the element by a Long uuid placed in CommentParam.combinationId;
 * collection takes a ready CollectParam instead. The single-result actions wrap the call in
 * showLoading and hideLoading, and on failure call the same view method with null after showing
 * the error. commentList instead ends the view's refresh and reports no error.
 */
package net.solratra.cb123.mvp.presenter;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseObserver;
import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.request.CollectParam;
import net.solratra.cb123.model.request.CommentParam;
import net.solratra.cb123.model.response.CommentResult;
import net.solratra.cb123.model.response.ElementDetailResult;
import net.solratra.cb123.mvp.view.ElementDetailActivityView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.StockService;

public class ElementDetailActivityPresenter extends BasePresenter<ElementDetailActivityView> {

    public ElementDetailActivityPresenter(ElementDetailActivityView baseView) {
        super(baseView);
    }

    /**
     * Pages comments with the caller's CommonParamBean. The list reaches the view before
     * refreshComplete, and an error only ends the refresh.
     */
    public void commentList(Long uuid, BaseRequest.CommonParamBean commonParamBean) {
        CommentParam elementParam = new CommentParam();
        elementParam.combinationId = uuid;
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .commentList(new BaseRequest(elementParam, commonParamBean)),
                new BaseObserver<List<CommentResult>>(baseView) {
                    @Override
                    public void onSuccess(List<CommentResult> result) {
                        baseView.commentList(result);
                        baseView.refreshComplete();
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.refreshComplete();
                    }
                });
    }

    /**
     * conent is the comment text, and on success the created CommentResult goes back through
     * setCommentResult.
     */
    public void comment(Long uuid, String conent) {
        baseView.showLoading();
        CommentParam elementParam = new CommentParam();
        elementParam.combinationId = uuid;
        elementParam.content = conent;
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .comment(new BaseRequest(elementParam)),
                new BaseObserver<CommentResult>(baseView) {
                    @Override
                    public void onSuccess(CommentResult result) {
                        baseView.hideLoading();
                        baseView.setCommentResult(result);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                        // The view receives null in place of a result, after the message has been
                        // shown.
                        baseView.setCommentResult(null);
                    }
                });
    }

    /**
     * Unlike the other actions, the caller builds the CollectParam. The response is read as a
     * CommentResult.
     */
    public void collection(CollectParam collectParam) {
        baseView.showLoading();
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .collection(new BaseRequest(collectParam)),
                new BaseObserver<CommentResult>(baseView) {
                    @Override
                    public void onSuccess(CommentResult result) {
                        baseView.hideLoading();
                        baseView.collectionResult(result);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                        // collectionResult(null) follows showError, matching the failure pattern
                        // of comment, favorite and detail.
                        baseView.collectionResult(null);
                    }
                });
    }

    /**
     * Sends only the element's uuid. On failure favoriteResult receives null after the error
     * message.
     */
    public void favorite(Long uuid) {
        baseView.showLoading();
        CommentParam elementParam = new CommentParam();
        elementParam.combinationId = uuid;
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .favorite(new BaseRequest(elementParam)),
                new BaseObserver<CommentResult>(baseView) {
                    @Override
                    public void onSuccess(CommentResult result) {
                        baseView.hideLoading();
                        baseView.favoriteResult(result);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                        baseView.favoriteResult(null);
                    }
                });
    }

    /**
     * On success the view gets an ElementDetailResult, and on failure it gets null after
     * showError.
     */
    public void detail(Long uuid) {
        baseView.showLoading();
        CommentParam elementParam = new CommentParam();
        elementParam.combinationId = uuid;
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .detailElement(new BaseRequest(elementParam)),
                new BaseObserver<ElementDetailResult>(baseView) {
                    @Override
                    public void onSuccess(ElementDetailResult result) {
                        baseView.hideLoading();
                        baseView.detail(result);
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                        baseView.showError(msg);
                        baseView.detail(null);
                    }
                });
    }

    /**
     * 上报播放记录
     */
    public void playCount(Long uuid) {
        baseView.showLoading();
        CommentParam elementParam = new CommentParam();
        elementParam.combinationId = uuid;
        addDisposable(ApiRetrofit.getInstance().create(StockService.class)
                        .playCount(new BaseRequest(elementParam)),
                new BaseObserver<ElementDetailResult>(baseView) {
                    // The response body is ignored, and both outcomes only hide the loading
                    // indicator, so a failed report never reaches the view as a message.
                    @Override
                    public void onSuccess(ElementDetailResult result) {
                        baseView.hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        baseView.hideLoading();
                    }
                });
    }
}
