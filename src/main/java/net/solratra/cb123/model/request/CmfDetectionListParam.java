/*
 * Detection-list request that adds a string page value to the base.
 */
package net.solratra.cb123.model.request;

public class CmfDetectionListParam extends BaseRequest {
    public String page;//	分页参数
}
