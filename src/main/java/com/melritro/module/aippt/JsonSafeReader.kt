/*
 * Reads fields from a Gson JsonObject without throwing. Each getter checks the element's kind
 * first, and turns a missing key, a wrong kind or a failed conversion into null. Strings fall back
 * to an empty string instead of null.
 */
package com.melritro.module.aippt

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object JsonSafeReader {

    fun JsonObject.getString(key: String): String {
        return try { get(key)?.takeIf { it.isJsonPrimitive }?.asString } catch (_: Exception) { null } ?: ""
    }

    fun JsonObject.getFloat(key: String): Float? {
        return try { get(key)?.takeIf { it.isJsonPrimitive }?.asFloat } catch (_: Exception) { null }
    }

    fun JsonObject.getFloatList(key: String): List<Float> {
        val arr = getJsonArray(key)
        // An item that can't convert becomes 0f rather than being dropped, so positions still
        // match the JSON array; a missing array gives an empty list.
        return arr?.map { try { it.asFloat } catch (_: Exception) { 0f } } ?: emptyList()
    }

    fun JsonObject.getJsonArray(key: String): JsonArray? {
        return try { get(key)?.takeIf { it.isJsonArray }?.asJsonArray } catch (_: Exception) { null }
    }

    fun JsonObject.getJsonObject(key: String): JsonObject? {
        return try { get(key)?.takeIf { it.isJsonObject }?.asJsonObject } catch (_: Exception) { null }
    }

    fun JsonObject.getBoolean(key: String): Boolean? {
        return try { get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean } catch (_: Exception) { null }
    }

    fun JsonObject.getLong(key: String): Long? {
        return try { get(key)?.takeIf { it.isJsonPrimitive }?.asLong } catch (_: Exception) { null }
    }

    /**
     * An index at or past the end reads as 0f, e.g. index 3 on a two-item list.
     */
    fun List<Float>.getFloatAt(index: Int): Float = if (index < size) this[index] else 0f
}
