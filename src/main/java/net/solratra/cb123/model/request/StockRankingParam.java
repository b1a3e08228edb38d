/*
 * Ranking request that holds a phone and a uuids string next to the token.
 */
package net.solratra.cb123.model.request;

/**
 * 转债排序
 */
public class StockRankingParam extends BaseRequest {
    public String phone;
    public String uuids;
}
