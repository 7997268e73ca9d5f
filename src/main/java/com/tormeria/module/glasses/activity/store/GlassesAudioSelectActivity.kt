/*
 * Shows the audio list loaded by GlassesAlbumViewModel.getAudioData and lets the user pick at most
 * one entry. The click listener keeps the adapter's isSelect flags and tempAudioItemBean in step.
 * The title bar's menu action returns the picked bean under the "audio" extra with RESULT_OK,
 * while back finishes without setting a result. An empty or null list shows llEmpty instead of the
 * list.
 */
package com.tormeria.module.glasses.activity.store

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.glasses.adapter.GlassesAudioEditAdapter
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesAudioSelectBinding
import com.tormeria.module.glasses.viewmodel.GlassesAlbumViewModel

class GlassesAudioSelectActivity : BaseActivity<GlassesAlbumViewModel, ActivityGlassesAudioSelectBinding>() {
    private val mAdapter = GlassesAudioEditAdapter(true)
    /**
     * The picked item, or null when nothing is picked; the menu action returns it.
     */
    private var tempAudioItemBean: AudioItemBean? = null
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // With nothing picked the menu shows a tip and the screen stays open.
                if (tempAudioItemBean == null) {
                    CustomToastUtil.show(context, getString(R.string.glasses_common_tip5))
                    return
                }
                // The bean goes into the activity's own launching intent, which is then handed
                // back as the result data.
                setResult(Activity.RESULT_OK, intent.putExtra("audio", tempAudioItemBean))
                finish()
            }
        })
        mBinding.rvContent.layoutManager = LinearLayoutManager(context)
        mBinding.rvContent.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvContent.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Single choice: tapping the picked item clears it, and tapping another clears every
            // flag first and then sets this one.
            if (item.isSelect) {
                item.isSelect = false
            } else {
                mAdapter.data.forEach {
                    it.isSelect = false
                }
                item.isSelect = true
            }
            tempAudioItemBean = if (item.isSelect) item else null
            // A new pick may have cleared another row's flag, so the whole list is rebound;
            // clearing a pick changes only this row.
            if (item.isSelect) {
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getAudioData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.audioLiveData.observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                mBinding.rvContent.visibility = View.GONE
                mBinding.llEmpty.visibility = View.VISIBLE
            } else {
                mBinding.rvContent.visibility = View.VISIBLE
                mBinding.llEmpty.visibility = View.GONE

                // Cache names are refreshed before the list is set so the new rows bind with the
                // current names.
                mAdapter.refreshCacheName(GlassesFileSyncMgr.getSoundCache())
                mAdapter.setList(it)
            }
        }
    }

}
