package com.tormeria.howear.view.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeFeedPagerAdapter(
    private val fragment: NewDeviceHomePageFragmentV2,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragment.fragments.size

    /**
     * Pages map one-to-one onto the host fragment's list, so positions index it directly.
     */
    override fun createFragment(position: Int): Fragment {
        return fragment.fragments[position]
    }
}
