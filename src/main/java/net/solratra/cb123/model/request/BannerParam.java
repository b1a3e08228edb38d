/*
 * Banner request whose constructor clears the token that BaseRequest fills in, leaving it null.
 */
package net.solratra.cb123.model.request;

/**
 * 可转债Banner
 */
public class BannerParam extends BaseRequest {
    public BannerParam() {
        token=null;
    }
    public String title;
    public String coverUrl;
    public String target;
    public String schema;
}
