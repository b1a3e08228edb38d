/*
 * One selectable cover image, identified by uuid and url, with a selection flag.
 */
package net.solratra.cb123.model.response;

public class CoversResult extends BaseResponse {
    public String uuid;
    public String url;
    public boolean isSelected;
}
