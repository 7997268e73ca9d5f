/*
 * Lists finished note recordings and lets the user select some or all of them. After a confirm
 * dialog, the selected recordings are deleted from the adapter, from storage and from
 * RecordNoteMgr, and one noteAudioDel order sends their ids to the device. The title bar shows the
 * selected count, and the select-all icon shows whether every row is checked, so isAll must stay
 * in step with each bean's isSelect flag. isDel records that a deletion happened, so leaving
 * through back returns RESULT_OK.
 */
package com.tormeria.feature.device.note

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.databinding.ActivityNoteAudioEditBinding

/**
 * 笔记录音的编辑
 */
class NoteAudioEditActivity : BaseActivity<NoViewModel, ActivityNoteAudioEditBinding>() {

    private val mAdapter = NoteAudioEditAdapter(true)
    private var mDelDialog: BaseCommonDialog? = null
    private var isAll = false
    private var isDel = false

    override fun loadData() {
        super.loadData()
        // Only recordings with isEnd set are editable, so an in-progress bean that getList puts
        // first is dropped here. An empty result shows the empty view and hides the list, menu and
        // delete bar.
        val list = getList().filter { it.isEnd }
        if (list.isEmpty()) {
            showData(false)
            return
        }
        showData(true)
        mAdapter.setList(list)
    }

    private fun showData(isShow: Boolean) {
        mBinding.rvContent.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.titleBar.tvMenu.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.llcNoteAudioDel.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.llEmpty.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                onBackPressed()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // Sets every row to the same state, so the count below is either the whole list or
                // zero.
                isAll = !isAll
                mBinding.titleBar.ivRadio.setBackgroundResource(if (isAll) R.drawable.ic_g_album_select else R.drawable.ic_g_audio_normal)
                mAdapter.data.forEach { it.isSelect = isAll }
                val count = mAdapter.data.count { it.isSelect }
                if (count > 0) {
                    mBinding.titleBar.setTitleText(
                        getString(R.string.note_record_sed, count)
                    )
                } else {
                    mBinding.titleBar.setTitleText(getString(R.string.memorandum_title))
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
            }
        })
        mBinding.rvContent.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvContent.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, i ->
            val item = mAdapter.getItem(i)
            item.isSelect = !item.isSelect
            val selectCount = mAdapter.data.count { it.isSelect }
            if (selectCount > 0) {
                mBinding.titleBar.setTitleText(getString(R.string.note_record_sed, selectCount))
            } else {
                mBinding.titleBar.setTitleText(getString(R.string.memorandum_title))
            }
            // Select-all turns on only when the last unchecked row is checked, for example 3 of 3
            // selected.
            isAll = selectCount == mAdapter.data.size
            mBinding.titleBar.ivRadio.setBackgroundResource(if (isAll) R.drawable.ic_g_album_select else R.drawable.ic_g_audio_normal)
            mAdapter.notifyItemChanged(i)
        }
        mBinding.llcNoteAudioDel.setOnClickListener {
            val delList = mAdapter.data.filter { it.isSelect }
            // With nothing selected, a tip is shown and no dialog opens.
            if (delList.isEmpty()) {
                ToastUtils.showToast(getString(R.string.glasses_common_tip4))
                return@setOnClickListener
            }
            // Captured before the dialog because the removals below shrink the adapter data; equal
            // sizes mean every row was deleted, so the empty view is shown.
            val size = mAdapter.data.size


            delDialog {
                isDel = true
                delList.forEach { bean->
                    if(bean.isSelect){
                        mAdapter.remove(bean)
                        mAdapter.data.remove(bean)
                        FileUtils.delete(bean.filePath)
                        RecordNoteMgr.deleteBean(bean)
                    }
                }
                // The ids come from delList, which still holds the removed beans, so the device
                // gets every deleted id in one order.
                val ids = delList.map { it.id }.toIntArray()
                mBinding.titleBar.setTitleText(getString(R.string.memorandum_title))
                if (delList.size == size) showData(false)

                LogUtils.i(TAG, "ids $ids")
                ServiceManager.deviceService.sendData(NoteAudioOrder.noteAudioDel(ids))
            }
        }


    }

    private fun getList(): ArrayList<NoteRecordBean> {
        val list = ArrayList<NoteRecordBean>()
        val ingBean = RecordNoteMgr.getCallIngBean()
        val cache = RecordNoteMgr.getCacheList()
        if (ingBean != null) {
            // Drops the cached copy that shares the in-progress recording's createTime, so that
            // recording appears once, at the top, above the rest sorted newest first.
            cache.removeIf { it.createTime == ingBean.createTime }
        }
        list.addAll(cache)
        if (list.size > 1) {
            list.sortByDescending { it.createTime }
        }
        if (ingBean != null) {
            list.add(0, ingBean)
        }
        return list
    }

    private fun delDialog(onClick: () -> Unit) {
        val builder = BaseCommonDialog.Builder(context)
        // Dismisses any earlier dialog before the new one replaces the reference.
        mDelDialog?.dismiss()
        mDelDialog = builder.addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.iv_close) {
                mDelDialog?.dismiss()
            }.addViewOnclick(R.id.tv_dialog_cancel) {
                mDelDialog?.dismiss()
            }.addViewOnclick(R.id.tv_dialog_confirm) {
                // The deletion runs only on confirm; closing or cancelling just dismisses the
                // dialog, and touches outside it are ignored.
                onClick()
                mDelDialog?.dismiss()
            }.builder()
        mDelDialog?.show()
    }

    override fun onBackPressed() {
        // Tells the caller to refresh only when something was deleted; the RecordNoteMgr callback
        // is unregistered before the activity finishes.
        if (isDel) {
            setResult(RESULT_OK)
        }
        RecordNoteMgr.unregisterCallback(this)
        super.onBackPressed()
    }
}
