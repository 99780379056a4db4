// Stand-in for OkGo 3 (com.lzy.okgo), which the registry does not serve: the library's logger.
package com.lzy.okgo.utils;

public class OkLogger {

    public static void printStackTrace(Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
    }
}
