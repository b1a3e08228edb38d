/*
 * Board summary for a date: a change date, a total number, and several up, down and announcement
 * counts.
 */
package net.solratra.cb123.model.response;

public class HomeBoardDataResult extends BaseResponse {
    public String rdate;
    public String change_date;
    public int num;
    public int h_up_num;
    public int h_down_num;
    public int t_up_num;
    public int t_down_num;
    public int ann_num;
}
