/*
 * Receives a UserResult when user data loads and again when a profile update succeeds.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.UserResult;

public interface BasicInformationActivityView extends BaseView{
    void getUserResult(UserResult userResult);
    void updateProfileSuccess(UserResult userResult);
}
