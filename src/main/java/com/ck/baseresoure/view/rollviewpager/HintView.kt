package com.ck.baseresoure.view.rollviewpager

/**
 * RollPagerView 的页码提示
 */
interface HintView {
    /** 页数变了 */
    fun initView(length: Int)

    /** 当前是第 current 页 (从 0 开始) */
    fun setCurrent(current: Int)
}
