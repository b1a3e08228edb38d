/*
 * Tools-report list request with a public int detection_id that is 0 when unset.
 */
package net.solratra.cb123.model.request;

public class CmfToolsreportListParam extends BaseRequest {
    public int detection_id;
}
