package net.solratra.cb123.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Which way this ROM offers dark status bar icons.
 */
public class RomUtils {

    /**
     * @return 1 MIUI V6 or above, 2 Flyme 4 or above, 3 Android 6.0 or above, 4 none of these
     */
    public static int getLightStatusBarAvailableRomType() {
        if (getMiuiVersionCode() >= 4) {
            return 1;
        }
        if (isFlymeV4OrAbove()) {
            return 2;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 3;
        }
        return 4;
    }

    public static boolean isMiUIV7OrAbove() {
        return getMiuiVersionCode() >= 5;
    }

    /**
     * ro.miui.ui.version.code: 4 is MIUI V6, 5 is V7; -1 when not MIUI.
     */
    private static int getMiuiVersionCode() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return Integer.parseInt((String) get.invoke(null, "ro.miui.ui.version.code"));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Build.DISPLAY reads like "Flyme OS 4.5.4.2U".
     */
    private static boolean isFlymeV4OrAbove() {
        String display = Build.DISPLAY;
        if (display != null && display.contains("Flyme")) {
            for (String part : display.split(" ")) {
                if (part.matches("^[4-9]\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }
}
