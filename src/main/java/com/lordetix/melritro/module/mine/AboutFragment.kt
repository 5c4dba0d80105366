/*
 * Builds the about page in code as one TextView showing the app's label, a space, then the
 * installed version name.
 */
package com.lordetix.melritro.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** "About": the app's name and version. */
class AboutFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Reads versionName from this app's own package info; flags 0 asks for no extra package
        // data.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return TextView(context).apply { text = "${context.applicationInfo.loadLabel(context.packageManager)} $version" }
    }
}
