/*
 * Hands the user over to the QQ client. It checks whether the QQ package is installed, then builds
 * deep-link intents that join a group by QR key or open a chat with a number. When QQ is missing
 * or cannot take the link, a toast asks the user to install it.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/**
 * QQ帮助类
 */
object QqUtils {
    /**
     * 判断QQ是否安装
     *
     * @return QQ是否已安装
     */
    fun isQqInstalled(context: Context): Boolean {
        //获取所有已安装程序的包信息
        val packages = context.packageManager.getInstalledPackages(0)
        for (i in packages.indices) {
            val pn = packages[i].packageName
            if (pn == "com.tencent.mobileqq") {
                return true
            }
        }
        return false
    }

    /**
     * 打开QQ二维码加群
     */
    fun openQqQrCode(key: String, context: Context): Boolean {
        val intent = Intent()
        // The key is appended as is to an inner address that is already URL-encoded.
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            ToastUtils.showToast("请安装QQ客户端")
            false
        }
    }

    fun openQqChat(qq: String, context: Context) {
        if (TextUtils.isEmpty(qq)) {
            return
        }
        // Checks for the package up front, whereas openQqQrCode instead catches the failure of
        // startActivity.
        if (isQqInstalled(context)) {
            val url =
                "mqqwpa://im/chat?chat_type=wpa&uin=$qq&version=1"
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        } else {
            ToastUtils.showToast("请安装QQ客户端")
        }
    }
}
