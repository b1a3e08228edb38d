/*
 * Hosts a search screen made of a search bar and a single-tab pager that shows stock results.
 * initLoad reads the "source" intent extra. Only "input_search" builds the pager, the tabs and the
 * search bar; any other value shows a toast and finishes the activity. Submitting a search sends
 * the text and first-page parameters to the presenter. Results come back through
 * viewGetStockListAfterApi, which passes them to the pager adapter.
 */
package net.solratra.cb123.mvp.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.component.searchbar.MSearchLayout;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.adapter.stock.StockListFragmentAdapterViewPager;
import net.solratra.cb123.mvp.presenter.CommonStockListPresenter;
import net.solratra.cb123.mvp.view.CommonStockListView;

public class SearchBarActivity extends BaseMVPActivity<CommonStockListPresenter> implements CommonStockListView {

    /**
     * This default is overwritten in initLoad by the intent extra; if the extra is absent the
     * field becomes null, which fails the equals check and takes the finish branch.
     */
    public String source = "input_search";

    private MSearchLayout msearchLy;

    StockListFragmentAdapterViewPager stockListFragmentAdapterViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.app_barlayout)
    AppBarLayout appBarlayout;
    private String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchbar;
    }
    @Override
    public void initLoad() {
        source = getIntent().getStringExtra("source");
        viewPager.clearDisappearingChildren();
        if ("input_search".equals(source)) {
            setToolBarTitle("查　询");
            titles = new String[]{"查询结果"};
            tabLayout.setTabWidth(80f);
            // The page count comes from titles.length, which is 1 here, so the pager holds a
            // single results page.
            stockListFragmentAdapterViewPager = new StockListFragmentAdapterViewPager(getSupportFragmentManager(), titles.length, StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_SEARCH_STOCK);

            viewPager.setAdapter(stockListFragmentAdapterViewPager);
            // Every callback is empty, so page changes trigger no extra work.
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

            // Runs after setAdapter so the tabs bind to an already populated pager; titles
            // supplies the tab labels.
            tabLayout.setViewPager(viewPager, titles);
            // msearchLy must be assigned before initSearchbar, which calls initData on it.
            msearchLy = findViewById(R.id.msearchlayout);
            initSearchbar();
        } else {
            // The toast shows the raw source value, which prints "null" when the extra was
            // missing.
            showToast("未知类型" + source);
            finish();
        }
    }

    @Override
    protected void dialogCancel() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected CommonStockListPresenter createPresenter() {
        return new CommonStockListPresenter(this, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void viewGetStockListAfterRefresh(List<StockResult> stockList, boolean clearList) {

    }

    @Override
    public void viewGetStockListAfterApi(List<StockResult> rlist) {
        // The adapter only exists if initLoad took the input_search branch.
        stockListFragmentAdapterViewPager.refreshStockList(rlist);
    }

    protected void initSearchbar() {
        // The recent and hot keyword lists are built from comma-separated literals; Arrays.asList
        // returns fixed-size lists backed by the split arrays.
        List<String> resList = Arrays.asList("澳洲美食,长沙美食,韩国料理,日本料理,舌尖上的中国,意大利餐,山西菜".split(","));

        List<String> hotList = Arrays.asList("粤菜,浙菜,苏菜".split(","));

        msearchLy.initData(resList, hotList, new MSearchLayout.setSearchCallBackListener() {

            @Override
            public void Back() {

            }

            /**
             * 开始查询
             *
             * @param inputText 传值过来的
             */

            @Override
            public void Search(String inputText) {
                {
                    // 请求网络 获取数据
                    BaseRequest.CommonParamBean commonParamBean = new BaseRequest.CommonParamBean();
                    // Every search uses a new parameter object starting at page 0 with 20 rows, so
                    // a new query always restarts from the first page.
                    commonParamBean.pageIndex = 0;
                    commonParamBean.pageSize = 20;
                    mPresenter.triggerCommonGetStockListApi(inputText, commonParamBean);
                }
            }

            @Override
            public void ClearOldData() {

            }

            @Override
            public void SaveOldData(ArrayList<String> AlloldDataList) {

            }


        });

    }

}
