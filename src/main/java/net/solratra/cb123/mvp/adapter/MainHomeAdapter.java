/*
 * Shows groups of stock entries in a list item that has a title bar, a column header and at most
 * three fixed rows. Each HomeStockListsResult reaches setDataForMainHomeAdapter through
 * bindItemViewData. That method uses the group name to pick a list and to show or hide columns,
 * then writes up to three StockResult entries into the row views. Clicks on the title, its "more"
 * link and each row are handled by CustomListener instances. These forward to the
 * HomeAdapterCallback registered with setCallback, and with no callback registered a click does
 * nothing.
 */
package net.solratra.cb123.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.HomeStockListsResult;
import net.solratra.cb123.model.response.StockResult;
import net.solratra.cb123.mvp.fragment.HomeFragment;

public class MainHomeAdapter extends BaseRecyclerAdapter<HomeStockListsResult, MainHomeAdapter.ViewHolder> {
    /**
     * Read when a click happens, not when a row is bound, so a callback set after binding still
     * receives clicks. While it is null, every click is ignored.
     */
    public HomeAdapterCallback callback;
    /**
     * One click-handler class serves the title, the "more" link and the row containers. It keeps
     * the row's data and group name, and onClick picks the callback by the id of the clicked view.
     */
    class CustomListener implements View.OnClickListener {
        private int  position = 0;
        StockResult stockResult;
        private String mGroupName;
        public CustomListener(StockResult stockResult, int position, String groupName) {
            this.stockResult = stockResult;
            this.position = position;
            this.mGroupName = groupName;
        }
        /**
         * The "more" link passes the group name, and the title opens the focus history with no
         * argument. Any other view, which here means a row container, passes the StockResult it
         * was built with.
         */
        public void onClick(View v) {
            if (callback != null) {
                if (v.getId() == R.id.tv_stock_title_more) {
                    callback.moreListOnClick(mGroupName);
                }
                else if (v.getId() == R.id.tv_stock_title) {
                    callback.openStockFocusHistoryActivity();
                }
                else {
                    callback.itemOnClick(stockResult);
                }
            }
        }
    }

    /**
     * Set only by the two-argument constructor, so after the one-argument constructor it stays
     * null.
     */
    List<HomeStockListsResult> localList;

    public MainHomeAdapter(Context context) {
        super(context);
    }
    public MainHomeAdapter(Context context, List<HomeStockListsResult> data) {
        super(context, data);
        localList = data;
    }

    /**
     * Every view type gets the same layout. attachToRoot is false, so the RecyclerView adds the
     * inflated view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stock_home_list, parent, false));
    }

    /**
     * The model's own groupName chooses the display mode, and it must be non-null because
     * setDataForMainHomeAdapter calls equals on it first.
     */
    @Override
    protected void bindItemViewData(MainHomeAdapter.ViewHolder holder, HomeStockListsResult model) {
            setDataForMainHomeAdapter(model, holder, model.groupName);
    }

