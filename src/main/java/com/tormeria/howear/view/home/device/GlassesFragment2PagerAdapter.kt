/*
 * Supplies ViewPager2 with pages from a list of GlassesVPFeatureFragment instances built
 * elsewhere, hosted by GlassesFragment2.
 */
package com.tormeria.howear.view.home.device

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tormeria.module.glasses.fragment.GlassesVPFeatureFragment

class GlassesFragment2PagerAdapter(
    fragment: GlassesFragment2, private val fragments: MutableList<GlassesVPFeatureFragment>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance instead of creating one; an index past the list's end throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): GlassesVPFeatureFragment {
        return fragments[position]
    }
}
