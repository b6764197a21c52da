/*
 * Turns a response body into T by reading it with Gson's adapter. It fails when content remains
 * after the first value and closes the body whether reading succeeds or throws.
 */
package gsonconverter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Converter

class GsonResponseBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody) : T {
        val jsonReader = gson.newJsonReader(value.charStream())
        try {
            val result = adapter.read(jsonReader)
            // Content after the first JSON value means peek does not return END_DOCUMENT, and the
            // whole conversion fails instead of silently dropping the rest.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return result
        } finally {
            // Closing in finally releases the body even when read or the trailing-content check
            // throws.
            value.close()
        }
    }
}
