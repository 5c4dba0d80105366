/*
 * Looks up the first good in the "BUY_DURATION" list flagged as reduced, off the main thread, and
 * shows VipReducedDialog for it; a true dialog result opens VipFragment, and the timer-finish hook
 * does nothing.
 */
package com.lordetix.melritro.module.main

import com.welsalia.common.GoodsRepository
import com.welsalia.common.data.bean.GoodInfo
import com.lordetix.melritro.module.dialog.VipReducedDialog
import com.melritro.module.vip.VipFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.FragmentStarter

/**
 * 协程版：查找被标记为特价的商品并展示特价弹窗（VipReducedDialog）。
 */
class ReducedPriceDialogTask(private val activity: MainActivity) {

    /**
     * 查找并展示特价弹窗（如果存在），在异步操作完成后调用。
     */
    suspend fun run() {
        // Only the lookup runs on IO, and show() afterwards runs on the caller's dispatcher, so
        // run should be called from a main-thread coroutine.
        val good = withContext(Dispatchers.IO) { FindReducedGoodCoroutine().find() }
        // Null covers an empty list, no match and a failed lookup, so no dialog appears in any of
        // them.
        if (good == null) return

        val callback = VipDialogResultCallback(activity)
        val onTimeFinished = NoOpCallback
        VipReducedDialog(activity, good, callback, onTimeFinished).show()
    }

    /**
     * VipDialogResultCallback 用来处理特价弹窗结果：
     * value == true -> 跳转到 VIP 页面
     */
    class VipDialogResultCallback(private val activity: MainActivity) : (Boolean) -> Unit {
        override fun invoke(flag: Boolean) {
            if (flag) {
                FragmentStarter(activity).startFragment(VipFragment::class.java)
            }
        }
    }

    /**
     * 无操作回调
     */
    object NoOpCallback : Function0<Unit> {
        override fun invoke() {}
    }

    /**
     * 使用协程在 IO 线程中异步查找第一个被标记为特价的商品。
     */
    private class FindReducedGoodCoroutine {
        suspend fun find(): GoodInfo? {
            return try {
                val goods = GoodsRepository.getGoodInfoList("BUY_DURATION")
                // A null reducedSwitch counts as off, and the first qualifying good in list order
                // wins.
                goods.firstOrNull { it.reducedSwitch == true && it.reducedPrice != null }
            } catch (_: Throwable) {
                // Any failure becomes null instead of reaching run.
                null
            }
        }
    }
}
