/*
 * getMessageList only creates a MessageReq and sets its user_sn to a fixed value; nothing is sent
 * or passed to the ListBaseView.
 */
package net.solratra.cb123.mvp.presenter;

import net.solratra.cb123.base.mvp.BasePresenter;
import net.solratra.cb123.base.mvp.ListBaseView;
import net.solratra.cb123.model.request.MessageReq;

public class ListPresenter extends BasePresenter<ListBaseView> {

    public ListPresenter(ListBaseView baseView) {
        super(baseView);
    }

    public void getMessageList() {
        MessageReq messageReq = new MessageReq();
        messageReq.user_sn = "TL100000013";
    }

}
