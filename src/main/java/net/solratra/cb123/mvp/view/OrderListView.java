/*
 * Receives an OrderListResult list through getList and, separately, an OrderResult through pay.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.OrderListResult;
import net.solratra.cb123.model.response.OrderResult;

public interface OrderListView extends BaseView {

    void getList(List<OrderListResult> data);

    void pay(OrderResult orderResult);

}
