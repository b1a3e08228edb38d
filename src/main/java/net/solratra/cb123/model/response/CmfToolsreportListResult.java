/*
 * Serializable tool report record for one user: the tool number, start and end times, report type
 * and status, stress and anxiety grades and level strings, and the value series.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class CmfToolsreportListResult implements Serializable {
    /**
     * 用户
     */
    public Long user_id;
    /**
     * 工具编号
     */
    public String tool_no;
    /**
     * Start and end times are plain strings, so no date parsing or checking happens in this class.
     */
    public String start_time;
    public String end_time;
    /**
     * 'SRS', '压力','ADS', '焦虑'
     */
    public int type;
    /**
     * 检测状态
     */
    public int status;
    /**
     * 压力等级
     */
    public int stress;
    /**
     * 焦虑等级
     */
    public int anxiety;
    /**
     * 其中一项的分数
     */
    public String stress_level;

    /**
     * 其中一项的分数
     */
    public String anxiety_level;
    /**
     * Same series shape as CmfStrAndAnxResult: stress and anxiety values with their time labels.
     */
    public List<Double> stress_list;// 压力
    public List<Double> anxiety_list;// 焦虑
    public List<String> time_list;// 时间轴
}
