/*
 * Receives a UserResult through profile, an ElementResult list through getElementDeep, and a
 * data-free newSuccess signal.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.model.response.UserResult;

public interface MainView extends BaseView {

    void profile(UserResult result);

    void getElementDeep(List<ElementResult> data);


    void newSuccess();

}
