/*
 * Retrofit calls under the search_bar/ path, each posting a BaseRequest body. Four of the five
 * calls decode into a list of ElementResult, so the list, depth, initial-letter and collection
 * results share one item model. collect instead returns a BaseResponse.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ElementResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ElementService {
    @POST("search_bar/list")
    Observable<List<ElementResult>> getList(@Body BaseRequest para);//元素绑定列表

    @POST("search_bar/deep")
    Observable<List<ElementResult>> getDeep(@Body BaseRequest para);//元素绑定深度

    @POST("search_bar/consonant")
    Observable<List<ElementResult>> consonant(@Body BaseRequest para);//元素绑定声母

    /**
     * BaseResponse is used here without a type argument, so callers get no typed payload from
     * collecting.
     */
    @POST("search_bar/collect")
    Observable<BaseResponse> collect(@Body BaseRequest para);//收藏元素

    @POST("search_bar/collectList")
    Observable<List<ElementResult>> collectList(@Body BaseRequest para);//我的收藏元素列表
}
