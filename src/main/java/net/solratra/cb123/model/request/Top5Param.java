/*
 * Top-five request with a list of sources and a target string.
 */
package net.solratra.cb123.model.request;

import java.util.List;

public class Top5Param extends BaseRequest {
    public List<String> source;//source列表
    public String target;//1:B角度，2：A角度
}
