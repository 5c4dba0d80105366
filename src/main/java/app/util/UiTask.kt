/*
 * Runnable that branches on kind: 0 shows a long toast with target as the Context, and any other
 * kind runs payload as a callback for a ChatFragment.
 */
package app.util

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.melritro.module.aichat.ChatFragment
import java.io.Serializable

class UiTask(private val kind: Int, private val target: Any, private val payload: Serializable) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> Toast.makeText(
                target as Context,
                payload as CharSequence,
                Toast.LENGTH_LONG
            ).show()

            else -> {
                val fragment = target as ChatFragment
                @Suppress("UNCHECKED_CAST")
                val action = payload as () -> Unit
                // Skips the callback unless the fragment is attached, has a view and is at least
                // STARTED, so a late task does nothing.
                if (fragment.isAdded && fragment.view != null && fragment.lifecycle.currentState.isAtLeast(
                        Lifecycle.State.STARTED
                    )
                ) {
                    action()
                }
            }
        }
    }
}
