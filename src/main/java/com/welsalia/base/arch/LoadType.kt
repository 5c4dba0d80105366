package com.welsalia.base.arch

/** What a list load is for: the first page again, or the next page. */
enum class LoadType { REFRESH, MORE }
