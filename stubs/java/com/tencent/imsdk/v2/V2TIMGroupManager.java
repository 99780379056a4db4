// Stand-in for the Tencent IM SDK group manager (com.tencent.imsdk.v2.V2TIMGroupManager). The app
// only fetches it (LiveFragment.initIm) and calls nothing on it; the in-memory IM replacement keeps
// one-to-one chats only.
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }
}
