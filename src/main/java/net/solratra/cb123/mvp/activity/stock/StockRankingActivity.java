/*
 * Ranks the companies of one industry by a weighted score over user-chosen indicators and hands
 * the ordered list to a one-tab pager. initLoad parses the intent parameter string, requests up to
 * 200 stocks from the presenter and sets up the pager. The reply arrives in
 * viewGetStockListAfterApi, which builds the shared elementRankList from the first stock's values.
 * It then calls rankStockArrayList to score, sort and number the list. Error codes for login or
 * registration open the login screen with request code 200.
 */
package net.solratra.cb123.mvp.activity.stock;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.adapter.stock.StockListFragmentAdapterViewPager;
import net.solratra.cb123.mvp.fragment.stock.CbFilterConfirmFragment;
import net.solratra.cb123.mvp.presenter.CommonStockListPresenter;
import net.solratra.cb123.mvp.view.CommonStockListView;
import net.solratra.cb123.utils.LogUtility;
import net.solratra.cb123.utils.ToastUtils;

public class StockRankingActivity extends BaseMVPActivity<CommonStockListPresenter> implements CommonStockListView {

    @BindView(net.solratra.cb123.R.id.app_barlayout)
    AppBarLayout appBarlayout;
    @BindView(net.solratra.cb123.R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(net.solratra.cb123.R.id.viewPager)
    ViewPager viewPager;
    @BindView(net.solratra.cb123.R.id.tab_block_name)
    TextView tab_block_name;
    @BindView(net.solratra.cb123.R.id.tab_element_number)
    TextView tab_element_number;
    @BindView(net.solratra.cb123.R.id.tab_invalid_number)
    TextView tab_invalid_number;
    @BindView(net.solratra.cb123.R.id.tab_total_number)
    TextView tab_total_number;

    public static String IntentName = "ParamsStockRankingActivity";
    StockListFragmentAdapterViewPager stockListFragmentAdapterViewPager;
    private String intentParams;
    private String[] titles;
    /**
     * Holds the indicators in play; initElementArrayList fills it and rankStockArrayList narrows
     * and reads it. It is cleared and rebuilt on every API reply.
     */
    List<ElementRank> elementRankList = new ArrayList<>();
    /**
     * Sentinel bound: every indicator starts with max -99999999 and min 99999999, so any real
     * value replaces them. A bound still equal to it afterwards means no stock had that indicator.
     */
    private static double magicBigNum = 99999999D;
    // 从传入参数的第一项中解析出的行业
    String industry;

    /**
     * One indicator: the highest and lowest values seen across the stocks, plus a signed weight
     * whose sign says whether higher values score better (positive) or lower ones do (negative).
     */
    class ElementRank {
        public String name;
        public double max_value;
        public double min_value;
        public double rank;
    }

    @Override
    public int getLayoutId() {
        return net.solratra.cb123.R.layout.activity_stock_ranking_result;
    }

    @Override
    public void initLoad() {
        intentParams = getIntent().getStringExtra(IntentName);
        // The parameter is a comma-separated list. Its first item holds the industry after the
        // first colon, and its later items are "indicator:code" pairs. Without the industry
        // keyword the method logs and returns before the pager is built.
        if ((intentParams.length() > 1) && intentParams.contains(CbFilterConfirmFragment.KeywordIndustry)) {
            industry = intentParams.split(",")[0].split(":")[1];
            tab_block_name.setText(" " + industry);
            BaseRequest.CommonParamBean param = new BaseRequest.CommonParamBean();
            param.pageIndex = 0;
            param.pageSize = 200;
            mPresenter.triggerCommonGetStockListApi(intentParams, param);
        } else {
            LogUtility.e("Invalid paramter");
            return;
        }
        viewPager.clearDisappearingChildren();
        setToolBarTitle("财报家排行");

        titles = new String[]{"查询结果"};
        tabLayout.setTabWidth(80f);
        stockListFragmentAdapterViewPager =
                new StockListFragmentAdapterViewPager(getSupportFragmentManager(), titles.length, StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_RANK_STOCK);
        viewPager.setAdapter(stockListFragmentAdapterViewPager);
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
    }

    /**
     * Parses each stock's "name:value|name:value" string into valuesMap and widens each
     * indicator's min and max. It drops indicators that cannot be normalised, then scores every
     * stock and sorts and numbers the list in place. It relies on initElementArrayList having
     * filled elementRankList first.
     */
    private void rankStockArrayList(List<StockResult> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).industry = industry;

            String[] valueKeyArr = data.get(i).ret_values.split("\\|");
            data.get(i).valuesMap = new HashMap<>();
            for (int v = 0; v < valueKeyArr.length; v++) {
                // key:value，值为"-"的不放入valuesMap
                if (valueKeyArr[v].split(":")[0] != null && valueKeyArr[v].split(":")[1] != null &&
                        !valueKeyArr[v].split(":")[1].equals("-")) {
                    // Values are stored as Double, so every entry other than "-" must parse as a
                    // number.
                    data.get(i).valuesMap.put(valueKeyArr[v].split(":")[0], Double.valueOf(valueKeyArr[v].split(":")[1]));
                }
            }
            // 找出每个指标项目的最大最小值
            for (int ie = 0; ie < elementRankList.size(); ie++) {
                // A stock that lacks an indicator leaves that indicator's bounds untouched.
                if (data.get(i).valuesMap.containsKey(elementRankList.get(ie).name)) {
                    double value = data.get(i).valuesMap.get(elementRankList.get(ie).name).doubleValue();
                    if (elementRankList.get(ie).max_value < value)
                        elementRankList.get(ie).max_value = value;
                    if (elementRankList.get(ie).min_value > value)
                        elementRankList.get(ie).min_value = value;
                }
            }
        }
        // 把最大或最小值仍为初始值、或最大最小值相等的指标删除，并显示删除的个数
        int removedCount = 0;
        // Walks backwards so removing an entry does not shift entries still to be checked. Equal
        // max and min are dropped because the normalising divisor max-min would be zero.
        for (int ie = elementRankList.size() - 1; ie >= 0; ie--) {
            if ((elementRankList.get(ie).max_value == -1.0d * magicBigNum) || (elementRankList.get(ie).min_value == magicBigNum) ||
                    elementRankList.get(ie).max_value == elementRankList.get(ie).min_value) {
                elementRankList.remove(elementRankList.get(ie));
                removedCount++;
            }
        }

