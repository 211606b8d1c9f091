/*
 * Pages a fragment list with matching titles, set up so that notifyDataSetChanged actually
 * replaces the pages.
 */
package com.hrm.yyzj.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class FragmentsNotifyPageAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    /**
     * The item id feeds the fragment tag, so a new fragment instance gets a new id rather than
     * reusing the fragment stored under an old tag.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Reporting every page as gone makes the pager rebuild all pages after a data change.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
