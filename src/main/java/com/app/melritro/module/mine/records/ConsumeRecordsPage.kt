/*
 * A fragment that lists the view model's flow records. It wires the binding and the RecyclerView,
 * then replaces the adapter's items on each LiveData emission.
 */
package com.app.melritro.module.mine.records

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.melritro.databinding.FragmentConsumeRecordsBinding
import com.welsalia.common.module.base2.BindingFragment

/** Points flow records: the list, or the empty view when there are none. */
class ConsumeRecordsPage : BindingFragment<FragmentConsumeRecordsBinding, RecordsViewModel>() {

    private val adapter = FlowRecordAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.page = this
        binding.viewModel = viewModel
        binding.rvRecords.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecords.adapter = adapter
        viewModel.flows.observe(viewLifecycleOwner) { flows ->
            adapter.items = flows
            // A full refresh: every row rebinds, whatever changed.
            adapter.notifyDataSetChanged()
            // An empty list shows the empty view in place of the rows.
            binding.layoutEmpty.isVisible = flows.isEmpty()
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
