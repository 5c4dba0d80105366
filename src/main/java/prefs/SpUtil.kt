package prefs

import android.content.Context

/** Reads the app's default SharedPreferences (the file named after the package). */
object SpUtil {
    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(key, default)
}
