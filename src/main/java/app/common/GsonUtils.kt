package app.common

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * Wraps Gson parsing and serialisation around one shared Gson instance, with one FastJson
 * serialiser. The array helpers parse the text into a JSON tree first, then convert each element
 * one at a time.
 */
object GsonUtils {
    private val GSON = Gson()

    fun <T> fromJson(json: String, classOfT: Class<T>): T = GSON.fromJson(json, classOfT)

    fun <T> fromJsonType(json: String, typeOfT: Type): T? = GSON.fromJson(json, typeOfT)

    fun <T> fromJsonArray(json: String, classOfT: Class<T>): List<T> {
        val mList: MutableList<T> = mutableListOf()
        // Throws if the text is not a JSON array; elements that fail to convert also throw, and
        // nothing partial is returned.
        JsonParser().parse(json).asJsonArray?.forEach {
            mList.add(GSON.fromJson(it, classOfT))
        }
        return mList
    }


    /**
     * Any failure is printed and swallowed. The elements converted before the failure stay in the
     * list, so a bad third element still yields the first two.
     */
    fun <T> fromJsonArraySafe(s: String?, c: Class<T>?): MutableList<T> {
        val mList: MutableList<T> = mutableListOf()
        try {
            val gson = Gson()
            JsonParser().parse(s).asJsonArray?.forEach {
                mList.add(gson.fromJson(it, c))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mList
    }


    fun toJson(src: Any): String {
        return GSON.toJson(src)
    }

    /**
     * fastjson ---
     */
    fun <T> toFastJsonString(list: List<T>?): String? {
        return com.alibaba.fastjson.JSON.toJSONString(list)
    }
}
