package com.lordetix.melritro.module.mine

import android.app.Activity
import android.app.AlertDialog

/** Customer-service dialog of the Mine tab. */
object CustomerServiceCenter {
    fun openCustomDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("联系客服")
            .setMessage("如有问题，请通过“意见反馈”联系我们")
            .setPositiveButton("知道了", null)
            .show()
    }
}
