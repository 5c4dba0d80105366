/*
 * Dispatches by actionCode to one of four actions on target. Code 2 loads a native ad into the
 * shortcut-uninstall screen's nativeAdView, looking up the unit under a fixed key. The last branch
 * applies a posted update to a View.
 */
package androidx.camera.video.internal.audio

import android.view.View
import cn.hutool.core.text.csv.CsvReader
import com.welsalia.common.common.AhzyAdUnitHelper
import com.welsalia.common.databinding.AhzyActivityShortcutUninstallBinding
import com.welsalia.common.module.mine.shortcut.AhzyShortcutUninstallActivity
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.lordetix.melritro.databinding.pub.applyPostedViewUpdate

// Runs the action selected by actionCode on target.
class NativeAdRunnable(val target: Any, val actionCode: Int) : Runnable {

    override fun run() {
        when (actionCode) {
            0       -> BufferedAudioStream.e(target as BufferedAudioStream)
            1       -> CsvReader.f(target as CsvReader)
            2       -> {
                val activity = target as AhzyShortcutUninstallActivity
                // The helper is created before the unit lookup, so it is built even when the ad is
                // skipped.
                val nativeAdHelper2 = NativeAdHelper2(activity)
                val adUnitInfo = AhzyAdUnitHelper.getAdUnitInfo(AhzyAdUnitHelper.AdUnitType.NATIVE, "shortcut_uninstall_native_ad")
                // Skips the ad when no native unit exists for this key, before any
                // ad request is made.
                val thirdAdUnitId = adUnitInfo?.thirdAdUnitId ?: return
                val binding = activity.getViewBinding() as AhzyActivityShortcutUninstallBinding
                val nativeAdView = binding.nativeAdView
                // Receives the third-party unit id from the lookup, not the lookup key.
                nativeAdHelper2.showNativeAd(thirdAdUnitId, nativeAdView)
            }
            else    -> (target as View).applyPostedViewUpdate()
        }
    }
}
