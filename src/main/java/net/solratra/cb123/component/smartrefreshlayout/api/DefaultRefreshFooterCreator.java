package net.solratra.cb123.component.smartrefreshlayout.api;

import android.content.Context;

/**
 * Makes the footer of every SmartRefreshLayout.
 */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
