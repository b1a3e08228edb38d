package net.solratra.cb123.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. When all are held the callback runs at once; otherwise the missing ones
 * are asked for and the activity's onRequestPermissionsResult carries on.
 */
public class PermissionsUtil {

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, ResultCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.doExecuteSuccess();
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.doExecuteSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public interface ResultCallback {
        void doExecuteSuccess();
    }
}
