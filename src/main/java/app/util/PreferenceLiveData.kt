/*
 * LiveData bound to the personalizedRecommendation preference key. The constructor seeds it from
 * storage, choosing the getter by the runtime type of defaultValue, which is returned when nothing
 * is stored. Each setValue or postValue notifies observers and writes the value back. Set defaults
 * are converted to strings with toString.
 */
package app.util

import android.app.Application
import androidx.lifecycle.MutableLiveData

class PreferenceLiveData<T : Any?>(defaultValue: T) : MutableLiveData<T>() {
    private val preferenceKey = "personalizedRecommendation"
    private val applicationLazy = lazy(AppContextSupplier)
    private val application: Application get() = applicationLazy.value

    init {
        // super.setValue is used so that loading the initial value does not write it straight back
        // to storage.
        @Suppress("UNCHECKED_CAST")
        super.setValue(
            when (defaultValue) {
                is Int -> application.getInt(preferenceKey, defaultValue)
                is String -> application.getString(preferenceKey, defaultValue)
                is Long -> application.getLong(preferenceKey, defaultValue)
                is Boolean -> application.getBoolean(preferenceKey, defaultValue)
                is Float -> application.preferences().getFloat(preferenceKey, defaultValue)
                is Set<*> -> application.preferences().getStringSet(preferenceKey, defaultValue.map { it.toString() }
                    .toSet())
                else -> error("Unsupported type")
            } as T
        )
    }

    private fun saveToPreferences(value: T?) {
        when (value) {
            is Int, is String, is Long, is Boolean, is Float, is Set<*> -> application.putValue(preferenceKey, value)
            else -> error("Unsupported type")
        }
    }

    override fun postValue(value: T?) {
        // Storage is written at once on the calling thread, while observers see the value only
        // later on the main thread.
        super.postValue(value)
        saveToPreferences(value)
    }

    override fun setValue(value: T?) {
        super.setValue(value)
        saveToPreferences(value)
    }
}
