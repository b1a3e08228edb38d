/*
 * One prediction row for a stock on a trade date, comparing predicted and real percentage change
 * with a pass flag; rows sort by the trade_date string.
 */
package net.solratra.cb123.model.response;

public class PredStockResult extends BaseResponse implements Comparable<PredStockResult> {
    public String sts_code;
    public String title;
    public String trade_date;// 日期
    public float predict_pct;// 预测 预期涨跌幅
    public float real_pct;// 真实结果
    public int direction_pass;// 是否合格
    public int rowIdx = -1;// header = 0, value = 1, 2 footerLine
    /**
     * Sets every field except rowIdx, which stays -1 until a caller assigns the row its role.
     */
    public PredStockResult(String tdate, float p_pct, float r_pct, int pass, String tit, String code) {
        this.trade_date = tdate;
        this.predict_pct = p_pct;
        this.real_pct = r_pct;
        this.direction_pass = pass;
        this.title = tit;
        this.sts_code = code;
    }
    /**
     * Lexicographic string order, so rows sort correctly only when all dates have the same width
     * ("9" would sort after "10"); equal dates give 0 and a null trade_date throws.
     */
    public int compareTo(PredStockResult o) {
        return this.trade_date.compareTo(o.trade_date);
    }
}
