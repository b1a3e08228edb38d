// Stand-in for MPAndroidChart's XAxis: the horizontal axis (a line chart's bottom labels, a radar chart's spoke labels).
package com.github.mikephil.charting.components;

/** Labels are always drawn at the bottom, unrotated. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }
}
