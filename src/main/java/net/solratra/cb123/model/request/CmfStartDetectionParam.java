/*
 * Start-detection request that names the tool by its string tool_no.
 */
package net.solratra.cb123.model.request;

public class CmfStartDetectionParam extends BaseRequest {
    public String tool_no;
}
