/*
 * Bottom-anchored, full-width comment input dialog that does not dim the screen behind it. Tapping
 * publish reads the text field, rejects blank input with a toast, and otherwise dismisses the
 * dialog and passes the text to the registered action. The back key and an outside touch also
 * close it. Callers register the action through setAction; if none is set, a valid publish only
 * closes the dialog.
 */
package net.solratra.cb123.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.component.ClearEditText;
import net.solratra.cb123.component.dialog.BaseDialog;
import net.solratra.cb123.utils.ToastUtils;

/**
 * 评论对话框
 */
public class DialogComments extends BaseDialog {

    @BindView(R.id.clear_edittext)
    ClearEditText clear_edittext;

    public DialogComments(Context context) {
        super(context, R.style.inputDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comments;
    }

    @OnClick({R.id.tv_published})
    public void OnClick(View view) {
        // Empty input keeps the dialog open under the toast; only a valid comment closes it.
        switch (view.getId()) {
            case R.id.tv_published:
                String commentstr = clear_edittext.getText().toString();
                // The check trims, so whitespace-only input counts as empty, but the untrimmed
                // text is what gets passed on; "  hi " is delivered with its spaces.
                if ((commentstr == null) || "".equals(commentstr.trim())) {
                    ToastUtils.show(getContext(), "亲输入评论内容");
                    return;
                }
                // The dialog is dismissed before the callback, so the action runs after the dialog
                // is already closed.
                dismiss();
                if (action != null) {
                    action.action(commentstr);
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
        getWindow().setDimAmount(0); // 背景不变暗
    }

    @Override
    protected void initLoad() {
        super.initLoad();

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits this to the first event of a back press, so holding
                // the key does not dismiss again. Returning false still lets the default key
                // handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 监听返回键
                    dismiss();
                }
                return false;
            }
        });
    }

    @Override
    protected void onUpdateWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        // Gravity and width are set before the base call applies the params, so the dialog sits at
        // the bottom at full width.
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        super.onUpdateWindowLayoutParams(windowLayoutParams);
    }

    public DialogCommentsAction action;

    /**
     * 设置Action
     */
    public void setAction(DialogCommentsAction action) {
        this.action = action;
    }

    /**
     * Action
     */
    public interface DialogCommentsAction {
        void action(String commentstr);
    }
}
