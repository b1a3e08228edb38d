/*
 * Message-list payload that extends BusinessParamBean rather than BaseRequest, so it holds no
 * token of its own.
 */
package net.solratra.cb123.model.request;

/**
 * 消息列表
 */
public class MessageReq extends BaseRequest.BusinessParamBean {
    public String user_sn;
}
