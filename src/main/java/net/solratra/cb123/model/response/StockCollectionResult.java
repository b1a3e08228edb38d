/*
 * Collection state for a stock: a count and a selected flag.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

public class StockCollectionResult implements Serializable {
    public int count;
    public boolean isSelected;
}
