/*
 * Declares a single callback, showUser, that takes a String.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;

public interface ListView extends BaseView {
    void showUser(String s);
}
