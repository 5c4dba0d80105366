package com.lordetix.melritro.module.main

import android.view.View
import com.melritro.module.aichat.ChatHistory

/** The "more" button of a drawer history row: (the button, its session). */
typealias HistoryPopupAction = (View, ChatHistory) -> Unit

/** A tap on a drawer history row: opens that session. */
typealias HistorySelectAction = (ChatHistory) -> Unit
