/*
 * Lists the glasses recordings the view model loads with getList(0) and lets the user tick any
 * number of them, then either share one or delete the ticked ones after confirming in a dialog.
 * The observer on dataList switches between the list and the empty view, refreshes the adapter's
 * sound-cache names, and drops entries whose itemType is 1. A confirmed delete removes each item's
 * files, its name in GlassesFileSyncMgr and its stored bean, then takes it out of the adapter. It
 * also sets isDel, which onBackPressed later turns into RESULT_OK for the caller.
 */
package com.tormeria.module.glasses.activity.store

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.ai.audioRecord.AudioRecordMgr
import com.tormeria.module.ai.call.CallRecordBean
import com.tormeria.module.ai.call.CallRecordMgr
import com.tormeria.module.glasses.adapter.GlassesRecordAdapter
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.GlassesRecordBean
import com.tormeria.module.glasses.databinding.ActivityGlassesAudioEditBinding
import com.tormeria.module.glasses.viewmodel.GlassesAudioViewModel

/**
 * 音频编辑页面
 */
class GlassesAudioEditActivity : BaseActivity<GlassesAudioViewModel, ActivityGlassesAudioEditBinding>() {
    /**
     * Shared by the click handlers and the observer; the isSelect flags on its data are what share
     * and delete read back.
     */
    private val mAdapter = GlassesRecordAdapter(true)
    /**
     * Holds the dialog now on screen, so delDialog can dismiss an earlier one and the dialog's
     * buttons can close it.
     */
    private var mDelDialog: BaseCommonDialog? = null
    /**
     * Set to true by the first confirmed delete and never reset; onBackPressed uses it to tell the
     * caller something was removed.
     */
    private var isDel = false
    override fun initViews() {
        super.initViews()
        // Back in the title bar goes through onBackPressed so the deletion result is still
        // reported.
        mBinding.titleBar.setCallBack { onBackPressed() }
        mBinding.rvContent.layoutManager = LinearLayoutManager(context)
        mBinding.rvContent.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvContent.adapter = mAdapter

        // Tapping flips only this item's flag, so several items can be ticked at once, and only
        // this row is rebound.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            item.isSelect = !item.isSelect
            mAdapter.notifyItemChanged(position)
        }

        ClickUtils.applySingleDebouncing(mBinding.ivShare) {
            val dataList = mAdapter.data
            val selectList = dataList.filter { it.isSelect }
            // Share accepts exactly one item: with two or more ticked a share tip is shown, with
            // none ticked a selection tip is shown.
            if (selectList.count() > 1) {
                ToastUtils.showToast(getString(R.string.g_glass_record_share_tip))
                return@applySingleDebouncing
            }
            val item = selectList.firstOrNull()
            if (item == null) {
                ToastUtils.showToast(getString(R.string.glasses_common_tip4))
                return@applySingleDebouncing
            }
            // item type 0: audio file, otherwise: call record
            if (item.itemType == 0) {
                val audio = item.data as AudioItemBean
                ShareUtils.shareSystemFile(context, audio.file)
            } else {
                val record = item.data as CallRecordBean
                ShareUtils.shareSystemFile(context, record.filePath)
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.ivDel) {
            val dataList = mAdapter.data
            val selectList = dataList.filter { it.isSelect }
            if (selectList.isEmpty()) {
                ToastUtils.showToast(getString(R.string.glasses_common_tip4))
                return@applySingleDebouncing
            }
            // The block runs only when confirm is tapped, and it works on selectList as it was
            // when the delete icon was tapped.
            delDialog {
                isDel = true
                selectList.forEach { item ->
                    if (item.itemType == 0) {
                        val audio = item.data as AudioItemBean
                        FileUtils.delete(audio.file)
                        // Removes the file's name from the same GlassesFileSyncMgr sound cache
                        // that the observer hands to the adapter.
                        GlassesFileSyncMgr.removeSoundName(audio.file)
                        // The linked record bean may be null; only when present are its opus file
                        // and its stored entry in AudioRecordMgr deleted.
                        audio.audioRecordBean?.let {
                            FileUtils.delete(it.opusPath)
                            AudioRecordMgr.deleteBean(it)
                        }
                    } else {
                        val record = item.data as CallRecordBean
                        FileUtils.delete(record.filePath)
                        FileUtils.delete(record.opusPath)
                        GlassesFileSyncMgr.removeSoundName(record.filePath)
                        CallRecordMgr.deleteBean(record)
                    }
                    mAdapter.remove(item)
                    mAdapter.data.remove(item)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The list arrives asynchronously through mViewModel.dataList, observed in addObserve.
        mViewModel.getList(0)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.dataList.observe(this) {
            // The empty check runs before the itemType filter, so a list holding only itemType 1
            // entries shows an empty RecyclerView instead of llEmpty.
            if (CollectionUtils.isEmpty(it)) {
                mBinding.rvContent.visibility = View.GONE
                mBinding.llEmpty.visibility = View.VISIBLE
            } else {
                mBinding.rvContent.visibility = View.VISIBLE
                mBinding.llEmpty.visibility = View.GONE

                // Cache names are refreshed before setList so the rows bound for the new list use
                // the current names.
                mAdapter.refreshCacheName(GlassesFileSyncMgr.getSoundCache())
                mAdapter.setList(it.filter { item ->
                    item.itemType != 1
                })
            }
        }
    }

    /**
     * Builds a centered dialog from dialog_common_tip2 that touching outside does not close; close
     * and cancel only dismiss it, confirm runs onClick and then dismisses.
     */
    private fun delDialog(onClick: () -> Unit) {
        val builder = BaseCommonDialog.Builder(context)
        // Any earlier dialog is dismissed before the field is overwritten, so it is not left
        // showing without a reference.
        mDelDialog?.dismiss()
        mDelDialog = builder
                .addContentViewRoot(R.layout.dialog_common_tip2)
                .setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE)
                .addViewOnclick(R.id.iv_close) {
                    mDelDialog?.dismiss()
                }.addViewOnclick(R.id.tv_dialog_cancel) {
                    mDelDialog?.dismiss()
                }.addViewOnclick(R.id.tv_dialog_confirm) {
                    onClick()
                    mDelDialog?.dismiss()
                }.builder()
        mDelDialog?.show()
    }

    override fun onBackPressed() {
        // RESULT_OK is set only after a delete; otherwise the activity's default result is
        // returned.
        if (isDel) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }
}
