/*
 * Verification-code payload that fits the BusinessParamBean slot of BaseRequest's two-argument
 * constructor.
 */
package net.solratra.cb123.model.request;

/**
 * 发送验证码
 */
public class SmsParam extends BaseRequest.BusinessParamBean {
    public String phone;
    public int type;
}
