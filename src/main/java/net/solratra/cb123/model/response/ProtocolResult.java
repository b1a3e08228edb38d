/*
 * A named protocol document with its type and the url where it is found.
 */
package net.solratra.cb123.model.response;

public class ProtocolResult extends BaseResponse {
    public String name;
    public String type;
    public String url;
}
