/*
 * Contract for view-capture strategies: a label plus a callback-delivered result.
 */
package com.aliyun.svideosdk.multirecorder.impl.a.a.a;

import android.view.View;

public interface c<T> {
    String a();

    void a(View view, a_2<T> callback);

    interface a_2<T> {
        void a(T snapshot);
    }
}
