package com.lordetix.melritro.database.table

import com.lordetix.melritro.data.constant.CommonConstants

/**
 * One saved work ("my works"). Writers set title, content and word count; the rest has defaults.
 */
class TableWork {
    var id: Long = 0
    var title: String = ""
    var iconUrl: String = ""
    var wordCount: Int = 0
    var content: String = ""
    var createTime: Long = System.currentTimeMillis()
    var userId: Int = CommonConstants.USER_ID_INT
}
