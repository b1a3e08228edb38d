/*
 * Single Retrofit call that posts a BaseRequest to cmf/server_setting, the same cmf/ prefix
 * CmfDetectionService uses, and emits one SeverSettingResult.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.SeverSettingResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *  服务端配置
 */
public interface QueryServerSetting {

    @POST("cmf/server_setting")
    Observable<SeverSettingResult> querySeverSettingAPI(@Body BaseRequest para);//获取服务端配置

}
