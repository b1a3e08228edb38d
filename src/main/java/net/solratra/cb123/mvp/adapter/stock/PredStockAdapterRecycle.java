/*
 * Binds PredStockResult items into rows of a next-day rise/fall table: trade date, predicted
 * percentage and, once known, the real percentage with a hit or miss icon. item.rowIdx drives the
 * layout. Row 0 shows the column header and a pending label, and rows 0 to 2 hide the prediction
 * unless the user is VIP or the VIP mode is 0. Locked rows answer taps through the
 * PredStockListFragment given at construction. The date is cut from the first eight characters of
 * trade_date, so a shorter string throws StringIndexOutOfBoundsException.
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
import net.solratra.cb123.model.response.PredStockResult;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.fragment.stock.PredStockListFragment;
import net.solratra.cb123.utils.ToastUtils;

public class PredStockAdapterRecycle extends BaseRecyclerAdapter<PredStockResult, PredStockAdapterRecycle.ViewHolder> {



    DecimalFormat df = new DecimalFormat("0.00");
    Context localContext;
    /**
     * Gives locked-row taps an activity for toasts and a way to start the VIP screen. Only the
     * three-argument constructor sets it.
     */
    PredStockListFragment fragment;

    public PredStockAdapterRecycle(Context ctx) {
        super(ctx);
        localContext=ctx;
    }

    public PredStockAdapterRecycle(Context mContext, List<PredStockResult> mDatas,PredStockListFragment inputFragment) {

        super(mContext, mDatas);

        localContext=mContext;

        fragment=inputFragment;
    }

    @Override
    protected void bindItemViewData(ViewHolder viewHolder, final PredStockResult item) {

        // Both header labels are written on every row, although only row 0 shows the header.
        viewHolder.header_col_industry0.setText("下一日涨跌预测");
        viewHolder.header_col_industry.setText("下一日涨跌真实");

        // The else branch matters because holders are recycled. Without it, a holder that once
        // showed row 0 would keep the header visible.
        if (item.rowIdx == 0) {
            viewHolder.layout_header_firstrow.setVisibility(View.VISIBLE);
        }else {
            viewHolder.layout_header_firstrow.setVisibility(View.GONE);
        }

        //前3条预测值仅对会员显示

        if (item.rowIdx <= 2) {

            // Unlocked when the current user is VIP or getVipMode returns 0. Otherwise the
            // prediction is replaced by a members-only label.
            if (App.getInstance().getCurrenUser().isVIP
                    || App.getInstance().getVipMode() == 0
                    ) {

                // The empty listener replaces any locked-row listener a recycled holder may still
                // carry, so taps on unlocked rows do nothing.
                viewHolder.item_one_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                //正常显示
                if (item.predict_pct > 0) {
                    // Positive values get red text and an explicit plus sign, so 1.5 shows as
                    // "+1.5%". Zero and negative values stay black, and -0.8 shows as "-0.8%" with
                    // the sign coming from the number itself.
                    viewHolder.tv_evaluate_value.setTextColor(Color.RED);
                    viewHolder.tv_evaluate_value.setText("+" + item.predict_pct + "%");
                } else if (item.predict_pct == 0) {
                    viewHolder.tv_evaluate_value.setTextColor(Color.BLACK);
                    viewHolder.tv_evaluate_value.setText(item.predict_pct + "%");
                } else {
                    viewHolder.tv_evaluate_value.setTextColor(Color.BLACK);
                    viewHolder.tv_evaluate_value.setText(item.predict_pct + "%");
                }

            }
            else {

                viewHolder.tv_evaluate_value.setTextColor(Color.BLACK);
                viewHolder.tv_evaluate_value.setText("会员专享%");
                viewHolder.tv_evaluate_value.setTextColor(Color.RED);

                // getVipMode is read again at tap time, so the outcome follows the mode at that
                // moment. If the mode is 0 by then, nothing happens.
                viewHolder.item_one_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // With a positive mode n, the toast asks for n friend sign-ups, and the
                        // VIP screen also opens when App.ShowPayUI is non-zero. For example, mode
                        // 3 shows the count 3.
                        if (App.getInstance().getVipMode() > 0) {
                            int num= Math.abs(App.getInstance().getVipMode());
                            ToastUtils.show(fragment.getActivity(), "推荐"+num+"个好友成功注册后，可免费升级VIP会员");

                            if (App.ShowPayUI!=0) {
                                Intent intentOpenVip = new Intent(mContext, OpenVipMainActivity.class);
                                fragment.startActivityWithAnim(intentOpenVip);
                            }
                        } else if (App.getInstance().getVipMode() != 0) {
                            // A negative mode shows only the toast with the sign dropped, so mode
                            // -3 also asks for 3 friends.
                            int num= Math.abs(App.getInstance().getVipMode());
                            ToastUtils.show(fragment.getActivity(), "推荐"+num+"个好友成功注册后，可免费升级VIP会员");
                        }
                    }
                });
            }
        } else {

            //正常显示
            if (item.predict_pct > 0) {
                viewHolder.tv_evaluate_value.setTextColor(Color.RED);
                viewHolder.tv_evaluate_value.setText("+" + item.predict_pct + "%");
            } else if (item.predict_pct == 0) {
                viewHolder.tv_evaluate_value.setTextColor(Color.BLACK);
                viewHolder.tv_evaluate_value.setText(item.predict_pct + "%");
            } else {
                viewHolder.tv_evaluate_value.setTextColor(Color.BLACK);
                viewHolder.tv_evaluate_value.setText(item.predict_pct + "%");
            }


        }


        // Row 0 has no real result yet, so it shows a grey pending label. The miss icon becomes
        // INVISIBLE, keeping its space, while the hit icon is GONE.
        if (item.rowIdx < 1) {
            viewHolder.iv_direction_yes.setVisibility(View.GONE);
            viewHolder.iv_direction_no.setVisibility(View.INVISIBLE);
            viewHolder.tv_real_value.setText("待验证");
            viewHolder.tv_real_value.setTextColor(Color.GRAY);
        }else {

            // Only direction_pass 1 counts as a hit; any other value shows the miss icon. Setting
            // both icons each time clears what a recycled holder showed.
            if (item.direction_pass == 1){
                viewHolder.iv_direction_yes.setVisibility(View.VISIBLE);
                viewHolder.iv_direction_no.setVisibility(View.GONE);
            }else {
                viewHolder.iv_direction_yes.setVisibility(View.GONE);
                viewHolder.iv_direction_no.setVisibility(View.VISIBLE);
            }

            // Same colouring as the prediction: a real_pct of 2.1 shows "+2.1%" in red, and zero
            // or below shows in black.
            if (item.real_pct > 0) {
                viewHolder.tv_real_value.setTextColor(Color.RED);
                viewHolder.tv_real_value.setText("+" + item.real_pct + "%");

            } else if (item.real_pct == 0) {
                viewHolder.tv_real_value.setTextColor(Color.BLACK);
                viewHolder.tv_real_value.setText(item.real_pct + "%");
            } else {
                viewHolder.tv_real_value.setTextColor(Color.BLACK);
                viewHolder.tv_real_value.setText(item.real_pct + "%");
            }
        }

        //yyyyMMdd -> yyyy-MM-dd
        viewHolder.tv_trade_date.setText(item.trade_date.substring(0,4)+"-"+item.trade_date.substring(4,6)+"-"+item.trade_date.substring(6,8));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wholetrend_predstock_list, parent, false));
    }

    class ViewHolder extends BaseRecyclerAdapter.RecyclerBaseViewHolder {



        @BindView(R.id.item_one_row)
        LinearLayout item_one_row;

        @BindView(R.id.tv_trade_date)
        TextView tv_trade_date;

        @BindView(R.id.header_col_industry0)
        TextView header_col_industry0;

        @BindView(R.id.header_col_industry)
        TextView header_col_industry;

        @BindView(R.id.tv_evaluate_value)
        TextView tv_evaluate_value;

        @BindView(R.id.tv_real_value)
        TextView tv_real_value;

        @BindView(R.id.iv_direction_yes)
        ImageView iv_direction_yes;

        @BindView(R.id.iv_direction_no)
        ImageView iv_direction_no;

        @BindView(R.id.layout_header_firstrow)
        LinearLayout layout_header_firstrow;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
