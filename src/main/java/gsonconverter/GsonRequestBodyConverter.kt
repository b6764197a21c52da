/*
 * Serializes a value into a JSON request body. The adapter writes through Gson's JsonWriter into
 * an OutputStreamWriter backed by an okio Buffer, encoded as UTF-8. The bytes are then wrapped as
 * a RequestBody with media type application/json.
 */
package gsonconverter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import okio.Buffer

import retrofit2.Converter

class GsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    private val MEDIA_TYPE = "application/json".toMediaType()
    //charset编码方式
    private val UTF_8 = Charset.forName("UTF-8")
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody? {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // could miss characters still held in the writer.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
}
