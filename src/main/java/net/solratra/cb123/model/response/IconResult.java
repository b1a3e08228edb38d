/*
 * Serializable pair of an icon image url and its action string.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

public class IconResult implements Serializable {
    public String url;
    public String action;
}
