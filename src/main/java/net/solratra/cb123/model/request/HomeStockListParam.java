package net.solratra.cb123.model.request;

import java.util.List;

/**
 * 可转债推荐
 */
public class HomeStockListParam extends BaseRequest {
    /**
     * Same fields as Top5Param. The stored token from BaseRequest() is kept.
     */
    public List<String> source;//	source列表
    public String target;//	爆发角度 1：B角度   2：A角度
}
