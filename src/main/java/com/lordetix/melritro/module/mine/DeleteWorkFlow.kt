/*
 * Deletes one stored work by id, then refreshes the work list. In run, the Room delete runs on the
 * IO dispatcher. loadWorks is called only after that block returns, so the reload sees the row
 * already gone.
 */
package com.lordetix.melritro.module.mine

import com.lordetix.melritro.database.RoomManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//【删除作品流程】
// (在 IO 线程删除作品后重新加载作品列表)
class DeleteWorkFlow(
    private val viewModel: MineViewModel,
    private val workId: String
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            com.lordetix.melritro.module.mine.DeleteWorkFlow.DeleteWorkTask(workId).run()
        }
        viewModel.loadWorks()
    }

    //【删除作品任务】
    // (供删除流程调用)
    class DeleteWorkTask(private val workId: String) {
        fun run() {
            // workId must parse as a Long. A non-numeric id throws NumberFormatException before
            // anything is deleted.
            RoomManager.instance.tableWorkDao.deleteById(workId.toLong())
        }
    }
}
