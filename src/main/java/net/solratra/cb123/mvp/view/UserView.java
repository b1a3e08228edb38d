/*
 * Receives a String through showUser and a UserResult list through getUserList.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.UserResult;

public interface UserView extends BaseView {

    void showUser(String s);
    void getUserList(List<UserResult> list);
}
