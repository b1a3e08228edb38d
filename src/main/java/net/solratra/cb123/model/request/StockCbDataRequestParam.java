/*
 * Bond table request by stock code, period and list type. Its constructor nulls the token.
 */
package net.solratra.cb123.model.request;

/**
 * 转债表格数据
 */
public class StockCbDataRequestParam extends BaseRequest {
    public StockCbDataRequestParam() {
        token=null;
    }
    public String sts_code;
    public int period;
    public String list_type;//榜单
}
