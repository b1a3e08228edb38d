/*
 * Shows one stock's financial table as a list of rows. The fragment checks its list type and sends
 * the stock code, list type and reporting period to the presenter, whose reply arrives in
 * viewGetStockUnifiedValueList. That method turns the reply's comma-separated value strings, one
 * string per period, into one row object per title. Each row holds up to five period columns and
 * an industry mean, the first row kept also carries the date header, and raw statement rows get an
 * indent level. Loading indicators and period switches are passed on to the host activity, and
 * take effect only when it is StockDetailActivity or StockDetailRawActivity.
 */
package net.solratra.cb123.mvp.fragment.stock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.base.BaseMVPListFragment;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.common.ConstantIntent;
import net.solratra.cb123.model.request.StockCbDataRequestParam;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.StockCbDataResult;
import net.solratra.cb123.model.response.StockOneRowDataResult;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailActivity;
import net.solratra.cb123.mvp.activity.stock.StockDetailRawActivity;
import net.solratra.cb123.mvp.adapter.stock.StockUnifiedValueListAdapterRecycle;
import net.solratra.cb123.mvp.presenter.StockUnifiedValueListPresenter;
import net.solratra.cb123.mvp.view.StockUnifiedValueListView;
import net.solratra.cb123.utils.ToastUtils;

/**
 * The constructor takes the list type and stock code directly, and the lint check on fragment
 * constructors is suppressed for it. Both are kept in the arguments, so the fragment the system
 * makes again through the empty constructor reads them back in initLoad.
 */
