/*
 * Builds content URIs for files through a FileProvider whose authority is the package name plus
 * ".baseProvider", which the manifest must declare.
 */
package app.common

import android.net.Uri
import androidx.core.content.FileProvider
import com.pelritro.basicmodule.base.app.BaseApplication
import java.io.File

object FileUriUtils {

    /**
     * 获取文件的Uri（兼容android 7.0以上系统）
     */
    fun getFileUri(file: File): Uri = FileProvider.getUriForFile(
        BaseApplication.getInstance(),
        AppUtils.getPackageName() + ".baseProvider",
        file
    )


}
