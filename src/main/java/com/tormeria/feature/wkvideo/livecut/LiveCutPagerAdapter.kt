/*
 * Turns each live-cut item into one video page of a ViewPager2. createFragment builds a new
 * LiveCutVideoFragment for each position. Its arguments hold the item's source video, cart texts
 * and buy path, plus fixed analytics positions.
 */
package com.tormeria.feature.wkvideo.livecut

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormeria.feature.wkvideo.livecut.model.LiveCutItem

class LiveCutPagerAdapter(
    activity: LiveCutActivity,
    private val items: List<LiveCutItem>
) : FragmentStateAdapter(activity) {

    /**
     * The page count follows the list given at construction, which nothing here changes.
     */
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        return LiveCutVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("VideoEntity", item.sourceVideo)
                // Both position values are the same constant for every page, whatever the item.
                putString("biPosition", "rec_detail")
                putString("biOriginPosition", "rec_detail")
                putString("extra_cart_title", item.cartTitle)
                putString("extra_cart_subtitle", item.cartSubtitle)
                putString("extra_buy_path", item.buyPath)
            }
        }
    }
}
