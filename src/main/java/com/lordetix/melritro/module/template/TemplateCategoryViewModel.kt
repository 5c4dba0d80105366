/*
 * load runs LoadCategoryCoroutine inside launch and always leaves pageListData holding a list: a
 * null result becomes empty, and an error clears it to empty.
 */
package com.lordetix.melritro.module.template

import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.repository.CreationRepository
import com.welsalia.base.arch2.launch

/** One category page of the template centre: the templates of [categoryId]. */
class TemplateCategoryViewModel : BaseViewModel() {

    val repository: CreationRepository = CreationRepository.instance

    @JvmField
    val pageListData = MutableLiveData<List<TemplateVO>>()

    /**
     * Read when the launched block runs, so the page must set it before calling load.
     */
    var categoryId = 0

    override fun onInit() {}

    fun load() {
        launch { LoadCategoryCoroutine(this@TemplateCategoryViewModel, categoryId)() }
            .onSuccess { pageListData.value = it.orEmpty() }
            .onError { pageListData.value = emptyList() }
    }
}
