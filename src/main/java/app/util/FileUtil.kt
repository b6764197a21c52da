/*
 * Filesystem helpers for creating directories and files, deleting recursively, copying a content
 * Uri into the cache dir to get a File, locating storage directories and formatting byte counts.
 * createFile relies on createFileDir to build missing parents. getFileFromUri names its cache copy
 * after DisplayNameHelper's display name. Most failures are reported by returning null or false
 * rather than by throwing.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import androidx.documentfile.provider.DocumentFile
import app.common.DisplayNameHelper
import com.pelritro.basicmodule.base.app.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale

object FileUtil {

    private val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")
    /**
     * 创建项目文件目录
     */

    fun createAppDir() {
        val filePath =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "dearxy"

        val file = File(filePath)

        if (!file.exists()) {

            file.mkdir()
        }


    }

    /**
     * Makes sure path is a directory, first creating it, or deleting a plain file of the same name
     * and retrying once. It then creates fileName inside if absent and returns the existing or new
     * File, or null on any failure.
     */
    fun createFile(path: String?, fileName: String?): File? {
        var file: File? = null
        try {
            val dirFile = File(path)
            when {
                !dirFile.exists() -> {
                    //不存在，创建目录
                    if (!createFileDir(dirFile)) {
                        return null
                    }
                }
                !dirFile.isDirectory -> {
                    //不是目录 删除同名文件
                    if (dirFile.delete()) {
                        return createFile(path, fileName)
                    }
                    return null
                }
            }
            file = File(path, fileName)
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    file = null
                }
            }
        } catch (e: Exception) {
            // Exceptions are swallowed, and null is returned.
            e.printStackTrace()
            file = null
        }
        return file
    }

    /**
     * Builds missing ancestors by recursing to the parent first; a null argument or an existing
     * directory counts as success.
     */
    fun createFileDir(fileDirs: File?): Boolean {
        if (fileDirs == null) {
            return true
        }
        if (!fileDirs.exists()) {
            val parent = fileDirs.parentFile
            if (parent != null && !parent.exists()) {
                // Once the parent exists, the second call on fileDirs takes the mkdirs branch; if
                // both calls succeed, control falls through to return true.
                if (!createFileDir(parent) || !createFileDir(fileDirs)) {
                    return false
                }
            } else if (!fileDirs.mkdirs() && !fileDirs.exists()) {
                return false
            } else {
                return true
            }
        }
        return true
    }

    /**
     * Deletes children depth-first before the directory itself and stops at the first failure; a
     * null file gives false.
     */
    fun deleteFileRecursively(file: File?): Boolean {
        return if (file != null && file.isDirectory) {
            val files = file.list()
            val count = files.size
            for (index in 0 until count) {
                if (!deleteFileRecursively(File(file, files[index]))) {
                    return false
                }
            }
            file.delete()
        } else file?.delete() ?: false
    }

    /**
     * The tree DocumentFile's result is unused, but its !! throws when treePath does not resolve;
     * only the single document at documentUri is deleted.
     */
    fun deleteDocument(
        context: Context,
        documentUri: Uri,
        treePath: String
    ) {
        val documentFile = DocumentFile.fromSingleUri(context, documentUri)!!
        DocumentFile.fromTreeUri(context, UriHelper.getTreeUri(treePath))!!
        documentFile.delete()
    }

    fun getFileFromUri(uri: Uri?, context: Context): File? {
        if (uri == null) {
            return null
        }
        // This raw-path File is the result for any other scheme and the fallback when copying
        // fails.
        var file = uri.path?.let { File(it) }
        if (uri.scheme.equals("file")) {
            file = uri.path?.let { File(it) }
        } else if (uri.scheme.equals("content")) {
            val cr = context.contentResolver
            val display_name = DisplayNameHelper.getDisplayName(context, uri)
            var ism: InputStream? = null
            var out: FileOutputStream? = null
            val cacheFile: File
            try {
                cacheFile = File(context.cacheDir.absolutePath, display_name)
                val cacheDirPath = context.cacheDir.canonicalPath + File.separator
                // Comparing canonical paths rejects display names, such as ones with "..", that
                // would resolve outside cacheDir.
                if (!cacheFile.canonicalPath.startsWith(cacheDirPath)) {
                    throw IOException("Invalid file name: $display_name")
                }
                ism = cr.openInputStream(uri)
                out = FileOutputStream(cacheFile)
                // FileUtils.copy exists only from Android Q; older versions use Kotlin's
                // InputStream.copyTo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileUtils.copy(ism!!, out)
                } else {
                    ism!!.copyTo(out)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                runCatching { out?.close() }
                runCatching { ism?.close() }
                // On failure both streams are closed quietly and the raw-path fallback is returned
                // instead of the partly written cache file.
                return file
            }
            file = cacheFile
            try {
                out!!.close()
                ism!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    fun getExternalStorageDir(): File {
        return Environment.getExternalStorageDirectory();
    }

    fun getPicturesDir(): File? {
        return BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }

    fun getPicturesPath(): String {
        // Gives an empty string when getExternalFilesDir returns null, for example when external
        // storage is unavailable.
        return getPicturesDir()?.absolutePath ?: ""
    }

    fun getPublicPicturesDir(): File {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    }

    /**
     * Divides by 1024 while the value is strictly above 1024, up to TB. For example, 1536000
     * becomes 1500 and then 1.4648, printed as " 1.46 MB" with a leading space, while exactly 1024
     * stays " 1024.00 B".
     */
    fun formatFileSize(size: Float): String {
        var sizeM = size
        var c = 0
        while (sizeM > 1024 && c < 4) {
            sizeM /= 1024f
            c++
        }
        return String.format(Locale.getDefault(), " %.2f %s", sizeM, SIZE_UNITS[c])
    }


}
