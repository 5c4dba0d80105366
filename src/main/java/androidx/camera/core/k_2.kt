/*
 * k_2 is a multi-interface adapter whose overrides each cast owner to the type their callback
 * needs. Item clicks on the VIP fragment record analytics for the chosen plan and move the
 * selection to it. Activity results either pass a file pick to ChatFragment (kind 5) or, for any
 * other kind, check the storage permission map before downloading a PPT. The analyzer, resolver
 * and listener-event overrides forward to static helpers, with kind choosing between two player
 * helpers.
 */
package androidx.camera.core

import android.Manifest
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.CameraRepository
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import com.welsalia.common.common.EventTracker
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.melritro.module.aichat.ChatFragment
import com.melritro.module.aippt.PptGenerateStreamActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import app.ui.listeners.ItemClickCallback

class k_2(
    val owner: Any?,
    val kind: Int,
) : ImageAnalysis.Analyzer,
    CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Any?>,
    ItemClickCallback,
    ActivityResultCallback<Any?> {
    override fun onItemClick(
        itemView: View,
        view: View,
        item: Any?,
    ) {

        owner as AhzyVipFragment
        item as GoodInfoWrap
        val DEFAULT_PARAM = AhzyVipFragment.DEFAULT
        EventTracker.setElementContent(itemView, "商品套餐")
        // A null name falls back to the string form of realPrice, so the tracked plan label is
        // always a non-null string.
        val priceName = item.goodInfo.name ?: item.goodInfo.realPrice.toString()
        SensorsDataAPI.sharedInstance().setViewProperties(
            itemView, JSONObject().apply {
                put("price_plan", priceName)
            }
        )

        (owner.getMViewModel() as AhzyVipViewModel).selectedGoodInfo.value?.select?.set(false)
        (owner.getMViewModel() as AhzyVipViewModel).selectedGoodInfo.value = item
        item.select.set(true)

    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            5 ->              // 处理文件选择结果
            { owner as ChatFragment
                result as ActivityResult
                val DEFAULT_PARAM = ChatFragment.zero
                    try {
                        // Any exception from onFileResult clears pendingUri and shows a retry
                        // toast instead of propagating.
                        owner.onFileResult(result.resultCode, result.data)
                    } catch (e: Exception) {
                        owner.pendingUri = null
                        Toast.makeText(owner.requireContext(), "文件选择失败，请重新选择", Toast.LENGTH_SHORT).show()
                    } }

            else -> {

                owner as PptGenerateStreamActivity
                result as Map<String, Boolean>
                val ARG_TASK_ID_PARAM = PptGenerateStreamActivity.DEFAULT
                // Only an explicit true for WRITE_EXTERNAL_STORAGE counts as granted; a missing
                // key or false shows the toast and skips the download.
                val granted = result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
                val msg = "granted=$granted\nresult=$result"
                if (granted) {
                    owner.downloadPpt()
                } else {
                    Toast.makeText(
                        owner,
                        "未获得存储权限，无法保存PPT",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }
    }

    override fun analyze(image: ImageProxy) {
        ImageAnalysis.b(
            owner as ImageAnalysis.Analyzer,
            image,
        )
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CameraRepository.a(
            owner as CameraRepository,
            completer,
        )
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // kind 2 treats owner as a player State; any other kind treats it as Tracks.
            2 -> SimpleBasePlayer.a0(
                owner as SimpleBasePlayer.State,
                listener as Player.Listener,
            )

            else -> SimpleBasePlayer.h0(
                owner as Tracks,
                listener as Player.Listener,
            )
        }
    }
}
