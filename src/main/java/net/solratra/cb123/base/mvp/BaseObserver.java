package net.solratra.cb123.base.mvp;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.retrofit.exception.ApiException;

import retrofit2.HttpException;

/**
 * Turns a request's outcome into onSuccess or onError(String). A server error code first goes to
 * the view's onErrorCode. A request that completes hides the view's loading; presenters show it.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private final BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);

    @Override
    public void onNext(T t) {
        // A failure inside the screen's handler is reported like a failed request.
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            BaseResponse model = new BaseResponse();
            model.code = ((ApiException) e).getErrorCode();
            model.msg = e.getMessage();
            // The view is null once its presenter is detached.
            if (view != null) {
                view.onErrorCode(model);
            }
            onError(model.msg);
        } else if (e instanceof HttpException || e instanceof IOException) {
            onError("网络连接失败,请稍后再试!");
        } else if (e instanceof JsonParseException) {
            onError("数据解析错误");
        } else {
            onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
