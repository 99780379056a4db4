/*
 * Each method parses the trimmed text as a long, steps it by one and formats it back. Any
 * exception during parsing falls back to the original text.
 */
package com.talrolix.commonlib.util;

/**
 * Counters kept as strings (like counts), changed locally by one.
 */
public class NumberUtil {

    /**
     * "12" gives "13". Text that is not a whole number (null, "", "1.2w") is returned unchanged.
     */
    public static String numberJia(String number) {
        try {
            return String.valueOf(Long.parseLong(number.trim()) + 1);
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * "12" gives "11"; never goes below "0". Text that is not a whole number is returned
     * unchanged.
     */
    public static String numberJian(String number) {
        try {
            // Clamping with max keeps "0" at "0", and it also turns a negative count such as "-5"
            // into "0".
            return String.valueOf(Math.max(0, Long.parseLong(number.trim()) - 1));
        } catch (Exception e) {
            return number;
        }
    }
}
