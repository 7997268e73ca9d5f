package com.tormeria.commonui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2, one fragment each, in the order they are added. */
class ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment): ViewPager2Adapter {
        fragments.add(fragment)
        return this
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
