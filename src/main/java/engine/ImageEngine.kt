/*
 * Image-loading contract. loadBitmap returns a non-null Bitmap directly, so an implementation must
 * produce it before returning, while the other calls target an ImageView.
 */
package engine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/**
 * 图片加载引擎
 */
interface ImageEngine {
    fun loadImage(context: Context, uri: Uri, imageView: ImageView)

    fun loadBitmap(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap

    fun loadGifImage(context: Context, gifUri: Uri, imageView: ImageView)

    fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView)
}
