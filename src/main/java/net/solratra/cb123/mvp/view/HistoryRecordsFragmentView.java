/*
 * Receives a JszTrainListResult through handleTrainList and a JszStartUpdateResult through
 * handleClearHistory; the two results arrive by separate calls.
 */
package net.solratra.cb123.mvp.view;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.JszStartUpdateResult;
import net.solratra.cb123.model.response.JszTrainListResult;

public interface HistoryRecordsFragmentView extends BaseView {

    void handleTrainList(JszTrainListResult result);

    void handleClearHistory(JszStartUpdateResult result);

}
