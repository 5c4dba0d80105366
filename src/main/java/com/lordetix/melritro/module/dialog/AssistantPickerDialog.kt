/*
 * Shows an assistant picker anchored to the bottom of the screen, with a category list and a
 * two-column grid of assistants. The caller sets categories first. initDialogViews turns them into
 * CategoryGroup sections, fills assistantsByCategory, collects favorites and feeds FlatItem rows
 * to categoryAdapter. Selecting a title, or clearing the search box, looks the title up through
 * getAssistantsForCategory and submits that list to cardAdapter. A non-empty query hides the
 * category column and searches every assistant by name, and picking a card reports it through
 * onAssistantPicked and closes the dialog.
 */
package com.lordetix.melritro.module.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetix.melritro.data.entity.AssistantCategoryVO
import com.lordetix.melritro.data.entity.AssistantVO
import com.lordetix.melritro.databinding.DialogAssistantPickerBinding
import com.app.melritro.module.base.BaseDialogFragment

class AssistantPickerDialog : BaseDialogFragment<DialogAssistantPickerBinding>() {

    var onAssistantPicked: ((AssistantVO) -> Unit)? = null
    var onFavoriteToggled: ((AssistantVO) -> Unit)? = null

    lateinit var categoryAdapter: CategoryAdapter
    lateinit var cardAdapter: AssistantAdapter

    var categories: List<AssistantCategoryVO> = emptyList()
    var categoryGroups: List<CategoryGroup> = emptyList()
    /**
     * Keyed by category title, so a child name repeated under two parents keeps only the list
     * stored last.
     */
    val assistantsByCategory = mutableMapOf<String, List<AssistantVO>>()
    val favorites = mutableListOf<AssistantVO>()

    override fun initDialogViews() {
        // Both adapters must already be assigned by initDialogData, or the lateinit access further
        // down throws.
        if (categories.isEmpty()) return

        assistantsByCategory.clear()
        favorites.clear()

        val groups = mutableListOf<CategoryGroup>()

        for (parent in categories.sortedWith(CategoryOrderComparator())) {
            val children = parent.children
            if (!children.isNullOrEmpty()) {
                val sortedChildren = children.sortedWith(ChildOrderComparator())
                groups.add(CategoryGroup(parent.name, sortedChildren.map { it.name }))
                // This loop only fills the map, so it can use the unsorted children; display order
                // comes from sortedChildren.
                for (child in children) {
                    assistantsByCategory[child.name] = child.assistants ?: emptyList()
                }
            } else {
                // A parent without children becomes a one-item group whose header and only entry
                // are both the parent's name.
                groups.add(CategoryGroup(parent.name, listOf(parent.name)))
                assistantsByCategory[parent.name] = parent.assistants ?: emptyList()
            }
        }

        // Deduplicating by id keeps the first copy when one assistant appears in several
        // categories.
        val allFavorites = assistantsByCategory.values
            .flatten()
            .filter { it.isFavorite }
            .distinctBy { it.id }

        favorites.addAll(allFavorites)

        if (favorites.isNotEmpty()) {
            // Inserting at index 0 makes the favorites entry the first group, and so the default
            // selection below; its title is the literal that getAssistantsForCategory checks for.
            groups.add(0, CategoryGroup("我的", listOf("我的收藏")))
        }

        categoryGroups = groups

        categoryAdapter.items.clear()
        for (group in categoryGroups) {
            categoryAdapter.items.add(FlatItem(group.header))
            for ((idx, child) in group.children.withIndex()) {
                // For children [A, B, C] the positions come out FIRST, MIDDLE, LAST, and a lone
                // child gets ONLY.
                categoryAdapter.items.add(
                    FlatItem(child, false, when {
                        group.children.size == 1 -> ItemPosition.ONLY
                        idx == 0 -> ItemPosition.FIRST
                        idx == group.children.size - 1 -> ItemPosition.LAST
                        else -> ItemPosition.MIDDLE
                    })
                )
            }
        }

        // A selection that already exists is kept; otherwise onSelect runs the callback from
        // initDialogData, which sets the title text and submits that category's cards.
        if (categoryAdapter.selectedTitle == null && categoryGroups.isNotEmpty() && categoryGroups[0].children.isNotEmpty()) {
            val firstChild = categoryGroups[0].children[0]
            categoryAdapter.selectedTitle = firstChild
            categoryAdapter.onSelect(firstChild)
        }
        categoryAdapter.notifyDataSetChanged()

        // Show the assistants of the first group's first category
        val currentChild = categoryGroups.firstOrNull()?.children?.firstOrNull()
        if (currentChild != null) {
            binding.tvCurrentCategory.text = currentChild
            cardAdapter.submitList(getAssistantsForCategory(currentChild))
        }
    }

    override fun initDialogData() {
        categoryAdapter = CategoryAdapter { title ->
            binding.tvCurrentCategory.text = title
            // Re-run on every selection, so the grid always shows the chosen title's current list.
            cardAdapter.submitList(getAssistantsForCategory(title))
        }
        binding.rvCategories.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategories.adapter = categoryAdapter

        cardAdapter = AssistantAdapter(
            onClick = { assistant ->
                onAssistantPicked?.invoke(assistant)
                dismiss()
            },
            onStarClick = { assistant ->
                onFavoriteToggled?.invoke(assistant)
            }
        )
        binding.rvAssistants.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvAssistants.adapter = cardAdapter
    }

    override fun initDialogListeners() {
        binding.ivClose.setOnClickListener { dismiss() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input counts as empty and restores the category view.
                val query = s?.toString()?.trim().orEmpty()
                if (query.isEmpty()) {
                    binding.rvCategories.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    // Restore current category selection
                    val selected = categoryAdapter.selectedTitle
                    if (selected != null) {
                        binding.tvCurrentCategory.text = selected
                        cardAdapter.submitList(getAssistantsForCategory(selected))
                    }
                } else {
                    binding.rvCategories.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.tvCurrentCategory.text = "搜索结果"
                    // The match is a case-sensitive substring test against the name.
                    val results = getAllAssistants().filter { it.name.contains(query) }
                    cardAdapter.submitList(results)
                }
            }
        })
    }

    fun getAllAssistants(): List<AssistantVO> =
        (assistantsByCategory.values.flatten() + favorites).distinctBy { it.id }

    fun getAssistantsForCategory(category: String): List<AssistantVO> {
        // The favorites title maps to the favorites list; any other unknown title yields an empty
        // list.
        return if (category == "我的收藏") {
            // The copy means the list handed to the adapter is not changed when favorites is
            // cleared and refilled.
            favorites.toList()
        } else {
            assistantsByCategory[category] ?: emptyList()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun applySize(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Takes 85% of the screen height, for example 2000 px gives 1700 px.
        layoutParams.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
    }

    override fun applyGravity(layoutParams: WindowManager.LayoutParams) {
        layoutParams.gravity = Gravity.BOTTOM
        // Window animation style resource
        layoutParams.windowAnimations = 2131951903
    }
}
