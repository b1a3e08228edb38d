/*
 * Shows the user's profile page, with avatar, nickname and VIP status, plus rows for orders,
 * protocols, feedback and data download. On initLoad it registers a user-update broadcast receiver
 * and asks MeFragmentPresenter for the profile. The presenter answers through profile(), which
 * stores the user in App and fills the header, or through onErrorCode(), which opens the
 * login/register screen. A login or register result from that screen, the broadcast and
 * secondaryLoad() each request the profile again. Which rows appear and what a tap does depend on
 * App's VIP mode and its ShowPayUI and ShowDownloadPage flags.
 */
package net.solratra.cb123.mvp.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPFragment;
import net.solratra.cb123.broadcast.UpdateUserBroadcastReceiver;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.common.ConstantIntent;
import net.solratra.cb123.component.CustomRoundAngleImageView;
import net.solratra.cb123.model.response.BaseResponse;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.BasicInformationActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.activity.order.MyOrderListActivity;
import net.solratra.cb123.mvp.presenter.MeFragmentPresenter;
import net.solratra.cb123.mvp.view.MeFragmentView;
import net.solratra.cb123.utils.GlobalData;
import net.solratra.cb123.utils.ImageLoaderUtils;
import net.solratra.cb123.utils.ToastUtils;

public class MeFragment extends BaseMVPFragment<MeFragmentPresenter> implements MeFragmentView {

