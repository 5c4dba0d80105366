/*
 * Shows toasts from any thread: on the main looper the toast is shown directly; otherwise it is
 * posted to a main-thread Handler. Fragment variants use the host activity and show nothing when
 * it is null. ToastUtils exposes these as static methods for Java callers.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.longToast(message: String) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    } else {
        // UiTask with kind 0 shows a long toast with this context and message when it runs.
        Handler(Looper.getMainLooper()).post(UiTask(0, this, message))
    }
}


fun Context.shortToast(message: CharSequence) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    } else {
        // The lambda captures this context and message, so the toast uses them once it runs on the
        // main thread.
        Handler(Looper.getMainLooper()).post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }
}

fun Fragment.showToastFragment(message: String) {
    activity?.apply {
        longToast(message)
    }
}

fun Fragment.showToastFragmentShort(message: String) {
    activity?.apply {
        shortToast(message)
    }
}

/**
 * Java-style entry points (message first, then the context) over the extensions above.
 */
object ToastUtils {
    @JvmStatic
    fun showLongToast(message: String, context: Context) = context.longToast(message)

    @JvmStatic
    fun showToast(message: String, context: Context) = context.shortToast(message)

    @JvmStatic
    fun show(message: String, context: Context) = context.shortToast(message)

    /**
     * AppContextProvider() calls invoke, resolving the Application from Koin on each call.
     */
    @JvmStatic
    fun showShort(message: String) = AppContextProvider().shortToast(message)

    @JvmStatic
    fun showFragmentToast(fragment: Fragment, message: String) = fragment.showToastFragmentShort(message)

    @JvmStatic
    fun showFragmentLongToast(fragment: Fragment, message: String) = fragment.showToastFragment(message)
}
