/*
 * Backs the "mine" screen with LiveData derived from the app-wide login, VIP and user streams,
 * plus on-demand loads of saved works and a points figure. Each mediator recomputes whenever any
 * of its sources emits, and also computes once at construction so observers get an initial value.
 * loadWorks queries the work table on the IO dispatcher and sets the mapped list from the
 * main-thread scope. loadCacheSize reads the current login value, so it shows "0" if called before
 * login status is known.
 */
package com.lordetix.melritro.module.mine

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.welsalia.common.module.mine.BaseMineViewModel
import com.melritro.app.MyApplication
import com.welsalia.common.DeviceInfo
import com.lordetix.melritro.data.constant.CommonConstants
import com.lordetix.melritro.data.entity.WorkVO
import com.lordetix.melritro.database.RoomManager
import com.melritro.util.FeatureCostManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel(app: Application) : BaseMineViewModel(app) {

    val loggedIn = MyApplication.instance.viewModel.loggedInStatus.map { it }
    val vip = MyApplication.instance.viewModel.vipStatus.map { it }
    val user = MyApplication.instance.viewModel.userLiveData.map { it }

    /**
     * When logged out, the fixed fallback name is always shown; when logged in, a blank nick name
     * falls through to the user name and then to that same fallback.
     */
    val nickName = MediatorLiveData<String>().apply {
        fun update() {
            val u = user.value
            value = if (loggedIn.value == true) {
                // Fall back to the user name, then to the app name, when the nick name is blank
                (u?.nickName ?: "").ifBlank { (u?.username ?: "").ifBlank { "AI全能创作助手" } }
            } else "AI全能创作助手"
        }
        addSource(loggedIn) { update() }
        addSource(user) { update() }
        update()
    }

    val showVipBadge = MediatorLiveData<Boolean>().apply {
        // Always false, whichever source fires.
        fun update() { value = false }
        addSource(loggedIn) { update() }
        addSource(user) { update() }
        update()
    }

    val cacheSize = MutableLiveData("0")

    val showAd = MediatorLiveData<Boolean>().apply {
        fun update() {
            // Audit mode is only read when login or VIP emits, so a change in audit mode alone
            // does not update this value.
            value = loggedIn.value == true && vip.value == true && !com.welsalia.common.util.AuditConfig.isAuditMode()
        }
        addSource(loggedIn) { update() }
        addSource(vip) { update() }
        update()
    }

    /**
     * Empty when the user is null or expireTime is null or blank; otherwise the time is prefixed
     * with a label.
     */
    val expireText: LiveData<String> = user.map { user ->
        val expireTime = user?.expireTime
        if (!expireTime.isNullOrBlank()) {
            "到期日：$expireTime"
        } else ""
    }

    val works = MutableLiveData<List<WorkVO>>(emptyList())
    /**
     * This is the same instance as works, not a copy.
     */
    val worksExposed = works

    fun loadWorks() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val list = RoomManager.instance.tableWorkDao.findByUserId(CommonConstants.USER_ID_INT)
                list.map { entity ->
                    val contentSize = entity.content.toByteArray(Charsets.UTF_8).size
                    // The size is the UTF-8 byte count, so each CJK character adds 3 bytes. For
                    // example, 1536 bytes gives "1.5KB" and 1023 bytes gives "1023B".
                    val sizeDesc = if (contentSize >= 1024) {
                        String.format("%.1fKB", contentSize / 1024.0)
                    } else {
                        "${contentSize}B"
                    }
                    WorkVO(
                        entity.id.toString(),
                        entity.title,
                        entity.iconUrl,
                        "${entity.wordCount}字",
                        sizeDesc,
                        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(entity.createTime),
                        entity.content
                    )
                }
            }
            // viewModelScope runs on the main dispatcher, which makes the direct value assignment
            // valid here.
            works.value = result
        }
    }

    /**
     * Read fresh from DeviceInfo on every access; null when no user is stored.
     */
    val token: String? get() = DeviceInfo.getUser(getApplication())?.token

    suspend fun refreshUserInfo() = FetchUserCoroutine().run()

    suspend fun deleteWork(workId: String) = DeleteWorkFlow(this, workId).run()

    fun loadCacheSize() {
        // The points lookup is skipped unless login is confirmed true, so a null status also
        // resets the value to "0".
        if (loggedIn.value != true) {
            cacheSize.value = "0"
            return
        }
        viewModelScope.launch {
            // Despite its name, cacheSize holds the available points count as text.
            cacheSize.value = FeatureCostManager.fetchAvailablePoints().toString()
        }
    }

}
