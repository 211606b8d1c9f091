/*
 * Serves a fixed fragment list to a pager by position; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * only the page on screen reaches RESUMED.
 */
package com.hrm.yyzj.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LazyFragmentsPageAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    /**
     * position must be below fragments.size, or the list access throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]


}
