/*
 * Bond detail request that holds a phone and an sts_code alongside the token.
 */
package net.solratra.cb123.model.request;

/**
 * 转债详情
 */
public class StockDetailParam extends BaseRequest {
    public String phone;
    public String sts_code;
}
