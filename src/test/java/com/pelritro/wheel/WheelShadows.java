/*
 * Robolectric shadow for the GIF library's native handle, so JVM tests can open GIFs without its
 * native code: opening any byte array yields handle 1, and every handle reports a 1x1 image with
 * one frame.
 */
package com.pelritro.wheel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** JVM 上缺 GIF 库的 native 解码 */
public class WheelShadows {
    /** 当作 1x1 单帧图，其余 native 调用返回默认值 */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class Gif {
        @Implementation protected static void __staticInitializer__() {}
        @Implementation protected static long openByteArray(byte[] bytes) { return 1; }
        @Implementation protected static int getWidth(long ptr) { return 1; }
        @Implementation protected static int getHeight(long ptr) { return 1; }
        @Implementation protected static int getNumberOfFrames(long ptr) { return 1; }
    }
}
