/*
 * Declares Retrofit calls under the cmf/ path; each posts a BaseRequest body and returns an
 * Observable that sends the request only when subscribed. Report lists, detection ranges and
 * detection options come back as their own result types. The start, stop and upload commands all
 * return a BaseResponse wrapping a String.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.CmfDetectionListResult;
import net.solratra.cb123.model.response.CmfStrAndAnxResult;
import net.solratra.cb123.model.response.CmfToolsreportListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CmfDetectionService {
    /**
     * Decodes into one CmfToolsreportListResult object rather than a list, unlike detectionList
     * below.
     */
    @POST("cmf/toolsreportlist")
    Observable<CmfToolsreportListResult> getToolsReportList(@Body BaseRequest para);//手机下位机APP查询我的待检测的可转债列表[锚定估值]

    @POST("cmf/detectionlist")
    Observable<List<CmfDetectionListResult>> detectionList(@Body BaseRequest para);//检测任务设置固有档(检测范围)

    @POST("cmf/startdetection")
    Observable<BaseResponse<String> > startDetection(@Body BaseRequest para);//锚定估值[锚定估值]

    @POST("cmf/stopdetection")
    Observable<BaseResponse<String> > stopDetection(@Body BaseRequest para);//停止锚定估值[锚定估值]

    @POST("cmf/strandanx")
    Observable<CmfStrAndAnxResult> strandanx(@Body BaseRequest para);//检测任务设置固有档(检测选项)

    @POST("cmf/btupddata")
    Observable<BaseResponse<String> > btupddata(@Body BaseRequest para);//上传数据检测「下载」
}
