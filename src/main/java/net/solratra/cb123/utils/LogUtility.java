package net.solratra.cb123.utils;

/**
 * One-argument logging under the app's tag.
 */
public class LogUtility {

    private static final String TAG = "cb123";

    public static void e(String msg) {
        CmLog.e(TAG, msg);
    }
}
