/*
 * Forwards each produced file to the activity's shareFile, so the activity decides how it is
 * shared.
 */
package com.melritro.module.aippt

import java.io.File

/**
 * 文件回调：将文件交给 PptGenerateStreamActivity 处理
 */
class GenerateFileCallback(
    private val activity: PptGenerateStreamActivity
) : (File) -> Unit {
    override fun invoke(file: File) {
        activity.shareFile(file)
    }
}
