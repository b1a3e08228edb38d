// Stand-in for MPAndroidChart's RadarChart: draws a web of spokes and rings and each data set as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * The first spoke points up and the rest follow clockwise, one per entry. A value runs from the
 * centre (the y axis minimum, else 0) to the rim (the y axis maximum, else the largest value).
 */
public class RadarChart extends Chart<RadarData> {

    /**
     * Fixed here; the library draws one inner ring per y-axis label entry, so setting the y axis
     * label count changes the rings there but not in this stub.
     */
    private static final int RINGS = 4;

    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    /**
     * Ignored; in the library turning the chart by touch is on by default.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = 0;
        float max = 0;
        for (IRadarDataSet set : getData().getDataSets()) {
            count = Math.max(count, set.getEntryCount());
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getValue());
            }
        }
        if (count == 0) {
            return;
        }
        float min = Float.isNaN(yAxis.getAxisMinimum()) ? 0 : yAxis.getAxisMinimum();
        if (!Float.isNaN(yAxis.getAxisMaximum())) max = yAxis.getAxisMaximum();
        XAxis xAxis = getXAxis();
        float textSize = dp(xAxis.getTextSize());
        float cx = getWidth() / 2f, cy = (getHeight() - descriptionHeight()) / 2f;
        float radius = Math.min(cx, cy) - textSize * 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(dp(webLineWidthInner));
        for (int ring = 1; ring <= RINGS; ring++) {
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                float r = radius * ring / RINGS;
                if (i == 0) path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
                else path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        for (IRadarDataSet set : getData().getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = max > min ? radius * (set.getEntryForIndex(i).getValue() - min) / (max - min) : 0;
                if (i == 0) path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
                else path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }

        // Only the x labels are drawn; the library also draws the y axis values along the web by
        // default.
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(textSize);
            for (int i = 0; i < count; i++) {
                float dx = x(0, 1, i, count);
                paint.setTextAlign(dx > 0.3f ? Paint.Align.LEFT : dx < -0.3f ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float r = radius + textSize / 2;
                canvas.drawText(label(xAxis, i), x(cx, r, i, count), y(cy, r, i, count) + textSize / 2, paint);
            }
        }
    }

    /** The x of the point at distance r along spoke i of count. */
    private static float x(float cx, float r, int i, int count) {
        return cx + r * (float) Math.cos(Math.toRadians(270 + 360.0 * i / count));
    }

    private static float y(float cy, float r, int i, int count) {
        return cy + r * (float) Math.sin(Math.toRadians(270 + 360.0 * i / count));
    }
}
