/*
 * Searches templates through CreationRepository and exposes the results and a loading flag as
 * LiveData. search sets loading first, then clears it before it publishes each outcome.
 */
package com.lordetix.melritro.module.search

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch2.launch
import com.lordetix.melritro.data.entity.TemplateVO
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository

/**
 * 模板搜索逻辑。
 */
class SearchViewModel : BaseViewModel() {

    private val repository: CreationRepository = CreationRepository.instance

    val templates = MutableLiveData<List<TemplateVO>>(emptyList())
    val loading = MutableLiveData(false)

    fun search(keyword: String) {
        loading.value = true
        launch {
            repository.searchTemplates(keyword.trim())
        }.onSuccess { list ->
            loading.value = false
            // A null result is published as an empty list.
            templates.value = list.orEmpty()
        }.onError {
            loading.value = false
            // Failures show as an empty result.
            templates.value = emptyList()
        }
    }

    override fun onInit() {
        // 搜索由输入触发，无需预加载
    }
}
