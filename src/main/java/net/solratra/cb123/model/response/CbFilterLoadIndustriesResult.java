/*
 * Serializable holder carrying an array of industry names used for filtering.
 */
package net.solratra.cb123.model.response;

import java.io.Serializable;

public class CbFilterLoadIndustriesResult implements Serializable {
    public String[] industry_list;
}
