/*
 * Comment request with a combination id and text. Its constructor clears the inherited token.
 */
package net.solratra.cb123.model.request;

/**
 * 添加评论
 */
public class CommentParam extends BaseRequest {
    public Long combinationId;
    public String content;
    public CommentParam() {
        token=null;
    }
}
