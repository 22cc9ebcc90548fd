/*
 * Supplies a ViewPager with fragments and tab titles held in two parallel lists that addTab keeps
 * at equal length, so index i is both a page and its title.
 */
package com.renvevan.uiapp.ui.topic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PaperAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val listTab: MutableList<Fragment> = ArrayList()
    private val titleTab: MutableList<String> = ArrayList()
    /**
     * Only renames an existing tab; pos must be below the number of added tabs, or set throws
     * IndexOutOfBoundsException.
     */
    fun setTitleTab(title: String, pos: Int) {
        titleTab[pos] = title
        notifyDataSetChanged()
    }

    fun addTab(fragment: Fragment, title: String) {
        listTab.add(fragment)
        titleTab.add(title)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleTab[position]
    }

    override fun getItem(position: Int): Fragment {
        return listTab[position]
    }

    override fun getCount(): Int {
        return listTab.size
    }
}
