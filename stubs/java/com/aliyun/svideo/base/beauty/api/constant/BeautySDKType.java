// Stand-in for the Aliyun sample's beauty-SDK choice
// (com.aliyun.svideo.base.beauty.api.constant.BeautySDKType).
package com.aliyun.svideo.base.beauty.api.constant;

public enum BeautySDKType {
    QUEEN
}
