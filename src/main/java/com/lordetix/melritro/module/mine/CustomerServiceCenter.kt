/*
 * Shows a plain AlertDialog on the given activity; the positive button only closes it, and the
 * negative one starts FeedbackFragment through a FragmentStarter for that activity.
 */
package com.lordetix.melritro.module.mine

import android.app.Activity
import android.app.AlertDialog
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import router.FragmentStarter

/** Customer-service dialog of the Mine tab; its "意见反馈" opens the feedback page. */
object CustomerServiceCenter {
    fun openCustomDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("联系客服")
            .setMessage("如有问题，请通过“意见反馈”联系我们")
            .setPositiveButton("知道了", null)
            .setNegativeButton("意见反馈") { _, _ -> FragmentStarter(activity).startFragment(FeedbackFragment::class.java) }
            .show()
    }
}
