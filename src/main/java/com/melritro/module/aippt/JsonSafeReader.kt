package com.melritro.module.aippt

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Each getter returns a default instead of throwing on missing keys, wrong JSON kinds or failed
 * conversion.
 */
object JsonSafeReader {

    fun getString(obj: JsonObject, key: String): String {
        // A missing key, JSON null, an object or an array all give "" rather than null.
        return try { obj.get(key)?.takeIf { it.isJsonPrimitive }?.asString } catch (_: Exception) { null } ?: ""
    }

    fun getFloat(obj: JsonObject, key: String): Float? {
        return try { obj.get(key)?.takeIf { it.isJsonPrimitive }?.asFloat } catch (_: Exception) { null }
    }

    fun getFloatList(obj: JsonObject, key: String): List<Float> {
        val arr = getJsonArray(obj, key)
        // Entries that cannot convert become 0f, so positions stay aligned with the source array.
        return arr?.map { try { it.asFloat } catch (_: Exception) { 0f } } ?: emptyList()
    }

    fun getJsonArray(obj: JsonObject, key: String): JsonArray? {
        return try { obj.get(key)?.takeIf { it.isJsonArray }?.asJsonArray } catch (_: Exception) { null }
    }

    fun getJsonObject(obj: JsonObject, key: String): JsonObject? {
        return try { obj.get(key)?.takeIf { it.isJsonObject }?.asJsonObject } catch (_: Exception) { null }
    }

    fun getBoolean(obj: JsonObject, key: String): Boolean? {
        return try { obj.get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean } catch (_: Exception) { null }
    }

    fun getLong(obj: JsonObject, key: String): Long? {
        return try { obj.get(key)?.takeIf { it.isJsonPrimitive }?.asLong } catch (_: Exception) { null }
    }

    /**
     * An index past the end gives 0f, e.g. index 3 of [1f, 2f].
     */
    fun getFloatAt(list: List<Float>, index: Int): Float = if (index < list.size) list[index] else 0f
}
