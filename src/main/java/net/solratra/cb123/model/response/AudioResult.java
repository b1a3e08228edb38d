/*
 * Serializable holder for one audio entry: identifiers, name, source, duration, volume and file
 * details, plus the IconResult list attached to it.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class AudioResult implements Serializable {
    public Long elementId;
    public String uuid;
    public String audioUuid;
    public String name;
    public boolean isVip;
    public String source;
    public String duration;
    public String mark;
    public String elementName;
    public boolean isConsonant;
    public int volume;
    public String version;
    public String fileType;
    public List<IconResult> icons;
}
