/*
 * Base class for the app's screens. onCreate runs a fixed order of steps: register with
 * AppManager, set a light status bar according to the ROM type, set the layout, bind views, build
 * the bottom player panel, then call the initViews and initLoad hooks. It also provides a reusable
 * progress dialog whose cancel goes to dialogCancel, null-tolerant toolbar helpers, and navigation
 * helpers with slide animations that finish through AppManager. Lifecycle events are reported to
 * AppManager and to analytics. On stop, if the app has gone to the background, a keep-live
 * activity is started, and it is finished again on the next resume while the app is still in the
 * background.
 */
package net.solratra.cb123.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import net.solratra.cb123.R;
import net.solratra.cb123.application.App;
import net.solratra.cb123.component.dialog.ProgressDialog;
import net.solratra.cb123.keeplive.KeepLiveManager;
import net.solratra.cb123.manager.AppManager;
import net.solratra.cb123.photo.GlideImageLoader;
import net.solratra.cb123.utils.DeviceInfo;
import net.solratra.cb123.utils.RomUtils;
import net.solratra.cb123.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * handler Mainloop.
     **/
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is built with no Looper argument, so it runs on the thread that creates
            // the activity. Messages sent through sendMessage from worker threads arrive in the
            // overridable handleMessage below on that thread.
            BaseActivity.this.handleMessage(msg);
        }
    };
    /**
     * Stays null until initGalleryDefaultConfig runs. pathList is handed to that config, so picker
     * selections and this list are tied together.
     */
    protected GalleryConfig galleryConfig = null;
    protected List<String> pathList = new ArrayList<>();
    /**
     * 当前所选中的录音位置
     */
    private int currentPosition = -1;

    /**
     * Formatter.
     **/
    private StringBuilder formatBuilder = new StringBuilder();
    /**
     * Formatter.
     **/
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * The Nullable bindings allow layouts without these ids. The toolbar helpers below check each
     * field for null before using it.
     */
    @BindView(R.id.toolbar)
    @Nullable
    LinearLayout toolbar;

    @BindView(R.id.iv_left)
    @Nullable
    ImageView iv_left;


    @BindView(R.id.tv_title)
    @Nullable
    TextView tv_title;

    @BindView(R.id.iv_right)
    @Nullable
    ImageView iv_right;

    /**
     * These four views are filled by initPlayerView(), which onCreate runs after binding.
     * showPlayer() uses tv_duration and playMsgView without null checks.
     */
    private TextView tv_duration;
    private TextView tv_play_name;
    private TextView tv_current_time;
    private ImageView iv_play_pause;

    /**
     * Created on the first show and reused for later shows.
     */
    private ProgressDialog progressDialog;

    /**
     * 布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    public abstract void initLoad();

    /**
     * dialog取消操作
     */
    protected abstract void dialogCancel();

    /**
     * Hook called after binding and player-panel setup, and before initLoad.
     */
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        //全局设置状态栏
        setLightStatusBar();
        int layoutId = getLayoutId();
        // A layout id of 0 or -1 skips setContentView. Binding still runs, and the Nullable views
        // stay null.
        if (layoutId != 0 && layoutId != -1) {
            setContentView(layoutId);
        }

        //绑定
        ButterKnife.bind(this);
        initPlayerView();
        // The subclass hooks run after the panel exists, so they can call showPlayer.
        initViews(savedInstanceState);
        initLoad();
    }

    /**
     * 显示进度
     */
    protected void showProgressDialog() {
        if (progressDialog == null) {
            synchronized (this) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
            }
        }
        // An already-showing dialog is dismissed first, so repeated calls show it afresh. The
        // cancel listener is re-attached on every show.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setDialogCancelListener(this:: dialogCancel);
        progressDialog.show();
    }

    /**
     * 显示进度
     */
    protected void showProgressDialog(String msg) {
        if (progressDialog == null) {
            synchronized (this) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                }
            }
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Sets the message shown in the dialog. The rest matches the no-argument version.
        progressDialog.setContent(msg);
        progressDialog.setDialogCancelListener(this:: dialogCancel);
        progressDialog.show();
    }

    /**
     * 关闭进度
     */
    protected void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        progressDialog.dismiss();
    }

    /**
     * 设置Toolbar背景颜色
     *
     * @param rsId 颜色值
     */
    protected void setToolbarBg(int rsId) {
        if (toolbar != null) {
            // Takes a colour value directly. setToolBarBg further down takes a colour resource id
            // and resolves it.
            toolbar.setBackgroundColor(rsId);
        }
    }

    /**
     * 设置Toolbar标题
     *
     * @param title 标题
     */
    protected void setToolBarTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        // Turns the left icon into a back button that finishes with the left-to-right animation.
        if (iv_left != null) {//设置左侧图标
            iv_left.setImageResource(R.drawable.selector_btn_back);
            iv_left.setVisibility(View.VISIBLE);
            iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithAnim();
                }
            });
        }

    }

    /**
     * 设置Toolbar标题
     *
     * @param title 标题
     */
    protected void setToolBarTitle(String title, boolean isBackBtn) {
        if (tv_title != null) {//设置标题
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        // This variant never shows or wires the left icon. It only hides it when isBackBtn is
        // false, and true leaves the icon as the layout defined it.
        if (iv_left != null && !isBackBtn) {//隐藏左侧图标
            iv_left.setVisibility(View.GONE);
        }
    }

    /**
     * 设置Toolbar右侧图片
     *
     * @param rsId 图片Id
     */
    protected void setToolBarRight(int rsId) {
        if (iv_right != null) {
            iv_right.setImageResource(rsId);
            iv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Toolbar颜色
     *
     * @param rsId 颜色值Id
     */
    protected void setToolBarBg(int rsId) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(rsId));
        }
    }

    /**
     * 显示toast
     *
     * @param msg toast信息
     */
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 跳转RightToLeft
     *
     * @param c 所需跳转的Activity
     */
    protected void toActivityWithAnim(Class<?> c) {
        toActivity(c, false, true);
    }

    public void startActivityWithAnim(Intent intent, boolean isFinish) {
        startActivity(intent);
        // The transition is set right after startActivity so that it applies to this launch. A
        // requested finish goes through AppManager.
        overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
        if (isFinish) {
            finishActivity();
        }
    }

    public void startActivityForResultWithAnim(Intent target, int requestCode) {
        startActivityForResult(target, requestCode);
        overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
    }

    /**
     * 跳转
     *
     * @param c 所需跳转的Activity
     */
    protected void toActivity(Class<?> c) {
        toActivity(c, false, false);
    }

    /**
     * 跳转
     *
     * @param c      所需跳转的Activity
     * @param isHome 是否关闭当前页面
     * @param isAnim 是否开启动画
     */
    protected void toActivity(Class<?> c, boolean isHome, boolean isAnim) {
        // The boolean maps to RIGHT_TO_LEFT, or to DEFAULT, which keeps the system transition.
        toActivity(c, isHome, isAnim ? AnimationDirection.RIGHT_TO_LEFT : AnimationDirection.DEFAULT);
    }

    /**
     * 跳转Activity
     *
     * @param c         所需跳转的Activity
     * @param isHome    是否关闭当前页面
     * @param direction 动画方向
     */
    protected void toActivity(Class<?> c, boolean isHome, AnimationDirection direction) {
        if (c == null) {
            return;
        }
        Intent intent = new Intent(this, c);
        startActivity(intent);
        switch (direction) {
            case LEFT_TO_RIGHT:
                overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
                break;
            case RIGHT_TO_LEFT:
                overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
                break;
            default:
                break;
        }
        // With isHome set, the current screen is finished after the new one is started.
        if (isHome) {
            finishActivity();
        }
    }

    /**
     * 关闭并播放LeftToRight动画
     */
    protected void finishWithAnim() {
        finishActivity();
        // Setting the transition immediately after finishing applies it to the close.
        overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
    }

    protected void finishActivity() {
        // Finishing is routed through AppManager rather than by calling finish() here.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * finishActivity
     */
    protected void finishActivity(AnimationDirection direction) {
        finishActivity();
        switch (direction) {
            case LEFT_TO_RIGHT:
                overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
                break;
            case RIGHT_TO_LEFT:
                overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
                break;
            default:
                break;
        }
    }

    /**
     * 处理子线程发送过来的消息
     *
     * @param msg msg
     */
    public void handleMessage(Message msg) {

    }

    /**
     * 子线程给主线程发消息
     *
     * @param msg
     */
    public final void sendMessage(Message msg) {
        // Callable from any thread, since it goes through mHandler. It is final, so subclasses
        // override handleMessage instead.
        mHandler.sendMessage(msg);
    }


    protected void setPlayName(String playName) {
        if (tv_play_name != null) {
            tv_play_name.setText(playName);
        }
    }

    /**
     * 子类返回自己实现的View布局.
     */
    public View getViewLayout() {
        // A view returned here is not added to the window by initPlayerView. Only the default
        // panel is attached, so a subclass must place its own view itself.
        return null;
    }

    private View playMsgView;

    /**
     * A custom view from getViewLayout() must contain the same ids, or the fields below become
     * null. The default layout is inflated and laid at the foot of the window. Either starts
     * hidden.
     */
    private void initPlayerView() {
        ViewGroup viewParent = (ViewGroup) getWindow().getDecorView();
        if (viewParent == null) {
            return;
        }

        playMsgView = getViewLayout();
        if (playMsgView == null) {
            playMsgView = LayoutInflater.from(this).inflate(R.layout.include_easy_player, null);
            // The panel is added directly to the decor view with FrameLayout bottom gravity, so it
            // overlays the screen content rather than taking part in the content layout.
            viewParent.addView(playMsgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        playMsgView.setVisibility(View.GONE);
        tv_play_name = playMsgView.findViewById(R.id.tv_play_name);
        iv_play_pause = playMsgView.findViewById(R.id.iv_play_pause);// 暂停、播放
        tv_current_time = playMsgView.findViewById(R.id.tv_current_time);// 已播放时间
        tv_duration = playMsgView.findViewById(R.id.tv_duration);// 总时长
    }

    /**
     * 播放音频名字.
     *
     * @param name　audioName
     */
    protected void setPlayAudioName(String name) {
        if (tv_play_name != null) {
            tv_play_name.setText(name);
            // A TextView must be in the selected state for a marquee to scroll, when its ellipsize
            // mode is marquee.
            tv_play_name.setSelected(true);
        }
    }

    /**
     * 展示播放控制面板
     */
    protected void showPlayer() {
        // Shows the joined names from App, for example "A&B", clears any tag stored on the
        // duration view, and reveals the panel.
        setPlayAudioName(App.getInstance().getPlayName());
        tv_duration.setTag(null);
        playMsgView.setVisibility(View.VISIBLE);
    }

    /**
     * 开始播放.
     */
    protected void startPlay() {
    }

    protected void initGalleryDefaultConfig(IHandlerCallBack iHandlerCallBack, boolean isCrop) {
        // Later builder calls overwrite earlier ones. The result is single selection with a limit
        // of 9, cropping (when isCrop is set) with a 1:1 ratio and 500 by 500 output, and a camera
        // button. Files are shared through the named FileProvider authority.
        this.galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader()) // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack) // 监听接口
                .pathList(this.pathList) // 选中的图片集合
                .multiSelect(false) // 是否多选
                .multiSelect(false, 9) // 配置是否多选的同时 配置多选数量
                .maxSize(9) // 配置多选时 的多选数量
                .crop(isCrop) // 快捷开启裁剪功能
                .crop(isCrop, 1, 1, 500, 500) // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true) // 是否显示相机按钮
                .filePath("/Gallery/Pictures") // 图片存放路径
                .provider("net.solratra.cb123.fileprovider")
                .build();
    }

    public void setLightStatusBar() {
        // Below Android 4.4, the status bar is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//只适配4.4以上
            // 1: MIUI, 2: Flyme, 3: Android原生
            switch (RomUtils.getLightStatusBarAvailableRomType()) {
                case 1:
                    MIUISetStatusBarLightMode();
                    break;
                case 2:
                    setFlymeLightStatusBar();
                    break;
                case 3:
                    setAndroidNativeLightStatusBar();
                    break;
                // Any other ROM type leaves the status bar unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * 需要MIUIV6以上
     *
     * @return boolean 成功执行返回true
     */
    public boolean MIUISetStatusBarLightMode() {
        boolean result = false;
        Window window = getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                // Reads a ROM-specific flag by reflection. On a ROM without this class or method,
                // the exception is swallowed and the method returns false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Passing the flag as both value and mask sets that one bit and leaves the other
                // extra flags unchanged.
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                result = true;
                // On API 23 and newer ROM versions, the standard light-status-bar flag is also
                // set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiUIV7OrAbove()) {//同时设置系统 API 标志
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏透明且黑色字体
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @return boolean 成功执行返回true
     */
    private boolean setFlymeLightStatusBar() {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Reads hidden LayoutParams fields, ORs the dark-icon bit into the private flag field,
            // and writes the attributes back. Any failure returns false, so the result shows
            // whether the ROM supports this.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value |= bit;
            meizuFlags.setInt(lp, value);
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }


    private void setAndroidNativeLightStatusBar() {
        View decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR darkens
        // its icons. From API 21 the bar is also made transparent.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the concrete subclass name, and onPause ends the same page name.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // Lifecycle codes sent to AppManager are 2 for start, 3 for resume, 4 for pause and 5 for
        // stop. onDestroy also sends 5.
        AppManager.getAppManager().notificationLifecycleListener(this, 3);
        // When the app comes back while the keep-live manager still reports background, its
        // keep-live activity is finished.
        if (KeepLiveManager.getInstance().isBackground()) {
            KeepLiveManager.getInstance().finishKeepLiveActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        AppManager.getAppManager().notificationLifecycleListener(this, 4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppManager.getAppManager().notificationLifecycleListener(this, 2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppManager.getAppManager().notificationLifecycleListener(this, 5);
        onStartKeepLive();
    }

    protected void onStartKeepLive() {
        // A keep-live activity is scheduled with a delay only when the whole application has moved
        // to the background, not on every stop.
        boolean isBackground = DeviceInfo.isApplicationBroughtToBackground(getActivity());
        if (isBackground) {
            KeepLiveManager.getInstance().startKeepLiveActivityAtDelay();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from AppManager before super.onDestroy. System.gc after it is
        // only a request to the runtime.
        AppManager.getAppManager().removeActivity(this);
        AppManager.getAppManager().notificationLifecycleListener(this, 5);
        super.onDestroy();
        System.gc();// 提醒系统及时回收
    }

    /**
     * Returns this typed as Activity, for calls that need the Activity type.
     */
    protected final Activity getActivity() {
        return this;
    }

    /**
     * DEFAULT leaves the system transition. The other two values pick the matching slide-in and
     * slide-out animations.
     */
    public enum AnimationDirection {
        DEFAULT, LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

}