        if (removedCount > 0) {
            tab_invalid_number.setVisibility(View.VISIBLE);
            String txt = tab_invalid_number.getText().toString();
            // Appends to whatever text the label already holds; a count of 2 adds " 2) >>".
            txt += (" " + removedCount + ") >>");
            tab_invalid_number.setText(txt);
            tab_invalid_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show(mContext, "行业内公司无此指标，或指标值均等");
                }
            });
        } else {
            tab_invalid_number.setVisibility(View.INVISIBLE);
        }
        // 按各指标归一化后的值以rank绝对值加权，计算每家公司的得分
        for (int i = 0; i < data.size(); i++) {
            data.get(i).tmpNumber = 0;
            data.get(i).finalScore = 0d;
            data.get(i).tmpSum = 0d;

            for (int ie = elementRankList.size() - 1; ie >= 0; ie--) {
                if (data.get(i).valuesMap.containsKey(elementRankList.get(ie).name)) {
                    double value = data.get(i).valuesMap.get(elementRankList.get(ie).name).doubleValue();

                    double valuePercent;
                    // Scales the value to 0..1 within the indicator's range. With min 2 and max
                    // 10, a value of 6 gives 0.5 either way. A value of 8 gives 0.75 with a
                    // positive weight and 0.25 with a negative one, so lower values score higher
                    // when the weight is negative.
                    if (elementRankList.get(ie).rank > 0.0d) {
                        valuePercent = (value - elementRankList.get(ie).min_value) /
                                (elementRankList.get(ie).max_value - elementRankList.get(ie).min_value);
                    } else {
                        valuePercent = (elementRankList.get(ie).max_value - value) /
                                (elementRankList.get(ie).max_value - elementRankList.get(ie).min_value);

                    }
                    // Weighted average example: 0.5 with weight 3 and 0.75 with weight -1 give a
                    // sum of 2.25 over a total weight of 4, so the final score is 0.5625.
                    data.get(i).tmpSum += (valuePercent * Math.abs(elementRankList.get(ie).rank));
                    data.get(i).tmpNumber += Math.abs(elementRankList.get(ie).rank);
                }
            }

            // A stock holding none of the remaining indicators has a total weight of 0 and is
            // flagged invalid rather than divided by zero.
            if (data.get(i).tmpNumber > 0) {
                data.get(i).finalScore = data.get(i).tmpSum / data.get(i).tmpNumber;
                data.get(i).scoreIsValid = true;
            } else {
                // 数值非法，无效的公司,不参与排名
                data.get(i).scoreIsValid = false;
                data.get(i).finalScore = -1d;
            }
        }

        // The order comes from StockResult's own comparison; any exception thrown while sorting is
        // caught and ignored.
        try {
            Collections.sort(data);
        } catch (Exception e1) {
        }
        // Each valid stock's finalSort is its 1-based place in the sorted list; invalid stocks get
        // -99999.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).scoreIsValid)
                data.get(i).finalSort = i + 1;
            else
                data.get(i).finalSort = -99999;
        }
    }

    /**
     * 指标列表初始化
     */
    private boolean initElementArrayList(String dataKeyValue) {
        // Builds one indicator per "name:value" entry of the given string and takes its weight
        // from the matching "name:code" pair among the intent items after the first. If an entry
        // has no colon or no matching pair, it toasts and returns false, leaving the list partly
        // filled.
        elementRankList.clear();
        String[] itemkeyarr = dataKeyValue.split("\\|");
        String[] intent = intentParams.split(",");

        for (int i = 0; i < itemkeyarr.length; i++) {
            ElementRank element = new ElementRank();
            String[] keyvalue = itemkeyarr[i].split("\\:");
            if (keyvalue.length > 1) {
                element.name = keyvalue[0];
                element.max_value = -1.0d * magicBigNum;
                element.min_value = magicBigNum;

                boolean found = false;
                for (int ii = 1; ii < intent.length; ii++) {
                    if (intent[ii].split("\\:")[0].equals(element.name) && null != intent[ii].split("\\:")[1]) {
                        element.rank = Double.valueOf(intent[ii].split("\\:")[1]);
                        // Codes map to signed weights. Codes of 11 or above lose 10, so 13 becomes
                        // 3. Codes below 11 lose 11, so 8 becomes -3 and 10 becomes -1; no integer
                        // code yields zero.
                        if (element.rank >= 11d)
                            element.rank = element.rank - 10d;
                        else
                            element.rank = element.rank - 11d;

                        found = true;
                        break;
                    }
                }
                if (!found) {
                    ToastUtils.show(mContext, "数据参数解析错误");
                    return false;
                }
            } else {
                ToastUtils.show(mContext, "数据解析错误");
                return false;
            }
            elementRankList.add(element);
        }

        // Appends the indicator count to the label's existing text.
        String txt = tab_element_number.getText().toString();
        txt += elementRankList.size();
        tab_element_number.setText(txt);
        return true;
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
        return new CommonStockListPresenter(this, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void viewGetStockListAfterApi(List<StockResult> rlist) {
        String txt = tab_total_number.getText().toString();
        txt += rlist.size();
        tab_total_number.setText(txt);
        // The indicator list is taken from the first stock only, and ranking must follow it
        // because rankStockArrayList reads that list. If building it fails, the adapter is not
        // refreshed.
        if (!initElementArrayList(rlist.get(0).ret_values))
            return;
        rankStockArrayList(rlist);
        stockListFragmentAdapterViewPager.refreshStockList(rlist);
    }

    @Override
    public void viewGetStockListAfterRefresh(List<StockResult> rlist, boolean nodata) {
        // Refreshed results go straight to the adapter without being re-ranked.
        stockListFragmentAdapterViewPager.refreshStockList(rlist);
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        super.onErrorCode(model);
        if (model.code == ConstantBusinessCode.BUSINESSCODE_LOGIN || model.code == ConstantBusinessCode.BUSINESSCODE_REG) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        }
    }
}
