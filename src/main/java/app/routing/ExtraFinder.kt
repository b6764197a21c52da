package app.routing

import android.app.Activity
import android.app.Fragment
import android.os.Parcelable
import com.therouter.router.AutowiredItem
import com.therouter.router.interceptor.AutowiredParser
import java.io.Serializable

internal class ExtraFinder : AutowiredParser {
    override fun <T> parse(type: String?, target: Any?, info: AutowiredItem?): T? {
        // Only requests whose id is 0 are read as extras; a null info also returns null.
        if (info?.id != 0) {
            return null
        }

        return when (target) {
            is Activity -> {
                val value = target.intent?.extras?.get(info?.key)
                convertToType<T>(value, type)
            }

            is Fragment -> {
                val value = target.arguments?.get(info?.key)
                convertToType<T>(value, type)
            }

            is androidx.fragment.app.Fragment -> {
                val value = target.arguments?.get(info?.key)
                convertToType<T>(value, type)
            }

            else -> null
        }
    }

    /**
     * 类型转换
     */
    private fun <T> convertToType(value: Any?, typeName: String?): T? {
        if (value == null || typeName == null) return null
        // Boxed, primitive and Kotlin names count as equal, so java.lang.Integer matches int.
        if (value.javaClass.name.typeMatches(typeName)) return value as T

        try {
            // String extras are parsed to the requested type, e.g. "42" with type int gives 42. A
            // bad number gives null.
            if (value.javaClass.name == "java.lang.String" || value.javaClass.name == "kotlin.String") {
                return typeName.parseValue(value.toString()) as T?
            }
        } catch (e: NumberFormatException) {
            // 转换失败
            return null
        }

        // 处理非基本类型和内部类
        return when {
            // 可序列化对象; null when the requested class, or a number, char or boolean type, does
            // not take the value (e.g. an Integer for a long)
            value is Serializable || value is Parcelable ->
                if (typeName.findClass()?.isInstance(value) ?: (typeName.parseValue("0") == null)) value as T else null

            // 内部类处理
            value.javaClass.name.contains('$') -> {
                // A nested class is returned only if the requested type resolves to it or to a
                // supertype.
                if (typeName.findClass()?.name == value.javaClass.name ||
                    typeName.findClass()?.isAssignableFrom(value.javaClass) == true
                ) {
                    value as T
                } else null
            }

            else -> null
        }
    }

}
