/*
 * Receives StockResult lists through two callbacks; only the refresh variant carries an isLoadMore
 * flag from its caller.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.StockResult;

public interface CommonStockListView extends BaseView{
    void viewGetStockListAfterRefresh(List<StockResult> stockResults,boolean isLoadMore);
    void viewGetStockListAfterApi(List<StockResult> stockResults);
}
