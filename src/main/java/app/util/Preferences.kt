/*
 * Extension functions on Context that read and write the app's private preferences file through
 * preferences(). Each read falls back to the given default when the key is absent.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences file (named after the package) with typed reads and one write for the supported types. */
fun Context.preferences(): SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

fun Context.getInt(key: String, default: Int): Int = preferences().getInt(key, default)

fun Context.getString(key: String, default: String): String? = preferences().getString(key, default)

fun Context.getLong(key: String, default: Long): Long = preferences().getLong(key, default)

fun Context.getBoolean(key: String, default: Boolean): Boolean = preferences().getBoolean(key, default)

/**
 * Ints, strings, longs, booleans, floats and sets are written, and a set is stored as strings via
 * toString. Any other type, or null, writes nothing, though apply still runs.
 */
fun Context.putValue(key: String, value: Any?) {
    val editor = preferences().edit()
    when (value) {
        is Int -> editor.putInt(key, value)
        is String -> editor.putString(key, value)
        is Long -> editor.putLong(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
    }
    editor.apply()
}
