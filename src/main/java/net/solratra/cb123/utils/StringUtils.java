package net.solratra.cb123.utils;

/**
 * Text checks.
 */
public class StringUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobilePhone(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }
}
