/*
 * Builds an external-storage documents tree Uri for a folder on the primary volume.
 */
package app.util

import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract

object UriHelper {

    private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

    /**
     * 外部存储路径（绝对路径或相对于存储根目录的路径）转为 SAF 目录树 Uri
     */
    fun getTreeUri(path: String): Uri {
        val root = Environment.getExternalStorageDirectory().absolutePath
        // Strips the storage root and any edge slashes. With root /storage/emulated/0, the path
        // /storage/emulated/0/Download/ becomes Download and the id becomes primary:Download; a
        // relative path passes through unchanged.
        val relative = path.removePrefix(root).trim('/')
        return DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, "primary:$relative")
    }
}
