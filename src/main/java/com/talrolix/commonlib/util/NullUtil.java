/*
 * Holds a single static null-or-empty check for lists of any element type.
 */
package com.talrolix.commonlib.util;

import java.util.List;

public class NullUtil {

    /**
     * True for null and for an empty list.
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
