/*
 * Serializable detail of one content element: title, author, content and cover URLs, comment,
 * collect and favorite counts, source, and its AudioResult list.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class ElementDetailResult implements Serializable {
    public Long oid;
    public String title;
    public String author;
    public String contentUrl;
    public String coverUrl;
    public String coverMediumUrl;
    public int commentCount;
    public int collectCount;
    public int favoriteCount;
    public String source;
    public List<AudioResult> audios;
}
