package net.solratra.cb123.utils;

import android.util.Log;

import net.solratra.cb123.BuildConfig;

/**
 * Logging that only happens when BuildConfig.IS_LOG is set.
 */
public class CmLog {

    public static void e(String tag, String msg) {
        if (BuildConfig.IS_LOG) {
            Log.e(tag, msg);
        }
    }
}
