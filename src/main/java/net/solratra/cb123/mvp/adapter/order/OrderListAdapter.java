/*
 * Binds order rows for a RecyclerView through BaseRecyclerAdapter, which passes each holder and
 * its item to bindItemViewData; a pay tap goes to whatever listener is set at the moment of the
 * tap, so the setter may run before or after rows are bound.
 */
package net.solratra.cb123.mvp.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.OrderListResult;

/**
 * One row per order: title, time, amount and status text. Only an unpaid order (status 1) shows
 * the pay button, which hands the order to the listener.
 */
public class OrderListAdapter extends BaseRecyclerAdapter<OrderListResult, OrderListAdapter.ViewHolder> {
    /**
     * Null until setOrderListAdapterListener is called; pay taps are dropped while it is null.
     */
    private OrderListAdapterListener orderListAdapterListener;

    public OrderListAdapter(Context context, List<OrderListResult> datas) {
        super(context, datas);
    }

    public void setOrderListAdapterListener(OrderListAdapterListener orderListAdapterListener) {
        this.orderListAdapterListener = orderListAdapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    protected void bindItemViewData(ViewHolder holder, final OrderListResult item) {
        holder.tv_title.setText(item.title);
        holder.tv_time.setText(item.time);
        holder.tv_amount.setText(item.amount);
        holder.tv_status.setText(item.statusStr);
        // Visibility is set both ways on every bind because a recycled holder may have shown the
        // button for an earlier unpaid row.
        holder.btn_pay.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures this row's item, replacing the one left from the
        // holder's previous row.
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListAdapterListener != null) {
                    orderListAdapterListener.pay(item);
                }
            }
        });
    }

    /**
     * Looks up the row views once, when the holder is created, so binding only sets text and
     * visibility.
     */
    class ViewHolder extends RecyclerBaseViewHolder {
        TextView tv_title, tv_time, tv_amount, tv_status;
        Button btn_pay;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_status = itemView.findViewById(R.id.tv_status);
            btn_pay = itemView.findViewById(R.id.btn_pay);
        }
    }

    /**
     * OrderListFragment implements this to pay an order from its row.
     */
    public interface OrderListAdapterListener {
        void pay(OrderListResult item);
    }
}
