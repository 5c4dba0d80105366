/*
 * Fetches the Koin-registered Application on every call; PreferenceLiveData uses it lazily.
 */
package app.util

import android.app.Application
import org.koin.java.KoinJavaComponent

object AppContextSupplier : () -> Application {
    override fun invoke(): Application {
        return KoinJavaComponent.get(Application::class.java, null, null)
    }
}
