/*
 * Binds StockResult items into rows of a focus history list. BaseRecyclerAdapter holds the data
 * and calls bindItemViewData for each row, and onCreateViewHolder inflates
 * item_stock_focus_history_list for each new holder. Each bind fills time, name, price and growth,
 * and shows the header block only on the item whose rowIdx is 0. A focus_growth of -999 marks an
 * entry with no result yet. A tap on a row hands the item's sts_code, title and industry to the
 * listener set through setAdpterListener.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.text.DecimalFormat;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.StockResult;

public class StockFocusHistoryAdapterRecycle extends BaseRecyclerAdapter<StockResult, StockFocusHistoryAdapterRecycle.ViewHolder> {
    Context localContext;
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Callback that opens a stock's detail; row taps call it only when one has been set.
     */
    public interface  AdpterListener{
        void openStockDetail(String stsCode, String title, String industry);
    }
    /**
     * Null until setAdpterListener is called; until then row taps do nothing.
     */
    private  AdpterListener adpterListener;

    public StockFocusHistoryAdapterRecycle(Context context) {
        super(context);
        localContext = context;
    }

    public StockFocusHistoryAdapterRecycle(Context context, List<StockResult> datas) {
        super(context, datas);
        localContext = context;
    }

    @Override
    protected void bindItemViewData(final ViewHolder viewHolder, final StockResult item) {
        // Both branches set visibility because holders are recycled: a holder that showed the
        // header for row 0 may later bind another item and must hide it again.
        if (item.rowIdx == 0) {
            //如果是第一行显示该区域，否则不显示
            viewHolder.layout_header_firstrow.setVisibility(View.VISIBLE);

        } else {
            //不是第一行，就不显示
            viewHolder.layout_header_firstrow.setVisibility(View.GONE);
        }
        // focus_time must be non-null and longer than 5 characters. substring(5, 16) keeps
        // characters 5 to 15, so "yyyy-MM-dd HH:mm:ss" becomes "MM/dd HH:mm"; a shorter value such
        // as "yyyy-MM-dd H:mm" is kept from character 5 to its end.
        viewHolder.tv_focus_time.setText(item.focus_time.substring(5, Math.min(16, item.focus_time.length())).replace("-", "/"));
        //如果是会员专享，突出显示
        if (item.sts_code.equals("会员专享")) {
            // Member-only rows show "-" for the price and the label in red instead of the title.
            viewHolder.tv_focus_price.setText("-");
            viewHolder.tv_stock_name.setText("会员专享");
            viewHolder.tv_stock_name.setTextColor(Color.RED);
        } else {
            // Concatenating with "" turns a null title or price into the text "null" rather than
            // throwing.
            viewHolder.tv_focus_price.setText("" + item.focus_price);
            viewHolder.tv_stock_name.setText("" + item.title);
            // The colour is reset on every bind so a recycled holder that once showed a red member
            // row does not keep red text.
            viewHolder.tv_stock_name.setTextColor(Color.BLACK);
        }
        if (item.focus_growth == -999) {
            //如果值是-999，表明尚未验证的标识
            viewHolder.iv_direction_yes.setVisibility(View.GONE);
            // INVISIBLE keeps the no icon's space in the row while GONE removes the yes icon
            // entirely, so the row width stays steady.
            viewHolder.iv_direction_no.setVisibility(View.INVISIBLE);
            viewHolder.tv_focus_growth.setText("待验证");
            viewHolder.tv_focus_growth.setTextColor(Color.GRAY);
        } else {
            //设置判断方向
            if (item.stock_direction_pass == 1) {
                // A stock_direction_pass of 1 shows the yes icon; any other value shows the no
                // icon.
                viewHolder.iv_direction_yes.setVisibility(View.VISIBLE);
                viewHolder.iv_direction_no.setVisibility(View.GONE);
            } else {
                viewHolder.iv_direction_yes.setVisibility(View.GONE);
                viewHolder.iv_direction_no.setVisibility(View.VISIBLE);
            }
            // Only positive growth gets an explicit "+" and red; negative values rely on the
            // number's own minus sign and, like zero, are shown in black.
            if (item.focus_growth > 0) {
                viewHolder.tv_focus_growth.setTextColor(Color.RED);
                viewHolder.tv_focus_growth.setText("+" + item.focus_growth + "%");
            } else if (item.focus_growth == 0) {
                viewHolder.tv_focus_growth.setTextColor(Color.BLACK);
                viewHolder.tv_focus_growth.setText(item.focus_growth + "%");
            } else {
                viewHolder.tv_focus_growth.setTextColor(Color.BLACK);
                viewHolder.tv_focus_growth.setText(item.focus_growth + "%");
            }
        }

        // A new listener per bind captures this item, so a recycled holder opens the item it
        // currently shows. adpterListener is read at tap time, so a listener set after binding
        // still applies.
        View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (adpterListener!=null){
                    adpterListener.openStockDetail(item.sts_code, item.title, item.industry);
                }
            } };
        viewHolder.item_one_row.setOnClickListener(clickListener);

    }

    /**
     * Its fields are assigned by StockFocusHistoryAdapterRecycle$ViewHolder_ViewBinding;
     * package-private access lets that class in the same package set them.
     */
    class ViewHolder extends RecyclerBaseViewHolder {
        @BindView(R.id.item_one_row)
        LinearLayout item_one_row;
        @BindView(R.id.layout_header_firstrow)
        LinearLayout layout_header_firstrow;
        @BindView(R.id.tv_focus_time)
        TextView tv_focus_time;
        @BindView(R.id.tv_stock_name)
        TextView tv_stock_name;
        @BindView(R.id.tv_focus_price)
        TextView tv_focus_price;
        @BindView(R.id.tv_focus_growth)
        TextView tv_focus_growth;
        @BindView(R.id.iv_direction_yes)
        ImageView iv_direction_yes;
        @BindView(R.id.iv_direction_no)
        ImageView iv_direction_no;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stock_focus_history_list, parent, false));
    }
    /**
     * May be called at any time; rows already bound use the new listener on their next tap.
     */
    public void setAdpterListener(AdpterListener adpterListener) {
        this.adpterListener = adpterListener;
    }


}
