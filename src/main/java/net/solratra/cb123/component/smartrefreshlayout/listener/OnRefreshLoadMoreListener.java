package net.solratra.cb123.component.smartrefreshlayout.listener;

/**
 * Both listeners in one.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
