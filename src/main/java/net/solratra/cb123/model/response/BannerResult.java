/*
 * Banner item holding a title, a cover image address and a click target, on top of the raw
 * BaseResponse envelope.
 */
package net.solratra.cb123.model.response;

public class BannerResult extends BaseResponse {
    public String title;// 标题
    public String coverUrl;// 图片地址
    public String schema;// 图片点击链接
}
