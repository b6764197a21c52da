/*
 * Decodes an image file at reduced size in two passes. A bounds-only decode reads the dimensions,
 * calculateInSampleSize picks a power-of-two factor, and a second decode applies it.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapSampler {

    /**
     * 按目标宽高采样解码图片文件，文件不可解码时为 null
     */
    fun decodeSampled(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        if (path == null) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this returns no bitmap; it only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * 取 2 的幂，使解码后的宽高都不小于目标宽高
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Doubles the factor while half the size still covers the target. For a 4000x3000
            // image and a 1000x750 target, the halves are 2000 and 1500. The factor goes 1 to 2 to
            // 4 and stops at 4, because 1500/4 is under 750, so the image decodes at 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
