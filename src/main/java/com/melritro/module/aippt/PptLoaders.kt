package com.melritro.module.aippt

import com.welsalia.base.arch2.launch

/** Template options (categories, styles, colours); the fixed list when they cannot be loaded. */
fun PptFilterViewModel.loadFilterOptions() {
    launch { PptFetchDetailCoroutine(this@loadFilterOptions)() }
        .onSuccess { TemplateOptionsLoader2(it) }
        .onError { LoadErrorHandler(it) }
}

/** The PPT token, which the template cover URLs need. */
fun PptFilterViewModel.load() {
    launch { PptFetchOutlineCoroutine(this@load)() }
        .onSuccess { PptNonBlankMessageHandler(this@load)(it) }
}

/** Recently used templates for the recent tab. */
fun PptFilterViewModel.fetchRecentTemplates(style: String?, themeColor: String?) {
    launch { TemplateLoadCoroutine(this@fetchRecentTemplates, style, themeColor).load() }
}

/** One page of the category's templates. */
fun PptTemplateViewModel.loadTemplatePage(isLoadMore: Boolean) {
    val query = TemplateQueryLambda(this)
    launch { query() }
        .onSuccess { UpdateListStateLambda(this@loadTemplatePage, isLoadMore)(it) }
        .onError(LoadCompletionHandler(this, isLoadMore))
}
