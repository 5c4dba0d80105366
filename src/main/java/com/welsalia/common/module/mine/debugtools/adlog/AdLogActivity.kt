/*
 * Builds the ad-log screen in code: a head bar, a row of actions, and a list that takes the
 * remaining height. The list shows viewModel.logsData and gets a new adapter each time that
 * LiveData changes. Each row shows the type, result and message, and opens AdLogDetailActivity
 * with the event as the "log" extra. applyFilter recomputes logsData from the full viewModel.logs,
 * so filters never stack on one another.
 */
package com.welsalia.common.module.mine.debugtools.adlog

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch2.HeadBar
import com.welsalia.common.data.bean.AdEventLog

/** Ad log (debug tools): the logged ad events, with filter, clear and save-to-file actions; a tap opens one event. */
class AdLogActivity : AppCompatActivity() {
    /**
     * Scoped to the activity, so the logs and the filtered list survive a configuration change.
     */
    val viewModel: PageItem by viewModels()
    var headBar: HeadBar? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        headBar = HeadBar(this).also { it.setTitle("广告日志"); page.addView(it) }
        val actions = LinearLayout(this)
        actions.addView(TextView(this).apply { text = "筛选"; setPadding(24, 24, 24, 24); setOnClickListener(ClickDispatcher(this@AdLogActivity, 0)) })
        actions.addView(TextView(this).apply { text = "清空"; setPadding(24, 24, 24, 24); setOnClickListener(ClickDispatchListener(this@AdLogActivity, 0)) })
        actions.addView(TextView(this).apply { text = "保存"; setPadding(24, 24, 24, 24); setOnClickListener { SaveLogFileLambda(viewModel, this@AdLogActivity)() } })
        page.addView(actions)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@AdLogActivity) }
        page.addView(list, LinearLayout.LayoutParams(-1, 0, 1f))
        setContentView(page)
        // Each emission replaces the adapter and rebuilds all rows; the adapter keeps the list it
        // was given.
        viewModel.logsData.observe(this) { logs ->
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Reads from the captured logs, so rows always match this adapter's list even
                    // if logsData changes later.
                    val log: AdEventLog = logs[position]
                    (holder.itemView as TextView).text = "${log.type} ${log.result} ${log.message.orEmpty()}"
                    // The event goes in as a Serializable extra, which AdLogDetailActivity reads
                    // back under the same key.
                    holder.itemView.setOnClickListener { startActivity(Intent(this@AdLogActivity, AdLogDetailActivity::class.java).putExtra("log", log)) }
                }

                override fun getItemCount() = logs.size
            }
        }
    }

    /** Shows only the events of [type] and [result] (null = any). */
    fun applyFilter(type: String?, result: String?) {
        // For example, type T with result null keeps every T event whatever its result, and both
        // null restore the full list, each time as a fresh mutable copy.
        viewModel.logsData.value = viewModel.logs.filter {
            (type == null || it.type == type) && (result == null || it.result == result)
        }.toMutableList()
    }
}
