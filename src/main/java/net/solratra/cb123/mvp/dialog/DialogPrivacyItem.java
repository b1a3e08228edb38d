/*
 * Bottom-anchored, full-width choice between public and private. Every bound click closes the
 * dialog first. The public option passes true to the registered action and the private option
 * passes false. Any other bound view only closes it, and touching outside cancels it without a
 * callback.
 */
package net.solratra.cb123.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.component.dialog.BaseDialog;

/**
 * 公开/私密选择对话框
 */
public class DialogPrivacyItem extends BaseDialog {

    public DialogPrivacyItem(Context context) {
        super(context);
    }

    public DialogPrivacyItem(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogPrivacyItem(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_item;
    }

    /**
     * The third bound id has no case in the switch, so a click on it reaches default and only
     * dismisses.
     */
    @OnClick({R.id.tv_public, R.id.tv_private, 2131231230})
    public void OnClick(View view) {
        // Dismissing before the switch means every bound click closes the dialog, even when no
        // action is set.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_public:
                if (action != null) {
                    action.action(true);
                }
                break;
            case R.id.tv_private:
                if (action != null) {
                    action.action(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onUpdateWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        // Gravity and width are set before the base call applies them, docking the dialog to the
        // bottom at full width.
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        super.onUpdateWindowLayoutParams(windowLayoutParams);
    }

    /**
     * Receives true for public and false for private; while null, choices only close the dialog.
     */
    public PrivacyItemAction action;

    /**
     * 设置Action
     */
    public void setAction(PrivacyItemAction action) {
        this.action = action;
    }

    /**
     * Action
     */
    public interface PrivacyItemAction {
        void action(boolean isPublic);
    }
}
