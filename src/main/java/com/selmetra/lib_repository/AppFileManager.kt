/*
 * Names the module's storage files and builds the app-private directories for them, mostly
 * creating a directory on first request. It also hashes files. Each user gets a folder under
 * filesDir/user, which holds that user's database file.
 */
package com.selmetra.lib_repository

import android.content.Context
import okhttp3.internal.and
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * 应用内文件管理，主要用于该模块下所有数据的存取;
 */
object AppFileManager {


    const val USER_INFO_FILE = "user_info.json"
    const val USER_SETTINGS_FILE = "userSettings.json"
    const val DB_FILE = "data.db"

    const val DB_INFO_FILE = "db_info.json"

    // 资源根目录
    const val RESOURCE_DIR = "resource"

    // 最近一次同步信息
    const val SYNC_FILE = "sync.json"

    /**
     * Streams the file through MD5 in 8 KB chunks, then writes each digest byte as two lowercase
     * hex digits, giving a 32-character string. Any failure, including a missing file, is rethrown
     * as a RuntimeException.
     */
    fun computeMd5(file: File): String {
        try {
            val buf = ByteArray(1024 * 8)
            val sb = StringBuilder()
            val md = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { fis ->
                var len = 0
                // read returns -1 at end of stream. Only the len bytes actually read are fed to
                // the digest, since the last chunk is usually shorter than the buffer.
                while (fis.read(buf).also { len = it } != -1) {
                    md.update(buf, 0, len)
                }
            }
            val bytes = md.digest()
            for (b in bytes) {
                // Masking with 0xFF turns negative bytes positive, so -1 becomes 255 and prints
                // "ff". Values below 16 get a leading zero, so 10 prints "0a" rather than "a".
                if (b.and(0xFF) < 0x10) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(b.and(0xFF)))
            }
            return sb.toString()
        } catch (e: Throwable) {
            throw RuntimeException("无法转md5", e)
        }
    }

    /**
     * The user folder is created if absent, so the database file can be opened there directly.
     */
    fun getDatabaseFile(context: Context, userId: Long): File {
        // 创建数据库文件夹（用于存储多个账户）
        return File(getUserDir(context, userId), DB_FILE)
    }

    /**
     * 开发者目录
     */
    fun getDeveloperDir(context: Context): File {
        val dir = File(context.filesDir, "developer")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 临时上传文件夹
     */
    fun getTmpUploadDir(context: Context): File {
        val dir = File(context.cacheDir, "tmp_upload")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 缓存中的开发者目录
     */
    fun getCacheDeveloperDir(context: Context): File {
        val dir = File(context.cacheDir, "developer")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 多媒体数据缓存目录
     */
    fun getMediaCacheDir(context: Context): File {
        val dir = File(context.cacheDir, "media")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * 获取用户空间
     */
    fun getUserDir(context: Context, userId: Long, mkdir: Boolean = true): File {
        // -1 is the default user and maps to the folder "_default". Any other id, such as 42, maps
        // to "user/42".
        val name = if (userId == -1L) "_default" else "$userId"
        val dir = File(context.filesDir, "user/$name/")
        // mkdirs creates parent folders too. Passing mkdir = false only resolves the path.
        if (mkdir && !dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

}
