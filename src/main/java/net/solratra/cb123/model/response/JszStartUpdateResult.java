/*
 * Serializable result carrying a report id and a total duration.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

public class JszStartUpdateResult implements Serializable {
    public int report_id;// 参训id，int
    public int duration;// 总时长，结束时间减开始时间
}
