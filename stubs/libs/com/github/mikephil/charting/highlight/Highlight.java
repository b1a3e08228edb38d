// Stand-in for MPAndroidChart's Highlight: the selected-value argument of OnChartValueSelectedListener.
package com.github.mikephil.charting.highlight;

/** A highlighted value. The stand-in charts select nothing, so it carries no data. */
public class Highlight {
}
