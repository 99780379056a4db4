// Stand-in for the Aliyun SDK's encoder enum (com.aliyun.svideosdk.common.struct.encoder.VideoCodecs).
package com.aliyun.svideosdk.common.struct.encoder;

public enum VideoCodecs {
    /**
     * Only hardware H.264 here; the SDK enum also has software encoders.
     */
    H264_HARDWARE
}
