/*
 * Holds process-wide state for the app in a single Application object: the instance and
 * application context set in onCreate, a weak reference to the most recently resumed activity, the
 * signed-in user, and a most-recent-first list of selected audio items. The list's capacity comes
 * from the play mode, but only when clearTempData runs. A static block registers default header
 * and footer creators for SmartRefreshLayout when the class loads. getInstance and getContext
 * return null until onCreate has run. The static ints act as feature flags shared by every caller.
 */
package net.solratra.cb123.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.solratra.cb123.component.smartrefreshlayout.SmartRefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.api.DefaultRefreshFooterCreator;
import net.solratra.cb123.component.smartrefreshlayout.api.DefaultRefreshHeaderCreator;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshFooter;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshHeader;
import net.solratra.cb123.component.smartrefreshlayout.api.RefreshLayout;
import net.solratra.cb123.component.smartrefreshlayout.footer.ClassicsFooter;
import net.solratra.cb123.component.smartrefreshlayout.header.ClassicsHeader;
import net.solratra.cb123.model.response.AudioResult;
import net.solratra.cb123.model.response.ElementResult;
import net.solratra.cb123.model.response.UserResult;
import net.solratra.cb123.utils.CmLog;
import net.solratra.cb123.utils.GlobalData;

public class App extends Application {
    /**
     * releaseVersion.
     */
    public static final boolean RELEASE_CESHENZI = false;

    public static int ShowStockChart = 1;

    public static int ShowPayUI = 1;

    public static int ShowDownloadPage = 1;

    public static int vip_mode = 0;

    public static int ShowStockPred = 1;

    /**
     * debug mode is open.
     */
    public boolean DEBUG_FLAG = false;

    /**
     * selected audio.
     */
    private List<AudioResult> selectedAudioList = new ArrayList<>();
    /**
     * max audio num.
     */
    private int maxAudioNum = 3;

    private UserResult userResult;
    /**
     * mode=1, only can listen 1 audio; mode=2, only can listen 2 audio; mode=3, can listen 3 audio.
     */
    private int currentModel = 3;

    public String weixin_appid = "YOUR_WEIXIN_APP_ID";

    public String newVersionName = "1.0";
    public String newVersionDate = "";

    /**
     * Default cap of 100. It is only exposed through the getter and setter below.
     */
    private int MaxQueryConditionNum=100;

    private ElementResult cuurentElementResult;

    public int currentTrack = 1;

    public int getMaxQueryConditionNum() {
        return MaxQueryConditionNum;
    }

    public void setMaxQueryConditionNum(int maxQueryConditionNum) {
        this.MaxQueryConditionNum = maxQueryConditionNum;
    }

    /**
     * Accepts only strings longer than 8 characters that split on "_" into exactly two parts. For
     * example, "12345678_2.3" gives date "12345678" and name "2.3". "a_b_c_defg" gives three parts
     * and "123456789_" gives one part, because split drops trailing empty strings. In those cases,
     * and for null, both fields keep their previous values.
     */
    public void setNewVersion(String nv) {
        if (nv != null && nv.length() > 8) {
            if (nv.split("_").length == 2) {
                newVersionDate = nv.split("_")[0];
                newVersionName = nv.split("_")[1];

            }
        }
    }

    /**
     * Writes the static field, so the mode is shared by every reader of App.vip_mode, not only by
     * this instance.
     */
    public void setVipMode(int m) {

        this.vip_mode = m;
    }

    public int getVipMode() {
        return this.vip_mode;
    }

