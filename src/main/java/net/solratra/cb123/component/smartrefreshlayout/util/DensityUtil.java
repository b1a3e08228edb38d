package net.solratra.cb123.component.smartrefreshlayout.util;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class DensityUtil {

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
