/*
 * Retrofit calls under the jsz/ path, each posting a BaseRequest body. The train list decodes to
 * JszTrainListResult. Starting a training, updating it and clearing history all decode into the
 * same JszStartUpdateResult, so one handler type can serve those three commands.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.JszStartUpdateResult;
import net.solratra.cb123.model.response.JszTrainListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JszTrainService {

    @POST("jsz/train_list")
    Observable<JszTrainListResult> call_train_list(@Body BaseRequest para);//获取车型列表

    @POST("jsz/start_train")
    Observable<JszStartUpdateResult> call_start_train(@Body BaseRequest para);//开始训练

    @POST("jsz/update_train")
    Observable<JszStartUpdateResult> call_update_train(@Body BaseRequest para);//更新训练

    @POST("jsz/clear_history")
    Observable<JszStartUpdateResult> call_clear_history(@Body BaseRequest para);//清除历史

}
