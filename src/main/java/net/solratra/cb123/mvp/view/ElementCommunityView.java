/*
 * Receives a list of BannerResult items through its single callback, getBanner.
 */
package net.solratra.cb123.mvp.view;

import java.util.List;

import net.solratra.cb123.base.mvp.BaseView;
import net.solratra.cb123.model.response.BannerResult;

public interface ElementCommunityView extends BaseView {

    void getBanner(List<BannerResult> data);

}
