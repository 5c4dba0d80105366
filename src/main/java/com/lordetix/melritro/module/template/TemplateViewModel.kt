/*
 * Loads template categories from the shared CreationRepository and publishes them, sorted by sort
 * value, through the categories LiveData.
 */
package com.lordetix.melritro.module.template

import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch2.launch
import com.lordetix.melritro.data.entity.TemplateCategoryVO
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.repository.CreationRepository

class TemplateViewModel : BaseViewModel() {

    private val repository = CreationRepository.instance

    val categories = MutableLiveData<List<TemplateCategoryVO>>()

    override fun onInit() {}

    fun loadCategories() {
        val task = launch {
            repository.getTemplateCategories()
        }
        task.onSuccess {
            // A null result becomes an empty list; sortedWith is stable, so equal sort values keep
            // repository order.
            categories.value = it?.sortedWith(CategorySortComparator()).orEmpty()
        }
        task.onError {
            showToast("加载分类失败")
            categories.value = emptyList()
        }
    }
}
