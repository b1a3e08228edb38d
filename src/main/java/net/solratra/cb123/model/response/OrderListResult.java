/*
 * One order list row with serial number, title, time, amount, and status both as a code and as
 * text.
 */
package net.solratra.cb123.model.response;

public class OrderListResult extends BaseResponse {
    public String sn;
    public String title;
    public String time;
    public String amount;
    public String statusStr;
    public int status;
}
