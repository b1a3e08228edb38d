/*
 * Stock record with base, extended and system counter factors, a map of named values and display
 * flags; sorting a list of these puts the highest finalScore first.
 */
package net.solratra.cb123.model.response;

import java.util.Map;

public class StockResult extends BaseResponse implements Comparable<StockResult> {
    // 基础因子
    public String sts_code;
    public String title;
    public String industry;
    public String ann_date;    //公告日
    public String focus_time;    //入选时间
    public float focus_price;    //入选时股价
    public float focus_growth;    //股价涨幅, 正是涨，负是跌
    public double tmpSum;        //入选时间到今日的涨幅，ret values 相加
    public int tmpNumber;        //有效交易日日数量
    public double finalScore;    //打分
    public int finalSort;    //展示名次
    public boolean scoreIsValid;//分数是否有效

    // 扩展因子
    public String chart_data;    //前端绘制趋势图所需信息
    public String text_content;
    public String ontime_content;
    public String rdate;
    public String ret_values;
    public float stock_roe;
    public float stock_roa;

    // 系统counter因子
    public float t_passrate;
    public float raw_result;
    public int sys_result;
    public int rowIdx;
    public int stock_direction_pass;

    public boolean is_collected;
    public Map<String, Double> valuesMap;
    public String t_values;
    /**
     * Defaults to false, so a row shows a header only when the caller sets this flag.
     */
    public boolean showHeader = false;

    /**
     * Descending by finalScore: a score of 9.5 returns -1 against 7.0, so Collections.sort places
     * it earlier, and equal scores return 0 and keep their order under a stable sort. scoreIsValid
     * is not consulted, so scores flagged as invalid still sort by their raw value.
     */
    public int compareTo(StockResult o) {
        // Higher finalScore sorts first
        if (this.finalScore > o.finalScore) {
            return -1;
        } else if (this.finalScore == o.finalScore) {
            return 0;
        } else {
            return 1;
        }
    }
}
