/*
 * Wraps a list for WheelView: the item count, plus a lookup that returns null for an index out of
 * range.
 */
package com.ck.baseresoure.view.wheel.adapter

/**
 * WheelView 的数据：一个列表
 */
class ArrayWheelAdapter<T>(private val items: List<T>) {

    fun getItemsCount(): Int = items.size

    fun getItem(index: Int): T? = items.getOrNull(index)
}
