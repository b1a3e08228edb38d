package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.UserResult;

/**
 * updateTips passes the message with a flag that is true once login or registration is done.
 */
public interface LoginOrRegActivityView extends BaseView {
    void loginResult(UserResult data);
    void regResult(UserResult data);
    void updateTips(String msg,boolean isComplete);
}
