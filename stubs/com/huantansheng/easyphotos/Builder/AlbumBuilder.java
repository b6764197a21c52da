// Stand-in for EasyPhotos' AlbumBuilder: only the options FeedbackActivity sets.
package com.huantansheng.easyphotos.Builder;

public final class AlbumBuilder {
    /**
     * These setters ignore their options, unlike EasyPhotos, which stores them.
     */
    public AlbumBuilder setFileProviderAuthority(String authority) { return this; }

    public AlbumBuilder setCount(int count) { return this; }

    public AlbumBuilder setPuzzleMenu(boolean shouldShow) { return this; }

    public AlbumBuilder setCleanMenu(boolean shouldShow) { return this; }

    public void start(int requestCode) {
        throw new UnsupportedOperationException("EasyPhotos is not available in this build");
    }
}
