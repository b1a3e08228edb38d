/*
 * Serializable training summary: day and session totals, last day, score, total and longest single
 * durations, current and longest streaks, the current session length, and the per-day
 * JszTrainResult list.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class JszTrainListResult implements Serializable {
    public int total_days;// 总天数，int
    public int total_times;// 累积参训次数，int
    public String last_day;// 最近一次
    public int score;// 训练评分
    public int total_secs;// 总时长
    public int total_secs_single_max;// 单次最长
    public int cur_consis_days;// 当前连续天数，int
    public int max_consis_days;// 最大连续天数，int
    public int cur_single_secs;// 当前单次时长
    public List<JszTrainResult> train_list;// 每日参训情况
}
