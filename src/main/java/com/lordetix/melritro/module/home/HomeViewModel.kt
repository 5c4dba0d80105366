/*
 * Holds the home screen's template list as LiveData; loadTemplates starts the request through
 * launch and attaches separate success and error handler objects, each given this view model.
 */
package com.lordetix.melritro.module.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel
import com.lordetix.melritro.data.entity.TemplateVO
import com.lordetix.melritro.repository.CreationRepository
import com.welsalia.base.arch2.launch

/** Home: the hot templates. */
class HomeViewModel : BaseViewModel() {

    val repository: CreationRepository = CreationRepository.instance

    val mutableTemplates = MutableLiveData<List<TemplateVO>>()
    /**
     * The same object as mutableTemplates, typed read-only for observers.
     */
    val templates: LiveData<List<TemplateVO>> = mutableTemplates

    override fun onInit() {}

    fun loadTemplates() {
        launch(HomeLoadTemplatesLambda(this))
            .onSuccess(HomeTemplatesSuccessLambda(this))
            .onError(HomeTemplatesErrorLambda(this))
    }
}
