/*
 * A title with the ProductResult entries grouped under it.
 */
package net.solratra.cb123.model.response;

import java.util.List;

public class ProductGroupResult extends BaseResponse {
    public String title;
    public List<ProductResult> list;
}
