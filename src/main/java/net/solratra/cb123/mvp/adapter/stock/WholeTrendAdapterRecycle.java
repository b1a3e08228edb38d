/*
 * Binds trend prediction rows into list items that show a trade date, a predicted percentage
 * (eval_mean) and an actual percentage (target_mean) with a pass or fail icon. Rows with rowIdx of
 * 2 or less are still pending. For those rows the prediction is shown only to VIP users or when
 * the App vip mode is 0; otherwise the row shows a locked label, and tapping it shows a referral
 * toast and may open the VIP screen through the owning fragment. Only rowIdx 0 shows the column
 * header. The fragment is set only by the three-argument constructor, and the locked-row click
 * handler relies on it.
 */
package net.solratra.cb123.mvp.adapter.stock;

import android.content.Context;
import android.content.Intent;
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
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseRecyclerAdapter;
import net.solratra.cb123.model.response.WholeTrendResult;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.fragment.stock.WholeTrendListFragment;
import net.solratra.cb123.utils.ToastUtils;

public class WholeTrendAdapterRecycle extends BaseRecyclerAdapter<WholeTrendResult, WholeTrendAdapterRecycle.ViewHolder> {

    Context localContext;
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Used by the locked-row click handler for the toast context and for starting the VIP
     * activity.
     */
    WholeTrendListFragment fragment;

    public WholeTrendAdapterRecycle(Context context) {
        super(context);
        localContext = context;
    }

    public WholeTrendAdapterRecycle(Context context, List<WholeTrendResult> items, WholeTrendListFragment fragment) {
        super(context, items);
        localContext = context;
        this.fragment = fragment;
    }

