/*
 * Content group with titles, avatar, content, detail and cover URLs, engagement counts, text
 * content, a comVip flag and its AudioResult entries, on top of the raw BaseResponse envelope.
 */
package net.solratra.cb123.model.response;

import java.util.List;

public class ElementGroupResult extends BaseResponse {
    public Long oid;
    public String title;
    public String longTitle;
    public String avatarUrl;
    public String contentUrl;
    public String coverMediumUrl;
    public String coverUrl;
    public int commentCount;
    public int collectCount;
    public int favoriteCount;
    public String detailUrl;
    public String source;
    public String textContent;
    public boolean comVip;
    public List<AudioResult> audios;
}
