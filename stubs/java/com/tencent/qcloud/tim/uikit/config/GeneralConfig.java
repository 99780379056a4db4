// Stand-in for TUIKit's general configuration (com.tencent.qcloud.tim.uikit.config.GeneralConfig).
// The app only creates it with defaults.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    public GeneralConfig() {
    }
}
