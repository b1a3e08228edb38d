/*
 * Binds a WholeTrendHistoryView to BasePresenter through its constructor and declares no request
 * methods of its own.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.mvp.view.WholeTrendHistoryView;

public class WholeTrendHistoryPresenter extends BasePresenter<WholeTrendHistoryView> {
    public WholeTrendHistoryPresenter(WholeTrendHistoryView baseView) {
        super(baseView);
    }
}
