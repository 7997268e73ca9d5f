package com.tormeria.module.gpt.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.module.gpt.databinding.ActivityGptBinding
import com.tormeria.module.gpt.fragment.CreateFragment
import com.tormeria.module.gpt.fragment.QuestionFragment

/**
 * Chat gpt 首页 ("/chatGpt/home"): the question page (0) and the create page (1) in one pager;
 * each page switches to the other through switchFragment.
 */
class GptActivity : BaseActivity<BaseViewModel, ActivityGptBinding>() {

    override fun initViews() {
        super.initViews()
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) QuestionFragment() else CreateFragment()
        }
    }

    fun switchFragment(index: Int) {
        mBinding.viewPager.currentItem = index
    }
}
