package net.solratra.cb123.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Base for the app's dialogs. onCreate sets the untitled layout getLayoutId(), binds its views,
 * runs initView and initLoad, then lets the subclass adjust the window attributes.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initLoad();
        onUpdateWindowLayoutParams(getWindow().getAttributes());
    }

    protected void initView() {
    }

    protected void initLoad() {
    }

    /**
     * Subclasses change the attributes (gravity, width, ...) and then call super, which applies them.
     */
    protected void onUpdateWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        getWindow().setAttributes(windowLayoutParams);
    }
}
