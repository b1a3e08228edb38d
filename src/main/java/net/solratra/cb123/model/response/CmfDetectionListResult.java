/*
 * One detection list entry that extends the raw BaseResponse envelope with a tool number, a time
 * and a detection id.
 */
package net.solratra.cb123.model.response;

public class CmfDetectionListResult extends BaseResponse {

    /**
     * 工单号
     */
    public String tool_no;
    /**
     * 更新时间
     */
    public String create_time;
    /**
     * 工具检测id
     */
    public String detection_id;

}
