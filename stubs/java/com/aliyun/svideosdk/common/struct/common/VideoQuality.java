// Stand-in for the Aliyun SDK's video quality enum
// (com.aliyun.svideosdk.common.struct.common.VideoQuality).
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality {
    /**
     * Only HD here; the SDK enum has more quality levels.
     */
    HD
}
