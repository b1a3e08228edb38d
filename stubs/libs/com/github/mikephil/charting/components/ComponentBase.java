// Stand-in for MPAndroidChart's ComponentBase: the enabled flag, text size/colour and offsets of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    /** Text size in dp. */
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Offsets are accepted and ignored by the stand-in charts. */
    public void setXOffset(float xOffset) {
    }

    public void setYOffset(float yOffset) {
    }
}
