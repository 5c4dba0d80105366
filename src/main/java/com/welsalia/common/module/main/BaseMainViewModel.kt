package com.welsalia.common.module.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** View model of the main screen. */
open class BaseMainViewModel(app: Application) : AndroidViewModel(app)
