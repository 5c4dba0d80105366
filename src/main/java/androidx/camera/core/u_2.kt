/*
 * Runnable that, for kind 0, passes its arguments to ImageCapture.d. For any other kind it ends a
 * phone-code bind attempt on PhoneCodeLoginActivity: it hides the loading state and shows a long
 * toast unless second is 10003.
 */
package androidx.camera.core

import app.util.ToastUtils
import com.lordetix.melritro.module.login.PhoneCodeLoginActivity
import java.util.concurrent.Executor

class u_2(
    val kind: Int,
    val owner: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ImageCapture.d(
                owner as ImageCapture,
                second as Executor,
                third as ImageCapture.OnImageCapturedCallback,
            )

            else -> {
                owner as PhoneCodeLoginActivity
                second as Int?
                third as String?
                owner.getMViewModel().hideLoading()

                if (second != 10003) {
                    // A null or blank message falls back to the default bind-failed text.
                    ToastUtils.showLongToast(third.takeIf { it?.isNotBlank() == true } ?: "绑定失败",
                        owner)
                }


            }
        }
    }
}
