/*
 * Binds StockResult items into stock-list rows whose columns depend on adapterShowMode, one of the
 * three mode constants defined in StockListFragmentAdapterViewPager. Every bind fills title, code,
 * industry and a report-period label. Search and collection modes then turn raw_result and
 * sys_result into text labels. Rank mode instead hides the industry column and shows a formatted
 * finalScore and finalSort. Header visibility follows each item's showHeader flag rather than its
 * position, and a row tap passes sts_code, title and industry to the listener from
 * setAdpterListener.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.StockResult;

public class StockListAdapterRecycle extends BaseRecyclerAdapter<StockResult, StockListAdapterRecycle.ViewHolder> {
    public interface  AdpterListener{
        void openStockDetail(String stsCode, String title, String industry);
    }
    /**
     * Null until setAdpterListener is called; until then row taps do nothing.
     */
    private  AdpterListener adpterListener;

    public StockListAdapterCallback callback;
    /**
     * Formats finalScore in rank mode with exactly two decimals; for example, 87.456 becomes
     * "87.46".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public interface StockListAdapterCallback {
        void refreshSortOrder();
    }
    /**
     * Public and read on every bind; defaults to search mode. A value matching none of the three
     * constants leaves the mode-specific views as the layout or an earlier bind left them.
     */
    public int adapterShowMode = StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_SEARCH_STOCK;

    public StockListAdapterRecycle(Context context) {
        super(context);
    }

    public StockListAdapterRecycle(Context context, List<StockResult> datas) {
        super(context, datas);
    }

    public void setCallback(StockListAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void bindItemViewData(final ViewHolder viewHolder, final StockResult item) {

        //设置头部第一行是否显示，如果是第一行显示该区域，否则不显示
        if (item.showHeader) {
            //是第一行，就要显示
            viewHolder.layout_header_firstrow.setVisibility(View.VISIBLE);


        } else {
           viewHolder.layout_header_firstrow.setVisibility(View.GONE);
        }
        //设置数据
        viewHolder.tv_title.setText(item.title);
        // Only a 10-character date of the form yyyy-MM-dd is converted. A quarter-end suffix is
        // replaced by its report name, and substring(2) drops the century, so "yyyy-09-30" becomes
        // "yy三季报". Other days keep their digits, and any other length shows "--".
        if (item.rdate.length() == 10) {
            viewHolder.tv_ann_date.setText(item.rdate
                    .replace("-12-31", "年报")
                    .replace("-09-30", "三季报")
                    .replace("-06-30", "半年报")
                    .replace("-03-31", "一季报")
                    .substring(2));
        } else {
            viewHolder.tv_ann_date.setText("--");
        }
        // Code and industry are set in every mode, even when rank mode hides the industry view.
        viewHolder.tv_sts_code.setText(item.sts_code);
        viewHolder.tv_industry.setText(item.industry);
        //根据模式，作不同的设置
        if (adapterShowMode == StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_SEARCH_STOCK) {
            // Search mode shows the rank header as 评估 in gray; the raw_result label below replaces
            // the text just set on tv_raw_result.
            viewHolder.tv_raw_result.setVisibility(View.VISIBLE);
            viewHolder.tv_raw_result.setText("同比");
            viewHolder.header_col_rank.setVisibility(View.VISIBLE);
            viewHolder.header_col_rank.setText("评估");
            viewHolder.header_col_rank.setTextColor(Color.GRAY);

            // The sign of raw_result picks the label: above zero 增长 in blue, exactly zero 持平 in
            // black, below zero 下降 in gray.
            if (item.raw_result > 0) {
                viewHolder.tv_raw_result.setText("增长");
                viewHolder.tv_raw_result.setTextColor(Color.BLUE);
            } else {
                if (item.raw_result == 0) {
                    viewHolder.tv_raw_result.setText("持平");
                    viewHolder.tv_raw_result.setTextColor(Color.BLACK);
                } else {
                    viewHolder.tv_raw_result.setText("下降");
                    viewHolder.tv_raw_result.setTextColor(Color.GRAY);
                }
            }
            // A negative sys_result shows 高危 in red; otherwise tv_rank is emptied.
            if (item.sys_result < 0) {
                viewHolder.tv_rank.setText("高危");
                viewHolder.tv_rank.setTextColor(Color.RED);
            } else {
                viewHolder.tv_rank.setText("");
            }

        } else if (adapterShowMode == StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_COLLECTION_STOCK) {
            // Collection mode applies exactly the same labels, colours and 高危 marker as search
            // mode.
            viewHolder.tv_raw_result.setVisibility(View.VISIBLE);
            viewHolder.tv_raw_result.setText("同比");
            viewHolder.header_col_rank.setVisibility(View.VISIBLE);
            viewHolder.header_col_rank.setText("评估");
            viewHolder.header_col_rank.setTextColor(Color.GRAY);
            if (item.raw_result > 0) {
                viewHolder.tv_raw_result.setText("增长");
                viewHolder.tv_raw_result.setTextColor(Color.BLUE);
            } else {
                if (item.raw_result == 0) {
                    viewHolder.tv_raw_result.setText("持平");
                    viewHolder.tv_raw_result.setTextColor(Color.BLACK);
                } else {
                    viewHolder.tv_raw_result.setText("下降");
                    viewHolder.tv_raw_result.setTextColor(Color.GRAY);
                }
            }
            if (item.sys_result < 0) {
                viewHolder.tv_rank.setText("高危");
                viewHolder.tv_rank.setTextColor(Color.RED);
            } else {
                viewHolder.tv_rank.setText("");
            }

        } else if (adapterShowMode == StockListFragmentAdapterViewPager.StockListFragmentAdapterViewPager_RANK_STOCK) {
            // Rank mode hides the industry header and value so the score and rank columns take
            // their place, and relabels the rank header as 排名.
            viewHolder.header_col_industry.setVisibility(View.GONE);
            viewHolder.tv_industry.setVisibility(View.GONE);
            viewHolder.header_col_raw_result.setVisibility(View.VISIBLE);
            viewHolder.tv_raw_result.setVisibility(View.VISIBLE);
            viewHolder.header_col_rank.setText("排名");
            // When scoreIsValid is false, both columns show "-". Example: finalScore 87.456 with
            // finalSort 3 shows "87.46" and "3".
            if (item.scoreIsValid) {
                viewHolder.tv_raw_result.setText(df.format(item.finalScore));
                viewHolder.tv_rank.setText(String.valueOf(item.finalSort));
            } else {
                viewHolder.tv_raw_result.setText("-");
                viewHolder.tv_rank.setText("-");
            }

        }

        // A new listener per bind captures this item, so a recycled holder opens the item it
        // currently shows; adpterListener is read at tap time.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (adpterListener!=null){
                    adpterListener.openStockDetail(item.sts_code, item.title, item.industry);
                }
            } };
        viewHolder.item_one_row.setOnClickListener(clickListener);


    }

    /**
     * Its fields are assigned by StockListAdapterRecycle$ViewHolder_ViewBinding in the same
     * package.
     */
    class ViewHolder extends RecyclerBaseViewHolder {

        @BindView(R.id.layout_header_firstrow)
        LinearLayout layout_header_firstrow;
        @BindView(R.id.item_one_row)
        LinearLayout item_one_row;

        @BindView(R.id.tv_sts_code)
        TextView tv_sts_code;
        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_industry)
        TextView tv_industry;
        @BindView(R.id.header_col_industry)
        TextView header_col_industry;

        @BindView(R.id.tv_ann_date)
        TextView tv_ann_date;

        @BindView(R.id.tv_raw_result)
        TextView tv_raw_result;
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.header_col_raw_result)
        TextView header_col_raw_result;
        @BindView(R.id.header_col_rank)
        TextView header_col_rank;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stock_list, parent, false));
    }
    /**
     * May be called at any time; rows already bound use the new listener on their next tap.
     */
    public void setAdpterListener(AdpterListener adpterListener) {
        this.adpterListener = adpterListener;
    }

}