    /**
     * Two group names are handled. "行业关注" shows top1_list with date, result and rank columns,
     * while HomeFragment.FocusTitle shows focus_list with focus time and price columns plus the
     * "more" link. Any other name leaves mList null, so only the title is written, all three rows
     * are hidden, and the column views keep the visibility an earlier binding gave them. Holders
     * are reused, so each branch sets every view it toggles in both directions instead of relying
     * on the layout defaults.
     */
    private void setDataForMainHomeAdapter(HomeStockListsResult showList, ViewHolder viewHolder, String groupName){
        List<StockResult> mList = null;
        if (groupName.equals("行业关注")) {
            mList = showList.top1_list;
            viewHolder.tv_header_focus_time.setVisibility(View.GONE);
            viewHolder.tv_header_focus_price.setVisibility(View.GONE);
            viewHolder.tv_header_lastest_cb_date.setVisibility(View.VISIBLE);
            viewHolder.tv_header_huanbi.setVisibility(View.VISIBLE);
            viewHolder.tv_01_focus_price.setVisibility(View.GONE);
            viewHolder.tv_01_focus_time.setVisibility(View.GONE);
            viewHolder.tv_02_focus_price.setVisibility(View.GONE);
            viewHolder.tv_02_focus_time.setVisibility(View.GONE);
            viewHolder.tv_03_focus_price.setVisibility(View.GONE);
            viewHolder.tv_03_focus_time.setVisibility(View.GONE);
            viewHolder.tv_01_ann_date.setVisibility(View.VISIBLE);
            viewHolder.tv_02_ann_date.setVisibility(View.VISIBLE);
            viewHolder.tv_03_ann_date.setVisibility(View.VISIBLE);
            viewHolder.tv_01_raw_result.setVisibility(View.VISIBLE);
            viewHolder.tv_02_raw_result.setVisibility(View.VISIBLE);
            viewHolder.tv_03_raw_result.setVisibility(View.VISIBLE);
            viewHolder.tv_01_rank.setVisibility(View.VISIBLE);
            viewHolder.tv_stock_title_more.setVisibility(View.GONE);
            // The title gets no listener in this mode, which also removes a listener left by an
            // earlier FocusTitle binding of a reused holder.
            viewHolder.tv_stock_title.setOnClickListener(null);
        }
        else if(groupName.equals(HomeFragment.FocusTitle)) {
            mList = showList.focus_list;
            viewHolder.tv_header_focus_time.setVisibility(View.VISIBLE);
            viewHolder.tv_header_focus_price.setVisibility(View.VISIBLE);
            viewHolder.tv_header_lastest_cb_date.setVisibility(View.GONE);
            viewHolder.tv_header_huanbi.setVisibility(View.GONE);
            viewHolder.tv_01_focus_price.setVisibility(View.VISIBLE);
            viewHolder.tv_01_focus_time.setVisibility(View.VISIBLE);
            viewHolder.tv_01_focus_time.setTextColor(Color.BLUE);
            viewHolder.tv_02_focus_price.setVisibility(View.VISIBLE);
            viewHolder.tv_02_focus_time.setVisibility(View.VISIBLE);
            viewHolder.tv_02_focus_time.setTextColor(Color.BLUE);
            viewHolder.tv_03_focus_price.setVisibility(View.VISIBLE);
            viewHolder.tv_03_focus_time.setVisibility(View.VISIBLE);
            viewHolder.tv_03_focus_time.setTextColor(Color.BLUE);
            viewHolder.tv_01_ann_date.setVisibility(View.GONE);
            viewHolder.tv_02_ann_date.setVisibility(View.GONE);
            viewHolder.tv_03_ann_date.setVisibility(View.GONE);
            viewHolder.tv_01_raw_result.setVisibility(View.GONE);
            viewHolder.tv_02_raw_result.setVisibility(View.GONE);
            viewHolder.tv_03_raw_result.setVisibility(View.GONE);
            viewHolder.tv_01_rank.setVisibility(View.GONE);
            viewHolder.tv_stock_title_more.setVisibility(View.VISIBLE);
        }
        // The title is always written, and only the rows that the list fills are shown. A null or
        // empty list then returns before any row is written.
        viewHolder.tv_stock_title.setText(groupName);
        // Example: a list of two entries gives rows 2, so rows one and two are shown and row three
        // is hidden. A null list counts as zero rows, which hides all three.
        int rows = mList == null ? 0 : mList.size();
        viewHolder.layout_row_1.setVisibility(rows > 0 ? View.VISIBLE : View.GONE);
        viewHolder.layout_row_2.setVisibility(rows > 1 ? View.VISIBLE : View.GONE);
        viewHolder.layout_row_3.setVisibility(rows > 2 ? View.VISIBLE : View.GONE);
        if (mList == null || mList.size() == 0)
        {
            return;
        }
        // Runs over every entry, but only indices 0 to 2 have row views. A fourth or later entry
        // changes nothing visible, except that in FocusTitle mode the title listeners are built
        // again.
        for (int j = 0; j < mList.size(); j++) {
            StockResult rowData = mList.get(j);
            viewHolder.tv_stock_title.setText(groupName);
            if (groupName.equals(HomeFragment.FocusTitle)) {
                // These two listeners are rebuilt for each entry, so the last entry's data is the
                // one kept. onClick ignores stockResult for these two ids, so which entry is
                // stored makes no difference to the click.
                viewHolder.tv_stock_title_more.setOnClickListener(new CustomListener(rowData, 0, groupName));
                viewHolder.tv_stock_title.setOnClickListener(new CustomListener(rowData, 0, groupName));
            }
            if (j == 0) {
                // The row container's listener holds this entry, so a click on the row reports the
                // StockResult shown in it.
                viewHolder.layout_row_1.setOnClickListener(new CustomListener(rowData, j, groupName));
                viewHolder.tv_01_name.setText(rowData.title);
                viewHolder.tv_01_code.setText(rowData.sts_code);
                // ann_date and rdate must be non-null here. The strings compare character by
                // character, which matches date order for values of the same "yyyy-MM-dd" width.
                // Example: ann_date "2020-04-28" is after rdate "2020-03-31" and is 10 long, so
                // the view shows "20/04/28".
                if (rowData.ann_date.compareTo(rowData.rdate) > 0 && rowData.ann_date.length() == 10) {
                    viewHolder.tv_01_ann_date.setText(rowData.ann_date.substring(2, 4) + "/" + rowData.ann_date.substring(5, 7) + "/" + rowData.ann_date.substring(8, 10));
                }
                else if(rowData.rdate.length() == 10)
                {
                    // Each known month-day suffix is replaced by a report label and the first two
                    // characters are dropped, so "2019-12-31" becomes "19年报". Another month-day
                    // keeps its text from the third character, so "2019-05-15" shows "19-05-15".
                    // If neither this test nor the one above holds, the view keeps the text from
                    // an earlier binding.
                    viewHolder.tv_01_ann_date.setText(rowData.rdate.replace("-12-31", "年报").replace("-09-30", "三季报").replace("-06-30", "半年报").replace("-03-31", "一季报").substring(2));
                }
                // Positive raw_result is 增长 in blue, zero is 持平 in black, negative is 下降 in gray.
                if (rowData.raw_result > 0) {
                    viewHolder.tv_01_raw_result.setText("增长");
                    viewHolder.tv_01_raw_result.setTextColor(Color.BLUE);
                }
                else if(rowData.raw_result == 0){
                    viewHolder.tv_01_raw_result.setText("持平");
                    viewHolder.tv_01_raw_result.setTextColor(Color.BLACK);
                }
                else {
                    viewHolder.tv_01_raw_result.setText("下降");
                    viewHolder.tv_01_raw_result.setTextColor(Color.GRAY);
                }
                // A negative sys_result shows 高危 in red; otherwise the rank view is emptied.
                if(rowData.sys_result < 0){
                    viewHolder.tv_01_rank.setText("高危");
                    viewHolder.tv_01_rank.setTextColor(Color.RED);
                } else {
                    viewHolder.tv_01_rank.setText("");
                }
                // In "行业关注" mode the focus views are hidden, so they are skipped. In the other
                // modes they are written only when focus_time is longer than 10 characters.
                viewHolder.tv_01_industry.setText(rowData.industry);
                if (!groupName.equals("行业关注")) {
                    // A null focus_time, or one of 10 characters or fewer, leaves both the time
                    // and the price views with any text from an earlier binding of this holder.
                    if (rowData.focus_time != null && rowData.focus_time.length() > 10) {
                        // Characters 5 to 15 of a "yyyy-MM-dd HH:mm" value are "MM-dd HH:mm",
                        // which is shown as "MM/dd HH:mm"; a shorter value such as "yyyy-MM-dd
                        // H:mm" is shown from character 5 to its end.
                        viewHolder.tv_01_focus_time.setText(rowData.focus_time.substring(5, Math.min(16, rowData.focus_time.length())).replace("-", "/"));
                        // An sts_code of "会员专享" shows a dash instead of the price. Any other code
                        // shows focus_price through String.valueOf.
                        if (rowData.sts_code.equals("会员专享")) {
                            viewHolder.tv_01_focus_price.setText("-");
                        }else {viewHolder.tv_01_focus_price.setText(String.valueOf(rowData.focus_price));}
                    }
                }
            } else if (j == 1) {
                // Row two follows the same rules as row one, using its own views. The rank is
                // written after the focus columns here, which has no effect because the two steps
                // touch different views.
                viewHolder.layout_row_2.setOnClickListener(new CustomListener(rowData, j, groupName));
                viewHolder.tv_02_name.setText(rowData.title);
                viewHolder.tv_02_code.setText(rowData.sts_code);
                if (rowData.ann_date.compareTo(rowData.rdate) > 0 && rowData.ann_date.length() == 10) {
                    viewHolder.tv_02_ann_date.setText(rowData.ann_date.substring(2, 4) + "/" + rowData.ann_date.substring(5, 7) + "/" + rowData.ann_date.substring(8, 10));
                }
                else if(rowData.rdate.length() == 10)
                {
                    viewHolder.tv_02_ann_date.setText(rowData.rdate.replace("-12-31", "年报").replace("-09-30", "三季报").replace("-06-30", "半年报").replace("-03-31", "一季报").substring(2));
                }
                if (rowData.raw_result > 0) {
                    viewHolder.tv_02_raw_result.setText("增长");
                    viewHolder.tv_02_raw_result.setTextColor(Color.BLUE);
                }
                else if(rowData.raw_result == 0){
                    viewHolder.tv_02_raw_result.setText("持平");
                    viewHolder.tv_02_raw_result.setTextColor(Color.BLACK);
                }
                else {
                    viewHolder.tv_02_raw_result.setText("下降");
                    viewHolder.tv_02_raw_result.setTextColor(Color.GRAY);
                }
                viewHolder.tv_02_industry.setText(rowData.industry);
                if (!groupName.equals("行业关注")) {
                    if (rowData.focus_time != null && rowData.focus_time.length() > 10) {
                        viewHolder.tv_02_focus_time.setText(rowData.focus_time.substring(5, Math.min(16, rowData.focus_time.length())).replace("-", "/"));
                        if (rowData.sts_code.equals("会员专享")) {
                            viewHolder.tv_02_focus_price.setText("-");
                        }else {viewHolder.tv_02_focus_price.setText(String.valueOf(rowData.focus_price));}
                    }
                }
                if(rowData.sys_result < 0){
                    viewHolder.tv_02_rank.setText("高危");
                    viewHolder.tv_02_rank.setTextColor(Color.RED);
                } else {
                    viewHolder.tv_02_rank.setText("");
                }
            } else if (j == 2) {
                // Row three follows the same rules again. Its views are written only when the list
                // has at least three entries, which is also the only case where layout_row_3 is
                // shown.
                viewHolder.layout_row_3.setOnClickListener(new CustomListener(rowData, j, groupName));
                viewHolder.tv_03_name.setText(rowData.title);
                viewHolder.tv_03_code.setText(rowData.sts_code);
                if (rowData.ann_date.compareTo(rowData.rdate) > 0 && rowData.ann_date.length() == 10) {
                    viewHolder.tv_03_ann_date.setText(rowData.ann_date.substring(2, 4) + "/" + rowData.ann_date.substring(5, 7) + "/" + rowData.ann_date.substring(8, 10));
                }
                else if(rowData.rdate.length() == 10)
                {
                    viewHolder.tv_03_ann_date.setText(rowData.rdate.replace("-12-31", "年报").replace("-09-30", "三季报").replace("-06-30", "半年报").replace("-03-31", "一季报").substring(2));
                }
                if (rowData.raw_result > 0) {
                    viewHolder.tv_03_raw_result.setText("增长");
                    viewHolder.tv_03_raw_result.setTextColor(Color.BLUE);
                }
                else if(rowData.raw_result == 0){
                    viewHolder.tv_03_raw_result.setText("持平");
                    viewHolder.tv_03_raw_result.setTextColor(Color.BLACK);
                }
                else {
                    viewHolder.tv_03_raw_result.setText("下降");
                    viewHolder.tv_03_raw_result.setTextColor(Color.GRAY);
                }
                viewHolder.tv_03_industry.setText(rowData.industry);
                if (!groupName.equals("行业关注")) {
                    if (rowData.focus_time != null && rowData.focus_time.length() > 10) {
                        viewHolder.tv_03_focus_time.setText(rowData.focus_time.substring(5, Math.min(16, rowData.focus_time.length())).replace("-", "/"));
                        if (rowData.sts_code.equals("会员专享")) {
                            viewHolder.tv_03_focus_price.setText("-");
                        }else {viewHolder.tv_03_focus_price.setText(String.valueOf(rowData.focus_price));}
                    }
                }
                if(rowData.sys_result < 0){
                    viewHolder.tv_03_rank.setText("高危");
                    viewHolder.tv_03_rank.setTextColor(Color.RED);
                } else {
                    viewHolder.tv_03_rank.setText("");
                }
            }
        }
    }

