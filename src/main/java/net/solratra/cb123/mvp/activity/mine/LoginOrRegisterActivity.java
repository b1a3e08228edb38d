/*
 * Runs one screen for both phone login and phone registration, with the mode taken from an int
 * intent extra and kept in action. Text watchers on the phone and code fields call inputCheck,
 * which enables the submit row only for an 11-character phone and a code of at least 4 characters.
 * Requesting a code stores the request time in GlobalData and starts CodeTimeRunnable, which posts
 * message 88 each second to drive the countdown text and message 99 when it ends. Submit validates
 * the input, builds a UserParam and calls the presenter's reg or login. The presenter answers
 * through loginResult, regResult, updateTips and showError; a completed updateTips schedules
 * message 200, which reports the result and closes the login flow.
 */
package net.solratra.cb123.mvp.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.CommonConfigs;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.component.ClearEditText;
import net.solratra.cb123.manager.AppManager;
import net.solratra.cb123.model.request.UserParam;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.WebViewActivity;
import net.solratra.cb123.mvp.presenter.LoginOrRegPresenter;
import net.solratra.cb123.mvp.view.LoginOrRegActivityView;
import net.solratra.cb123.utils.GetDeviceId;
import net.solratra.cb123.utils.GlobalData;
import net.solratra.cb123.utils.StringUtils;
import net.solratra.cb123.utils.ToastUtils;

