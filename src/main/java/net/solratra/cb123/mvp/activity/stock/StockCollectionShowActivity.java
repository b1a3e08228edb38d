/*
 * Lists the user's collected stocks in a one-tab pager and shows how many there are. initLoad
 * reads an account string from the "user_phone" extra and asks the presenter for up to 200 stocks.
 * The presenter answers through the two view callbacks, which record the count, rewrite the count
 * label and push the list into the adapter. When the server demands login, the activity opens the
 * login screen for a result and repeats the same request on return. The filter label checks the
 * recorded count before jumping to tab 1 of MainActivity.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.stock.StockListFragmentAdapterViewPager;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.presenter.CommonStockListPresenter;
import net.solratra.cb123.mvp.view.CommonStockListView;
import net.solratra.cb123.utils.ToastUtils;

/***************************
 * description:这是显示自己的个人股票信息
 */
public class StockCollectionShowActivity extends BaseMVPActivity<CommonStockListPresenter> implements CommonStockListView {

  @BindView(R.id.app_barlayout)
  AppBarLayout appBarlayout;
  @BindView(R.id.tab_layout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.tv_my_collection_filter)
  TextView tv_my_collection_filter;
  @BindView(R.id.tv_my_collection_count)
  TextView tv_my_collection_count;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  StockListFragmentAdapterViewPager stockListFragmentAdapterViewPager;
  private String[] titles;
  private String intentParams;
  /**
   * Stays zero until the first list arrives, so the filter is blocked before any result.
   */
  private int mSelfCollectionCnt = 0;

  /**
   * Extra key under which callers pass the account string read in initLoad.
   */
  public static String IntentName = "user_phone";

  @Override
  public int getLayoutId() {
    return R.layout.activity_stock_my_collection_result;
  }

  @Override
  public void initLoad() {
    intentParams = getIntent().getStringExtra(IntentName);
    // A missing value or one of 10 characters or fewer is rejected. The method then returns before
    // the request is sent and before the pager gets an adapter.
    if (intentParams == null || intentParams.length() <= 10) {
      ToastUtils.show(this, "用户需要重新登陆");
      Intent intent = new Intent(this, LoginOrRegisterActivity.class);
      startActivityWithAnim(intent, false);
      return;
    }

    BaseRequest.CommonParamBean commonParamBean = new BaseRequest.CommonParamBean();
    commonParamBean.pageIndex = 0;
    // First page of up to 200 entries; the retry after login sends the same values.
    commonParamBean.pageSize = 200;
    mPresenter.triggerCommonGetStockListApi(intentParams, commonParamBean);

    //数据处理
    viewPager.clearDisappearingChildren();
    setToolBarTitle("我的自选股");
    titles = new String[]{"查询结果"};
    tabLayout.setTabWidth(80);
    // The COLLECTION_STOCK constant is passed as the adapter's mode, and its page count is
    // titles.length, here 1.
    stockListFragmentAdapterViewPager = new StockListFragmentAdapterViewPager(getSupportFragmentManager(), titles.length, StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_COLLECTION_STOCK);
    viewPager.setAdapter(stockListFragmentAdapterViewPager);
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
    tabLayout.setViewPager(viewPager, titles);
  }

  @OnClick({R.id.tv_my_collection_filter})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.tv_my_collection_filter: {
        // Ranking needs at least two stocks, so a count of 0 or 1 only shows a toast.
        if (mSelfCollectionCnt <= 1) {
          ToastUtils.show(this, "自选股数目小于２支,无需排行");
          return;
        }
        // Shared static state: it is set before MainActivity is opened, so anything that reads
        // CbFilterFragment.selected_industry afterwards sees "自选股".
        CbFilterFragment.selected_industry = "自选股";
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intent_delivery_intent_main_tab_index", 1);//跳到主界面索引为1的tab
        startActivityWithAnim(intent, false);
      }
      break;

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
    return new CommonStockListPresenter(this, 3);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void viewGetStockListAfterApi(List<StockResult> rlist) {
    mSelfCollectionCnt = rlist.size();
    // The label's text without the count a previous result appended, then the new count.
    String txt = tv_my_collection_count.getText().toString().replaceAll("\\d+$", "");
    // For example, "Total: 5" followed by a 7-item result becomes "Total: 7". A label with no
    // trailing digits just gets the count appended.
    tv_my_collection_count.setText(txt + rlist.size());
    stockListFragmentAdapterViewPager.refreshStockList(rlist);
  }

  @Override
  public void viewGetStockListAfterRefresh(List<StockResult> rlist, boolean clearList) {
    // Does the same update as viewGetStockListAfterApi: the count, the label and the adapter all
    // take the new list.
    mSelfCollectionCnt = rlist.size();
    String txt = tv_my_collection_count.getText().toString().replaceAll("\\d+$", "");
    tv_my_collection_count.setText(txt + rlist.size());
    stockListFragmentAdapterViewPager.refreshStockList(rlist);
  }

  //执行执行失败时的处理函数
  @Override
  public void onErrorCode(BaseResponse model) {
    // The base handling runs first; only the login and registration business codes add the jump to
    // the login screen.
    super.onErrorCode(model);
    if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) { // 需要登录才能操作，此处进行跳转
      Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
      intent.putExtra("intent_code_action", model.code);
      // onActivityResult checks for request code 200 to decide whether to repeat the list request.
      startActivityForResult(intent, 200);
    }
  }

  //重写消息处理函数
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 200) {
      // The reload happens only when the login screen returns one of the two business codes as its
      // result code. It reuses intentParams from the original extra.
      if (resultCode == ConstantBusinessCode.BUSINESSCODE_LOGIN || resultCode == ConstantBusinessCode.BUSINESSCODE_REG) {//自己做一遍刷新动作
        BaseRequest.CommonParamBean commonParamBean = new BaseRequest.CommonParamBean();
        commonParamBean.pageIndex = 0;
        commonParamBean.pageSize = 200;
        mPresenter.triggerCommonGetStockListApi(intentParams, commonParamBean);
      }
    }
  }
}
