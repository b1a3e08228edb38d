/*
 * Lets a user choose a recharge product and pay for VIP membership with Alipay or WeChat Pay.
 * initLoad sets up the header according to the current user's VIP status, then calls the
 * presenter's list and rechargeListGroup, whose results come back through getBanner and
 * rechargeListGroup; pull-to-refresh repeats both calls. Tapping a product row or its checkbox
 * records it in selectedPr, the submit button opens a pay-method dialog, and createOrder sends the
 * product sn and method to the presenter. The signed order returned to news is decoded and handed
 * to PaymentHelper. On success the cached user is marked VIP, a broadcast is sent and the screen
 * closes, while error codes 17 and 18 detour through login and then retry the order.
 */
package net.solratra.cb123.mvp.activity.mine.vip;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.component.banner.Banner;
import net.solratra.cb123.component.banner.GlideImageLoader;
import net.solratra.cb123.component.banner.Transformer;
import net.solratra.cb123.component.banner.listener.OnBannerListener;
import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.listener.OnRefreshLoadMoreListener;
import net.solratra.cb123.model.request.OrderParam;
import net.solratra.cb123.model.response.BannerResult;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.OrderResult;
import net.solratra.cb123.model.response.ProductGroupResult;
import net.solratra.cb123.model.response.ProductResult;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.RoleResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.dialog.DialogPay;
import net.solratra.cb123.mvp.presenter.OpenVipPresenter;
import net.solratra.cb123.mvp.view.OpenVipView;
import net.solratra.cb123.pay.PaymentHelper;
import net.solratra.cb123.utils.Base64Utils;
import net.solratra.cb123.utils.GlobalData;
import net.solratra.cb123.utils.JsonUtils;
import net.solratra.cb123.utils.ToastUtils;

