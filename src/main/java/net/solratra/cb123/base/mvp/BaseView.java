package net.solratra.cb123.base.mvp;

import net.solratra.cb123.model.response.BaseResponse;

/**
 * What every presenter may call on its screen. The presenters show and hide loading themselves;
 * BaseObserver calls onErrorCode for a server error code before the error message goes out.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    /**
     * A server answer with an error code (17 must register, 18 must log in, ...).
     */
    void onErrorCode(BaseResponse model);

    /**
     * Ends a running pull-to-refresh or load-more.
     */
    void refreshComplete();
}
