package net.solratra.cb123.map;

import java.io.Serializable;

/**
 * A point on the map, in degrees.
 */
public class Location implements Serializable {
    public double latitude;
    public double longitude;
}
