// Stand-in for MPAndroidChart's LineRadarDataSet: the line width and fill of a line or radar data set.
package com.github.mikephil.charting.data;

import java.util.List;

/** Highlight options are accepted and ignored: the stand-in charts highlight nothing. */
public abstract class LineRadarDataSet<E extends Entry> extends DataSet<E> {

    /** Line width in dp. */
    private float lineWidth = 2.5f;
    private int fillColor;
    private int fillAlpha = 85;
    private boolean drawFilled;

    public LineRadarDataSet(List<E> entries, String label) {
        super(entries, label);
        fillColor = getColor();
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
