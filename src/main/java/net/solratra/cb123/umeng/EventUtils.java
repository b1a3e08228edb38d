/*
 * Reports a custom analytics event through MobclickAgent against the application instance, first
 * logging the event id and whether the caller runs on the main thread; any exception is only
 * printed.
 */
package net.solratra.cb123.umeng;

import android.content.Context;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import net.solratra.cb123.application.App;
import net.solratra.cb123.utils.CmLog;

public class EventUtils {
    public static void addEvents(Context mContext, String eventId) {
        try {
            boolean isMain = (Looper.getMainLooper().getThread() == Thread.currentThread());
            CmLog.e("自定义事件", eventId + ",==" + isMain);
            MobclickAgent.onEvent(App.getInstance(), eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