@SuppressLint("ValidFragment")
public class StockUnifiedValueListFragment extends BaseMVPListFragment<StockUnifiedValueListPresenter>
        implements StockUnifiedValueListView {
    /**
     * One of the eight codes accepted in initLoad; it is sent as list_type, and a "raw_" prefix
     * turns on the indent levels in viewGetStockUnifiedValueList.
     */
    private String valueListType;
    private String sts_code;

    /**
     * Given to the adapter in getAdapter, so the adapter reads this same list; a reply is shown by
     * refilling it and calling notifyDataSetChanged, not by replacing it.
     */
    List<StockOneRowDataResult> mList = new ArrayList<>();

    public StockUnifiedValueListFragment() {
    }

    public StockUnifiedValueListFragment(String type, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("code", code);
        setArguments(bundle);
    }

    @Override
    protected StockUnifiedValueListPresenter createPresenter() {
        return new StockUnifiedValueListPresenter(this);
    }

    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected void initLoad() {
        // The arguments must hold "type", otherwise valueListType is null and the compareTo below
        // throws.
        valueListType = getArguments().getString("type");
        sts_code = getArguments().getString("code");
        if (valueListType.compareTo("ylnl") == 0
                || valueListType.compareTo("chnl") == 0
                || valueListType.compareTo("cznl") == 0
                || valueListType.compareTo("yynl") == 0
                || valueListType.compareTo("xjll") == 0
                || valueListType.compareTo("raw_zcfzb") == 0
                || valueListType.compareTo("raw_lrb") == 0
                || valueListType.compareTo("raw_xjllb") == 0
        ) {
        }
        else {
            // An unknown type stops here, so no listeners are set on the adapter and nothing is
            // requested; the list stays empty.
            ToastUtils.show(mContext, "未知数据类型错误" + valueListType);
            return;
        }

        // mApater is the adapter that getAdapter built; the null check skips wiring the listeners
        // when no adapter exists.
        StockUnifiedValueListAdapterRecycle stockUnifiedValueListAdapterRecycle = (StockUnifiedValueListAdapterRecycle) mApater;
        if (stockUnifiedValueListAdapterRecycle != null) {
            stockUnifiedValueListAdapterRecycle.setUnifiedValueListAdpterListener(new StockUnifiedValueListAdapterRecycle.UnifiedValueListAdpterListener() {
                @Override
                public void switchUnifiedListPeriod(boolean currentYear) {
                    // The host is found by its local class name. A host whose name holds neither
                    // activity name ignores the period switch. "StockDetailRawActivity" does not
                    // contain "StockDetailActivity", so the two branches never overlap.
                    if (getActivity().getLocalClassName().contains("StockDetailActivity")) {
                        ((StockDetailActivity) getActivity()).changeCbPeriod(currentYear);
                    } else if (getActivity().getLocalClassName().contains("StockDetailRawActivity")) {
                        ((StockDetailRawActivity) getActivity()).changeCbPeriod(currentYear);
                    }
                }
            });
            // 对adapter 绑定点击事件
            StockUnifiedValueListAdapterRecycle.OnItemClickListener myOnItemClickListener = new StockUnifiedValueListAdapterRecycle.OnItemClickListener() {
                @Override
                public void onItemClick() {
                    // Every row opens the same explanation page. The listener takes no position,
                    // so the fixed combination id is the only thing the detail screen receives.
                    Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                    intent.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_111_finance_explain);
                    startActivityWithAnim(intent);
                }
            };
            stockUnifiedValueListAdapterRecycle.setOnItemClickListener(myOnItemClickListener);
        }

        // Loads only after a valid type is confirmed and the listeners are set.
        loadData();
    }

    @Override
    public void showLoading() {
        // Forwards to the host activity by the same class-name test as the period switch, so
        // showing the indicator is the host's job.
        if (getActivity().getLocalClassName().contains("StockDetailActivity")) {
            ((StockDetailActivity) getActivity()).triggerShowLoading();
        } else if (getActivity().getLocalClassName().contains("StockDetailRawActivity")) {
            ((StockDetailRawActivity) getActivity()).triggerShowLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Must pick the host by the same test as showLoading, so that each shown indicator is
        // hidden by the same activity.
        if (getActivity().getLocalClassName().contains("StockDetailActivity")) {
            ((StockDetailActivity) getActivity()).triggerHideLoading();
        } else if (getActivity().getLocalClassName().contains("StockDetailRawActivity")) {
            ((StockDetailRawActivity) getActivity()).triggerHideLoading();
        }
    }

    /**
     * Public entry for reloading with the current period. loadData reads the adapter's static
     * period flag again, so the new value must be set before this is called.
     */
    public void refreshByPeriodChange() {
        loadData();
    }

    private void loadData() {
        StockCbDataRequestParam param = new StockCbDataRequestParam();

        param.sts_code = sts_code;
        param.list_type = valueListType;
        // toggle_period_year is a static field of the adapter, shared by every fragment of this
        // type: true sends period 0, false sends period 1.
        if (StockUnifiedValueListAdapterRecycle.toggle_period_year) param.period = 0;
        else param.period = 1;

        // The result comes back through viewGetStockUnifiedValueList; commonParamBean comes from
        // the base fragment.
        mPresenter.triggerStockUnifiedValueLists(param, commonParamBean);
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh only ends the animation and does not reload; reloading goes through
        // refreshByPeriodChange.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new StockUnifiedValueListAdapterRecycle(mContext, mList);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onErrorCode(BaseResponse model) {
    }

    @Override
    public void viewGetStockUnifiedValueList(StockCbDataResult ret) {
        // A reply of an unknown type returns before the clear, so the rows already shown stay.
        if (ret.result_type.equals("ylnl") ||
            ret.result_type.equals("chnl") ||
            ret.result_type.equals("cznl") ||
            ret.result_type.equals("yynl") ||
            ret.result_type.equals("xjll") ||
            ret.result_type.equals("raw_zcfzb") ||
            ret.result_type.equals("raw_lrb") ||
            ret.result_type.equals("raw_xjllb")
        ) {
            mList.clear();
        } else
            return;

        // The date header goes on the first row that is kept, not on the first title, because rows
        // whose newest value is "-" are skipped.
        boolean isAlreadyShowDateTitle = false;

        // 遍历
        for (int rowtitle = 0; rowtitle < ret.length_titles; rowtitle++) {
            StockOneRowDataResult onerow = new StockOneRowDataResult();

            // 至少有一个有效的值
            if (ret.value_list.size() >= 1) {
                // Column rowtitle of the first value string becomes v5; strings 1 to 4 fill v4
                // down to v1. Every value string and title_list need at least length_titles
                // entries, or the index throws.
                onerow.v5 = ret.value_list.get(0).split(",")[rowtitle];

                // A row whose first value is "-" is dropped entirely, so titles without a current
                // figure never show.
                if (!onerow.v5.equals("-")) {
                    if (ret.value_list.size() >= 2) {
                        onerow.v4 = ret.value_list.get(1).split(",")[rowtitle];
                    } else {
                        // Fewer than five period strings leave the missing older columns as "-".
                        // With two strings, v5 and v4 are filled, and v3, v2 and v1 become "-".
                        onerow.v4 = "-";
                    }

                    if (ret.value_list.size() >= 3) {
                        onerow.v3 = ret.value_list.get(2).split(",")[rowtitle];
                    } else {
                        onerow.v3 = "-";
                    }
                    if (ret.value_list.size() >= 4) {
                        onerow.v2 = ret.value_list.get(3).split(",")[rowtitle];
                    } else {
                        onerow.v2 = "-";
                    }
                    if (ret.value_list.size() >= 5) {
                        onerow.v1 = ret.value_list.get(4).split(",")[rowtitle];
                    } else {
                        onerow.v1 = "-";
                    }

                    onerow.title = ret.title_list.get(rowtitle);
                    // The mean is used only when exactly one mean string is present; none, or two
                    // or more, all show "-".
                    if (ret.industry_mean_list.size() == 1) {
                        onerow.industry_mean = ret.industry_mean_list.get(0).split(",")[rowtitle];
                    } else {
                        onerow.industry_mean = "-";
                    }

                    if (isAlreadyShowDateTitle == false) {
                        isAlreadyShowDateTitle = true;
                        onerow.bShowDateHeader = true;

                        if (ret.date_list.size() >= 1 && ret.date_list.get(0) != null) {
                            // Quarter-end suffixes become report names and the century is cut off.
                            // A four-digit year followed by -06-30 becomes the year's last two
                            // digits plus 半年报. A date with any other month-day keeps its "-MM-DD"
                            // and only loses its first two characters.
                            onerow.date5 = ret.date_list.get(0).replace("-12-31", "年报")
                                    .replace("-09-30", "三季报").replace("-06-30", "半年报")
                                    .replace("-03-31", "一季报").substring(2);
                        } else {
                            onerow.date5 = "-";
                        }
                        if (ret.date_list.size() >= 2 && ret.date_list.get(1) != null) {
                            onerow.date4 = ret.date_list.get(1).replace("-12-31", "年报")
                                    .replace("-09-30", "三季报").replace("-06-30", "半年报")
                                    .replace("-03-31", "一季报").substring(2);
                        } else {
                            onerow.date4 = "-";
                        }
                        if (ret.date_list.size() >= 3 && ret.date_list.get(2) != null) {
                            onerow.date3 = ret.date_list.get(2).replace("-12-31", "年报")
                                    .replace("-09-30", "三季报").replace("-06-30", "半年报")
                                    .replace("-03-31", "一季报").substring(2);
                        } else {
                            onerow.date3 = "-";
                        }
                        if (ret.date_list.size() >= 4 && ret.date_list.get(3) != null) {
                            onerow.date2 = ret.date_list.get(3).replace("-12-31", "年报")
                                    .replace("-09-30", "三季报").replace("-06-30", "半年报")
                                    .replace("-03-31", "一季报").substring(2);
                        } else {
                            onerow.date2 = "-";
                        }
                        if (ret.date_list.size() >= 5 && ret.date_list.get(4) != null) {
                            onerow.date1 = ret.date_list.get(4).replace("-12-31", "年报")
                                    .replace("-09-30", "三季报").replace("-06-30", "半年报")
                                    .replace("-03-31", "一季报").substring(2);
                        } else {
                            onerow.date1 = "-";
                        }
                    } else {
                        onerow.bShowDateHeader = false;
                        // Rows after the header carry empty strings rather than "-", so the
                        // adapter can tell them from a missing date.
                        onerow.date5 = "";
                        onerow.date4 = "";
                        onerow.date3 = "";
                        onerow.date2 = "";
                        onerow.date1 = "";
                    }

                    // Uses the fragment's requested type, not ret.result_type. Non-raw lists never
                    // set parentLevel, so it keeps the row's default. Each title is matched by
                    // prefix: 1 marks a top total, 2 a subtotal, and 0 any other raw row.
                    if (onerow.title.length() > 3 && valueListType.indexOf("raw_") == 0) {
                        if (onerow.title.indexOf("资产总计(") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("流动资产合计(") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("非流动资产合计(") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("负债合计(") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("流动负债合计(") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("非流动负债合计(") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("负债和所有者权益(或股东权益)总计(") == 0)
                            onerow.parentLevel = 1;

                        else if (onerow.title.indexOf("营业总收入(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("营业总成本(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("营业利润(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("净利润(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("基本每股收益") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("稀释每股收益") == 0)
                            onerow.parentLevel = 1;

                        else if (onerow.title.indexOf("经营活动产生的现金流量净额(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("经营活动现金流入小计(万元)") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("经营活动现金流出小计(万元)") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("投资活动产生的现金流量净额(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("投资活动现金流入小计(万元)") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("投资活动现金流出小计(万元)") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("筹资活动产生的现金流量净额(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("筹资活动现金流入小计(万元)") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("筹资活动现金流出小计(万元)") == 0)
                            onerow.parentLevel = 2;
                        else if (onerow.title.indexOf("汇率变动对现金及现金等价物的影响(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("现金及现金等价物净增加额(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("期初现金及现金等价物余额(万元)") == 0)
                            onerow.parentLevel = 1;
                        else if (onerow.title.indexOf("期末现金及现金等价物余额(万元)") == 0)
                            onerow.parentLevel = 1;

                        else
                            onerow.parentLevel = 0;
                    }

                    mList.add(onerow);
                }
            }
        }
        // Runs even when every row was dropped, so an empty reply clears the list on screen.
        mApater.notifyDataSetChanged();
    }
}
