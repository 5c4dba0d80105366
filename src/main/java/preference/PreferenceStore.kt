package preference

import android.content.Context

/** Values kept in the app's default SharedPreferences (the file named after the package). */
object PreferenceStore {
    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
