/*
 * A fragment without a view model whose root view fills its container. Its open method lets a host
 * record the selected tab, report a result and launch the gallery picker.
 */
package com.tormeria.howear.view.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.feature.wkvideo.util.WKUtils
import com.tormeria.howear.databinding.FragmentPublishVideoBinding

class PublishVideoFragment : BaseFragment<NoViewModel, FragmentPublishVideoBinding>() {

    private var lastSelectedTab: TabLayout.Tab? = null
    /**
     * Replaces the root's layout params with MATCH_PARENT in both directions; if the base returns
     * a null view, nothing is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        view?.layoutParams = params
        return view
    }

    /**
     * Stores the given tab, reports code 200 with value 2 through the callback, then opens the
     * gallery with this fragment, so the callback fires before the gallery appears.
     */
    fun open(lastSelectedTab: TabLayout.Tab, callback: BaseCallback<Int>) {
        this.lastSelectedTab = lastSelectedTab
        CacheManager.getBoolean("certification_status")
        callback.callback(200, 2)
        WKUtils.openGallery(this)
    }
}
