// Stand-in for EasyPhotos (not served by any registry we reach): the members FeedbackActivity calls on
// its API <= 30 path. Under sdk 35 that path is never taken; starting the picker here is refused.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import engine.ImageEngine;

public final class EasyPhotos {
    private EasyPhotos() {}

    public static AlbumBuilder createCamera(FragmentActivity activity, boolean useSystemCamera) {
        return new AlbumBuilder();
    }

    /**
     * Ignores all arguments, unlike EasyPhotos, which keeps the activity and image engine.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder();
    }
}
