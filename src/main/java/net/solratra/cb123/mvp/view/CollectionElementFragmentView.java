/*
 * Receives, through the single collectList callback, the list of ElementResult items to show.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.ElementResult;

public interface CollectionElementFragmentView extends BaseView {

    void collectList(List<ElementResult> data);

}
