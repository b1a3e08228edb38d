package net.solratra.cb123.base;

import android.content.Context;
import android.os.Bundle;

import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.BaseResponse;

/**
 * A screen with a presenter. The presenter is made before BaseActivity.onCreate, because that runs
 * initViews and initLoad, which use it.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P mPresenter;

    protected Context mContext;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * Whether showLoading shows the progress dialog.
     */
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public void showLoading() {
        if (isShowLoading()) {
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Only hides loading: the error message follows through showError.
     */
    @Override
    public void onErrorCode(BaseResponse model) {
        hideLoading();
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
