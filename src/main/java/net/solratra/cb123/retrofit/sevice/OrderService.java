/*
 * Retrofit calls under order/, each posting a BaseRequest body. Creating and paying both decode to
 * OrderResult, while listing returns a List of OrderListResult.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.OrderListResult;
import net.solratra.cb123.model.response.OrderResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 订单
 */
public interface OrderService {


    @POST("order/new")
    Observable<OrderResult> news(@Body BaseRequest para); //新建订单

    @POST("order/pay")
    Observable<OrderResult> pay(@Body BaseRequest para); //支付订单

    @POST("order/list")
    Observable<List<OrderListResult>> list(@Body BaseRequest para); //订单列表
}
