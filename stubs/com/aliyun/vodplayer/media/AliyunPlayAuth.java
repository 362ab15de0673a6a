// Stand-in for the Aliyun VOD player (video renderer, not served): a play source; the stand-in view never plays, so nothing is kept.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {

    public static class AliyunPlayAuthBuilder {

        public void setVid(String vid) {
        }

        public void setPlayAuth(String playAuth) {
        }

        public void setQuality(String quality) {
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth();
        }
    }
}
