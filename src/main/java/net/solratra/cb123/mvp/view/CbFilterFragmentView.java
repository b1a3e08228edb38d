/*
 * Receives a CbFilterLoadIndustriesResult from the industry load and a list of ElementResult from
 * the element load, through two separate callbacks.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.CbFilterLoadIndustriesResult;
import net.solratra.cb123.model.response.ElementResult;

public interface CbFilterFragmentView extends BaseView {

    void handleLoadIndustries(CbFilterLoadIndustriesResult result);

    void handleLoadElements(List<ElementResult> result);
}
