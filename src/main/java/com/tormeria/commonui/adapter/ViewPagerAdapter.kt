package com.tormeria.commonui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages of a ViewPager, one fragment each with an optional tab title, in the order they are added. */
class ViewPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = mutableListOf<Fragment>()
    val titles = mutableListOf<String?>()

    @JvmOverloads
    fun addFragment(fragment: Fragment, title: String? = null): ViewPagerAdapter {
        fragments.add(fragment)
        titles.add(title)
        return this
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
