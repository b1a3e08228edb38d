/*
 * Binds a PredStockHistoryView to BasePresenter through its constructor and declares no request
 * methods of its own.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.mvp.view.PredStockHistoryView;

public class PredStockHistoryPresenter extends BasePresenter<PredStockHistoryView> {
    public PredStockHistoryPresenter(PredStockHistoryView baseView) {
        super(baseView);
    }
}
