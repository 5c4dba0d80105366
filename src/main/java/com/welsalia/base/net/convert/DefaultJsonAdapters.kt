package com.welsalia.base.net.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Slot for default adapters ahead of Moshi's own; no type of the API needs one, so it defers
 * (returns null) for every type.
 */
object DefaultJsonAdapters : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
