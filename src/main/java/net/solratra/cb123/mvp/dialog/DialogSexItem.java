/*
 * Bottom-anchored, full-width sex picker. Every bound click closes the dialog first, and the three
 * options pass "male", "female" or "secret" to the registered action. Any other bound view only
 * closes it, and an outside touch cancels it without calling the action.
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
 * 性别选择对话框
 */
public class DialogSexItem extends BaseDialog {

    public DialogSexItem(Context context) {
        super(context);
    }

    public DialogSexItem(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogSexItem(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sex_item;
    }

    /**
     * The fourth bound id has no matching case, so a click on it only dismisses through the
     * default branch.
     */
    @OnClick({R.id.tv_male, R.id.tv_female, R.id.tv_secret, 2131231230})
    public void OnClick(View view) {
        // Dismiss runs before the switch, so the dialog closes for every bound view whether or not
        // an action has been registered.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_male:
                if (action != null) {
                    action.action("male");
                }
                break;
            case R.id.tv_female:
                if (action != null) {
                    action.action("female");
                }
                break;
            case R.id.tv_secret:
                if (action != null) {
                    action.action("secret");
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
        // Gravity and width are set before the base call applies the params, placing the dialog at
        // the bottom at full width.
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        super.onUpdateWindowLayoutParams(windowLayoutParams);
    }

    /**
     * Receives one of the three sex strings; while it is null, a choice only closes the dialog.
     */
    public SexItemAction action;

    /**
     * 设置Action
     */
    public void setAction(SexItemAction action) {
        this.action = action;
    }

    /**
     * Action
     */
    public interface SexItemAction {
        void action(String sex);
    }
}
