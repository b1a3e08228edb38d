/*
 * Receives ProductGroupResult groups, a BannerResult list and an OrderResult; it also redeclares
 * refreshComplete from BaseView, which adds no new contract.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.model.response.ProductGroupResult;

public interface OpenVipView extends BaseView {

    void rechargeListGroup(List<ProductGroupResult> data);

    void getBanner(List<BannerResult> data);

    @Override
    void refreshComplete();

    void news(OrderResult orderResult);

}
