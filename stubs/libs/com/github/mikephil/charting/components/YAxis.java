// Stand-in for MPAndroidChart's YAxis: the value axis and its range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
