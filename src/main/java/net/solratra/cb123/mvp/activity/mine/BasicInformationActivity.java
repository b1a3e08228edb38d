/*
 * Shows the current user's profile and lets them edit birthday, sex, nickname and avatar, or log
 * out. initLoad renders the user held by App, and a missing user closes the screen. Each edit
 * builds a UserParam with a single field set and passes it to mPresenter.updateProfile. On
 * updateProfileSuccess the screen shows a toast, calls mPresenter.info() and sends a broadcast.
 * getUserResult then stores the returned user in App and redraws through initUI. The avatar path
 * asks for camera and storage permissions before opening the gallery picker.
 */
package net.solratra.cb123.mvp.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.common.ConstantBusinessCode;
import net.solratra.cb123.model.request.UserParam;
import net.solratra.cb123.model.response.SearchResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.activity.mine.vip.OpenVipMainActivity;
import net.solratra.cb123.mvp.dialog.DialogSexItem;
import net.solratra.cb123.mvp.presenter.BasicInformationActivityPresenter;
import net.solratra.cb123.mvp.view.BasicInformationActivityView;
import net.solratra.cb123.utils.Base64Utils;
import net.solratra.cb123.utils.PermissionsUtil;
import net.solratra.cb123.utils.ToastUtils;

public class BasicInformationActivity extends BaseMVPActivity<BasicInformationActivityPresenter> implements BasicInformationActivityView {
    /**
     * The request codes tell apart the permission and activity-result callbacks. The nickname code
     * is also compared against the returned result code.
     */
    public final int PERMISSIONS_REQUEST_GALLERY = 100;
    private final int REQUEST_CODE_LOCATION = 200;
    private final int REQUEST_CODE_NICKNAME = 300;
    private final int REQUEST_CODE_BIRTHDAY = 400;

