package com.pelritro.wheel;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** JVM 上缺的两处：GIF 库的 native 解码，和 Robolectric 不收 null 文本的 Toast.makeText */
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

    /** 应用先以 null 文本创建 Toast 再 setText（设备上可行） */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }
}
