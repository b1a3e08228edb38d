// Stand-in for MPAndroidChart's LineChart: draws each data set as a line through its points, with x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** The y range is the left axis's minimum/maximum where set, else the data's. */
public class LineChart extends Chart<LineData> {

    private final YAxis axisLeft = new YAxis();
    /**
     * Never read or drawn here; the library draws the right axis and its labels unless that axis
     * is disabled.
     */
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getLineData() {
        return getData();
    }

    /**
     * Ignored here, as is setDragEnabled; in the library both pinch zoom and dragging are on by
     * default and these switch them.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        XAxis xAxis = getXAxis();
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float left = dp(8), top = dp(8), right = getWidth() - dp(8);
        float bottom = getHeight() - dp(4) - descriptionHeight() - (labels ? dp(xAxis.getTextSize()) + dp(6) : 0);
        float xScale = xMax > xMin ? (right - left) / (xMax - xMin) : 0;
        float yScale = yMax > yMin ? (bottom - top) / (yMax - yMin) : 0;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, bottom, right, bottom, paint);
        if (yMin < 0 && yMax > 0) {
            canvas.drawLine(left, bottom + yMin * yScale, right, bottom + yMin * yScale, paint);
        }
        for (LineDataSet set : getData().getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) * xScale, y = bottom - (e.getY() - yMin) * yScale;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        // The x labels go below the plot here, while the library puts them at the top by default;
        // the library also draws a circle and the value at each point, which this stub leaves out.
        if (labels) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            int step = Math.max(1, (int) Math.ceil((xMax - xMin + 1) / Math.max(1, xAxis.getLabelCount())));
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                canvas.drawText(label(xAxis, x), left + (x - xMin) * xScale, bottom + dp(xAxis.getTextSize()) + dp(3), paint);
            }
        }
    }
}
