package com.lordetix.melritro.module.dialog

// 定义枚举以管理 Item 的位置逻辑
enum class ItemPosition {
    /**
     * Where an item sits within its group; CategoryAdapter picks corner rounding from this.
     */
    ONLY, FIRST, MIDDLE, LAST
}
