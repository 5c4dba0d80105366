/*
 * Adapts one captured target to five callback interfaces, so one object can be passed wherever any
 * of them is expected. Each method casts target to the type its callback needs. Only the interface
 * matching the target's type may be invoked, and the others throw ClassCastException.
 */
package androidx.camera.view

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import cn.hutool.core.text.csv.CsvBaseReader
import cn.hutool.core.text.csv.d
import cn.hutool.core.text.csv.e
import com.melritro.module.ailipsync.AiLipSyncActivity

// Forwards each callback to a static handler or to the object held in target.
class ForwardingCallback(val target: Any
) : RotationProvider.Listener,
    ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory,
    e,
    ActivityResultCallback<Any?> {

    override fun onRotationChanged(rotation: Int) {
        CameraController.a(target as CameraController, rotation)
    }

    /**
     * The held event time is passed along with each listener the set notifies.
     */
    override fun invoke(listener: Any?) {
        DefaultAnalyticsCollector.L(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
    }

    override fun create(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        trackTypes: IntArray
    ): List<DefaultTrackSelector.TrackInfo> {
        return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, trackTypes)
    }

    override fun a(value: d) {
        CsvBaseReader.e(target as List<d>, value)
    }

    override fun onActivityResult(activityResult: Any?) {
        (target as AiLipSyncActivity).let { activity ->
            val result = activityResult as ActivityResult
            val PLACEHOLDER_ID = AiLipSyncActivity.PLACEHOLDER_ID
            // Does nothing when the result has no intent or the intent has no data URI, for
            // example when the picker returns no data.
            result.data?.data?.let { videoUri: Uri ->
                activity.onVideoSelected(videoUri)
            }
        }
    }
}
