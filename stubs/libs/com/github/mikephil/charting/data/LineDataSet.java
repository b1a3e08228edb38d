// Stand-in for MPAndroidChart's LineDataSet: the points of one line of a LineChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> {

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Accepted and ignored: the stand-in draws the line without point circles. */
    public void setDrawCircles(boolean enabled) {
    }
}
