/*
 * Stress and anxiety value series, together with a list of time labels for the axis.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class CmfStrAndAnxResult implements Serializable {
    public List<Double> stress_list;// 压力
    public List<Double> anxiety_list;// 焦虑
    public List<String> time_list;// 时间轴
}
