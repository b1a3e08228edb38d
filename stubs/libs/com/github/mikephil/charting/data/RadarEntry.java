// Stand-in for MPAndroidChart's RadarEntry: one spoke's value of a radar data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
