// Stand-in for NumberPickerView: shows the displayed value for the current value between divider lines; a tap steps to the next one.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Value v, from min to max, shows displayed value v - min. A tap moves to the next value, back to
 * min after max.
 */
public class NumberPickerView extends TextView {

    private final Paint dividerPaint = new Paint();
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        dividerPaint.setColor(Color.GRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(value < maxValue ? value + 1 : minValue);
            }
        });
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        showValue();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        showValue();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        showValue();
    }

    public void setValue(int value) {
        this.value = value;
        showValue();
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private void showValue() {
        int index = value - minValue;
        setText(displayedValues != null && index >= 0 && index < displayedValues.length
                ? displayedValues[index] : String.valueOf(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, dividerPaint);
    }
}
