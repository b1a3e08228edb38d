/*
 * Wraps a DatePicker. Confirming closes the dialog and passes the chosen date, as year-month-day
 * joined by dashes, to the registered action. Touching outside cancels the dialog without calling
 * the action.
 */
package net.solratra.cb123.mvp.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.component.dialog.BaseDialog;

/**
 * 时间选择器对话框
 */
public class DialogDatePicker extends BaseDialog {

    @BindView(R.id.datePicker)
    DatePicker datePicker;

    public DialogDatePicker(Context context) {
        super(context);
    }

    public DialogDatePicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogDatePicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_datepicker;
    }

    @Override
    protected void initView() {
        super.initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.btn_confirm)
    public void OnClick(View view) {
        // Dismisses first, before the date string is built.
        dismiss();
        switch (view.getId()) {
            case R.id.btn_confirm:
                String date;

                // getMonth is zero-based, so one is added. Months below 10 get a leading zero:
                // index 2 becomes 3 and is written "-03-", while index 11 becomes "-12-". The day
                // is appended as its plain number.
                int month=datePicker.getMonth()+1;
                if(month<10)
                {
                    date = datePicker.getYear() + "-0" +month + "-" + datePicker.getDayOfMonth();
                }
                else
                    date = datePicker.getYear() + "-" + month+ "-" + datePicker.getDayOfMonth();
                // With no action registered, the chosen date is dropped.
                if (action != null) {
                    action.action(date);
                }
                break;
            default:
                break;
        }
    }

    public DatePickerAction action;

    /**
     * 设置Action
     */
    public void setAction(DatePickerAction action) {
        this.action = action;
    }

    /**
     * Action
     */
    public interface DatePickerAction {
        void action(String result);
    }
}
