/*
 * Receives a UserResult through its one callback, profile.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.UserResult;

public interface MeFragmentView extends BaseView {

    void profile(UserResult result);


}
