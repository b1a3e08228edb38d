// Stand-in for MPAndroidChart's Legend: its enabled flag and placement options.
package com.github.mikephil.charting.components;

/** The stand-in charts draw no legend; placement options are accepted and ignored. */
public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDirection(LegendDirection direction) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