    @BindView(R.id.tv_nickName)
    TextView tv_nickName;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_birthDay)
    TextView tv_birthDay;

    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;

    @BindView(R.id.tv_vipdays)
    TextView tv_vipdays;

    @BindView(R.id.tv_member_title)
    TextView tv_member_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_basicinformation;
    }

    @Override
    public void initLoad() {
        setToolBarTitle("基本资料");
        initUI(App.getInstance().getCurrenUser());
    }

    /**
     * Besides filling the labels, this sets mUser, which the nickname click reads. It runs both on
     * first load and after every refresh.
     */
    private void initUI(UserResult userResult){
        if(userResult==null){
            finish();
            return;
        }
        mUser = userResult;

        tv_nickName.setText(userResult.nickName);
        tv_birthDay.setText(userResult.birthday);
        tv_sex.setText(userResult.sexStr);
        tv_phone.setText(userResult.phone+"已绑定");
        tv_vipdays.setText("有效期 "+userResult.vipDays+" 天");

        // A VIP mode of 0 hides both the VIP row and its section title, and any other value shows
        // them.
        if(App.getInstance().getVipMode()==0){
            rl_vip.setVisibility(View.GONE);
            tv_member_title.setVisibility(View.GONE);
        }else{
            rl_vip.setVisibility(View.VISIBLE);
            tv_member_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the last user rendered by initUI. Only the nickname click reads it.
     */
    private UserResult mUser;
    @OnClick({R.id.rl_birthday,R.id.rl_updatehead,R.id.rl_nick,R.id.btn_logout,R.id.rl_sex,R.id.ll_location,R.id.rl_vip})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_birthday:
                openTimePicker();
                break;
            case R.id.rl_vip:
            case R.id.ll_location:
                // A positive mode shows the referral count in a toast and opens the VIP screen
                // only when App.ShowPayUI is nonzero. For example, a mode of 3 shows 3.
                if(App.getInstance().getVipMode()>0){
                    int num = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(getActivity(),"推荐"+num+"个好友成功注册后，可免费升级VIP会员");
                    if(App.ShowPayUI != 0) {
                        toActivityWithAnim(OpenVipMainActivity.class);
                    }
                }else{
                    // A mode of 0 does nothing. A negative mode shows its absolute value in the
                    // toast but never opens the VIP screen, so -2 shows 2.
                    if(App.getInstance().getVipMode()==0){
                        break;
                    }
                    int num = Math.abs(App.getInstance().getVipMode());
                    ToastUtils.show(getActivity(),"推荐"+num+"个好友成功注册后，可免费升级VIP会员");
                }
                break;
            case R.id.rl_updatehead:
                // On success the callback opens the picker directly. Results that arrive later are
                // handled in onRequestPermissionsResult under the same request code.
                PermissionsUtil.requestPermissions(BasicInformationActivity.this, PERMISSIONS_REQUEST_GALLERY,new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionsUtil.ResultCallback() {
                            @Override
                            public void doExecuteSuccess() {
                                openGalleryPick();
                            }
                        });
                break;
            case R.id.btn_logout:
                Intent intent  = new Intent(this, LoginOrRegisterActivity.class);
                intent.putExtra("intent_code_action",ConstantBusinessCode.BUSINESSCODE_LOGIN);
                startActivityWithAnim(intent,true);
                break;
            case R.id.rl_nick:
                Intent intent2 = new Intent(this,NickOrBirthdayEditActivity.class);
                // The current nickname goes to the edit screen under the same extra key that
                // onActivityResult later reads back.
                intent2.putExtra("intent_delivery_intent_basicinfo_edit_nickname",mUser.nickName);
                startActivityForResultWithAnim(intent2,REQUEST_CODE_NICKNAME);
                break;
            case R.id.rl_sex:
                DialogSexItem dialogSexItem = new DialogSexItem(this);
                dialogSexItem.setAction(new DialogSexItem.SexItemAction() {
                    @Override
                    public void action(String sex) {
                        UserParam userParam = new UserParam();
                        userParam.sex = sex;
                        mPresenter.updateProfile(userParam);
                    }
                });
                dialogSexItem.show();
                break;
        }
    }

    private void openTimePicker(){
        // Choosing a date sends a birthday-only update. The label is not changed here and waits
        // for the refreshed user.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                UserParam userParam = new UserParam();
                userParam.birthday = getTime(date);
                mPresenter.updateProfile(userParam);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_3FA8AB))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_3FA8AB))//取消按钮文字颜色
                .isCenterLabel(false)
                .build();

        // The wheels start at the current date, not at the stored birthday.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Formats as a four-digit year, two-digit month and two-digit day, joined by dashes. The
     * result is the string sent as birthday.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case REQUEST_CODE_LOCATION:
                // Both the data intent and the location extra must be present. Unlike the other
                // edits, the location label is updated right away rather than after the refresh.
                if(data != null &&data.getSerializableExtra("intent_delivery_location")!=null) {
                    SearchResult searchResult = (SearchResult) data.getSerializableExtra("intent_delivery_location");
                    if (searchResult != null) {
                        UserParam userParam = new UserParam();
                        userParam.address = searchResult.title;
                        mPresenter.updateProfile(userParam);
                        tv_location.setText(searchResult.title);
                    }
                }
            // No resultCode check here, so any returned data carrying a location is applied.
            break;
            case REQUEST_CODE_NICKNAME:
                // The nickname is applied only when the edit screen returns a result code equal to
                // this request code, 300.
                if(resultCode == REQUEST_CODE_NICKNAME){
                    UserParam userParam = new UserParam();
                    userParam.nickName = data.getStringExtra("intent_delivery_intent_basicinfo_edit_nickname");
                    mPresenter.updateProfile(userParam);
                }
                break;
        }
    }

    private void openGalleryPick(){
        initGalleryDefaultConfig(new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                if(photoList==null||photoList.size()==0){
                    return;
                }
                // Only the first selected path is used, and any others are ignored.
                String path = photoList.get(0);
                File file = new File(path);
                if(file.exists()){
                    // try-with-resources closes the stream whether decoding succeeds or throws.
                    // The decoded bitmap is Base64-encoded and sent as an avatar-only update.
                    try (FileInputStream inputStream = new FileInputStream(path)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        String bitmapStr = Base64Utils.bitmapToBase64(bitmap);
                        UserParam userParam = new UserParam();
                        userParam.avatar = bitmapStr;
                        mPresenter.updateProfile(userParam);
                    } catch (IOException e) {
                        showToast("选取图片失败");
                        e.printStackTrace();
                    }
                }else{
                    showToast("选取图片失败");
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        },true);
        // If galleryConfig is still null after the setup call, the picker is not opened.
        if (galleryConfig == null) {
            return;
        }
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(BasicInformationActivity.this);
    }

    @Override
    protected BasicInformationActivityPresenter createPresenter() {
        return new BasicInformationActivityPresenter(this);
    }

    @Override
    protected void dialogCancel() {

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_GALLERY: {
                // On that brand the picker opens without looking at the grant results.
                if ("Meizu".equals(Build.BRAND)) {
                    //不做权限判断，直接去相机调用方法
                   openGalleryPick();
                } else {
                    // Only the first result is checked, which corresponds to CAMERA given the
                    // order requested in OnClick.
                    if (permissions != null && permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        openGalleryPick();
                    } else {
                        showToast("您已拒绝了相关权限 请开启权限后再使用!");
                    }
                }
            }
            // Returning here keeps the gallery request code away from the superclass, while other
            // codes fall through to it.
            return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void updateProfileSuccess(UserResult userResult) {
        showToast("编辑成功!");
        // The screen is redrawn from freshly fetched data rather than from userResult. The
        // broadcast lets other components learn the user changed.
        mPresenter.info();
        sendBroadcast(new Intent("broadcast_filter_audio_update_user"));
    }

    @Override
    public void getUserResult(UserResult userResult) {
        // Storing in App first keeps the next initLoad of this screen and other readers in step
        // with what is shown.
        App.getInstance().setUser(userResult);
        initUI(userResult);
    }
}