    /**
     * Replaces the callback for every listener, including listeners already attached, because they
     * read the adapter field at click time.
     */
    public void setCallback(HomeAdapterCallback callback){
        this.callback = callback;
    }

    /**
     * Each BindView id names the view that MainHomeAdapter$ViewHolder_ViewBinding looks up for
     * that field. The constructor only passes the item view to the base holder.
     */
    class ViewHolder extends RecyclerBaseViewHolder {
        @BindView(R.id.tv_stock_title) TextView tv_stock_title;
        @BindView(R.id.tv_stock_title_more) TextView tv_stock_title_more;
        @BindView(R.id.tv_header_lastest_cb_date) TextView tv_header_lastest_cb_date;
        @BindView(R.id.tv_header_huanbi) TextView tv_header_huanbi;
        @BindView(R.id.tv_header_focus_time) TextView tv_header_focus_time;
        @BindView(R.id.tv_header_focus_price) TextView tv_header_focus_price;

        @BindView(R.id.tv_01_name) TextView tv_01_name;
        @BindView(R.id.tv_01_code) TextView tv_01_code;
        @BindView(R.id.tv_01_industry) TextView tv_01_industry;
        @BindView(R.id.tv_01_ann_date) TextView tv_01_ann_date;
        @BindView(R.id.tv_01_rank) TextView tv_01_rank;
        @BindView(R.id.tv_01_focus_price) TextView tv_01_focus_price;
        @BindView(R.id.tv_01_focus_time) TextView tv_01_focus_time;
        @BindView(R.id.tv_02_focus_price) TextView tv_02_focus_price;
        @BindView(R.id.tv_02_focus_time) TextView tv_02_focus_time;
        @BindView(R.id.tv_03_focus_price) TextView tv_03_focus_price;
        @BindView(R.id.tv_03_focus_time) TextView tv_03_focus_time;


