package net.solratra.cb123.component.smartrefreshlayout.listener;

import android.support.annotation.NonNull;

import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;

/**
 * Called when a load-more starts; the screen ends it with finishLoadMore().
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
