/*
 * Hosts three FriendSpecialAttentionFragment pages in a ViewPager2 and switches between them only
 * through the bottom navigation bar.
 */
package com.tormeria.howear.module.friend.ui

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.howear.R
import com.tormeria.feature.friend.databinding.ActivityFriendTabBinding

class FriendTabActivity : BaseActivity<NoViewModel,ActivityFriendTabBinding>() {
    private val mAdapter = ViewPager2Adapter(this)

    override fun initViews() {
        mAdapter.addFragment(FriendSpecialAttentionFragment())
            .addFragment(FriendSpecialAttentionFragment())
            .addFragment(FriendSpecialAttentionFragment())
        // Swiping is disabled, so the navigation listener below is the only way to change pages.
        mBinding.viewPager2.isUserInputEnabled=false
        mBinding.viewPager2.adapter = mAdapter
        // The follow item opens page 0, voice opens page 1 and book opens page 2. Returning true
        // lets the bar show the tapped item as selected.
        mBinding.bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_book -> mBinding.viewPager2.currentItem=2
                R.id.navigation_follow -> mBinding.viewPager2.currentItem=0
                R.id.navigation_voice -> mBinding.viewPager2.currentItem = 1
            }
            true // 返回true表示处理了这个事件
        }
    }
}
