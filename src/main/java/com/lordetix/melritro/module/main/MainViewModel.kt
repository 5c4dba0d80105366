/*
 * View model that adds nothing to BaseMainViewModel beyond passing the Application through.
 */
package com.lordetix.melritro.module.main

import android.app.Application
import com.welsalia.common.module.main.BaseMainViewModel

class MainViewModel(app: Application) : BaseMainViewModel(app)
