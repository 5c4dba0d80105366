/*
 * Runnable holding four arguments. kind 0 passes owner and the other three to ImageCapture.e. Any
 * other kind hands b_2.b the MMKV instance the MmkvDelegate picks for first, paired with a key and
 * the value in third.
 */
package androidx.camera.core

import com.drake.serialize.serialize.b_2
import delegate.MmkvDelegate
import kotlin.reflect.KProperty
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class q_2(
    val kind: Int,
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ImageCapture.e(
                owner as ImageCapture,
                first as ImageCapture.OutputFileOptions,
                second as Executor,
                third as ImageCapture.OnImageSavedCallback,
            )

            else -> {
                owner as MmkvDelegate
                val property = second as KProperty<*>
                val executor: ExecutorService = MmkvDelegate.executor
                // The key is the result of keyName, or the property's name when that result is
                // null; for example, a property named token with no key name uses "token".
                b_2.b(
                    owner.getMMKV(first),
                    Pair(
                        owner.keyName.invoke() ?: property.name,
                        third,
                    ),
                )
            }
        }
    }
}
