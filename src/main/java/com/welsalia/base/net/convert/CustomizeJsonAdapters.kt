package com.welsalia.base.net.convert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Added last: reads and writes Kotlin classes (constructor defaults, nullability) by reflection.
 */
class CustomizeJsonAdapters : JsonAdapter.Factory by KotlinJsonAdapterFactory()
