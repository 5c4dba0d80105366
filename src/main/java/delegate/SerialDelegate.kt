package delegate

import android.content.Context
import app.util.AppContextProvider
import com.drake.serialize.serialize.b_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept on disk (SharedPreferences "serialize"), under [name]'s result or else the
 * property's name; [default] until first written.
 */
class SerialDelegate<T>(
    private val default: T,
    private val clazz: Class<T>,
    private val name: () -> String?,
) : ReadWriteProperty<Any, T> {

    private val prefs get() = AppContextProvider().getSharedPreferences("serialize", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val key = name() ?: property.name
        if (!prefs.contains(key)) return default
        return clazz.cast(prefs.all[key]) as T
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        b_2.b(prefs, (name() ?: property.name) to value)
    }
}
