/*
 * Seed state: a blessing flag and a seed count.
 */
package net.solratra.cb123.model.response;

public class TreeSeedResult extends BaseResponse {
    public boolean isBlessing;
    public int seedCount;
}
