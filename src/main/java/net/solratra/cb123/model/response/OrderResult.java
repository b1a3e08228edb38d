/*
 * Order payment parameters: timestamp, key, signatures, prepay id, nonce, package and app and
 * partner ids.
 */
package net.solratra.cb123.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderResult extends BaseResponse {
    public String timestamp;
    public String app_key;
    public String sign;
    public String prepayid;
    public String noncestr;
    /**
     * The JSON key is package, a Java keyword, so fastjson maps it onto packageStr.
     */
    @JSONField(name = "package")
    public String packageStr ;
    public String signedContent;
    public String appid;
    public String partnerid;
}
