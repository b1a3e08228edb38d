/*
 * Shows one stock's raw financial statements as three swipeable tab pages and asks the presenter
 * for the stock's details, which come back through viewGetStockDetail to set the toolbar title.
 * initLoad reads the stock code from the launching intent, builds the pager and tabs, then fires
 * the request. changeCbPeriod flips a static period flag shared with the list adapter class and
 * tells every page that already has a view to reload. Business error codes asking for login or
 * registration open the login screen.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.request.StockDetailParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.StockCollectionResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.stock.StockDetailFragmentAdapter;
import net.solratra.cb123.mvp.adapter.stock.StockUnifiedValueListAdapterRecycle;
import net.solratra.cb123.mvp.fragment.stock.StockUnifiedValueListFragment;
import net.solratra.cb123.mvp.presenter.StockDetailActivityPresenter;
import net.solratra.cb123.mvp.view.StockDetailActivityView;

public class StockDetailRawActivity extends BaseMVPActivity<StockDetailActivityPresenter> implements StockDetailActivityView {

    @BindView(net.solratra.cb123.R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(net.solratra.cb123.R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(net.solratra.cb123.R.id.viewPager)
    ViewPager viewPager;
    /**
     * Stock code read from the "sts_code" intent extra in initLoad; it is also reused in the
     * toolbar title.
     */
    String sts_code;

    private String[] titles;

    @Override
    public int getLayoutId() {
        return net.solratra.cb123.R.layout.activity_stock_raw_cb;
    }

    /**
     * Each call inverts the static toggle_period_year flag, then visits positions 0 to
     * titles.length-1 and looks up each page's fragment by the "android:switcher:<pager
     * id>:<position>" tag. Pages whose fragment or view does not exist yet are skipped. titles is
     * null until initLoad has accepted a code.
     */
    public void changeCbPeriod(boolean year) {
        StockUnifiedValueListAdapterRecycle.toggle_period_year = !StockUnifiedValueListAdapterRecycle.toggle_period_year;

        for (int i = 0; i < titles.length; i++) {
            StockUnifiedValueListFragment fragment = (StockUnifiedValueListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            if (fragment != null && fragment.getView() != null) {
                fragment.refreshByPeriodChange();
            }
        }
    }

    @Override
    public void initLoad() {
        sts_code = getIntent().getStringExtra("sts_code");
        viewPager.clearDisappearingChildren();

        // Only a six-character code is accepted; any other length shows the code in an error toast
        // and closes the screen without sending a request.
        if (sts_code.length() == 6) {
            titles = new String[]{"资产负债表", "利润表", "现金流量表"};
            tabLayout.setTabWidth(100f);
            tabLayout.setTextsize(13.0F);
            // titles.length is passed as the page count, so pages and tab titles are equal in
            // number; the adapter is set before the tab strip is bound to the pager.
            viewPager.setAdapter(new StockDetailFragmentAdapter(getSupportFragmentManager(), titles.length,
                    sts_code, "raw_cb"));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            tabLayout.setViewPager(viewPager, titles);

            StockDetailParam param = new StockDetailParam();
            param.sts_code = sts_code;
            // The user's phone goes into the request only when the app reports a registration and
            // a current user whose phone is either null or at least ten characters long; every
            // other case sends an empty string.
            if (App.getInstance().isReg() && App.getInstance().getCurrenUser() != null &&
                    (App.getInstance().getCurrenUser().phone == null || App.getInstance().getCurrenUser().phone.length() >= 10)) {
                param.phone = App.getInstance().getCurrenUser().phone;
            } else
                param.phone = "";
            mPresenter.triggerStockDetail(param);
        } else {
            showToast("参数错误，未知类型:" + sts_code);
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
    protected StockDetailActivityPresenter createPresenter() {
        return new StockDetailActivityPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void triggerShowLoading() {
        showLoading();
    }

    public void triggerHideLoading() {
        hideLoading();
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        super.onErrorCode(model);
        // Only the login and registration codes redirect: the code travels as the
        // "intent_code_action" extra and the screen starts for a result with request code 200.
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void viewGetStockDetail(StockResult stock) {
        // The title reads "<title> / <code> / <industry>", for example "A / 600000 / B".
        setToolBarTitle(stock.title + " / " + sts_code + " / " + stock.industry);
    }

    @Override
    public void collectionResult(StockCollectionResult result) {

    }
}
