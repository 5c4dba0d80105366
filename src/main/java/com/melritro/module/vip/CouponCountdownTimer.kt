/*
 * Runs a 24-hour countdown on a VipFragment's coupon bar, refreshing once per second. Each tick
 * splits the remaining time into two-digit day, hour, minute and second fields and writes every
 * digit to its own TextView. When time runs out, the bar is hidden. Both callbacks read the
 * fragment's view binding directly.
 */
package com.melritro.module.vip

import android.os.CountDownTimer
import android.view.View

// 24 小时倒计时，每秒刷新一次
class CouponCountdownTimer(val fragment: VipFragment) :
    CountDownTimer(86400000L, 1000L) {
    override fun onFinish() {
        fragment.mViewBinding.couponBar.visibility = View.GONE
    }

    /**
     * Example: 5,025,000 ms left gives totalHours 1, so days 0 and hours 1; minutes are 1,425,000
     * / 60000 = 23 and seconds are 45,000 / 1000 = 45, which displays as 00 01 23 45.
     */
    override fun onTick(millisUntilFinished: Long) {
        val totalHours = millisUntilFinished / 3600000
        val days = totalHours / 24
        val hours = totalHours % 24
        val minutes = (millisUntilFinished % 3600000) / 60000
        val seconds = (millisUntilFinished % 60000) / 1000
        val dayStr = String.format("%02d", days)
        val hourStr = String.format("%02d", hours)
        val minuteStr = String.format("%02d", minutes)
        val secondStr = String.format("%02d", seconds)
        // Each field is split into exactly two single-digit views; this holds because days stay at
        // 0 or 1 and the other fields stay below 60.
        fragment.mViewBinding.tvCdD1.setText(dayStr.substring(0, 1))
        fragment.mViewBinding.tvCdD2.setText(dayStr.substring(1, 2))
        fragment.mViewBinding.tvCdH1.setText(hourStr.substring(0, 1))
        fragment.mViewBinding.tvCdH2.setText(hourStr.substring(1, 2))
        fragment.mViewBinding.tvCdM1.setText(minuteStr.substring(0, 1))
        fragment.mViewBinding.tvCdM2.setText(minuteStr.substring(1, 2))
        fragment.mViewBinding.tvCdS1.setText(secondStr.substring(0, 1))
        fragment.mViewBinding.tvCdS2.setText(secondStr.substring(1, 2))
    }
}
