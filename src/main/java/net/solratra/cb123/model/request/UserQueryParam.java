/*
 * User query whose int type defaults to 0 when left unset.
 */
package net.solratra.cb123.model.request;

public class UserQueryParam extends BaseRequest {
    public int type;// 1：青少年   0：成年人
}
