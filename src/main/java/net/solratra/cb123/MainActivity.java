/*
 * Hosts the app's main screen: a pager of tab fragments driven by four bottom menu items, plus a
 * first-launch consent dialog and a double-back-press exit. initLoad builds the pager, selects the
 * home icon and asks the presenter for info. The profile callback stores any returned user and
 * then runs checkToShowTTdialog, which shows the consent dialog or a new-version toast. Every tab
 * change goes through viewPagerSetCurrentItem, which moves the pager and then lets setMenuIcon
 * update the icons and refresh the tab fragment. The appExit flag is shared between onKeyDown and
 * handleMessage to detect a second back press within two seconds.
 */
package net.solratra.cb123;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.common.ConstantIntent;
import net.solratra.cb123.component.MainViewPager;
import net.solratra.cb123.manager.AppManager;
import net.solratra.cb123.model.request.ElementParam;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.activity.element.ElementDetailActivity;
import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;
import net.solratra.cb123.mvp.activity.stock.StockCollectionShowActivity;
import net.solratra.cb123.mvp.adapter.MainFragmentAdapter;
import net.solratra.cb123.mvp.fragment.CbFilterFragment;
import net.solratra.cb123.mvp.fragment.MeFragment;
import net.solratra.cb123.mvp.presenter.MainPresenter;
import net.solratra.cb123.mvp.view.MainView;
import net.solratra.cb123.utils.GlobalData;
import net.solratra.cb123.utils.LogUtility;
import net.solratra.cb123.utils.ToastUtils;

/**
 * 主界面
 */
public class MainActivity extends BaseMVPActivity<MainPresenter> implements MainView {

    /**
     * Set once in initPager. viewPagerSetCurrentItem and loadUserInfo use it to fetch the live
     * fragment at a position, so neither may run before initLoad.
     */
    private PagerAdapter adapter;
    @BindView(R.id.viewPager)
    MainViewPager viewPager;

    @BindView(R.id.ll_home)
    LinearLayout ll_home;

    @BindView(R.id.ll_my_collection)
    LinearLayout ll_my_collection;

    @BindView(R.id.ll_me)
    LinearLayout ll_me;

    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;

    @BindView(R.id.iv_home)
    ImageView iv_home;

    @BindView(R.id.iv_ll_filter)
    public ImageView iv_filter;

    @BindView(R.id.iv_historyrecords)
    ImageView iv_historyrecords;

    @BindView(R.id.iv_me)
    ImageView iv_me;

    /**
     * Filled only by getElementDeep. loadElementsIfEmpty checks it so a request is sent only while
     * it is empty.
     */
    private List<ElementResult> mList = new ArrayList<>();

