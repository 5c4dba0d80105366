package com.melritro.module.writing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.melritro.module.base.BaseViewModel

/**
 * Form state of the template writing screen: the fields built from the template.
 */
class WritingViewModel2 : BaseViewModel() {
    val fieldsData = MutableLiveData<List<WritingField>>()
    val fields: LiveData<List<WritingField>> = fieldsData

    override fun onInit() {}
}
