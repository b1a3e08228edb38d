/*
 * Receives a StockResult through viewGetStockDetail and a StockCollectionResult through
 * collectionResult, each by its own call.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.StockCollectionResult;
import net.solratra.cb123.model.response.StockResult;

public interface StockDetailActivityView extends BaseView {

    void viewGetStockDetail(StockResult stockResult);

    void collectionResult(StockCollectionResult stockCollectionResult);

}
