/*
 * Holds constants only: the recorder reads HD quality and the hardware H.264 encoder from the
 * nested Recorder class.
 */
package cn.pellara.broadcast.aliyun;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * Encoding settings shared by the short-video recorder and editor.
 */
public class LittleVideoParamConfig {

    public static class Recorder {
        public static final VideoQuality VIDEO_QUALITY = VideoQuality.HD;
        public static final VideoCodecs VIDEO_CODEC = VideoCodecs.H264_HARDWARE;
    }
}
