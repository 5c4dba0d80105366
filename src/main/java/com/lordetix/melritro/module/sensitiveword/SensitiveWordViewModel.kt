/*
 * Holds the state shared with SensitiveWordActivity as LiveData, which the activity both observes
 * and writes directly. Each value is exposed as a mutable* property plus a second property that
 * refers to the same MutableLiveData object, so writes through either name reach the same
 * observers. Apart from holding the repository, the class contains no logic.
 */
package com.lordetix.melritro.module.sensitiveword

import androidx.lifecycle.MutableLiveData
import com.lordetix.melritro.data.entity.SensitiveCheckResponse
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository

/**
 * 【敏感词检测核心页】ViewModel
 * 管理检测流程的所有状态与数据
 */
class SensitiveWordViewModel : BaseViewModel() {

    // ===== Repository =====
    val repository: CreationRepository = CreationRepository

    // ===== UI 状态 =====

    /** 当前选中的词库类型 */
    enum class WordLibrary { SENSITIVE, AD }
    /**
     * Starts at SENSITIVE, so the first tab is styled as selected and results are filtered to
     * "SENSITIVE_WORD" unless the user switches tabs.
     */
    val mutableLibrary = MutableLiveData<WordLibrary>(WordLibrary.SENSITIVE)
    val library: MutableLiveData<WordLibrary> = mutableLibrary

    /** 输入框文字 */
    val inputText = MutableLiveData<String>("")

    /** 输入内容是否非空 */
    val mutableHasInput = MutableLiveData<Boolean>(false)
    val hasInput: MutableLiveData<Boolean> = mutableHasInput

    /** 检测执行状态 */
    enum class DetectState { IDLE, LOADING, SUCCESS, FAILED }
    /**
     * Moves IDLE to LOADING to SUCCESS or FAILED; SUCCESS is reset to IDLE by the activity after
     * navigating, while FAILED stays until the next check.
     */
    val mutableDetectState = MutableLiveData<DetectState>(DetectState.IDLE)
    val detectState: MutableLiveData<DetectState> = mutableDetectState

    /** 检测结果 */
    val mutableResponse = MutableLiveData<SensitiveCheckResponse?>()
    val response: MutableLiveData<SensitiveCheckResponse?> = mutableResponse

    /** 错误信息 */
    val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: MutableLiveData<String?> = mutableErrorMessage

    override fun onInit() {}

    override fun onCleared() {
    }
}
