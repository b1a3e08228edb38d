/*
 * Serializable search hit with an id, a title, an address and a Location coordinate.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

import net.solratra.cb123.map.Location;

public class SearchResult implements Serializable {
    public String id;
    public String title;
    public String address;
    public Location latLng;
}
