/*
 * Writes each expiry string into tvVipExpire. A null value shows empty text.
 */
package com.lordetix.melritro.module.mine

//【VIP 过期文本变化】
class ExpireTextObserver(private val fragment: com.lordetix.melritro.module.mine.MineFragment) : (String?) -> Unit {

    override fun invoke(expireStr: String?) {
        fragment.e().tvVipExpire.text = expireStr
    }
}
