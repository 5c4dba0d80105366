package com.lordetix.melritro.module.dialog

import com.lordetix.melritro.data.entity.AssistantCategoryVO

/** Orders top-level categories by their sort value (null first). */
class CategoryOrderComparator : Comparator<AssistantCategoryVO> {
    override fun compare(a: AssistantCategoryVO, b: AssistantCategoryVO): Int = compareValues(a.sort, b.sort)
}

/** Orders the sub-categories of one category by their sort value (null first). */
class ChildOrderComparator : Comparator<AssistantCategoryVO> {
    override fun compare(a: AssistantCategoryVO, b: AssistantCategoryVO): Int = compareValues(a.sort, b.sort)
}
