/*
 * Shows search results as titled tabs: onViewCreated builds a list of title and fragment pairs,
 * gives that same list to a ViewPager2 adapter, and a TabLayoutMediator labels each tab from it by
 * position. For now the list holds a single video results tab.
 */
package com.tormeria.feature.wkvideo.search.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.wkvideo.databinding.FragmentSearchResultBinding

class SearchResultFragment : BaseFragment<BaseViewModel, FragmentSearchResultBinding>() {

    /**
     * The adapter and the tab mediator both read this list, so index n gives both the page and its
     * title; it has to be filled before the adapter is set and the mediator attached.
     */
    private val fragmentsWithTitlePair = ArrayList<Pair<String, Fragment>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentsWithTitlePair.addAll(createFragmentsWithTitlePair())
        mBinding.viewPager2.adapter = FragmentAdapter(this, fragmentsWithTitlePair)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, pos ->
            tab.text = fragmentsWithTitlePair[pos].first
        }.attach()
    }

    private fun createFragmentsWithTitlePair(): List<Pair<String, Fragment>> {
        val list = ArrayList<Pair<String, Fragment>>()
        list.add(Pair("视频", SearchResultVideoFragment()))
        return list
    }

    class FragmentAdapter(
        fragment: Fragment,
        private val fragmentsWithTitlePair: List<Pair<String, Fragment>>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return fragmentsWithTitlePair.size
        }

        /**
         * Hands back the instance already stored in the pair list instead of building a new
         * fragment for each request.
         */
        override fun createFragment(pos: Int): Fragment {
            return fragmentsWithTitlePair[pos].second
        }
    }
}
