package com.lordetix.melritro.module.splash

import com.lordetix.melritro.R
import com.app.melritro.module.base.BaseViewModel

class LeadViewModel : BaseViewModel() {

    val drawableIds by lazy {
        listOf(
            R.mipmap.guide_ic_bg_caozuo,
            R.mipmap.guide_ic_bg_caozuo,
            R.mipmap.guide_ic_bg_caozuo
        )
    }

    override fun onInit() {

    }

}
