/*
 * Share payload for an activity or order: title, summary, cover image, link, code image, logos and
 * an action_type string that picks the kind of share.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

public class ShareLinkeResult extends BaseResponse implements Serializable {
    public String activity_id;
    public String order_id;
    public String title;
    public String summary_describe;
    public String cover_image;
    public String link_info;
    public String or_code;
    public String invite_logo;
    public String icon;
    public String action_type; //1：微信小程序 2：H5 3：h5二维码
}