        @BindView(R.id.tv_01_raw_result) TextView tv_01_raw_result;
        @BindView(R.id.tv_02_raw_result) TextView tv_02_raw_result;
        @BindView(R.id.tv_03_raw_result) TextView tv_03_raw_result;

        @BindView(R.id.layout_row_1) LinearLayout layout_row_1;
        @BindView(R.id.layout_row_2) LinearLayout layout_row_2;
        @BindView(R.id.layout_row_3) LinearLayout layout_row_3;

        @BindView(R.id.tv_02_name) TextView tv_02_name;
        @BindView(R.id.tv_02_code) TextView tv_02_code;
        @BindView(R.id.tv_02_industry) TextView tv_02_industry;
        @BindView(R.id.tv_02_ann_date) TextView tv_02_ann_date;
        @BindView(R.id.tv_02_rank) TextView tv_02_rank;

        @BindView(R.id.tv_03_name) TextView tv_03_name;
        @BindView(R.id.tv_03_code) TextView tv_03_code;
        @BindView(R.id.tv_03_industry) TextView tv_03_industry;
        @BindView(R.id.tv_03_ann_date) TextView tv_03_ann_date;
        @BindView(R.id.tv_03_rank) TextView tv_03_rank;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * CustomListener.onClick calls itemOnClick, moreListOnClick and openStockFocusHistoryActivity
     * from a click handler, so they run on the UI thread.
     */
    public interface HomeAdapterCallback{
        void itemOnClick(StockResult stockResult);
        void openMyVipActivity();
        void moreListOnClick(String groupName);
        void openStockFocusHistoryActivity();
    }
}
