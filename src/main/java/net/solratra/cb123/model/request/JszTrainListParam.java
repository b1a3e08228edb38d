/*
 * Training-list request with an int condition that defaults to 0.
 */
package net.solratra.cb123.model.request;

/**
 * 训练列表
 */
public class JszTrainListParam extends BaseRequest{
    public int condition;
}
