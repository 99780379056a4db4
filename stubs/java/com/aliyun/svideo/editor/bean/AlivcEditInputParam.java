// Stand-in for the Aliyun sample editor's input settings
// (com.aliyun.svideo.editor.bean.AlivcEditInputParam), built with the chainable Builder MainActivity
// uses. The stand-in editor screen only imports a file, so the settings are just kept.
package com.aliyun.svideo.editor.bean;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/**
 * The sample's class reads each setting back through a getter, but this one has no getters, so the
 * settings are never read.
 */
public class AlivcEditInputParam {
    private final int resolutionMode;
    private final VideoQuality videoQuality;
    private final int gop;
    private final VideoCodecs videoCodec;

    private AlivcEditInputParam(Builder b) {
        resolutionMode = b.resolutionMode;
        videoQuality = b.videoQuality;
        gop = b.gop;
        videoCodec = b.videoCodec;
    }

    public static class Builder {
        private int resolutionMode;
        private VideoQuality videoQuality;
        private int gop;
        private VideoCodecs videoCodec;

        public Builder() {
        }

        public Builder setResolutionMode(int resolutionMode) {
            this.resolutionMode = resolutionMode;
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

        public AlivcEditInputParam build() {
            return new AlivcEditInputParam(this);
        }
    }
}