    public ElementResult getCuurentElementResult() {
        return cuurentElementResult;
    }
    public void setCuurentElementResult(ElementResult cuurentElementResult) {
        this.cuurentElementResult = cuurentElementResult;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // init runs first so that instance is set before anything that onCreate triggers can call
        // getInstance.
        init();
        App.context = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                    // Each resume replaces the previous reference. Holding it weakly means a
                    // destroyed activity is not kept in memory by this field.
                    mCurrentActivity = new WeakReference<Activity>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }
            });
        }
    }

    static {

        // Runs once at class load, before any SmartRefreshLayout is built. Layouts that set no
        // header or footer of their own get a ClassicsHeader, and a ClassicsFooter with drawable
        // size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    private static WeakReference<Activity> mCurrentActivity = null;
    private static Context context;
    private static App instance;
    private void init() {
        // Only the first App object to reach this point becomes instance, so the analytics SDK is
        // initialised once.
        if (instance != null) {
            return;
        }
        instance = this;
        //友盟init
        umengInit();

    }

    /**
     * init umeng sdk.
     */
    private void umengInit() {
        //开启log
        UMConfigure.setLogEnabled(true);
        //设置debug模式
        MobclickAgent.setDebugMode(false);

        //捕获未处理异常
        MobclickAgent.setCatchUncaughtExceptions(true);
        // The log, debug and crash-capture options are set before init so that they apply from the
        // start.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 获取已选音频列表
     *
     * @return List<AudioResult>
     */
    public List<AudioResult> getSelectedAudioList() {
        // Copies uuid into audioUuid on every element before returning. The returned list is the
        // live field, so callers that modify it change App's selection.
        if(selectedAudioList!=null&&selectedAudioList.size()>0){
            for(AudioResult a:selectedAudioList){
                a.audioUuid=a.uuid;
            }
        }
        return selectedAudioList;
    }

    public String getPlayName() {
        if (selectedAudioList == null || selectedAudioList.size()==0) {
            return "";
        }

        // Joins the non-null names with "&". Names "A", null, "B" give "A&B". The empty-buffer
        // test means a leading "" name is followed by no separator, so "", "B" gives "B".
        StringBuffer sb=new StringBuffer();
        for (AudioResult audioResult : selectedAudioList) {
         if(audioResult.name!=null){
             if("".equals(sb.toString())){
                 sb.append(audioResult.name);
             }else{
                 sb.append("&"+audioResult.name);
             }
         }
        }
        return sb.toString();
    }

    /**
     * 添加已选音频
     *
     * @param audioResult
     */
    public void AddSelectedAudioList(AudioResult audioResult) {
        if (audioResult == null) {
            CmLog.e("日志", "返回播放元素为空");
            return;
        }
        // The newest item always goes to index 0. When the list is full, the last (oldest) item is
        // dropped first. With a cap of 3 and [C,B,A], adding D gives [D,C,B].
        if (this.selectedAudioList.size() < this.maxAudioNum) {
            this.selectedAudioList.add(0,audioResult);
        } else {
            this.selectedAudioList.remove(this.selectedAudioList.size() - 1);
            this.selectedAudioList.add(0,audioResult);
        }
    }

    /**
     * isSelected.
     *
     * @param audio
     * @return
     */
    public boolean isSelected(String audio) {
        // Matches by uuid. A null argument matches nothing and returns false.
        for (AudioResult audioResult : selectedAudioList) {
            if (audioResult.uuid.equals(audio)) {
                return true;
            }
        }
        return false;
    }

    /**
     * set user info.
     *
     * @param ur
     */
    public void setUser(UserResult ur) {
        // A non-null token is saved through GlobalData. If the new user has no token, the previous
        // user's token is copied into it in memory only, not saved again. Passing null clears the
        // user.
        if (ur != null && ur.token != null) {
            GlobalData.getInstance().saveToken(ur.token);
        }
        if (this.userResult != null && ur != null && ur.token == null) {
            ur.token = this.userResult.token;
        }
        this.userResult = ur;
    }

    /**
     * get current user.
     *
     * @return user or null.
     */
    public UserResult getCurrenUser() {
        return this.userResult;
    }

    /**
     * set model.
     *
     * @param model 当前播放模式
     */
    public void setCurrentModel(int model) {
        this.currentModel = model;
    }

    /**
     * get current model.
     *
     * @return 获取当前播放模式
     */
    public int getCurrentModel() {
        return this.currentModel;
    }

    /**
     * 清空数据
     */
    public void clearTempData() {

        // Empties the selection, then resets the cap from currentModel. Models 1, 2 and 3 give
        // caps of 1, 2 and 3. Any other model leaves the cap unchanged, so a new model from
        // setCurrentModel changes the cap only after this runs.
        if (this.selectedAudioList != null) {
            this.selectedAudioList.clear();
        }
        if (this.currentModel == 1) {
            this.maxAudioNum = 1;
        } else if (this.currentModel == 2) {
            this.maxAudioNum = 2;
        } else if (this.currentModel == 3) {
            this.maxAudioNum = 3;
        }
    }
    public boolean isReg(){
        // Returns true for any user with a role whose type is not "guest", including a null type.
        UserResult userResult = getInstance().getCurrenUser();
        if (userResult != null && userResult.role != null) {
            if ("guest".equals(userResult.role.type)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean isClientVip()
    {
        // Returns true only when the role type is exactly "vip".
        UserResult userResult = getInstance().getCurrenUser();
        if (userResult != null && userResult.role != null) {
            if ("vip".equals(userResult.role.type)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns null until the first activity resumes. The referent itself may also be gone.
     */
    public static WeakReference<Activity> getCurrentActiviy() {
        return mCurrentActivity;
    }

}
