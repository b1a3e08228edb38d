/*
 * User request that holds profile fields, a referrer phone, a validation code and an Integer type,
 * which may be null.
 */
package net.solratra.cb123.model.request;

/**
 * 用户信息
 */
public class UserParam extends BaseRequest {
    /**
     * Nulls the token from BaseRequest, so it is absent unless the caller sets it.
     */
    public UserParam() {
        token=null;
    }
    public Integer type;
    public String id;//用户id
    public String phone;
    public String sex;
    public String birthday;
    public String nickName;
    public String avatar;
    public String ref_phone;
    public String address;
    public String ValidateCode;
}
