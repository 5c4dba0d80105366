/*
 * Class e is one adapter that implements several callback interfaces, and each override casts
 * owner to the type that callback needs, so an owner of the wrong type throws ClassCastException.
 * kind chooses between two targets in accept and attachCompleter; the other overrides ignore it.
 * onClick handles a login page click, onRefresh restarts paging on a BaseListActivity's view
 * model, and a appends CSV rows to a list. The rest forward to static helpers on camera, media3
 * and hutool classes.
 */
package androidx.camera.core

import android.content.Context
import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import logging.Logger
import cn.hutool.core.io.watch.WatchMonitor
import cn.hutool.core.lang.ClassScanner
import cn.hutool.core.lang.f_2
import cn.hutool.core.lang.g_2
import cn.hutool.core.map.TableMap
import cn.hutool.core.text.csv.d
import com.welsalia.base.arch.LoadType
import com.welsalia.base.arch.list.BaseListActivity
import com.welsalia.phonelogin.common.LoginPageState
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import java.nio.file.WatchEvent

class e(
    val owner: Any?,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Any?>,
    CacheWriter.ProgressListener,
    f_2,
    g_2,
    cn.hutool.core.text.csv.e,
    SwipeRefreshLayout.OnRefreshListener,
    UMAuthUIControlClickListener {
    override fun onClick(code: String?, context: Context?, jsonStr: String?) {
        owner as LoginPageState
        Logger.Companion.log("LoginPageHelper, code: $code")
        // Only code 700000 reports a result, and the call is skipped when onResult is null. A null
        // code throws, as does text that is not a decimal Int.
        if (code!!.toInt() == 700000) {
            owner.onResult?.invoke(false, null, 200001, null, owner.verifyHelper)
        }

    }

    override fun onRefresh() {
        owner as BaseListActivity
        val DEFAULT_PARAM = BaseListActivity.DEFAULT
        // Both flags are read while holding the view model's lock, so a refresh starts only when
        // neither a refresh nor a load-more is running; the reset and load below run after the
        // lock is released.
        if (synchronized(owner.getMViewModel()) { !owner.getMViewModel().loading && !owner.getMViewModel().loadingMore }) {
            owner.getMViewModel().page = 0
            owner.getMViewModel().offset = 0

            owner.getMViewModel().load(LoadType.REFRESH)
        } else {
            // When a load is already running the refresh is dropped and the spinner is switched
            // off, since this path starts no load of its own.
            owner.refreshLayout?.isRefreshing = false
        }

    }

    override fun a(row: d) {
        (owner as MutableList<d>).add(row)
    }

    override fun accept(obj: Any?): Boolean {
        // kind 4 tests a watch event against the WatchMonitor; every other kind uses ClassScanner
        // with owner as a Class.
        return when (kind) {
            4 -> WatchMonitor.d(
                owner as WatchMonitor,
                obj as WatchEvent<*>?,
            )

            else -> ClassScanner.f(
                owner as Class<*>,
                obj as Class<*>?,
            )
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> CameraX.a(
                owner as CameraX,
                completer,
            )

            else -> LiveDataObservable.d(
                owner as LiveDataObservable<*>,
                completer,
            )
        }
    }

    override fun b(obj: Any?): Boolean {
        return TableMap.c(
            owner,
            obj,
        )
    }

    override fun invoke(listener: Any?) {
        SimpleBasePlayer.w(
            owner as SimpleBasePlayer.State,
            listener as Player.Listener,
        )
    }

    override fun onProgress(
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long,
    ) {
        ProgressiveDownloader.a(
            owner as ProgressiveDownloader,
            requestLength,
            bytesCached,
            newBytesCached,
        )
    }
}
