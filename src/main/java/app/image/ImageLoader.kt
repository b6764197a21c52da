package app.image

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import app.common.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.pelritro.mod_base.R
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.File

/**
 * Glide 图片加载工具类
 */
object ImageLoader {

    /**
     * 自适应宽高，缩略预览图
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param imageWidth 原始宽度
     * @param imageHeight 原始高度
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadThumbnail(
        imageView: ImageView, imageUrl: String?,
        imageWidth: Int, imageHeight: Int,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        // The target width is fixed at 176 dp and the height follows the source aspect ratio.
        // override makes Glide decode at this size instead of the view's size.
        val dividedWidth = DensityUtils.systemDpToPx(176f)
        // imageWidth must not be zero, or the Int division throws ArithmeticException. Multiplying
        // before dividing keeps precision: with dividedWidth 528, a 1200x900 image gives 900 * 528
        // / 1200 = 396.
        val dividedHeight = imageHeight * dividedWidth / imageWidth
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .override(dividedWidth, dividedHeight)
            .transform(RoundedCornersTransformation(3, 1))
        // Goes through loadUrlWith, so thumbnails also fade in and a failure to start the load is
        // swallowed.
        loadUrlWith(imageView, imageUrl, options)
    }

    /**
     * 加载指定 Options
     * @param imageView ImageView
     * @param imageUri Uri
     * @param options Options
     */
    fun loadUri(imageView: ImageView, imageUri: Uri?, @NonNull options: BaseRequestOptions<*>) {
        // Unlike loadUrlWith, this adds no cross-fade and lets exceptions from Glide reach the
        // caller.
        Glide.with(imageView.context).load(imageUri).apply(options).into(imageView)
    }

    /**
     * 加载指定 Options
     * @param imageView ImageView
     * @param imageFile File
     * @param options Options
     */
    fun loadFile(imageView: ImageView, imageFile: File?, @NonNull options: BaseRequestOptions<*>) {
        Glide.with(imageView.context).load(imageFile).apply(options).into(imageView)
    }

    /**
     * 加载指定 Options
     * @param imageView ImageView
     * @param imageResource ResourceId
     * @param options Options
     */
    fun loadResourceWith(imageView: ImageView, @DrawableRes imageResource: Int?, @NonNull options: BaseRequestOptions<*>) {
        Glide.with(imageView.context).load(imageResource).apply(options).into(imageView)
    }

