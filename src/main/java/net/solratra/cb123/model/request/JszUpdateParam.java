/*
 * Update request that names a report by its int report_id.
 */
package net.solratra.cb123.model.request;

public class JszUpdateParam extends BaseRequest{
    public int report_id;
}
