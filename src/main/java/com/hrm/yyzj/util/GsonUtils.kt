package com.hrm.yyzj.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * JSON helpers over one shared Gson. A null or empty text gives an empty list from the list
 * parsers, and null from parseJsonWithGson.
 */
object GsonUtils {
    private val gson = Gson()

    fun parseToJson(any: Any?): String = gson.toJson(any)

    fun <T> parseJsonWithGson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    fun <T> parseJsonToList(json: String?, cls: Class<T>): List<T> =
        gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, cls).type) ?: emptyList()

    /**
     * Parses each element of the array on its own, so one element's type never depends on another.
     */
    fun <T> parseJsonWithTypeToList(json: String?, cls: Class<T>): List<T> {
        if (json.isNullOrEmpty()) return emptyList()
        return JsonParser.parseString(json).asJsonArray.map { gson.fromJson(it, cls) }
    }

    /**
     * Reads a whole file from assets as UTF-8 text.
     */
    fun getJson(fileName: String, context: Context): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