    @BindView(R.id.civ_head)
    CustomRoundAngleImageView civ_head;
    @BindView(R.id.tv_vip_stauts)
    TextView tv_vip_stauts;
    @BindView(R.id.iv_vip_icon)
    ImageView iv_vip_icon;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.rl_data_download)
    RelativeLayout rl_data_download;
    @BindView(R.id.tv_data_download)
    TextView tv_data_download;
    @BindView(R.id.rl_myorder)
    RelativeLayout rl_myorder;
    @BindView(R.id.tv_order_and_collect)
    TextView tv_order_and_collect;
    @BindView(R.id.tv_my_vip_order)
    TextView tv_my_vip_order;
    @BindView(R.id.tv_feedback_default)
    TextView tv_feedback_default;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_feedback_default2)
    TextView tv_feedback_default2;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_main_me;
    }


    @Override
    protected boolean isShowPlayer() {
        return false;
    }

    @Override
    protected boolean isUserVisibleHint() {
        return true;
    }
    /**
     * Created in regReceiver and kept in this field so onDestroy can unregister the same instance.
     */
    UpdateUserBroadcastReceiver updateUserBroadcastReceiver;
    @Override
    protected void initLoad() {
        regReceiver();
        // First profile request. The answer arrives later in profile() or in onErrorCode().
        mPresenter.info();

        //支持vip模式
        if (App.getInstance().getVipMode() == 0) {
            // VIP mode 0 hides the order section. Any other value, including negative ones,
            // relabels it as the member section and shows the member-record entry.
            tv_order_and_collect.setVisibility(View.GONE);
            rl_myorder.setVisibility(View.GONE);
        } else {
            tv_order_and_collect.setText("会员");
            tv_order_and_collect.setVisibility(View.VISIBLE);
            tv_my_vip_order.setText("会员记录");
            tv_my_vip_order.setVisibility(View.VISIBLE);
        }

        // The download row is made visible only when ShowDownloadPage is 1 and either VIP mode is
        // 0 or the user in App is VIP. Otherwise its layout visibility is left as it is. The user
        // is read once, here, and profile() does not revisit this row.
        if(App.ShowDownloadPage == 1){
            if(App.getInstance().getVipMode()!=0&&App.getInstance().getCurrenUser().isVIP){
                rl_data_download.setVisibility(View.VISIBLE);
            }else if(App.getInstance().getVipMode()==0){
                rl_data_download.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every listed view id is routed here. An id with no matching case reaches default and does
     * nothing.
     */
    @OnClick({2131231083, 2131231082, 2131231254, 2131231255, 2131231075, 2131231343, 2131231077, 2131231079,
            2131230983, 2131231080, 2131231011, 2131231243})
    public void OnClick(View view) {
        Intent intent;
        ProtocolResult protocolResult;
        switch (view.getId()) {
            case R.id.ll_basininformation:
            case R.id.ll_vip:
                intent = new Intent(getActivity(), BasicInformationActivity.class);
                // Request code 100 is not handled in onActivityResult, which reacts only to 200,
                // so returning from this screen does not reload the profile.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_myorder: //订单列表
                // The order list opens only when VIP mode is non-zero and the pay UI flag is
                // non-zero. Otherwise only a toast is shown.
                if (App.getInstance().getVipMode() == 0 ||App.ShowPayUI == 0) {
                    ToastUtils.show(getActivity(), "您无订阅的推送信息，将在后续版本提供");
                }else{
                    startActivityWithAnim(new Intent(getActivity(), MyOrderListActivity.class));
                }
                break;
            case R.id.rl_service_protocol:   //服务协议

                // When no protocol is stored under this key the tap does nothing. Otherwise its
                // url is passed to the web view. The privacy and about rows below follow the same
                // pattern with their own keys.
                protocolResult = GlobalData.getInstance().getProtocol("ProtocolService");
                if (protocolResult == null) {
                    return;
                }

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", protocolResult.url);
                startActivityWithAnim(intent, false);
                break;
            case R.id.rl_privacy_protocol:  //隐私协议
                protocolResult = GlobalData.getInstance().getProtocol("ProtocolPrivacy");
                if (protocolResult == null) {
                    return;
                }

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", protocolResult.url);
                startActivityWithAnim(intent, false);
                break;
            case R.id.rl_about:  //关于我们
                protocolResult = GlobalData.getInstance().getProtocol("ProtocolAboutUs");
                if (protocolResult == null) {
                    return;
                }

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", protocolResult.url);
                startActivityWithAnim(intent, false);
                break;
            case R.id.rl_clearcache: //清除缓存
                // Only a toast is shown. Nothing in this method touches a cache.
                showToast("清空成功!");
                break;
            case R.id.tv_feedback_default: //意见反馈
            case R.id.tv_feedback_default2:
                intent = new Intent(getActivity(), ElementDetailActivity.class);
                // Both feedback entries open the element detail screen with the same bbs
                // combination id constant.
                intent.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_02_bbs);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_vip_stauts: //注册好友+会员
                // There are three outcomes. With VIP mode 3 and ShowPayUI 1, a toast says 3
                // friends and OpenVipMainActivity opens. Mode 0 does nothing. Mode -3, or mode 3
                // with ShowPayUI 0, shows only the toast, still saying 3 because Math.abs drops
                // the sign.
                if (App.getInstance().getVipMode() > 0 && App.ShowPayUI != 0) {
                    int vipMode = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(getActivity(), "推荐" + vipMode + "个好友成功注册后，可免费升级VIP会员");
                    if(App.ShowPayUI !=0){
                        toActivityWithAnim(OpenVipMainActivity.class);
                    }
                } else if (App.getInstance().getVipMode() == 0)
                    break;
                else {
                    int vipMode = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(getActivity(), "推荐" + vipMode + "个好友注册成功后，可免费升级VIP会员");
                }
                break;

            case R.id.tv_data_download://数据下载
                // Tapping while the download page flag is 0 only shows a toast, even if the row is
                // visible.
                if(App.ShowDownloadPage == 0){
                    ToastUtils.show(getActivity(), "服务暂时不支持");
                    return;
                }


                // This mirrors the visibility rule in initLoad, but reads the VIP flag at tap
                // time, so a profile refreshed since then applies. Allowed users open element
                // combination 107, and the rest get a toast.
                if(App.getInstance().getVipMode()==0){
                    intent = new Intent(getActivity(), ElementDetailActivity.class);
                    intent.putExtra("intent_delivery_element_combination_id", 107L);
                    startActivityWithAnim(intent);
                }else {
                    if(App.getInstance().getCurrenUser().isVIP){
                        intent = new Intent(getActivity(), ElementDetailActivity.class);
                        intent.putExtra("intent_delivery_element_combination_id", 107L);
                        startActivityWithAnim(intent);
                    }else {
                        ToastUtils.show(getActivity(), "需要会员权限，或暂时不支持");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Public entry that re-fetches the profile without re-registering the receiver.
     */
    public void secondaryLoad() {
        mPresenter.info();
    }


    @Override
    protected MeFragmentPresenter createPresenter() {
        return new MeFragmentPresenter(this);
    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200, the login/register screen started from onErrorCode, is handled. The
        // profile is reloaded only when that screen returns a login or register code.
        switch (requestCode) {
            case 200:
                if (resultCode == ConstantBusinessCode.BUSINESSCODE_LOGIN || resultCode == ConstantBusinessCode.BUSINESSCODE_REG) {
                    mPresenter.info();
                }
                break;
        }
    }

    @Override
    public void onErrorCode(BaseResponse model) {
        // Login and register codes open LoginOrRegisterActivity with the code as its action, under
        // request 200 so that onActivityResult can reload afterwards. Other codes are ignored.
        switch (model.code) {
            case ConstantBusinessCode.BUSINESSCODE_LOGIN:
            case ConstantBusinessCode.BUSINESSCODE_REG:
                Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                intent.putExtra("intent_code_action", model.code);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    public void profile(UserResult userResult) {
        // A null result leaves the header and App's stored user unchanged.
        if (userResult != null) {
            App.getInstance().setUser(userResult);
            if (userResult.isVIP) {
                tv_vip_stauts.setText("VIP");
                iv_vip_icon.setVisibility(View.VISIBLE);
            } else {
                tv_vip_stauts.setText("访客");
                iv_vip_icon.setVisibility(View.GONE);
            }

            if(userResult.avatarUrl!=null){
                ImageLoaderUtils.load(userResult.avatarUrl.replace("https://","http://"),mContext,civ_head);
            }

            tv_nickName.setText(userResult.nickName);

            // This is the only place in the class that shows the scroll view, so the page content
            // appears after the first non-null profile.
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    private void regReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // A broadcast with this exact action makes the callback run, which requests the profile
        // again.
        intentFilter.addAction("broadcast_filter_audio_update_user");
        updateUserBroadcastReceiver = new UpdateUserBroadcastReceiver();
        updateUserBroadcastReceiver.setUpdateUserCallBack(new UpdateUserBroadcastReceiver.UpdateUserCallBack() {
            @Override
            public void updateUser() {
                mPresenter.info();
            }
        });
        // The receiver is registered on the host activity, so it has to be unregistered on that
        // activity in onDestroy.
        getActivity().registerReceiver(updateUserBroadcastReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initLoad ever registered the receiver.
        if (updateUserBroadcastReceiver != null){
            getActivity().unregisterReceiver(updateUserBroadcastReceiver);
        }
    }
}
