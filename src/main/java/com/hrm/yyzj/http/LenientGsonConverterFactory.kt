package com.hrm.yyzj.http

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.StringReader
import java.lang.reflect.Type

/**
 * Gson converter that reads JSON leniently (unquoted names and values, single quotes, several
 * top-level values). A String return type accepts any body: a single JSON value is unwrapped and
 * any other text is passed through as it came.
 */
class LenientGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(): LenientGsonConverterFactory = LenientGsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        if (type == String::class.java) {
            return Converter<ResponseBody, String> { body -> readString(body.use { it.string() }) }
        }
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                val reader: JsonReader = gson.newJsonReader(it.charStream())
                reader.isLenient = true
                adapter.read(reader)
            }
        }
    }

    /**
     * A body that is one JSON value gives that value as text ("\"ok\"" gives ok, true gives true);
     * anything else gives the body text unchanged.
     */
    private fun readString(text: String): String = try {
        val reader = JsonReader(StringReader(text))
        reader.isLenient = true
        val value = gson.getAdapter(String::class.java).read(reader)
        if (value != null && reader.peek() == JsonToken.END_DOCUMENT) value else text
    } catch (e: Exception) {
        text
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> = Converter<Any, RequestBody> { value ->
        gson.toJson(value, type).toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
