/*
 * Finds the name a content provider shows for a Uri by querying only the DISPLAY_NAME column.
 */
package app.common

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object DisplayNameHelper {

    /**
     * 查询 content uri 的显示名称，查不到时为 null
     */
    fun getDisplayName(context: Context, uri: Uri): String? {
        // use closes the cursor even on the early return. A null cursor falls through to return
        // null.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // getColumnIndex returns -1 when the provider does not offer the column.
                if (index >= 0) {
                    return cursor.getString(index)
                }
            }
        }
        return null
    }
}
