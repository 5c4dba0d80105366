/*
 * Orders template categories ascending by sort value; the view model uses it on loaded categories.
 */
package com.lordetix.melritro.module.template

import com.lordetix.melritro.data.entity.TemplateCategoryVO

internal class CategorySortComparator : Comparator<TemplateCategoryVO> {
    override fun compare(o1: TemplateCategoryVO, o2: TemplateCategoryVO): Int {
        return compareValues(o1.sort, o2.sort)
    }

}
