/*
 * Fields for adding a combination: text, visibility, audio results, cover, title, and element
 * names and ids.
 */
package net.solratra.cb123.model.request;

import java.util.List;

import net.solratra.cb123.model.response.AudioResult;

/**
 * 添加组合
 */
public class ElementGroupParam extends BaseRequest {
    /**
     * Clears the token set by BaseRequest, so it stays null unless a caller assigns one
     * afterwards.
     */
    public ElementGroupParam() {
        token=null;
    }
    public String textContent;
    public boolean isPublic;
    public List<AudioResult> audios;
    public Long combinationId;
    public String cover;
    public String title;
    public String elementName;
    public String source;
    public String target;
    public Long elementId;
}
