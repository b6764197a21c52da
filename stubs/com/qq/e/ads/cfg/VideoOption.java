// Stand-in for the GDT ad SDK (com.qq.e), written from the app's calls, not recalled from the
// maker's code.
package com.qq.e.ads.cfg;

/** Video playback options of a GDT ad request; the stand-in plays no video, so none is kept. */
public final class VideoOption {
    private VideoOption() {
    }

    public static final class Builder {
        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
