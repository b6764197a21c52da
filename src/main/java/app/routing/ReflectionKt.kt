/*
 * Provides three string helpers for the routing parsers. One loads a class by name, one compares
 * type names after mapping Java boxed and primitive names to Kotlin names, and one parses text
 * into the primitive value that a type name asks for.
 */
package app.routing

fun String.findClass(): Class<*>? {
    return this.loadClass()
}

// 类型匹配
infix fun String.typeMatches(other: String): Boolean {
    // Both sides are normalized before comparing, so "int", "java.lang.Integer" and "kotlin.Int"
    // all match. Unknown names must be equal as written.
    return this.typeNamesEqual(other)
}

// 类型解析
fun String.parseValue(value: String): Any? {
    // Numeric types throw NumberFormatException on bad text. A boolean is true only for "true"
    // ignoring case. A char takes the first character, or null for empty text. Any other type name
    // gives null.
    return this.parseTypedValue(value)
}


/**
 * A name without a dot gives null. If loading fails, the last dot becomes '$' and the lookup
 * repeats. So "a.b.Outer.Inner" tries "a.b.Outer$Inner", then "a.b$Outer$Inner", then stops with
 * null once no dot is left.
 */
private fun String.loadClass(): Class<*>? =
    if (this.contains('.')) {
        try {
            Class.forName(this)
        } catch (e: ClassNotFoundException) {
            // 尝试将包名最后一个'.'转换为'$'
            val lastDotIndex = this.lastIndexOf('.')
            val convertedName = StringBuilder(this)
                .replace(lastDotIndex, lastDotIndex + 1, "$")
                .toString()
            convertedName.loadClass()
        }
    } else {
        null
    }

// 类型名称比较
private infix fun String.typeNamesEqual(other: String): Boolean {
    return this.normalizeTypeName() == other.normalizeTypeName()
}

// 类型名称标准化
private fun String.normalizeTypeName(): String = when (this) {
    "java.lang.Integer", "int" -> "kotlin.Int"
    "java.lang.Long", "long" -> "kotlin.Long"
    "java.lang.Float", "float" -> "kotlin.Float"
    "java.lang.Double", "double" -> "kotlin.Double"
    "java.lang.Boolean", "boolean" -> "kotlin.Boolean"
    "java.lang.Character", "char" -> "kotlin.Char"
    "java.lang.String" -> "kotlin.String"
    "java.lang.Byte", "byte" -> "kotlin.Byte"
    "java.lang.Short", "short" -> "kotlin.Short"
    else -> this
}

// 类型解析实现
private fun String.parseTypedValue(value: String): Any? = when (this) {
    "kotlin.Int", "java.lang.Integer", "int" -> value.toInt()
    "kotlin.Long", "java.lang.Long", "long" -> value.toLong()
    "kotlin.Float", "java.lang.Float", "float" -> value.toFloat()
    "kotlin.Double", "java.lang.Double", "double" -> value.toDouble()
    "kotlin.Boolean", "java.lang.Boolean", "boolean" -> value.toBoolean()
    "kotlin.Char", "java.lang.Character", "char" -> if (value.isNotEmpty()) value[0] else null
    "kotlin.Byte", "java.lang.Byte", "byte" -> value.toByte()
    "kotlin.Short", "java.lang.Short", "short" -> value.toShort()
    else -> null
}
