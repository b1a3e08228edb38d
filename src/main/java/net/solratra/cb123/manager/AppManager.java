package net.solratra.cb123.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

import net.solratra.cb123.mvp.activity.mine.LoginOrRegisterActivity;

/**
 * The stack of open activities. BaseActivity adds each one in onCreate, removes it in onDestroy and
 * finishes every screen through here.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Closes the login/registration screens once a login or registration has succeeded.
     */
    public void finishLoginActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity instanceof LoginOrRegisterActivity) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Lifecycle report from BaseActivity: 2 start, 3 resume, 4 pause, 5 stop/destroy. Nothing
     * listens to it.
     */
    public void notificationLifecycleListener(Activity activity, int code) {
    }
}
