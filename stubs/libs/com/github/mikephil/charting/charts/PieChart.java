// Stand-in for MPAndroidChart's PieChart: draws one wedge per entry around a hole holding the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Wedges start at the top and run clockwise, each in its data set colour. */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float cx = getWidth() / 2f, cy = (getHeight() - descriptionHeight()) / 2f;
        float radius = Math.min(cx, cy) - dp(4);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = 270;
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            // Only the entry label is drawn; the library also draws each slice's value by default,
            // and a semi-transparent ring around the hole.
            if (drawEntryLabels && sweep > 0) {
                double middle = Math.toRadians(angle + sweep / 2);
                paint.setColor(Color.WHITE);
                canvas.drawText(set.getEntryForIndex(i).getLabel(), cx + (float) Math.cos(middle) * radius * 0.75f,
                        cy + (float) Math.sin(middle) * radius * 0.75f + dp(4), paint);
            }
            angle += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(centerText.toString(), cx, cy + dp(4), paint);
    }
}
