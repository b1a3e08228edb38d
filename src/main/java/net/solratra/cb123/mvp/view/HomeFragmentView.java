/*
 * Receives four independent results: a BannerResult list, a WholeTrendResult list for
 * trendChartDraw, a HomeBoardDataResult and a HomeStockListsResult; no call order is declared
 * between them.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.HomeBoardDataResult;
import net.solratra.cb123.model.response.HomeStockListsResult;
import net.solratra.cb123.model.response.WholeTrendResult;

public interface HomeFragmentView extends BaseView {
    void getBanner(List<BannerResult> data);

    void trendChartDraw(List<WholeTrendResult> data);

    void saveHomeBoardDataResult(HomeBoardDataResult result);

    void saveHomeStockLists(HomeStockListsResult result);
}