    /**
     * 加载指定 Options
     * @param imageView ImageView
     * @param imageUrl Url
     * @param options Options
     */
    fun loadUrlWith(imageView: ImageView, imageUrl: String?, @NonNull options: BaseRequestOptions<*>) {
        // Any exception while starting the load, such as Glide refusing a destroyed Activity, is
        // dropped, so the view is left as it was. The other load methods let it reach the caller.
        try {
            // The cross-fade is set on the request builder, so every URL load through here fades
            // in whatever options are passed.
            Glide.with(imageView.context).load(imageUrl).transition(DrawableTransitionOptions.withCrossFade())
                .apply(options).into(imageView)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 加载指定 Resource/Res
     * @param imageView ImageView
     * @param imageResource ResourceId
     */
    fun loadResource(imageView: ImageView, @DrawableRes imageResource: Int) {
        // No options at all: no placeholder, error drawable or transform.
        Glide.with(imageView.context).load(imageResource).into(imageView)
    }

    /**
     * 加载图片/占位图/默认缓存配置 Resource/Res
     * @param imageView ImageView
     * @param imageResource ResourceId
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadResourceAuto(
        imageView: ImageView, @DrawableRes imageResource: Int?,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        loadResourceWith(imageView, imageResource, options)
    }

    /**
     * 加载 圆角/错误图 Resource/Res
     * @param imageView ImageView
     * @param imageResource ResourceId
     * @param radius 圆角半径
     * @param error 错误图片
     */
    fun loadResourceError(
        imageView: ImageView, @DrawableRes imageResource: Int?, radius: Int = 10,
        @DrawableRes error: Int = R.mipmap.ic_load_error
    ) {
        // No placeholder or disk cache strategy is set; only the transform and error drawable
        // apply.
        val options = RequestOptions()
            .transform(RoundedCornersTransformation(radius, 0))
            .error(error)
        loadResourceWith(imageView, imageResource, options)
    }

    /**
     * 加载图片/占位图/默认缓存配置 Uri
     * @param imageView ImageView
     * @param imageUri Uri
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUriAuto(
        imageView: ImageView, imageUri: Uri?,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        loadUri(imageView, imageUri, options)
    }

    /**
     * 加载图片/占位图/默认缓存配置 File
     * @param imageView ImageView
     * @param imageFile File
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadFileAuto(
        imageView: ImageView, imageFile: File?,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        loadFile(imageView, imageFile, options)
    }

    /**
     * 加载图片/占位图/默认缓存配置 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlAuto(
        imageView: ImageView, imageUrl: String?,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        // No fallback drawable is set, so a null url makes Glide show the error drawable.
        loadUrlWith(imageView, imageUrl, options)
    }

    /**
     * 加载图片/占位图/不缓存 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlNoCache(
        imageView: ImageView, imageUrl: String?,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        val options = RequestOptions()
            .skipMemoryCache(true)
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        loadUrlWith(imageView, imageUrl, options)
    }

    /**
     * 加载 圆角/图片/占位图/默认缓存配置 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param radius 圆角半径
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlRounded(
        imageView: ImageView, imageUrl: String?, radius: Int = 4,
        @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder, @DrawableRes error: Int = R.mipmap.ic_load_error
    ) {
        // placeholder comes before error in this parameter list, unlike loadUrlAuto, so positional
        // callers must keep that order.
        val options = RequestOptions()
            .error(error)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(RoundedCornersTransformation(radius, 0))
        loadUrlWith(imageView, imageUrl, options)
    }

    /**
     * 加载 错误/图片/圆角占位图配置 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param radius 圆角半径
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlPlaceholder(
        imageView: ImageView, imageUrl: String?, radius: Int = 10,
        @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder, @DrawableRes error: Int = R.mipmap.ic_load_error
    ) {
        // No disk cache strategy is set, so Glide's default applies.
        val options = RequestOptions()
            .transform(RoundedCornersTransformation(radius, 0))
            .error(error).placeholder(placeholder)
        loadUrlWith(imageView, imageUrl, options)
    }

    /**
     * 加载 模糊/图片/错误/占位图 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param radius 模糊半径
     * @param sampling 采样率
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlBlur(
        imageView: ImageView, imageUrl: String?, radius: Int = 10,
        sampling: Int = 4, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder,
        @DrawableRes error: Int = R.mipmap.ic_load_error
    ) {
        val options = RequestOptions()
            .transform(BlurTransformation(radius, sampling))
            .error(error)
            .placeholder(placeholder)
        // Loads directly rather than through loadUrlWith, so there is no cross-fade and exceptions
        // are not caught.
        Glide.with(imageView.context).load(imageUrl).apply(options).into(imageView)
    }

    /**
     * 加载 圆角/图片/占位图/默认缓存配置 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param radius 圆角半径
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlRoundedCenter(
        imageView: ImageView, imageUrl: String?, radius: Int = 180,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        // Same as loadUrlRounded except for the 180 default radius and error listed before
        // placeholder.
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(RoundedCornersTransformation(radius, 0))
        loadUrlWith(imageView, imageUrl, options)
    }

    /**
     * 加载 圆角/图片/占位图/默认缓存配置 Url
     * @param imageView ImageView
     * @param imageUrl 图片链接
     * @param error 错误图片
     * @param placeholder 占位图片
     */
    fun loadUrlRoundedDefault(
        imageView: ImageView, imageUrl: String?,
        @DrawableRes error: Int = R.mipmap.ic_load_error, @DrawableRes placeholder: Int = R.mipmap.ic_load_placeholder
    ) {
        // Same options as loadThumbnail without the size override, so Glide sizes the image to the
        // view.
        val options = RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(RoundedCornersTransformation(3, 1))
        loadUrlWith(imageView, imageUrl, options)
    }

}
