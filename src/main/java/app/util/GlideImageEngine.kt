/*
 * Implements ImageEngine with Glide. Each call starts a new request from the given context and
 * either puts the result into an ImageView or blocks until it has a Bitmap. Still images and GIFs
 * loaded into views share OptionsHolder's default options, and bitmap loads do not use them. A
 * double-checked singleton gives callers one shared engine.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException
import engine.ImageEngine
import options.OptionsHolder

/**
 * Glide加载引擎
 */
class GlideImageEngine : ImageEngine {
    override fun loadImage(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).apply(OptionsHolder.defaultOptions()).into(imageView)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun loadBitmap(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap {
        // Waits on Glide's future, so the calling thread blocks until decoding ends, and load
        // failures surface as the declared exceptions.
        return Glide.with(context).asBitmap().load(uri).submit(maxWidth, maxHeight).get()
    }

    override fun loadGifImage(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).apply(OptionsHolder.defaultOptions()).into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }


    companion object {
        @Volatile
        private var instance: GlideImageEngine? = null

        // 双重检查锁定的单例
        fun getInstance(): GlideImageEngine {
            return instance ?: synchronized(this) {
                instance ?: GlideImageEngine().also { instance = it }
            }
        }
    }
}