    @Override
    protected void bindItemViewData(ViewHolder holder, final WholeTrendResult data) {

        // Both branches set visibility because holders are recycled; a header left visible by an
        // earlier row would otherwise stay on screen.
        if (data.rowIdx == 0) {
            holder.layout_header_firstrow.setVisibility(View.VISIBLE);
        } else holder.layout_header_firstrow.setVisibility(View.GONE);

        // rowIdx 0, 1 and 2, and any negative value, count as pending; 3 and above are verified.
        if (data.rowIdx <= 2) {
            // The prediction is unlocked when the current user is VIP or when vip mode is 0.
            if (App.getInstance().getCurrenUser().isVIP || App.getInstance().getVipMode() == 0) {
                // An empty listener replaces any locked-row listener that a recycled holder still
                // carries, so tapping an unlocked row does nothing.
                holder.item_one_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Positive values are red with a leading "+", so v shows as "+v%". Zero and
                // negative values are black and use the number's own text, so -v shows as "-v%".
                if (data.eval_mean > 0) {
                    holder.tv_evaluate_value.setTextColor(Color.RED);
                    holder.tv_evaluate_value.setText("+" + data.eval_mean + "%");
                } else if (data.eval_mean == 0) {
                    holder.tv_evaluate_value.setTextColor(Color.BLACK);
                    holder.tv_evaluate_value.setText(data.eval_mean + "%");
                } else {
                    holder.tv_evaluate_value.setTextColor(Color.BLACK);
                    holder.tv_evaluate_value.setText(data.eval_mean + "%");
                }
            } else {
                // Locked rows show the members-only label in red and do not show the real
                // prediction.
                holder.tv_evaluate_value.setTextColor(Color.BLACK);
                holder.tv_evaluate_value.setText("会员专享%");
                holder.tv_evaluate_value.setTextColor(Color.RED);
                holder.item_one_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Vip mode is read again at click time. A positive mode n shows the
                        // referral message asking for n friends, and also opens
                        // OpenVipMainActivity when App.ShowPayUI is non-zero. A mode of 0 at click
                        // time does nothing.
                        if (App.getInstance().getVipMode() > 0) {
                            int recommendcount = App.getInstance().getVipMode();
                            String shouldpay = "推荐" + Math.abs(recommendcount) + "个好友成功注册后，可免费升级VIP会员";
                            ToastUtils.show(fragment.getActivity(), shouldpay);
                            if (App.ShowPayUI != 0) {
                                Intent mainintent = new Intent(mContext, OpenVipMainActivity.class);
                                fragment.startActivityWithAnim(mainintent);
                            }
                        } else if (App.getInstance().getVipMode() != 0) {
                            int recommendcount = App.getInstance().getVipMode();
                            String shouldpay = "推荐" + Math.abs(recommendcount) + "个好友成功注册后，可免费升级VIP会员";
                            ToastUtils.show(fragment.getActivity(), shouldpay);
                        }
                    }
                });
            }
        } else {
            // A verified row drops the locked-row listener that a recycled holder may still hold.
            holder.item_one_row.setOnClickListener(null);
            if (data.eval_mean > 0) {
                holder.tv_evaluate_value.setTextColor(Color.RED);
                holder.tv_evaluate_value.setText("+" + data.eval_mean + "%");
            } else if (data.eval_mean == 0) {
                holder.tv_evaluate_value.setTextColor(Color.BLACK);
                holder.tv_evaluate_value.setText(data.eval_mean + "%");
            } else {
                holder.tv_evaluate_value.setTextColor(Color.BLACK);
                holder.tv_evaluate_value.setText(data.eval_mean + "%");
            }
        }

        // Pending rows remove the pass icon (GONE) but keep the fail icon INVISIBLE, so its space
        // is still reserved. The real value shows the pending label in gray.
        if (data.rowIdx <= 2) {
            holder.iv_direction_yes.setVisibility(View.GONE);
            holder.iv_direction_no.setVisibility(View.INVISIBLE);
            holder.tv_real_value.setText("待验证");
            holder.tv_real_value.setTextColor(Color.GRAY);
        } else {
            // Only direction_pass == 1 shows the pass icon; any other value shows the fail icon.
            if (data.direction_pass == 1) {
                holder.iv_direction_yes.setVisibility(View.VISIBLE);
                holder.iv_direction_no.setVisibility(View.GONE);
            } else {
                holder.iv_direction_yes.setVisibility(View.GONE);
                holder.iv_direction_no.setVisibility(View.VISIBLE);
            }
            // Uses the same sign and color rules as the predicted value above.
            if (data.target_mean > 0) {
                holder.tv_real_value.setTextColor(Color.RED);
                holder.tv_real_value.setText("+" + data.target_mean + "%");
            } else if (data.target_mean == 0) {
                holder.tv_real_value.setTextColor(Color.BLACK);
                holder.tv_real_value.setText(data.target_mean + "%");
            } else {
                holder.tv_real_value.setTextColor(Color.BLACK);
                holder.tv_real_value.setText(data.target_mean + "%");
            }
        }

        // trade_date must hold at least eight characters, read as a four-digit year, two-digit
        // month and two-digit day and joined with dashes. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.tv_trade_date.setText(data.trade_date.substring(0, 4) + "-" + data.trade_date.substring(4, 6) + "-" +
                data.trade_date.substring(6, 8));
    }

    @Override
    public WholeTrendAdapterRecycle.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params with attachToRoot false, because the RecyclerView
        // attaches the item itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wholetrend_predstock_list, parent, false));
    }

    /**
     * Field names and types must match the assignments in the ViewBinding class, which fills each
     * field by id.
     */
    class ViewHolder extends BaseRecyclerAdapter.RecyclerBaseViewHolder {
        @BindView(R.id.layout_header_firstrow)
        LinearLayout layout_header_firstrow;
        @BindView(R.id.tv_trade_date)
        TextView tv_trade_date;
        @BindView(R.id.tv_evaluate_value)
        TextView tv_evaluate_value;
        @BindView(R.id.tv_real_value)
        TextView tv_real_value;
        @BindView(R.id.item_one_row)
        LinearLayout item_one_row;
        @BindView(R.id.iv_direction_yes)
        ImageView iv_direction_yes;
        @BindView(R.id.iv_direction_no)
        ImageView iv_direction_no;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
