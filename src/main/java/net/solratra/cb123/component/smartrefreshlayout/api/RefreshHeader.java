package net.solratra.cb123.component.smartrefreshlayout.api;

import android.view.View;

/**
 * The view shown above the content while it is pulled down and while refreshing.
 */
public interface RefreshHeader {

    View getView();

    /**
     * @param state one of the RefreshLayout.STATE_* values
     */
    void onStateChanged(int state);
}
