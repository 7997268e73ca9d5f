/*
 * Shows the list of system timbres and lets the user pick one. loadData asks the view model for
 * the list, and systemTimbreListLiveData fills the adapter. Tapping a row sends that item's
 * languageId and ttsVoiceCode to setTimbre. When setTimbreLiveData then emits true, the change is
 * recorded, the list is requested again and the AppLLM cache is refreshed. On back, RESULT_OK is
 * returned only if a timbre was set during this visit.
 */
package com.tormeria.module.glasses.activity.store

import androidx.recyclerview.widget.LinearLayoutManager

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.glasses.AiTimbreData
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.glasses.adapter.GlassesTimbreListAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesTimbreBinding
import com.tormeria.module.glasses.viewmodel.GlassesTimbreViewModel

/**
 * @Description: 音色选择
 */
class GlassesTimbreActivity : BaseActivity<GlassesTimbreViewModel, ActivityGlassesTimbreBinding>() {

    private val mAdapter = GlassesTimbreListAdapter()

    /**
     * Starts false and becomes true on the first successful set. Nothing resets it, so any later
     * back press still reports RESULT_OK.
     */
    private var isSetAiTimbre: Boolean = false


    override fun initViews() {
        super.initViews()
        mBinding.topBar.setCallBack {
            onBackPressed()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position] as AiTimbreData
            // No local state changes here. The outcome arrives later through setTimbreLiveData.
            mViewModel.setTimbre(item.languageId, item.ttsVoiceCode)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getSystemTimbreList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.systemTimbreListLiveData.observe(this) {
            mAdapter.setList(it)
        }
        mViewModel.setTimbreLiveData.observe(this) {
            if (it) {
                isSetAiTimbre = true
                // Runs getSystemTimbreList again, so the adapter receives a fresh list after the
                // change.
                loadData()
                AppLLM.refreshLlmCache()
            }
        }
    }

    override fun onBackPressed() {
        // Without a successful set, no result is set here before finishing.
        if (isSetAiTimbre) {
            setResult(RESULT_OK)
        }
        finish()
        super.onBackPressed()
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

}
