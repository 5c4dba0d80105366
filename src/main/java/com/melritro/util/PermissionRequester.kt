/*
 * Forwards permission requests to the shared permission library.
 */
package com.melritro.util

import androidx.fragment.app.FragmentActivity

object PermissionRequester {

    fun requestPermission(
        activity: FragmentActivity,
        permission: List<String>,
        description: String,
        function: () -> Unit
    ) {
        // No-op lambdas fill the two callback slots before function, so only function runs caller
        // code.
        com.welsalia.permission.requestPermission(
            activity, permission, description,
            { NoOpAction.invoke() },
            NoOpUnitAction,
            function
        )
    }
}
