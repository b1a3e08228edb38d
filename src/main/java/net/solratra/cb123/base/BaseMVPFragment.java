/*
 * Adds a presenter, the loading indicator and error handling to BaseFragment. showError hides
 * loading before it toasts the message. onDestroy detaches the presenter before the fragment is
 * torn down.
 */
package net.solratra.cb123.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.component.dialog.ProgressDialog;
import net.solratra.cb123.model.response.BaseResponse;

/**
 * A fragment with a presenter, made in onCreate, before the view. Loading goes to the host
 * activity when it is a BaseMVPActivity, else to a dialog of this fragment.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Null until onCreate. onCreateView and initLoad come later, so they can use it.
     */
    protected P mPresenter;

    /**
     * Created only when the host is not a BaseMVPActivity, then reused for later calls.
     */
    private ProgressDialog progressDialog;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    public void showLoading() {
        // Delegating to the host means the activity and its fragments share one loading dialog.
        if (getActivity() instanceof BaseMVPActivity) {
            ((BaseMVPActivity) getActivity()).showLoading();
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Makes the same choice as showLoading, so hide reaches the dialog that show opened.
        if (getActivity() instanceof BaseMVPActivity) {
            ((BaseMVPActivity) getActivity()).hideLoading();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        // Only hides the loading; nothing else is done with the code here.
        hideLoading();
    }

    @Override
    public void refreshComplete() {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Runs before super: detachView cancels running requests and drops the view, so no
            // answer reaches a destroyed fragment.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
