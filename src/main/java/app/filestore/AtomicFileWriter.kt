/*
 * Writes a file through a .tmp file and a .bkp backup kept next to it in baseDir, and reads it
 * back with a fallback to that backup. writeAtomically renames the current file to .bkp, writes
 * the content to .tmp as UTF-8, renames .tmp to the main name and then deletes the backup.
 * openReadableStream prefers the main file and falls back to .bkp, which is still present when a
 * write stopped before its last step.
 */
package app.filestore

import okio.buffer
import okio.sink
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/*
   原子替换安全写入
*/
object AtomicFileWriter {

    fun getMainFile(baseDir: File, fileName: String): File = File(baseDir, fileName)

    fun getBackupFile(baseDir: File, fileName: String): File = File(baseDir, "$fileName.bkp")

    fun getTempFile(baseDir: File, fileName: String): File = File(baseDir, "$fileName.tmp")

    fun openReadableStream(baseDir: File, fileName: String): InputStream? {
        val main = getMainFile(baseDir, fileName)
        if (main.exists()) return FileInputStream(main)
        val backup = getBackupFile(baseDir, fileName)
        if (backup.exists()) return FileInputStream(backup)
        return null
    }

    /**
     * Throws IOException when the rename fails. With deleteTargetFirst set, it also throws when an
     * existing target cannot be deleted.
     */
    @Throws(IOException::class)
    fun replaceFile(from: File, to: File, deleteTargetFirst: Boolean) {
        if (deleteTargetFirst) deleteIfExists(to)
        if (!from.renameTo(to)) {
            throw IOException()
        }
    }

    /**
     * 针对单个文件的原子写策略：
     *  1) 如果主文件存在，重命名为 backup 作为“原始”；
     *  2) 写 tmp 成功后，把 tmp 重命名为主文件；
     *  3) 删除 backup。
     */
    fun writeAtomically(baseDir: File, fileName: String, content: String) {
        val main = getMainFile(baseDir, fileName)
        val backup = getBackupFile(baseDir, fileName)

        // 原始文件存在，先改成 backup
        if (main.exists()) {
            replaceFile(main, backup, deleteTargetFirst = true)
        }

        val tmp = getTempFile(baseDir, fileName)
        val sink = tmp.sink()
        sink.buffer().use { buf ->
            buf.writeUtf8(content)
            // use closes the buffer after the flush, so tmp is fully written and closed before it
            // is renamed over the main file.
            buf.flush()
        }

        // tmp  -> main
        replaceFile(tmp, main, deleteTargetFirst = false)

        // 删除 backup
        backup.delete()
    }

    @Throws(IOException::class)
    fun deleteIfExists(file: File) {
        if (file.exists() && !file.delete()) {
            throw IOException()
        }
    }
}
