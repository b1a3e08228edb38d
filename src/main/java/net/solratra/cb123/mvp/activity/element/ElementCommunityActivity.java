/*
 * Hosts a tabbed list of community entries plus an optional image banner, with the tabs chosen by
 * the "source" extra of the launching intent. initLoad maps that source to a toolbar title, tab
 * labels and a list key, then asks the presenter for that key and fills the pager with a
 * MoreElementAdapter. The presenter answers through getBanner, which fills and starts the banner.
 * A banner tap opens either a web page or an element detail screen, depending on the prefix of the
 * banner's schema. Banner autoplay is resumed in onStart and stopped only in onDestroy.
 */
package net.solratra.cb123.mvp.activity.element;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.component.banner.Banner;
import net.solratra.cb123.component.banner.GlideImageLoader;
import net.solratra.cb123.component.banner.Transformer;
import net.solratra.cb123.component.banner.listener.OnBannerListener;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.adapter.element.MoreElementAdapter;
import net.solratra.cb123.mvp.presenter.ElementCommunityPresenter;
import net.solratra.cb123.mvp.view.ElementCommunityView;

public class ElementCommunityActivity extends BaseMVPActivity<ElementCommunityPresenter> implements OnBannerListener, ElementCommunityView {
    @BindView(R.id.bannerView)
    Banner mBannerView;

    @BindView(R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels for the current source. The same array gives the adapter its page count and the
     * tab strip its texts, so the two always have the same length.
     */
    private String[] titles;
    /**
     * Starts empty, so a tap before getBanner has delivered anything returns early in
     * OnBannerClick. It is replaced only when a non-empty list arrives.
     */
    List<BannerResult> bannerList = new ArrayList<>();
    /**
     * This default only holds until initLoad, which overwrites it with the intent extra and may
     * remap it to an internal key.
     */
    public String source = "people";


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_element_community;
    }

    @Override
    public void initLoad() {
        // A missing extra gives null here, which matches none of the branches below, so the screen
        // shows the unknown-type toast and closes.
        source = getIntent().getStringExtra("source");
        viewPager.clearDisappearingChildren();
        // Each branch picks a title, labels, a tab width and a list key. The same key goes both to
        // the presenter's banner request and to the adapter. Example: "life" requests "lifeMore"
        // and builds two pages.
        if ("people".equals(source)) {
            setToolBarTitle("健身社区");
            titles = new String[]{"达人榜", "最新健身"};
            tabLayout.setTabWidth(80);
            mPresenter.list("community");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "community"));
        } else if ("comb".equals(source)) {
            setToolBarTitle("元素社区");
            titles = new String[]{"上新", "热门组合", "我的分享"};
            tabLayout.setTabWidth(80);
            mPresenter.list("community");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "community"));
        } else if ("life".equals(source)) {
            setToolBarTitle("更多减压方案");
            titles = new String[]{"上新", "热门"};
            tabLayout.setTabWidth(60);
            mPresenter.list("lifeMore");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "lifeMore"));
        } else if ("soul".equals(source)) {
            setToolBarTitle("更多心灵漫步");
            titles = new String[]{"上新", "热门"};
            tabLayout.setTabWidth(60);
            mPresenter.list("soulMore");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "soulMore"));
        } else if ("初练指南".equals(source)) {
            // The three guide labels are replaced by internal keys before the adapter is built, so
            // the adapter receives the key and never the label.
            source = "jsz_start";
            setToolBarTitle("初 练 指 南");
            titles = new String[]{"最新", "热读"};
            tabLayout.setTabWidth(60);
            mPresenter.list("startMore");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "startMore"));
        } else if ("桩功漫谈".equals(source)) {
            source = "jsz_articles";
            setToolBarTitle("桩 功 漫 谈 ");
            titles = new String[]{"最新", "热读"};
            tabLayout.setTabWidth(60);
            mPresenter.list("shareMore");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "shareMore"));
        } else if ("原创分享".equals(source)) {
            source = "jsz_selfshare";
            setToolBarTitle("原 创 分 享");
            titles = new String[]{"最新", "热读"};
            tabLayout.setTabWidth(60);
            mPresenter.list("shareMore");
            viewPager.setAdapter(new MoreElementAdapter(getSupportFragmentManager(), titles.length, source, "shareMore"));
        } else {
            showToast("未知类型" + source);
            finish();
            return;
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the adapter is set, so the tab strip can pair each of the titles with a
        // pager page.
        tabLayout.setViewPager(viewPager, titles);
    }


    @Override
    protected void dialogCancel() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bound view can be null if the bindings were already cleared, so autoplay is only
        // touched when the view is still there.
        if (mBannerView != null) {
            mBannerView.startAutoPlay();
        }
    }

    @Override
    protected ElementCommunityPresenter createPresenter() {
        return new ElementCommunityPresenter(this);
    }

    /**
     * Autoplay is stopped after the base teardown has run, and only if the banner reference is
     * still set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.stopAutoPlay();
        }
    }

    /**
     * The position indexes bannerList, which is the same list handed to the banner in getBanner,
     * so both have the same order.
     */
    @Override
    public void OnBannerClick(int position) {
        if (bannerList == null || bannerList.size() <= 0) {
            return;
        }

        BannerResult bannerResult = bannerList.get(position);
        if (bannerResult == null || bannerResult.schema == null) {
            return;
        }

        if (bannerResult.schema.startsWith("https://")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", bannerResult.schema);
            startActivityWithAnim(intent, false);
        } else if (bannerResult.schema.startsWith("AppPage://")) {
            // AppPage links are not handled here
        } else if (bannerResult.schema.startsWith("StockDetail://")) {
            String[] tokens = bannerResult.schema.split("://");
            Long oid = Long.valueOf(tokens[1]);


            Intent intent = new Intent(mContext, ElementDetailActivity.class);
            intent.putExtra("intent_delivery_element_combination_id", oid);
            startActivityWithAnim(intent, false);
        }
    }

    /**
     * Null or empty input hides the banner but keeps the previous bannerList. A non-empty list is
     * stored first so that clicks map to it, then loaded into the banner and started with a 2500
     * ms page delay and the accordion transition.
     */
    @Override
    public void getBanner(List<BannerResult> bannerResults) {
        if (bannerResults != null && bannerResults.size() > 0) {
            bannerList = bannerResults;
            mBannerView.setOnBannerListener(this);
            mBannerView.setBannerStyle(1);
            mBannerView.setImageLoader(new GlideImageLoader());
            mBannerView.update(bannerResults);
            mBannerView.setBannerAnimation(Transformer.Accordion);
            mBannerView.isAutoPlay(true);
            mBannerView.setDelayTime(2500);
            mBannerView.setIndicatorGravity(6);
            mBannerView.start();
            mBannerView.setVisibility(View.VISIBLE);
        } else {
            mBannerView.setVisibility(View.GONE);
        }

    }
}
