/*
 * Receives a CoversResult list through getCovers and a data-free newSuccess signal.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.CoversResult;

public interface ShareElementGroupActivityView extends BaseView {

    void getCovers(List<CoversResult> data);

    void newSuccess();

}
