/*
 * Shows a three-tab VIP screen where three text labels and a swipeable pager stay in step. Tapping
 * a label and swiping to a page both go through setTabColor, which darkens the chosen label,
 * resets the other two to the default colour and moves the pager. The pages come from
 * MyOrderAdapter, and initLoad uses viewPager, so it must run after the views are bound.
 */
package net.solratra.cb123.mvp.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseActivity;
import net.solratra.cb123.component.CustomViewPger;
import net.solratra.cb123.mvp.adapter.order.MyOrderAdapter;

/****
 * 我的vip界面
 */
public class MyOrderListActivity extends BaseActivity {
  @BindView(R.id.tv_all)TextView tv_all;
  @BindView(R.id.tv_payment)TextView tv_payment;
  @BindView(R.id.tv_complete)TextView tv_complete;
  @BindView(R.id.viewPager)CustomViewPger viewPager;

  @Override
  public int getLayoutId() {
    return R.layout.activity_mine_orderlist;
  }

  @Override
  public void initLoad() {
    setToolBarTitle("我的VIP");
    setToolBarBg(R.color.color_page_bg);
    // OnClick maps tv_all, tv_payment and tv_complete to pages 0, 1 and 2, so the page order here
    // decides which label matches which page.
    viewPager.setAdapter(new MyOrderAdapter(getSupportFragmentManager()));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the labels in step after a swipe; the setCurrentItem call inside setTabColor then
        // targets the page already shown.
        setTabColor(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Each label maps to a fixed pager index; an id other than these three does nothing.
   */
  @OnClick({R.id.tv_all, R.id.tv_payment, R.id.tv_complete})
  public void OnClick(View view){
    switch (view.getId()){
      case R.id.tv_all:
        setTabColor(0);
        break;
      case R.id.tv_payment:
        setTabColor(1);
        break;
      case R.id.tv_complete:
        setTabColor(2);
        break;
    }
  }

  /**
   * Position picks the one label that gets the dark colour, e.g. 1 darkens tv_payment and turns
   * tv_all and tv_complete back to the default colour. A value other than 0, 1 or 2 changes no
   * colours but is still passed to setCurrentItem.
   */
  private void setTabColor(int position){
    if(position == 0){
      tv_all.setTextColor(getResources().getColor(R.color.color_dark_txt));
      tv_payment.setTextColor(getResources().getColor(R.color.color_default_txt));
      tv_complete.setTextColor(getResources().getColor(R.color.color_default_txt));
    }else if(position == 1){
      tv_payment.setTextColor(getResources().getColor(R.color.color_dark_txt));
      tv_all.setTextColor(getResources().getColor(R.color.color_default_txt));
      tv_complete.setTextColor(getResources().getColor(R.color.color_default_txt));
    }else if(position == 2){
      tv_complete.setTextColor(getResources().getColor(R.color.color_dark_txt));
      tv_all.setTextColor(getResources().getColor(R.color.color_default_txt));
      tv_payment.setTextColor(getResources().getColor(R.color.color_default_txt));
    }
    viewPager.setCurrentItem(position);
  }

  @Override
  protected void dialogCancel() {

  }

}
