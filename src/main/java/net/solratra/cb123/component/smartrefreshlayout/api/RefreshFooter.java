package net.solratra.cb123.component.smartrefreshlayout.api;

import android.view.View;

/**
 * The view shown below the content while it is pulled up and while loading more.
 */
public interface RefreshFooter {

    View getView();

    /**
     * @param state one of the RefreshLayout.STATE_* values
     */
    void onStateChanged(int state);
}
