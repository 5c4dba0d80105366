package com.welsalia.common.module.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** View-model base of the "Mine" tab. */
open class BaseMineViewModel(app: Application) : AndroidViewModel(app)