public class OpenVipMainActivity extends BaseMVPActivity<OpenVipPresenter> implements OpenVipView, OnBannerListener {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_vipTips)
    TextView tv_vipTips;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.bannerView)
    Banner mBannerView;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Kept so OnBannerClick can map a clicked position back to its item; replaced by each
     * non-empty getBanner result.
     */
    List<BannerResult> bannerList = new ArrayList<>();
    /**
     * Every checkbox image built by rechargeListGroup; resetImage unchecks them all before one is
     * checked, so only the tapped product shows as selected.
     */
    List<ImageView> comboList = new ArrayList<>();
    /**
     * Null until the user taps a product; the submit handler refuses to open the pay dialog while
     * it is null, and createOrder reads its sn.
     */
    ProductResult selectedPr;
    /**
     * Set by the pay dialog's callback before createOrder runs; news branches on it, expecting
     * "alipay" or "wxpay", and does nothing while it is null.
     */
    public String selectedPayMethod;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_openvip;
    }

    @Override
    public void initLoad() {
        setToolBarTitle("开通VIP会员");
        UserResult userResult = App.getInstance().getCurrenUser();
        // An existing VIP cannot buy again: the button is disabled with a notice and the protocol
        // line is hidden, while a non-VIP or logged-out user gets the protocol line instead.
        if (userResult != null) {
            if (userResult.isVIP) {
                btn_submit.setText("您已是VIP会员，请到期后充值");
                btn_submit.setEnabled(false);
                tv_vipTips.setVisibility(View.VISIBLE);
                tv_protocol.setVisibility(View.GONE);
            } else {
                setProtocol();
            }
        } else {
            setProtocol();
        }

        mPresenter.list();
        // Only pull-to-refresh is enabled, which is why onLoadMore can stay empty.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh re-requests both data sets; the spinner keeps showing until the
                // presenter calls refreshComplete.
                mPresenter.list();
                mPresenter.rechargeListGroup();
            }

        });
        mPresenter.rechargeListGroup();

    }

    /**
     * Builds the agreement line from the protocol stored under the key ProtocolRecharge; both hint
     * views start hidden, so if no such protocol exists neither is shown.
     */
    private void setProtocol() {
        tv_vipTips.setVisibility(View.GONE);
        tv_protocol.setVisibility(View.GONE);
        final ProtocolResult protocolResult = GlobalData.getInstance().getProtocol("ProtocolRecharge");
        if (protocolResult != null) {
            String protocolText = "点击后即表示同意: " + protocolResult.name;
            SpannableString amountS = new SpannableString(protocolText);
            // The span runs from index 9, the space after the colon, to the end of the text, so
            // the space and the protocol name are tinted and clickable while the prefix stays
            // plain.
            amountS.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.color_3FA8AB));
                }

                @Override
                public void onClick(View widget) {
                    // The link opens the protocol URL in a web view only when both the VIP mode
                    // and ShowPayUI are nonzero; otherwise the tap does nothing.
                    if (App.getInstance().getVipMode() != 0) {
                        if (App.ShowPayUI != 0) {
                            Intent intent = new Intent(OpenVipMainActivity.this, WebViewActivity.class);
                            intent.putExtra("url", protocolResult.url);
                            startActivityWithAnim(intent, false);
                        }
                    }
                }
            }, 9, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_protocol.setText(amountS);
            // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
            tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
            tv_protocol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected OpenVipPresenter createPresenter() {
        return new OpenVipPresenter(this);
    }

    @Override
    protected void dialogCancel() {

    }

    /**
     * Unchecks every product checkbox; with an empty list there is nothing to do.
     */
    private void resetImage() {
        if (comboList == null || comboList.size() == 0) {
        } else {
            for (ImageView tmp : comboList) {
                tmp.setImageResource(R.mipmap.btn_vipcheckbox_default);
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void OnClick(View view) {
        // When DEBUG_FLAG is set, payment stops here with a toast, before any product check or
        // order.
        if (App.getInstance().DEBUG_FLAG) {
            ToastUtils.show(this, "Debug mode payment is disabled");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                if (selectedPr == null) {
                    showToast("请选择服务!");
                    return;
                }
                // The order is created only after a pay method is picked in the dialog; the method
                // is stored first because news reads it when the signed order comes back.
                DialogPay dialogPay = new DialogPay(OpenVipMainActivity.this);
                dialogPay.setAction(new DialogPay.DialogPayAction() {
                    @Override
                    public void action(String payMethod) {
                        selectedPayMethod = payMethod;
                        createOrder();
                    }
                });
                dialogPay.show();
                break;
        }

    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Relies on selectedPr being non-null, which the submit check guarantees; the presenter's
        // reply arrives in news, and a reply with code 17 or 18 leads back here after login.
        OrderParam orderParam = new OrderParam();
        orderParam.sn = selectedPr.sn;
        orderParam.payMethod = selectedPayMethod;
        mPresenter.news(orderParam);
    }

    /**
     * 最新充值配置列表
     */
    @Override
    public void rechargeListGroup(List<ProductGroupResult> results) {
        // Clears earlier groups so a refresh rebuilds the list instead of appending; a group whose
        // product list is null or empty is still added, showing only its title.
        ll_root.removeAllViews();

        for (ProductGroupResult pr : results) {
            final View view = LayoutInflater.from(this).inflate(R.layout.include_vip_combo_group_item, null, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_group_name);
            textView.setText(pr.title);

            if (pr.list != null && pr.list.size() > 0) {
                final LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                ll_item.removeAllViews();
                // Each product gets its own row; tapping either the row or its checkbox selects
                // it, unchecking all others through resetImage before checking this one.
                for (final ProductResult productResult : pr.list) {
                    final View child = LayoutInflater.from(this).inflate(R.layout.include_vip_combo_item, null, false);
                    final ImageView iv_select = (ImageView) child.findViewById(R.id.iv_select);
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetImage();
                            iv_select.setImageResource(R.mipmap.btn_vipcheckbox_press_active);
                            selectedPr = productResult;
                        }
                    });
                    TextView tv_name = (TextView) child.findViewById(R.id.tv_name);
                    TextView tv_priceStr = (TextView) child.findViewById(R.id.tv_priceStr);
                    tv_priceStr.setText(productResult.priceStr);
                    TextView tv_html = (TextView) child.findViewById(R.id.tv_html);
                    // The product's html field is rendered as styled text through Html.fromHtml.
                    tv_html.setText(Html.fromHtml(productResult.html));
                    tv_name.setText(productResult.name);
                    // Rows start unchecked, so a selection is shown only after a tap.
                    iv_select.setImageResource(R.mipmap.btn_vipcheckbox_default);
                    iv_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetImage();
                            iv_select.setImageResource(R.mipmap.btn_vipcheckbox_press_active);
                            selectedPr = productResult;
                            if (selectedPr.name.equals("1个月")){
                            } else if (selectedPr.name.equals("3个月")){
                            } else if (selectedPr.name.equals("12个月")){
                            }
                        }
                    });
                    // Registered so that a later tap on any other row can uncheck this one.
                    comboList.add(iv_select);
                    ll_item.addView(child);
                }
            }

            ll_root.addView(view);
        }
    }

    @Override
    public void refreshComplete() {
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * 返回签名
     */
    @Override
    public void news(OrderResult orderResult) {
        // Without a chosen pay method the signed order is ignored.
        if ((selectedPayMethod == null)) {
            return;
        }

        // For Alipay the Base64-decoded signedContent is passed on as an order string; for WeChat
        // Pay the decoded text is parsed as JSON into a second OrderResult that carries the
        // request fields.
        if (selectedPayMethod.equals("alipay")) {
            PaymentHelper.alipay(OpenVipMainActivity.this, Base64Utils.base64ToString(orderResult.signedContent), "1", new PaymentHelper.OnAlipayCallback() {
                @Override
                public void onAlipaySuccess(String identification) {
                    showToast("支付完成!");
                    // On success the cached user is marked VIP locally, a user-update broadcast is
                    // sent and the screen closes; on failure only the message is shown.
                    setVip();
                    sendBroadcast(new Intent("broadcast_filter_audio_update_user"));
                    finishActivity();
                }

                @Override
                public void onAlipayFail(String identification, String errorCode, String msg) {
                    showToast(msg);
                }
            });
        } else if (selectedPayMethod.equals("wxpay")) {
            String json = Base64Utils.base64ToString(orderResult.signedContent);
            OrderResult wxOrderResult = JsonUtils.jsonToObject(json, OrderResult.class);
            PaymentHelper.weixinHelperPay(OpenVipMainActivity.this, wxOrderResult, "1", new PaymentHelper.OnWeixinCallback() {
                @Override
                public void onWeixinSuccess(String identification) {
                    showToast("支付完成");
                    setVip();
                    sendBroadcast(new Intent("broadcast_filter_audio_update_user"));
                    finishActivity();
                }

                @Override
                public void onWeixinFail(String identification, int errorCode, String msg) {
                    showToast(msg);
                }
            });
        } else {
            showToast("未知类型");
        }
    }

    /**
     * Changes only the in-memory current user, replacing its role with a vip role; nothing happens
     * when no user is logged in.
     */
    private void setVip() {
        UserResult userResult = App.getInstance().getCurrenUser();
        if (userResult != null) {
            RoleResult roleResult = new RoleResult();
            roleResult.type = "vip";
            roleResult.name = "vip充值用户";
            userResult.role = roleResult;
        }
    }

    @Override
    public void getBanner(List<BannerResult> bannerResults) {
        // A null or empty list hides the banner; otherwise the list is kept for clicks and the
        // banner autoplays with 2500 ms between pages.
        if (bannerResults == null || bannerResults.size() <= 0) {
            mBannerView.setVisibility(View.GONE);
        } else {
            bannerList = bannerResults;
            mBannerView.setOnBannerListener(this);
            mBannerView.setBannerStyle(1);
            mBannerView.setImageLoader(new GlideImageLoader());
            mBannerView.update(bannerResults);
            mBannerView.setBannerAnimation(Transformer.Accordion);
            mBannerView.isAutoPlay(true);
            mBannerView.setDelayTime(2500);
            mBannerView.setIndicatorGravity(6);
            mBannerView.start();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Chooses the target by schema prefix: http or https opens a web view, AppPage does
        // nothing, and StockDetail opens the detail screen.
        if (bannerList == null || bannerList.size() <= 0) return;
        BannerResult bannerResult = bannerList.get(position);
        if (bannerResult == null || bannerResult.schema == null) return;

        if (bannerResult.schema.startsWith("https://") || bannerResult.schema.startsWith("http://")) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", bannerResult.schema);
            startActivityWithAnim(intent, false);
        } else if (bannerResult.schema.startsWith("AppPage://")) {

        } else if (bannerResult.schema.startsWith("StockDetail://")) {
            String experienceDetailId = bannerResult.schema.split("://")[1];
            //  跳转组合详情
            Long oid = Long.valueOf(experienceDetailId);
            Intent intent = new Intent(mContext, ElementDetailActivity.class);
            intent.putExtra("intent_delivery_element_combination_id", oid);
            startActivityWithAnim(intent, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 belongs to the login screen started by onErrorCode; returning with
        // result 17 or 18 retries the same order with the stored product and pay method.
        if (requestCode == 200) {
            if (resultCode == 18) {
                createOrder();
            } else if (resultCode == 17) {
                createOrder();
            }
        }
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        super.onErrorCode(model);
        // Codes 17 and 18 send the user to the login or register screen with the code attached,
        // and its result comes back to onActivityResult under request code 200.
        if (model.code == 18) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        } else if (model.code == 17) {
            Intent intent = new Intent(this, LoginOrRegisterActivity.class);
            intent.putExtra("intent_code_action", model.code);
            startActivityForResult(intent, 200);
        }
    }
}
