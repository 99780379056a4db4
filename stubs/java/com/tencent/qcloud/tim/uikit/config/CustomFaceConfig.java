// Stand-in for TUIKit's custom emoji configuration (com.tencent.qcloud.tim.uikit.config.CustomFaceConfig).
// The app only creates it with defaults; the stand-in chat has no emoji panel.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
    public CustomFaceConfig() {
    }
}
