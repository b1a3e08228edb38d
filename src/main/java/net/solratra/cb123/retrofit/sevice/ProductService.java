/*
 * Retrofit calls for recharge offerings. rechargeList returns a flat list of ProductResult, while
 * rechargeListGroup returns ProductGroupResult entries. Both post a BaseRequest, and neither runs
 * until its Observable is subscribed.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.ProductGroupResult;
import net.solratra.cb123.model.response.ProductResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 商品管理
 */
public interface ProductService {


    @POST("product/rechargeList")
    Observable<List<ProductResult>> rechargeList(@Body BaseRequest para); // 充值套餐列表

    @POST("product/rechargeListGroup")
    Observable<List<ProductGroupResult>> rechargeListGroup(@Body BaseRequest para); // 充值套餐分档列表
}
