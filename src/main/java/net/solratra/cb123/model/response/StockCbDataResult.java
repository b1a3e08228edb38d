/*
 * Chart data whose result_type picks one of four table layouts and decides which of the title,
 * value and industry-mean lists carry data alongside date_list.
 */
package net.solratra.cb123.model.response;

import java.util.List;

public class StockCbDataResult extends BaseResponse {
    //区分结果表格的类型，1-标题+时间+行业均值，2-时间+均值，3-时间+多个标题，4-表格
    public String result_type;
    //因子标题，字符串数组，result_type=2\4时为空
    public List<String> title_list;
    //标题数量，整数，result_type=2\4时为空
    public int length_titles;
    //时间序列，字符串数组，通用都要有
    public List<String> date_list;
    //值序列，字符串数组，result_type=3\4时为空
    public List<String> value_list;
    //行业均值，字符串数组，result_type=1\3时为空
    public List<String> industry_mean_list;
}
