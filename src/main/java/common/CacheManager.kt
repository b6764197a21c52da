/*
 * Measures and clears the internal cache directory together with the external one when it exists.
 * Size is a recursive byte sum formatted in US locale. Clearing deletes each directory's children
 * but keeps the directories.
 */
package common

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * 应用缓存：内部与外部缓存目录的大小与清理
 */
object CacheManager {

    /** 缓存大小，如 "0.0KB"、"1.25MB" */
    fun getCacheSize(context: Context): String {
        val bytes = cacheDirs(context).sumOf { sizeOf(it) }
        val kb = bytes / 1024.0
        return when {
            // For example, 3,145,728 bytes is 3072 KB, which is 1024 or more, so the result is
            // "3.00MB".
            kb < 1024 -> String.format(Locale.US, "%.1fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }

    /** 清空缓存目录的内容（目录本身保留） */
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
