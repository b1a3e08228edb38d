/*
 * Retrofit interface with one call that posts a BaseRequest to config/protocol and emits the
 * decoded ProtocolResult list when subscribed.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.ProtocolResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 配置
 */
public interface ConfigService {

    @POST("config/protocol")
    Observable<List<ProtocolResult>> protocol(@Body BaseRequest para); //获取各种协议
}
