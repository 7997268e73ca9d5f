/*
 * Hosts four energy record pages in a ViewPager2 under a tab bar. Each page is an
 * EnergyPageFragment told its list kind through the energyType argument, 1 to 4, and the tab
 * titles follow the same order. The pages fetch their own data, so loadData here does nothing.
 */
package com.tormeria.feature.user.order

import android.os.Bundle
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseFragment
import com.tormeria.commonui.R
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.feature.user.databinding.FragmentEnergyOrderBinding
import com.tormeria.feature.user.viewmodel.EnergyViewModel

/**
 * 余额订单
 */
class EnergyOrderFragment : BaseFragment<EnergyViewModel, FragmentEnergyOrderBinding>() {
    private val v2adapter: ViewPager2Adapter by lazy {
        ViewPager2Adapter(requireActivity())
    }
    private var tag: String = ""

    override fun initData() {
        super.initData()
        // A tag of "1" later opens the second tab instead of the first.
        tag = arguments?.getString("tag") ?: ""
    }

    override fun initViews() {
        super.initViews()
        v2adapter
            .addFragment(EnergyPageFragment().apply { arguments = Bundle().apply {putInt("energyType", 1) } })
            .addFragment(EnergyPageFragment().apply { arguments = Bundle().apply { putInt("energyType", 2) } })
            .addFragment(EnergyPageFragment().apply { arguments = Bundle().apply { putInt("energyType", 3) } })
            .addFragment(EnergyPageFragment().apply { arguments = Bundle().apply { putInt("energyType", 4) } })
        mBinding.fragmentEnergyV2.adapter = v2adapter
        val list = arrayListOf(
            getString(R.string.energy_r_record),
            getString(R.string.energy_g_record),
            getString(R.string.energy_r_consume),
            getString(R.string.energy_g_consume)
        )
        // A limit of 4 lets all four pages stay created alongside the visible one.
        mBinding.fragmentEnergyV2.offscreenPageLimit = 4
        mBinding.fragmentEnergyV2.currentItem = 0
        // Swiping is off, so pages change only through the tabs, and the mediator switches pages
        // without smooth scrolling.
        mBinding.fragmentEnergyV2.isUserInputEnabled = false
        TabLayoutMediator(mBinding.tabLayout, mBinding.fragmentEnergyV2, true, false) { tab, position -> tab.text = list[position] }.attach()
        if (tag == "1") {
            mBinding.fragmentEnergyV2.currentItem = 1
        }
    }

    override fun loadData() {

    }

}
