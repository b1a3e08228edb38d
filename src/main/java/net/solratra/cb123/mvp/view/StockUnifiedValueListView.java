/*
 * Receives a StockCbDataResult as a whole object through its single callback.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.StockCbDataResult;

public interface StockUnifiedValueListView extends BaseView {

    void viewGetStockUnifiedValueList(StockCbDataResult stockCbDataResult);

}
