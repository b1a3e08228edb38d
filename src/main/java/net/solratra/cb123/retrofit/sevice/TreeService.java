/*
 * Retrofit calls under detect_banner/. clearHistory posts to detect_banner/blessing and detail
 * posts to detect_banner/detail; both send a BaseRequest body and decode one TreeSeedResult.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.TreeSeedResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 树
 */
public interface TreeService {


    @POST("detect_banner/blessing")
    Observable<TreeSeedResult> clearHistory(@Body BaseRequest para); //清除树历史

    @POST("detect_banner/detail")
    Observable<TreeSeedResult> detail(@Body BaseRequest para); //种子详情
}
