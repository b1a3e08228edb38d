/*
 * Market trend row for a trade date with means, a pass flag and an update time; rows order by the
 * trade_date string.
 */
package net.solratra.cb123.model.response;

public class WholeTrendResult extends BaseResponse implements Comparable<WholeTrendResult> {
    public String trade_date;// 日期
    public float eval_mean;// 市场均值
    public float target_mean;// 预期涨跌幅，推荐标的
    public int direction_pass;// 是否合格
    public String update_time;// 更新时间
    public int rowIdx = -1;// header = 0, value = 1, 2 footerLine
    /**
     * Compares trade_date as strings; a null date throws NullPointerException.
     */
    public int compareTo(WholeTrendResult o) {
        return this.trade_date.compareTo(o.trade_date);
    }
}
