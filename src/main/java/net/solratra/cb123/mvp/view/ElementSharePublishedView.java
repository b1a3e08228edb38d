/*
 * Receives two lists, ElementGroupResult groups and ElementResult items, each through its own
 * callback, so an implementer can fill them independently.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;

public interface ElementSharePublishedView extends BaseView {

    void getElementGroupItem(List<ElementGroupResult> data);

    void getElementItem(List<ElementResult> data);

}
