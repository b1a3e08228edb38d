/*
 * Share-target picker that maps four buttons to integer codes and passes each code to the
 * registered action: 1 for QQ, 2 for WeChat, 3 for Weibo and 4 for community. Unlike the other
 * dialogs, a click here does not dismiss, so the dialog stays open after a choice until the caller
 * closes it or the user touches outside.
 */
package net.solratra.cb123.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.component.dialog.BaseDialog;

/**
 * 分享另一种风格对话框
 */
public class DialogShareItem extends BaseDialog {

    public DialogShareItem(Context context) {
        super(context);
    }

    public DialogShareItem(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogShareItem(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_item;
    }

    @OnClick({R.id.ib_qq, R.id.ib_weixin, R.id.ib_weibo, R.id.ib_community})
    public void OnClick(View view) {
        // No dismiss happens here, so the callback runs with the dialog still showing; closing it
        // is up to the action or the user.
        switch (view.getId()) {
            case R.id.ib_qq:
                if (action != null) {
                    action.action(1);
                }
                break;
            case R.id.ib_weixin:
                if (action != null) {
                    action.action(2);
                }
                break;
            case R.id.ib_weibo:
                if (action != null) {
                    action.action(3);
                }
                break;
            case R.id.ib_community:
                if (action != null) {
                    action.action(4);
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

    /**
     * Receives the share code 1 to 4; while it is null, taps do nothing and the dialog stays open.
     */
    public ShareItemAction action;

    /**
     * 设置Action
     */
    public void setAction(ShareItemAction action) {
        this.action = action;
    }

    /**
     * Action
     */
    public interface ShareItemAction {
        void action(int shareType);
    }
}
