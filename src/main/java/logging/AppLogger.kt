package logging

import android.util.Log

/** Tagged debug log: [tag] sets the tag that the next lines carry. */
class AppLogger {
    private var tag = "AppLogger"

    fun tag(tag: String) {
        this.tag = tag
    }

    fun log(message: String) {
        Log.d(tag, message)
    }

    fun logError(error: Throwable) {
        Log.e(tag, error.message, error)
    }

    companion object {
        @JvmStatic
        val shared = AppLogger()
    }
}
