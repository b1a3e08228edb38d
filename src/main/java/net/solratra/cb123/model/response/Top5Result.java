/*
 * Groups of Combination items under one groupName: soul, life, comb and three jsz lists. Each
 * setter copies one list reference from another Top5Result, so lists that arrive in separate
 * results can be merged into one object. jsz_selfshare has no setter and must be assigned
 * directly.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class Top5Result extends BaseResponse {
    public String groupName;
    public List<Combination> soul;
    public List<Combination> life;
    public List<Combination> comb;
    public List<Combination> jsz_articles;
    public List<Combination> jsz_start;
    public List<Combination> jsz_selfshare;

    /**
     * Replaces soul with the other object's list reference, not a copy; a null list there clears
     * this one, and a null argument throws.
     */
    public void setSoul(Top5Result top5Result) {
        this.soul = top5Result.soul;
    }

    public void setLife(Top5Result top5Result) {
        this.life = top5Result.life;
    }

    public void setComb(Top5Result top5Result) {
        this.comb = top5Result.comb;
    }

    public void setJszArticles(Top5Result top5Result) {
        this.jsz_articles = top5Result.jsz_articles;
    }

    public void setJszStart(Top5Result top5Result) {
        this.jsz_start = top5Result.jsz_start;
    }

    /**
     * Non-static inner class, so each instance keeps a hidden reference to an enclosing Top5Result
     * and can only be created through one.
     */
    public class Combination implements Serializable {
        public Long oid;
        public String longTitle;
        public String coverMediumUrl;
        public String coverUrl;
        public String contentUrl;
        public String source;
        public String title;
        public int commentCount;
        public int collectCount;
        public int favoriteCount;
        public String playCountStr;
        public boolean isPublic;
        public int playCount;
        public boolean comVip;
    }
}
