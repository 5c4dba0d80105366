/*
 * Routes several unrelated callback interfaces through one object by casting target to what each
 * callback needs. For map-entry filtering it is an array of allowed keys, for activity results a
 * VIP result observer, for player listener events a player state or metadata, and for committed
 * input content a View. Only invoke reads kind, and every other method ignores it, so an instance
 * is meaningful only for the interfaces its target fits.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import cn.hutool.core.lang.Filter
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import util.ArrayHelper

/**
 * 多用途回调：[target] 为各回调所需的对象，[kind] 仅用于区分 [invoke] 的分支。
 */
class DispatchWrapper(val target: Any, val kind: Int) :
    InputConnectionCompat.OnCommitContentListener, ListenerSet.Event<Any?>, Filter<Any?>,
    ActivityResultCallback<Any?> {

    /** 仅接受键在 [target] 数组中的 Map 条目 */
    override fun accept(value: Any?): Boolean {
        // target must be an array and value a Map.Entry, or the casts throw ClassCastException; an
        // entry whose key is not in the array is rejected.
        return ArrayHelper.contains(target as Array<*>, (value as Map.Entry<*, *>).key)
    }

    override fun onActivityResult(result: Any?) {
        val observer = target as AhzyVipFragment.VipResultLauncherLifecycleObserver
        result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result code other than RESULT_OK, including RESULT_CANCELED, goes to onFailure.
            observer.onSuccess?.invoke()
        } else {
            observer.onFailure?.invoke()
        }
        // Both callbacks are cleared after either one fires, so a stored pair runs at most once
        // and is not held after the result arrives.
        observer.onSuccess = null
        observer.onFailure = null
    }

    override fun invoke(listener: Any?) {
        // kind 1 takes the State branch and every other value, including 0 and negatives, takes
        // the MediaMetadata branch, so target must match the chosen branch or the cast throws.
        when (kind) {
            1 -> SimpleBasePlayer.F(target as SimpleBasePlayer.State, listener as Player.Listener)
            else -> SimpleBasePlayer.f0(target as MediaMetadata, listener as Player.Listener)
        }
    }

    override fun onCommitContent(
        compat: InputContentInfoCompat,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        // Passes the stored View with the unchanged content, flags and extras, and returns that
        // call's result as whether the content was handled.
        return InputConnectionCompat.a(target as View, compat, flags, bundle)
    }

}
