/*
 * Tree node for content elements: list holds the child ElementResult nodes, parent points back to
 * the enclosing node, and audios holds the node's AudioResult entries.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;
import java.util.List;

public class ElementResult implements Serializable {
    public Long oid;
    public String title;
    public String name;
    public String uuid;
    public String source;
    public int elementType;
    public List<ElementResult> list;
    public List<AudioResult> audios;
    public ElementResult parent;
}
