/*
 * Runs the startup sequence of the splash screen. It asks for storage and phone-state permissions;
 * once they are granted it fetches the protocol configuration list and applies each entry to App
 * settings. It then derives a device ID, saves it as the token and asks the presenter for a token.
 * The StartView callback saveToken stores the user when a token is present and posts message 100
 * after 300 ms. handleMessage turns that message into navigation to MainActivity. If the protocol
 * request fails, only a toast appears and the chain stops.
 */
package net.solratra.cb123.mvp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.solratra.cb123.MainActivity;
import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.base.BaseMVPActivity;
import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.ProtocolResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.mvp.presenter.StartPresenter;
import net.solratra.cb123.mvp.view.StartView;
import net.solratra.cb123.retrofit.ApiRetrofit;
import net.solratra.cb123.retrofit.sevice.ConfigService;
import net.solratra.cb123.retrofit.sevice.UserService;
import net.solratra.cb123.utils.CmLog;
import net.solratra.cb123.utils.GetDeviceId;
import net.solratra.cb123.utils.GlobalData;
import net.solratra.cb123.utils.PermissionsUtil;

public class StartActivity extends BaseMVPActivity<StartPresenter> implements StartView {
    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are handed to
     * the superclass.
     */
    private final int PERMISSIONS_REQUEST = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void initLoad() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // getProtocol can be reached from this success callback or from onRequestPermissionsResult
        // when the first permission is granted.
        PermissionsUtil.requestPermissions(this, PERMISSIONS_REQUEST, permissions, new PermissionsUtil.ResultCallback() {
            @Override
            public void doExecuteSuccess() {

                getProtocol();
            }
        });
    }

    private void getProtocol() {
        ConfigService configService = ApiRetrofit.getInstance().create(ConfigService.class);
        // The request runs on the io scheduler and delivers on the main thread, so the App setters
        // and syncTokenDID run on the UI thread.
        configService.protocol(new BaseRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProtocolResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ProtocolResult> protocolResults) {

                        // The whole list is saved before individual entries are applied; matching
                        // is by exact, case-sensitive type, and the url field carries each entry's
                        // value.
                        GlobalData.getInstance().saveProtocols(protocolResults);
                        for (ProtocolResult protocol : protocolResults) {
                            if (protocol.type.equals("NewVersion")) {
                                App.getInstance().setNewVersion(protocol.url);
                            }
                            if(protocol.type.equals("MaxQueryConditionNum")){
                                App.getInstance().setMaxQueryConditionNum(Integer.parseInt(protocol.url));
                            }
                            if (protocol.type.equals("ProtocolVipMode")) {
                                App.getInstance().setVipMode(Integer.parseInt(protocol.url));
                            }
                            if (protocol.type.equals("ProtocolYingyongbao")) {
                                // The url is split on underscores. For example, "1_0_2" sets
                                // ShowStockChart=1, ShowPayUI=0 and vip mode 2; "1_0_2_1" also
                                // sets ShowDownloadPage=1, and a fifth part sets ShowStockPred.
                                // With fewer than three parts nothing changes. Entries apply in
                                // list order, so whichever of this and ProtocolVipMode comes later
                                // decides the vip mode.
                                if(protocol.url.split("_").length >= 3) {
                                    App.ShowStockChart = Integer.parseInt(protocol.url.split("_")[0]);
                                    App.ShowPayUI =  Integer.parseInt(protocol.url.split("_")[1]);
                                    App.getInstance().setVipMode(Integer.parseInt(protocol.url.split("_")[2]));
                                }
                                if(protocol.url.split("_").length >= 4) {
                                    App.ShowDownloadPage =  Integer.parseInt(protocol.url.split("_")[3]);
                                }
                                if(protocol.url.split("_").length >= 5) {
                                    App.ShowStockPred =  Integer.parseInt(protocol.url.split("_")[4]);
                                }
                            }
                        }
                        // Runs once, after all entries are applied, so the token step only happens
                        // after a successful protocol fetch.
                        syncTokenDID();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("网络连接失败,请稍后再试!");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chains the protocol request into a guest user request; the protocol list itself is only
     * logged. The work subscribes on a new thread, doOnNext runs on io and the observer runs on
     * the main thread.
     */
    private void httpRequest() {
        UserService userService = ApiRetrofit.getInstance().create(UserService.class);
        ConfigService configService = ApiRetrofit.getInstance().create(ConfigService.class);

        configService.protocol(new BaseRequest())
                .flatMap(new Function<List<ProtocolResult>, Observable<UserResult>>() {
                    @Override
                    public Observable<UserResult> apply(List<ProtocolResult> protocolResults) throws Exception {
                        //获取数据成功
                        CmLog.e("启动", "获取协议成功");
                        return userService.guest(new BaseRequest());
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<UserResult>() {
                    @Override
                    public void accept(UserResult user) throws Exception {
                        CmLog.e("启动", "保存协议信息");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserResult user) {
                        CmLog.e("启动", "获取用户信息成功");
                    }

                    @Override
                    public void onError(Throwable error) {
                        CmLog.e("启动", "获取用户信息失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void syncTokenDID() {
        String deviceId = GetDeviceId.getDeviceId(this);

        // 调试的时候才这样
        if (App.getInstance().DEBUG_FLAG)
            deviceId = deviceId.replace("9b8359ec", GlobalData.magic_number);

        // The same ID, possibly rewritten in debug builds, is both stored locally and sent to the
        // presenter, so the two stay in step.
        GlobalData.getInstance().saveToken(deviceId);
        mPresenter.getToken(deviceId);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What-code 100 is the one posted by saveToken; it is unrelated to the permission request
        // code of the same value.
        if (msg.what == 100) {
            toMain();
        }
    }

    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    protected void dialogCancel() {

    }

    @Override
    public void saveToken(UserResult user) {
        // The user is stored only for a non-null, non-empty token, but navigation is scheduled in
        // every case, so startup continues even without a user.
        if (user != null && user.token != null && !"".equals(user.token)) {
            App.getInstance().setUser(user);
        }
        mHandler.sendEmptyMessageDelayed(100, 300);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivityWithAnim(intent, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                // Only the first permission's grant result decides whether startup continues.
                if (permissions != null && permissions.length > 0&&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getProtocol();
                } else {
                    // After a denial the activity stays on the start screen with no retry here.
                    showToast("您已拒绝了相关权限 请开启权限后再使用..");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
