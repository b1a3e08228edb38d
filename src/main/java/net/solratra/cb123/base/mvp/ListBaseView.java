package net.solratra.cb123.base.mvp;

import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.model.request.BaseRequest;

/**
 * A list screen: its refresh container, its paging bean and its adapter.
 */
public interface ListBaseView extends BaseView {

    RefreshLayout getRefreshLayout();

    BaseRequest.CommonParamBean getCommonParamBean();

    BaseRecyclerAdapter getListAdapter();
}
