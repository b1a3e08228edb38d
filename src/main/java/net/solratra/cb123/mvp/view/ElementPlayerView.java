/*
 * Declares one callback, collectResult, which carries no data.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;

public interface ElementPlayerView extends BaseView {

    void collectResult();

}
