/*
 * Shows a fixed list of seven membership privileges, each pairing a background drawable with a
 * title string, in a VipPrivilegeAdapter. It needs no view model. Tapping any entry opens the same
 * H5 page, vipInfoUrl, through the H5 service.
 */
package com.tormeria.feature.health.fatigue

import android.os.Bundle

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.health.adapter.VipPrivilegeAdapter
import com.tormeria.feature.health.databinding.FragmentVipPrivilegeListBinding

class VipPrivilegeListFragment : BaseFragment<NoViewModel, FragmentVipPrivilegeListBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // List order is display order. Drawable _7 comes before _6, so drawable suffixes do not
        // follow position.
        val arrayList = arrayListOf(
            Pair(R.drawable.shape_bg_becomevip_1, getString(R.string.tip_21_0522_10)),
            Pair(R.drawable.shape_bg_becomevip_2, getString(R.string.tip_21_0522_11)),
            Pair(R.drawable.shape_bg_becomevip_3, getString(R.string.tip_21_0522_12)),
            Pair(R.drawable.shape_bg_becomevip_4, getString(R.string.tip_21_0522_13)),
            Pair(R.drawable.shape_bg_becomevip_5, getString(R.string.tip_21_0522_14)),
            Pair(R.drawable.shape_bg_becomevip_7, getString(R.string.tip_21_0723_01)),
            Pair(R.drawable.shape_bg_becomevip_6, getString(R.string.tip_21_0522_15))
        )
        mBinding.recyclerView.adapter =
            VipPrivilegeAdapter(arrayList).apply {
                // Position and view are ignored, so every item opens the same page with the same
                // title.
                setOnItemClickListener { _, _, _ ->
                    ServiceManager.getH5Service().open(
                        requireContext(), H5Config.Builder()
                            .setTitle(getString(R.string.tip_21_0522_07))
                            .setUrl(H5Host.vipInfoUrl)
                            .build()
                    )
                }
            }
    }
}
