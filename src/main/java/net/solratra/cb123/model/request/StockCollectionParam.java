/*
 * Collection request that adds a phone value to the inherited token.
 */
package net.solratra.cb123.model.request;

/**
 * 收藏接口
 */
public class StockCollectionParam extends BaseRequest {
    public String phone;
}
