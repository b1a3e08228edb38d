package net.solratra.cb123.component.smartrefreshlayout.api;

import android.content.Context;

/**
 * Makes the header of every SmartRefreshLayout that is given none.
 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
