/*
 * Receives a UserResult through its single callback, saveToken.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.UserResult;

public interface StartView extends BaseView {
    void saveToken(UserResult data);


}
