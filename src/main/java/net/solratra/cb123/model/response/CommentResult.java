/*
 * One displayed comment: the author's avatar and nickname, a time, the text, a count and a
 * selected flag.
 */
package net.solratra.cb123.model.response;

public class CommentResult extends BaseResponse {
    public String avatarUrl;
    public String nickName;
    public String time;
    public String content;
    public int count;
    public boolean isSelected;// 是否点赞
}
