/*
 * Named group of two StockResult lists, a top list and a focus list.
 */
package net.solratra.cb123.model.response;

import java.util.List;

public class HomeStockListsResult extends BaseResponse {
    public String groupName;
    public List<StockResult> top1_list;
    public List<StockResult> focus_list;

    /**
     * Takes only top1_list from ret, by reference; focus_list is left as it was.
     */
    public void setNewestList(HomeStockListsResult ret) {
        top1_list = ret.top1_list;
    }

    public void setFocusList(HomeStockListsResult ret) {
        focus_list = ret.focus_list;
    }
}
