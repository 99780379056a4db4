// Stand-in for the Aliyun sample recorder's input settings
// (com.aliyun.svideo.recorder.bean.AlivcRecordInputParam), built with the chainable Builder
// MainActivity uses. The stand-in recorder screen only takes a chosen file, so the settings are
// just kept.
package com.aliyun.svideo.recorder.bean;

import com.aliyun.svideo.base.beauty.api.constant.BeautySDKType;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * The sample's class reads each setting back through a getter, but this one has no getters, so the
 * settings are never read.
 */
public class AlivcRecordInputParam {
    private final int resolutionMode;
    private final int ratioMode;
    private final int maxDuration;
    private final int minDuration;
    private final VideoQuality videoQuality;
    private final int gop;
    private final VideoCodecs videoCodec;
    private final BeautySDKType renderingMode;

    private AlivcRecordInputParam(Builder b) {
        resolutionMode = b.resolutionMode;
        ratioMode = b.ratioMode;
        maxDuration = b.maxDuration;
        minDuration = b.minDuration;
        videoQuality = b.videoQuality;
        gop = b.gop;
        videoCodec = b.videoCodec;
        renderingMode = b.renderingMode;
    }

    public static class Builder {
        private int resolutionMode;
        private int ratioMode;
        private int maxDuration;
        private int minDuration;
        private VideoQuality videoQuality;
        private int gop;
        private VideoCodecs videoCodec;
        private BeautySDKType renderingMode;

        public Builder() {
        }

        public Builder setResolutionMode(int resolutionMode) {
            this.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            this.ratioMode = ratioMode;
            return this;
        }

        /** Milliseconds. */
        public Builder setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        /** Milliseconds. */
        public Builder setMinDuration(int minDuration) {
            this.minDuration = minDuration;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            this.videoQuality = videoQuality;
            return this;
        }

        public Builder setGop(int gop) {
            this.gop = gop;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        public Builder setVideoRenderingMode(BeautySDKType renderingMode) {
            this.renderingMode = renderingMode;
            return this;
        }

        public AlivcRecordInputParam build() {
            return new AlivcRecordInputParam(this);
        }
    }
}
