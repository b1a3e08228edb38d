/*
 * Keyword search request whose constructor clears the token set by BaseRequest.
 */
package net.solratra.cb123.model.request;

/**
 * 可转债搜索
 */
public class StockSearchParam extends BaseRequest {
    public StockSearchParam() {
        token=null;
    }
    public String keyword;
}
