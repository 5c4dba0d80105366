package com.welsalia.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Runs [onGranted] once every permission in [permissions] is granted, asking the user for the
 * missing ones first; [onDenied] runs when any is refused.
 */
fun requestPermission(
    activity: FragmentActivity,
    permissions: List<String>,
    description: String,
    onDenied: () -> Unit,
    onX: () -> Unit,
    onGranted: () -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
        onGranted()
        return
    }
    var launcher: ActivityResultLauncher<Array<String>>? = null
    launcher = activity.activityResultRegistry.register(
        "permission_${System.nanoTime()}", ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        if (result.isNotEmpty() && result.values.all { it }) onGranted() else onDenied()
    }
    launcher.launch(permissions.toTypedArray())
}
