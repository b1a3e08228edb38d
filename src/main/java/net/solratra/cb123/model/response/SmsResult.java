/*
 * SMS reply whose capitalised Code field holds a status string; Java names are case-sensitive, so
 * it is separate from the inherited int code.
 */
package net.solratra.cb123.model.response;

public class SmsResult extends BaseResponse {
    /**
     * OK
     */
    public String Code;
}
