/*
 * One display row of stock data: a title, an industry mean, five date headers with five matching
 * values, and a level that marks the row as a header or a leaf.
 */
package net.solratra.cb123.model.response;

public class StockOneRowDataResult extends BaseResponse {
    public String title;
    public String industry_mean;
    public int parentLevel; // 0 leaf, -1 header
    public boolean bShowDateHeader;

    public String date1;
    public String date2;
    public String date3;
    public String date4;
    public String date5;

    public String v1;
    public String v2;
    public String v3;
    public String v4;
    public String v5;
}
