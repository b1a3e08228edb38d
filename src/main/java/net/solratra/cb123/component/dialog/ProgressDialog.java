/*
 * Keeps the message in content until the view exists: setContent before show only stores it,
 * initView applies it once the layout is bound, and later calls write straight to the TextView.
 */
package net.solratra.cb123.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import net.solratra.cb123.R;

/**
 * A spinner with a message. The back key cancels it and tells the cancel listener.
 */
public class ProgressDialog extends BaseDialog {

    private TextView tv_message;

    private String content;

    private DialogCancelListener dialogCancelListener;

    public ProgressDialog(Context context) {
        super(context);
        // Touching outside does not dismiss it.
        setCanceledOnTouchOutside(false);
        // The listener is read at cancel time, so it may be set after construction; with none,
        // cancelling only closes the dialog.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialogCancelListener != null) {
                    dialogCancelListener.onDialogCancel();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void initView() {
        super.initView();
        // Null until onCreate runs, which is why setContent checks it.
        tv_message = findViewById(R.id.tv_message);
        if (content != null) {
            tv_message.setText(content);
        }
    }

    /**
     * The message; the layout's default stays until one is set.
     */
    public void setContent(String msg) {
        content = msg;
        if (tv_message != null) {
            tv_message.setText(msg);
        }
    }

    public void setDialogCancelListener(DialogCancelListener dialogCancelListener) {
        this.dialogCancelListener = dialogCancelListener;
    }

    public interface DialogCancelListener {
        void onDialogCancel();
    }
}