public class LoginOrRegisterActivity extends BaseMVPActivity<LoginOrRegPresenter> implements LoginOrRegActivityView {

    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_phone2)
    ClearEditText et_phone2;
    @BindView(R.id.et_code)
    ClearEditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.tv_recomendation_phone)
    TextView tv_recomendation_phone;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_phone_icon)
    ImageView iv_phone_icon;
    @BindView(R.id.iv_success)
    ImageView iv_success;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;

    /**
     * Intent extra key whose int value selects login or registration; read once in initLoad.
     */
    public static final String INTENT_CODE_ACTION = "intent_code_action";

    /**
     * Compared against BUSINESSCODE_REG and BUSINESSCODE_LOGIN to pick titles, the presenter call
     * and the code type, and later passed to setResult as the result code.
     */
    public int action = ConstantBusinessCode.BUSINESSCODE_LOGIN;//登录还是注册

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void initLoad() {
        // Must be read before setTitle, which branches on it; a missing extra falls back to login.
        action = getIntent().getIntExtra(INTENT_CODE_ACTION, ConstantBusinessCode.BUSINESSCODE_LOGIN);
        // Because the last request time lives in GlobalData, reopening the screen within the
        // interval resumes the countdown instead of re-enabling the button.
        checkCodeTime();
        //手机号变化监听
        et_phone.addTextChangedListener(new TextChanged());
        et_code.addTextChangedListener(new TextChanged());

        // Kept disabled until inputCheck sees a plausible phone and code.
        ll_submit.setEnabled(false);
        setTitle();

        // Skipping is offered only when a non-blank token already exists; onKeyDown uses the same
        // test to decide whether back quits the app.
        if (GlobalData.getInstance().getToken() == null || "".equals(GlobalData.getInstance().getToken().trim())) {
            tv_skip.setVisibility(View.GONE);
        }
    }

    private void getProtocol() {
        // With no protocol entry nothing is set, so tv_protocol keeps whatever visibility the
        // layout gives it.
        ProtocolResult protocolResult = GlobalData.getInstance().getProtocol("ProtocolService");
        if (protocolResult != null) {
            String str = "注册后表示同意 " + protocolResult.name;
            SpannableString protocolSpan = new SpannableString(str);
            protocolSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding without calling super sets only the colour, so the link is not
                    // underlined.
                    ds.setColor(getResources().getColor(R.color.color_3FA8AB));
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginOrRegisterActivity.this, WebViewActivity.class);
                    intent.putExtra("url", protocolResult.url);
                    startActivityWithAnim(intent, false);
                }
            }, 8, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_protocol.setText(protocolSpan);

            //必须设置之后，点击事件才会生效
            tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());
            tv_protocol.setVisibility(View.VISIBLE);
        }
    }

    private void setTitle() {
        if (action == ConstantBusinessCode.BUSINESSCODE_REG) {
            tv_tips.setText("确认注册");
            tv_title.setText("账号注册");
            // The agreement line is built only in registration mode.
            getProtocol();
        } else if (action == ConstantBusinessCode.BUSINESSCODE_LOGIN) {
            tv_tips.setText("登录");
            tv_title.setText("账号登录");
        }
    }


    @OnClick({R.id.ll_submit, R.id.tv_get_code, R.id.tv_recomendation_phone, R.id.tv_skip})
    protected void OnClick(View view) {

        switch (view.getId()) {
            case R.id.ll_submit://登录|注册 获取token
                String phone = et_phone.getText().toString();
                String ref_phone = et_phone2.getText().toString();
                if (!StringUtils.isMobilePhone(phone)) {
                    showToast("请输入合法的手机号!");
                    return;
                }
                // The referrer number is optional; it is checked only when something was typed.
                if (ref_phone.length() > 0) {
                    if (!StringUtils.isMobilePhone(ref_phone)) {
                        showToast("请输入合法推荐人手机号!");
                        return;
                    }
                }
                // An empty referrer never equals a phone that has already passed validation, so
                // this rejects only a referrer identical to the user's own number.
                if (ref_phone.equals(phone)) {
                    showToast("推荐人号码不能相同！");
                    return;
                }
                String code = et_code.getText().toString();
                if (code == null || "".equals(code.trim())) {
                    showToast("请输入验证码");
                    return;
                }

                // Disabled to block repeat submits while the request is pending; loginResult and
                // regResult failures and showError re-enable it.
                setEnabled(false);
                UserParam param = new UserParam();
                phone = et_phone.getText().toString();
                param.phone = phone;
                param.ref_phone = ref_phone;
                param.ValidateCode = code;
                param.token = GlobalData.getInstance().getToken();
                // A null token, or one shorter than 10 characters, is replaced by the device id.
                // It is saved first and then read back, so the request carries exactly what
                // GlobalData stored.
                if (param.token == null || param.token.length()<10){
                    String token = GetDeviceId.getDeviceId(this);
                    if (App.getInstance().DEBUG_FLAG) {
                        token = token.replace("9b8359ec", GlobalData.magic_number);
                    }
                    GlobalData.getInstance().saveToken(token);
                    param.token = GlobalData.getInstance().getToken();
                }
                if (action == ConstantBusinessCode.BUSINESSCODE_REG) {
                    mPresenter.reg(param);
                } else if (action == ConstantBusinessCode.BUSINESSCODE_LOGIN) {
                    mPresenter.login(param);
                }
                break;
            case R.id.tv_get_code:
                phone = et_phone.getText().toString();
                if (!StringUtils.isMobilePhone(phone)) {
                    showToast("请输入合法的手机号!");
                    return;
                }
                Long current = System.currentTimeMillis();
                Long codetime = GlobalData.getInstance().getCodeTime();
                // code_interval_time is in seconds and the stored time in milliseconds, hence the
                // factor 1000. For an interval of 60, a second tap 30 s after the first is ignored
                // without any message.
                if (current - codetime > CommonConfigs.code_interval_time * 1000) {

                    // Saved before the request so the runnable and checkCodeTime measure from this
                    // tap.
                    GlobalData.getInstance().saveCodeTime(current);
                    UserParam codeParam = new UserParam();
                    codeParam.phone = phone;
                    codeParam.token = GlobalData.getInstance().getToken();
                    if (action == ConstantBusinessCode.BUSINESSCODE_LOGIN) {
                        // The code type sent is 2 for login and 1 for registration.
                        codeParam.type = 2;
                    } else if (action == ConstantBusinessCode.BUSINESSCODE_REG) {
                        codeParam.type = 1;
                    }
                    mPresenter.validate(codeParam);
                    mHandler.post(new CodeTimeRunnable());
                }
                break;
            case R.id.tv_recomendation_phone:
                if (App.getInstance().getVipMode() ==0){
                    ToastUtils.show(this,"可帮助推荐人升级");
                }else{

                    // Math.abs makes a negative VIP mode value show as a positive count in the
                    // message.
                    int num = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(this,"此推荐人成功推荐"+ num +"次后，可免费升级VIP会员");
                }
                break;
            case R.id.tv_skip:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("intent_delivery_intent_main_tab_index", 0);
                startActivityWithAnim(intent, true);
                break;
        }
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public void loginResult(UserResult userResult) {
        // A non-null token is the only success test. On success the screen stays open until the
        // presenter calls updateTips with isComplete.
        if (userResult != null && userResult.token != null) {
            App.getInstance().setUser(userResult);
        } else {
            tv_tips.setText("登录");
            iv_success.setVisibility(View.GONE);
            setEnabled(true);
        }
    }

    @Override
    public void regResult(UserResult userResult) {
        if (userResult != null && userResult.token != null) {
            App.getInstance().setUser(userResult);
            // After registration the presenter also loads the profile before completion is
            // signalled.
            mPresenter.loadProfileAfterReg();
        } else {
            tv_tips.setText("确认注册");
            iv_success.setVisibility(View.GONE);
            setEnabled(true);
        }
    }

    @Override
    public void updateTips(String tips, boolean isComplete) {
        tv_tips.setText(tips);
        if (isComplete) {
            iv_success.setVisibility(View.VISIBLE);
            // The 500 ms delay keeps the success icon visible briefly before message 200 closes
            // the screen.
            mHandler.sendEmptyMessageDelayed(200, 500);
        } else {
            iv_success.setVisibility(View.GONE);
        }
    }

    private void checkCodeTime() {
        Long current = System.currentTimeMillis();
        Long codetime = GlobalData.getInstance().getCodeTime();
        Long interval = current - codetime;
        // Same elapsed-time test as in OnClick, run at start-up to restore the button state.
        if (interval < CommonConfigs.code_interval_time * 1000) {//小于1分钟
            tv_get_code.setEnabled(false);
            mHandler.post(new CodeTimeRunnable());
        } else {
            tv_get_code.setText("获取");
            tv_get_code.setEnabled(true);
        }
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                tv_get_code.setEnabled(true);
                break;
            case 200:
                // The action value doubles as the result code handed back to the caller.
                setResult(action);
                sendBroadcast(new Intent("broadcast_filter_audio_update_user"));
                AppManager.getAppManager().finishLoginActivity();
                break;
            case 99:
                tv_get_code.setText("获取");
                tv_get_code.setEnabled(true);
                break;
            case 88:
                Long count = (Long) msg.obj;
                // msg.obj holds elapsed whole seconds, so the text shows the time left. For an
                // interval of 60 and 15 s elapsed it reads "45秒".
                tv_get_code.setText(CommonConfigs.code_interval_time - count + "秒");
                tv_get_code.setEnabled(false);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // With no token, back closes every activity and ends the process. With a token it
            // opens the main screen on tab 0 and consumes the key.
            if (GlobalData.getInstance().getToken() == null || "".equals(GlobalData.getInstance().getToken().trim())) {
                // 关闭所有Acitivy
                AppManager.getAppManager().finishAllActivity();
                finish();
                System.exit(0);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("intent_delivery_intent_main_tab_index", 0);
                startActivityWithAnim(intent, true);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected LoginOrRegPresenter createPresenter() {
        return new LoginOrRegPresenter(this);
    }

    private void inputCheck() {
        String phone = et_phone.getText().toString().trim();
        // Only the length is checked here; the full phone format is validated on submit.
        if (phone == null || "".equals(phone.trim()) || phone.length() != 11) {
            setEnabled(false);
            return;
        }

        String code = et_code.getText().toString().trim();
        if (code == null || "".equals(code.trim()) || code.length() < 4) {
            setEnabled(false);
            return;
        }

        setEnabled(true);
    }

    private void setEnabled(boolean flags) {
        if (flags) {
            ll_submit.setEnabled(true);
        } else {
            ll_submit.setEnabled(false);
        }
    }

    @Override
    protected void dialogCancel() {

    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        setTitle();
        // setTitle restores the button text that updateTips may have replaced during the request,
        // and the submit row is re-enabled for a retry.
        setEnabled(true);
    }


    /**
     * 监听输入框有否输入内容
     */
    class TextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            inputCheck();
        }
    }

    /**
     * Self-rescheduling countdown: while inside the interval it sends message 88 and posts itself
     * again after 1 s. Once the interval has passed it sends 99 once and stops.
     */
    class CodeTimeRunnable implements Runnable {

        @Override
        public void run() {
            Long currenttime = System.currentTimeMillis();
            Long codetime = GlobalData.getInstance().getCodeTime();
            if (currenttime - codetime < CommonConfigs.code_interval_time * 1000) {
                Message message = new Message();
                // Integer division truncates, so an elapsed time of 15999 ms reports 15 seconds.
                message.obj = Math.abs(currenttime - codetime) / 1000;
                message.what = 88;
                mHandler.sendMessage(message);
                mHandler.postDelayed(this, 1000);
            } else {
                mHandler.sendEmptyMessage(99);
            }

        }
    }
}
