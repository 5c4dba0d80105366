/*
 * Holds VIP page state for AhzyVipFragment: pay channels filtered by DeviceInfo at creation, the
 * chosen channel, and the goods with one pre-selected. loadGoods fetches in viewModelScope and
 * sets selectedGood before goodsLiveData, so observers of the list find the selection already
 * made. formatPrice turns prices into display text.
 */
package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsalia.common.DeviceInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import kotlinx.coroutines.launch

/** VIP page state: the goods, the selected good and the pay channels the device offers. */
open class AhzyVipViewModel(app: Application) : AndroidViewModel(app) {

    var payChannels: List<PayChannel> = emptyList()
        private set
    /**
     * This is the same list as payChannels, not a copy.
     */
    val enabledChannels: Collection<PayChannel> get() = payChannels

    private val _selectedChannel = MutableLiveData<PayChannel?>()
    val selectedChannel: LiveData<PayChannel?> = _selectedChannel

    var goodInfoWraps: List<GoodInfoWrap>? = null
        private set
    val goodsLiveData = MutableLiveData<List<GoodInfoWrap>>()
    val selectedGood = MutableLiveData<GoodInfoWrap?>()
    val goodInfoWrap: LiveData<GoodInfoWrap?> get() = selectedGood

    init {
        refreshPayState()
    }

    fun setSelectedChannel(channel: PayChannel?) {
        _selectedChannel.value = channel
    }

    fun refreshPayState() {
        // The list keeps the enum's declaration order. It is filtered only here, so channel
        // changes after creation need another call.
        payChannels = PayChannel.values().filter { DeviceInfo.isChannelAvailable(it) }
    }

    /** Loads the duration goods; the marked good (else the first) starts selected. */
    fun loadGoods() {
        viewModelScope.launch {
            // Any fetch failure becomes an empty list, so the page shows no goods and selects
            // nothing instead of reporting an error.
            val wraps = runCatching { DeviceInfo.fetchGoods("BUY_DURATION") }.getOrDefault(emptyList()).map { GoodInfoWrap(it) }
            goodInfoWraps = wraps
            // If several goods are marked, the first marked one wins; an empty list gives null.
            val selected = wraps.find { it.goodInfo.selectedSwitch == true } ?: wraps.firstOrNull()
            selected?.select?.set(true)
            selectedGood.value = selected
            goodsLiveData.value = wraps
        }
    }

    fun loadMemberAgreement(callback: () -> Unit) = callback()

    companion object {
        /** Price text of a good: the real price, or the original one with [original]. */
        fun formatPrice(goodInfo: GoodInfo?, original: Boolean): String {
            // A null good or a null price gives an empty string.
            val price = (if (original) goodInfo?.originalPrice else goodInfo?.realPrice) ?: return ""
            // Whole values drop the decimal part: 30.0 becomes "30", while 29.9 stays "29.9".
            return if (price % 1.0 == 0.0) price.toLong().toString() else price.toString()
        }
    }
}
