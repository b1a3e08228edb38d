/*
 * Element-tree query with a depth, a source and two separate parent fields spelled parentID and
 * parentId.
 */
package net.solratra.cb123.model.request;

/**
 * 查询组合树
 */
public class ElementParam extends BaseRequest {
    public int deep;
    public Long parentID;
    public Long parentId;
    public String source;
}
