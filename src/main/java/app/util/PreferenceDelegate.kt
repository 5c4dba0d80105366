/*
 * Property delegate that keeps a property in the app's preferences under the property's own name,
 * since preferenceKey is null. The first read loads and caches the stored value. Writes persist
 * supported types and refresh the cache, so later reads skip storage.
 */
package app.util

import android.app.Application
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T : Any?>(@Suppress("UNUSED_PARAMETER") flags: Int) : ReadWriteProperty<Any, T> {
    private val preferenceKey: String? = null
    /**
     * Lazy, so the Koin lookup waits until the first read or write.
     */
    private val applicationLazy = lazy(AppContextProvider)
    private val application: Application get() = applicationLazy.value

    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (cachedValue == null) {
            val key = preferenceKey ?: property.name
            // The stored value is read whatever its type; a missing key reads as "".
            cachedValue = (application.preferences().all[key] ?: "") as T?
        }
        return cachedValue!!
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val key = preferenceKey ?: property.name
        when (value) {
            is Int, is String, is Long, is Boolean, is Float, is Set<*> -> application.putValue(key, value)
            else -> error("Unsupported type")
        }
        // Reached only after a successful write; an unsupported type throws first and leaves the
        // cache unchanged.
        cachedValue = value
    }
}
