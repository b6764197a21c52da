/*
 * Resolves a Uri to a filesystem path by reading the DATA column of a content query. It then
 * decodes a downsampled bitmap from that path through BitmapSampler, with a 150 by 150 target.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.FileNotFoundException
import java.io.IOException

object BitmapUtil {

    @Throws(FileNotFoundException::class, IOException::class)
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {

        var cursor: Cursor? = null
        val absolutePath: String?
        val column_index: Int?
        try {
            val projection = arrayOf(MediaStore.MediaColumns.DATA)
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            column_index = cursor!!.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            // Only the first row is read; the finally block closes the cursor even when the query
            // or the column lookup throws.
            cursor.moveToFirst()
            absolutePath = cursor.getString(column_index)
        } finally {
            cursor?.close()
        }

        return BitmapSampler.decodeSampled(absolutePath, 150, 150)

    }
}
