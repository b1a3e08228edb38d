// Stand-in for MPAndroidChart's RadarDataSet: the spoke values of one polygon of a RadarChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    /** Accepted and ignored: the stand-in highlights nothing. */
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }
}
