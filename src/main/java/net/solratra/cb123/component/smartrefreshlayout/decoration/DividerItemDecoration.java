package net.solratra.cb123.component.smartrefreshlayout.decoration;

import android.content.Context;

/**
 * A divider between items, drawn with the theme's list divider. orientation: 0 horizontal,
 * 1 vertical.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
