/*
 * Retrofit interface whose single method posts a BaseRequest body to billboard/list and emits the
 * decoded list of BannerResult entries.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BannerResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 广告收录表
 */
public interface BillboardService {


    @POST("billboard/list")
    Observable<List<BannerResult>> list(@Body BaseRequest para);//获取 Banner

}
