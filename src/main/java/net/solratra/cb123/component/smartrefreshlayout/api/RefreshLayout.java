package net.solratra.cb123.component.smartrefreshlayout.api;

import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshListener;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshLoadMoreListener;

/**
 * A pull-to-refresh / load-more container, as the screens use it.
 */
public interface RefreshLayout {

    /**
     * States passed to a header or footer: at rest, pulled less than its height, pulled past its
     * height (releasing starts the work), working.
     */
    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE = 2;
    int STATE_WORKING = 3;

    void finishRefresh();

    void finishLoadMore();

    /**
     * Shows the header and calls the refresh listener, as if the user had pulled.
     */
    void autoRefresh();

    void setEnableLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
