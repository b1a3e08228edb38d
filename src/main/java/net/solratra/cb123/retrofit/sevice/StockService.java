/*
 * Retrofit calls for stock and bond data under stock/ and for user-built rankings under
 * combination/. Every method posts a BaseRequest body to a path relative to the Retrofit base URL
 * and returns an Observable that sends the request only when subscribed. Search, ranking and
 * collection lists decode to List<StockResult>, while the home and board views get their own
 * aggregate result types. The combination/ calls list, create, detail, comment on, collect and
 * like rankings.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.CbFilterLoadIndustriesResult;
import net.solratra.cb123.model.response.CommentResult;
import net.solratra.cb123.model.response.CoversResult;
import net.solratra.cb123.model.response.ElementDetailResult;
import net.solratra.cb123.model.response.ElementGroupResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.model.response.HomeBoardDataResult;
import net.solratra.cb123.model.response.HomeStockListsResult;
import net.solratra.cb123.model.response.StockCbDataResult;
import net.solratra.cb123.model.response.StockCollectionResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.model.response.Top5Result;
import net.solratra.cb123.model.response.WholeTrendResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 股票
 */
public interface StockService {


    /**
     * Returns a single StockCbDataResult object rather than a list.
     */
    @POST("stock/unified_value_lists")
    Observable<StockCbDataResult> apiStockUnifiedValueLists(@Body BaseRequest para); //股票相对估值表

    /**
     * Collecting returns StockCollectionResult, a different type from the StockResult items that
     * collection_lists returns.
     */
    @POST("stock/collect")
    Observable<StockCollectionResult> apiStockCollect(@Body BaseRequest para); //实时套利/可转债列表/输入框[收藏]

    /**
     * Shares List<StockResult> with search_lists and stock_ranking, so one item type serves
     * collections, search hits and rankings.
     */
    @POST("stock/collection_lists")
    Observable<List<StockResult>> apiStockCollectionList(@Body BaseRequest para); //实时套利/可转债列表/收藏夹


    @POST("stock/search_lists")
    Observable<List<StockResult>> apiStockSearchList(@Body BaseRequest para); //实时套利/可转债列表/搜索 搜索列表

    @POST("stock/stock_ranking")
    Observable<List<StockResult>> apiStockRanking(@Body BaseRequest para); //实时套利/可转债列表/可转债排行榜


    /**
     * Unlike the separate list endpoints above, this call decodes a single response object for the
     * home lists.
     */
    @POST("stock/home_lists")
    Observable<HomeStockListsResult> apiStockHomeLists(@Body BaseRequest para); //实时套利/HOME/收藏列表/关注列表/板块列表/可转债列表/标准债券-可转债列表/股票/可转债排行


    @POST("stock/home_board_data")
    Observable<HomeBoardDataResult> apiStockHomeBoardData(@Body BaseRequest para); //实时套利/可转债列表/板块列表/股票/可转债

    /**
     * Returns one StockResult, the same type the list endpoints use, for a single detail view.
     */
    @POST("stock/detail")
    Observable<StockResult> apiGetStockDetail(@Body BaseRequest para); //股票详情/可转债详情

    /**
     * Decodes to List<ElementResult>, the same item type that ElementService's search_bar calls
     * return.
     */
    @POST("stock/element_tree")
    Observable<List<ElementResult>> apiLoadElements(@Body BaseRequest para); // 元素树/板块列表/全部


    @POST("stock/load_industries")
    Observable<CbFilterLoadIndustriesResult> apiLoadIndustries(@Body BaseRequest para); //加载行业板块/股票详情/可转债详情/元素树

    @POST("stock/whole_trend")
    Observable<List<WholeTrendResult>> apiGetWholeTrend(@Body BaseRequest para); //加载全部大盘指标走势图/股票详情

    /**
     * The combination list calls myList, collectOrgList, hottestList, latestList and collectList
     * all decode to List<ElementGroupResult>.
     */
    @POST("combination/myList")
    Observable<List<ElementGroupResult>> myList(@Body BaseRequest para); //ELEMENT/HOME/我的/我的排行榜

    @POST("combination/collectOrgList")
    Observable<List<ElementGroupResult>> collectOrgList(@Body BaseRequest para);

    @POST("combination/hottestList")
    Observable<List<ElementGroupResult>> hottestList(@Body BaseRequest para); //ELEMENT/HOME/最热

    @POST("combination/latestList")
    Observable<List<ElementGroupResult>> latestList(@Body BaseRequest para); //ELEMENT/HOME/最新

    /**
     * news returns BaseResponse without a type argument, so creating a ranking yields no typed
     * payload.
     */
    @POST("combination/new")
    Observable<BaseResponse> news(@Body BaseRequest para); //ELEMENT/HOME/创建排行榜

    @POST("combination/covers")
    Observable<List<CoversResult>> covers(@Body BaseRequest para); //ELEMENT/HOME/默认背图列表

    /**
     * loadCombTop5 and playCount both decode to Top5Result, although they post to different paths.
     */
    @POST("combination/top5")
    Observable<Top5Result> loadCombTop5(@Body BaseRequest para); //ELEMENT/详情/附加数据

    @POST("combination/playCount")
    Observable<Top5Result> playCount(@Body BaseRequest para); //ELEMENT/详情/播放数

    @POST("combination/detail")
    Observable<ElementDetailResult> detailElement(@Body BaseRequest para); //ELEMENT/详情

    @POST("combination/collectList")
    Observable<List<ElementGroupResult>> collectList(@Body BaseRequest para); //ELEMENT/详情:我的收藏

    @POST("combination/commentList")
    Observable<List<CommentResult>> commentList(@Body BaseRequest para); //ELEMENT/详情:评论列表

    /**
     * comment, collection and favorite all decode to CommentResult, even though collection posts
     * to combination/collect.
     */
    @POST("combination/comment")
    Observable<CommentResult> comment(@Body BaseRequest para); //ELEMENT/详情:评论

    @POST("combination/collect")
    Observable<CommentResult> collection(@Body BaseRequest para); //ELEMENT/详情:收藏

    @POST("combination/favorite")
    Observable<CommentResult> favorite(@Body BaseRequest para); //ELEMENT/详情:喜欢


}