    /**
     * Becomes true on the first back press. The delayed what=0 message clears it, so two presses
     * more than 2000 ms apart never exit.
     */
    private boolean appExit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initLoad() {
        // Marks the home icon before any tab change, since the pager opens at position 0 and
        // setMenuIcon has not run yet.
        iv_home.setSelected(true);
        initPager();
        mPresenter.info();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // -1 is the default when the extra is missing, so only an intent that carries a tab
            // index switches tabs. For example, an index of 3 opens that tab and also refreshes
            // its MeFragment.
            int index = intent.getIntExtra("intent_delivery_intent_main_tab_index", -1);
            if (index != -1) {
                viewPagerSetCurrentItem(index);
            }
        }
    }
    /**
     * Static, so the last version read is shared by every instance of this activity.
     */
    static String currentVersionName;
    /**
     * Missing key reads as true, so a fresh install counts as a first entry. Only the Agree button
     * stores false.
     */
    static String firstEnterKey = "FirstEnterAppT";
    public void checkToShowTTdialog(){
        //如果是第一次进入
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        boolean isFirstEnterApp = sp.getBoolean(firstEnterKey, true);
        if (isFirstEnterApp == true) {
            startTTdialog();
        } else {
            //如果不是初次进入，有新版本时提示
            currentVersionName = getVerName(this);
            // This is a plain String.compareTo, which compares character by character. For
            // example, "1.4" against "1.5" differs at index 2 ('4' < '5'), so the toast is shown.
            // An empty name from getVerName sorts before any non-empty name. newVersionName must
            // not be null here.
            if (currentVersionName.compareTo(App.getInstance().newVersionName) < 0) {
                ToastUtils.show(this, "版本" + App.getInstance().newVersionName + "已发布，详情在公告栏查询");
            }
        }
    }

    public static String getVerName(Context context) {
        // Stays empty if the package lookup throws NameNotFoundException, so callers always get a
        // non-null string.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    "net.solratra.cb123", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtility.e("Error:" + e.getMessage());
        }
        return verName;
    }

    private void startTTdialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show() is called before getWindow().setContentView, so the custom layout replaces the
        // dialog's default content after the window exists.
        alertDialog.show();
        // Not cancelable, so the dialog can only be closed with the Cancel or Agree buttons.
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            //设置窗口内容
            window.setContentView(R.layout.privacy_fisrt_start_tt);
            window.setGravity(Gravity.CENTER);
            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);
            String str = "财报家非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款。如您对以上协议有任何疑问，可发邮件至 contact@support.example 联系。\n" +
                    "您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”继续";
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(str);
            // The first "《" opens 《隐私政策》. That title is six characters including both brackets,
            // which is why the span ends at start + 6.
            int start = str.indexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // If no privacy protocol is held in GlobalData, the click does nothing.
                    ProtocolResult protocol = GlobalData.getInstance().getProtocol("ProtocolPrivacy");
                    if (protocol == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", protocol.url);
                    startActivityWithAnim(intent, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Red with no underline is applied to both links, so they look different from
                    // the body text without the default link style.
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);
                }
            }, start, start + 6, 0);
            // lastIndexOf finds the second "《", which opens 《用户协议》, also six characters long. This
            // only works while the text contains exactly these two bracketed titles.
            int end = str.lastIndexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ProtocolResult protocol = GlobalData.getInstance().getProtocol("ProtocolService");
                    if (protocol == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", protocol.url);
                    startActivityWithAnim(intent, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);
                }
            }, end, end + 6, 0);

            // Without LinkMovementMethod the TextView would not send touches to the
            // ClickableSpans, and the links would not respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ssb, TextView.BufferType.SPANNABLE);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getContext());
                    //覆盖不同意变成true
                    sp.edit().putBoolean(firstEnterKey, true).commit();
                    alertDialog.cancel();
                    finish();
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getContext());
                    // Storing false means later launches skip the dialog and only run the version
                    // check.
                    sp.edit().putBoolean(firstEnterKey, false).commit();
                    alertDialog.cancel();
                }
            });
        }
    }

    @OnClick({R.id.ll_home, R.id.ll_filter, R.id.ll_bbs, R.id.ll_me, R.id.ll_my_collection})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                viewPagerSetCurrentItem(0);
                break;
            case R.id.ll_my_collection:
                // The collection, bbs and me entries need a registered user with a current user
                // whose phone is null or at least 10 characters long. Any other state opens
                // LoginOrRegisterActivity with the registration code.
                if (App.getInstance().isReg()
                        && (App.getInstance().getCurrenUser() != null) && (App.getInstance().getCurrenUser().phone == null || App.getInstance().getCurrenUser().phone.length() >= 10)) {
                    Intent intent = new Intent(mContext, StockCollectionShowActivity.class);
                    intent.putExtra(StockCollectionShowActivity.IntentName, App.getInstance().getCurrenUser().phone);
                    startActivityWithAnim(intent, false);
                }
                else {
                    Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityWithAnim(intent, false);
                }

                break;
            case R.id.ll_bbs:
                if (App.getInstance().isReg()
                        && (App.getInstance().getCurrenUser() != null) && (App.getInstance().getCurrenUser().phone == null || App.getInstance().getCurrenUser().phone.length() >= 10)) {
                    Intent intent = new Intent(getActivity(), ElementDetailActivity.class);
                    intent.putExtra("intent_delivery_element_combination_id", ConstantIntent.INTENT_DELIVERY_INTENT_DELIVERY_ELEMENT_COMBINATION_ID_VALUE_02_bbs);
                    startActivityWithAnim(intent, false);
                }
                else {
                    Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityWithAnim(intent, false);
                }
                break;
            case R.id.ll_me:
                // 登录或进入个人主页
                if (App.getInstance().isReg()
                        && (App.getInstance().getCurrenUser()!=null)&& (App.getInstance().getCurrenUser().phone == null || App.getInstance().getCurrenUser().phone.length() >= 10)) {
                    viewPagerSetCurrentItem(3);
                }
                else {
                    Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityWithAnim(intent, false);
                }
                break;
            case R.id.ll_filter:
                // Unlike the other entries, the filter tab rejects a null phone: it needs a
                // non-null phone of at least 10 characters.
                if (App.getInstance().isReg()
                        && (App.getInstance().getCurrenUser() != null) && (App.getInstance().getCurrenUser().phone != null && App.getInstance().getCurrenUser().phone.length() >= 10)) {
                    // Clears the static industry selection before the filter tab is shown.
                    CbFilterFragment.selected_industry = "";
                    viewPagerSetCurrentItem(1);
                }
                else {
                    Intent intent = new Intent(getActivity(), LoginOrRegisterActivity.class);
                    intent.putExtra("intent_code_action", ConstantBusinessCode.BUSINESSCODE_REG);
                    startActivityWithAnim(intent, false);
                }

                break;
            default:
                break;
        }
    }

    public void viewPagerSetCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        setMenuIcon(index);
        if (index == 1) {
            // instantiateItem is expected to return the fragment already held at position 1. The
            // cast assumes MainFragmentAdapter puts a CbFilterFragment there and fails with
            // ClassCastException if it does not.
            CbFilterFragment fragment = (CbFilterFragment) adapter.instantiateItem(viewPager, 1);
            fragment.reset_RankMode();
        }
    }

    /**
     * Clears all four selections and then selects one. The filter case selects the LinearLayout
     * rather than iv_filter. An index with no case, such as 2, leaves every icon unselected.
     */
    private void setMenuIcon(int index) {

        iv_home.setSelected(false);
        ll_filter.setSelected(false);
        iv_historyrecords.setSelected(false);
        iv_me.setSelected(false);
        switch (index) {
            case 0:
                iv_home.setSelected(true);
                break;
            case 1:
                ll_filter.setSelected(true);
                break;
            case 4:
                iv_historyrecords.setSelected(true);
                break;
            case 3:
                iv_me.setSelected(true);
                // Runs after viewPager.setCurrentItem(3), so the current-item check in
                // loadUserInfo passes.
                loadUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initPlayer();

    }

    private void loadUserInfo() {
        try {
            // Only loads data when tab 3 is actually showing. Any exception from the cast or the
            // load is printed and dropped, so a tab switch never crashes here.
            if (viewPager.getCurrentItem() == 3) {
                MeFragment fragment = (MeFragment) adapter.instantiateItem(viewPager, 3);
                if (fragment != null) {
                    fragment.secondaryLoad();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPlayer() {
    }

    /**
     * 列表为空时请求元素分类
     */
    private void loadElementsIfEmpty() {
        if (mList != null && mList.size() != 0) {
            return;
        }
        httpRequest();
    }

    private void initPager() {
        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    public void triggerShowLoading() {
        showLoading();
    }

    public void triggerHideLoading() {
        hideLoading();
    }

    private void httpRequest() {
        ElementParam elementParam = new ElementParam();
        // Asks for elements under parent 1 down to 4 levels deep. The result arrives in
        // getElementDeep.
        elementParam.parentID = 1L;
        elementParam.deep = 4;
        mPresenter.getElementDeep(elementParam);
        showLoading();
    }

    @Override
    protected void dialogCancel() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what=7 shows a load-complete toast. what=0 is the delayed message from onKeyDown that
        // ends the two-second exit window.
        switch (msg.what) {
            case 7:
                showToast("加载完成");
                break;
            case 0:
                appExit = false;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (appExit) {
                // Finishes every activity tracked by AppManager before System.exit, so nothing is
                // left on the back stack when the process ends.
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            } else {
                appExit = true;
                showToast("再按一次退出");
                // Returning true after this consumes the first back press, so the activity stays
                // open.
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isShowLoading() {
        // Returning false keeps the base class from showing its loading UI for this screen.
        return false;
    }

    @Override
    public void getElementDeep(List<ElementResult> resultList) {
        dismissProgressDialog();
        // On a null or empty result mList keeps its old contents and only a failure toast is
        // shown.
        if (resultList == null || resultList.size() == 0) {
            showToast("获取元素分类失败!");
            return;
        }
        mList.clear();
        mList.addAll(resultList);
        // mList is non-empty at this point, so loadElementsIfEmpty returns without a new request.
        loadElementsIfEmpty();

    }
    @Override
    public void newSuccess() {

    }

    @Override
    public void profile(UserResult userResult) {
        // A null user leaves the stored user unchanged, but the consent and version check still
        // runs.
        if (userResult != null) {
            App.getInstance().setUser(userResult);
        }

        // 显示隐私政策、用户协议 等
        checkToShowTTdialog();
    }
    private static final int LOCATION_REQUEST = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes go to the superclass. Only code 1 gets the denial toast.
        if (requestCode != LOCATION_REQUEST) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (permissions != null && permissions.length > 0) {
            // Only the first permission's result is checked, so a denial of any later permission
            // in the same request shows no toast.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {//业务逻辑需要其他权限
                showToast("您已拒绝了相关权限 请开启权限后再使用.");
            }
        } else {
            showToast("您已拒绝了相关权限 请开启权限后再使用.");
        }
    }
}
