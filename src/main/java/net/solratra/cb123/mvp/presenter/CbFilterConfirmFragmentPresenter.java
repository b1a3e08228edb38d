/*
 * Binds a CbFilterConfirmFragmentView to BasePresenter and adds no requests or state of its own.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.mvp.view.CbFilterConfirmFragmentView;

public class CbFilterConfirmFragmentPresenter extends BasePresenter<CbFilterConfirmFragmentView> {
    public CbFilterConfirmFragmentPresenter(CbFilterConfirmFragmentView baseView) {
        super(baseView);
    }
}
