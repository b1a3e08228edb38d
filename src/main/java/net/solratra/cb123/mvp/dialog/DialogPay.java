/*
 * Bottom-anchored, full-width panel for choosing a payment type. Every bound click closes it. The
 * Alipay button passes "alipay" to the registered action and the WeChat button passes "wxpay". Any
 * other bound view only closes the panel, and touching outside cancels it.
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
 * 支付类型面板
 */
public class DialogPay extends BaseDialog {

    public DialogPay(Context context) {
        super(context);
    }

    public DialogPay(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogPay(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    /**
     * The third bound id has no case below, so a click on it falls to default and only dismisses.
     */
    @OnClick({R.id.tv_alipay, R.id.tv_wechat, 2131231230})
    public void OnClick(View view) {
        // The dialog is dismissed before the switch, so every handled view closes it whether or
        // not an action is set.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_alipay:
                if (action != null) {
                    action.action("alipay");
                }
                break;
            case R.id.tv_wechat:
                if (action != null) {
                    action.action("wxpay");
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
    protected void initLoad() {
        super.initLoad();
    }

    @Override
    protected void onUpdateWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        // Gravity and width are set before the base call applies them, which docks the panel to
        // the bottom at full screen width.
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        super.onUpdateWindowLayoutParams(windowLayoutParams);
    }

    /**
     * Receives the chosen payment type string; it stays null until setAction is called, and then
     * choices only close the panel.
     */
    public DialogPayAction action;

    /**
     * 设置Action
     */
    public void setAction(DialogPayAction action) {
        this.action = action;
    }

    /**
     * Action
     */
    public interface DialogPayAction {
        void action(String payType);
    }
}
