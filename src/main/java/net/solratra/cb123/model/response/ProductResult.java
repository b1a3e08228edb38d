/*
 * One product with serial number, name, current, raw and promotion prices as display strings, and
 * HTML content.
 */
package net.solratra.cb123.model.response;

public class ProductResult extends BaseResponse {
    public String sn;
    public String name;
    public String priceStr;
    public String rawPriceStr;
    public String promotionPriceStr;
    public String html;
}
