package net.solratra.cb123.component.smartrefreshlayout.listener;

import android.support.annotation.NonNull;

import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;

/**
 * Called when a refresh starts; the screen ends it with finishRefresh().
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
