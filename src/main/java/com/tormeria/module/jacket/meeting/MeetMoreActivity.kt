/*
 * Lists the cached meeting records of item type 1, newest first, and opens MeetDetailActivity with
 * the tapped record. Each row's more button opens a dialog to delete or rename that record, and a
 * rename opens a second dialog. Both actions write through to MeetCache before the list is
 * refreshed. Each dialog is kept in a field, so any earlier copy is dismissed before a new one is
 * built.
 */
package com.tormeria.module.jacket.meeting

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.adapter.MeetAdapter
import com.tormeria.module.jacket.databinding.ActivityMeetMoreBinding

class MeetMoreActivity : BaseActivity<BaseViewModel, ActivityMeetMoreBinding>() {
    /**
     * Holds the dialog now showing, so a later call can dismiss it before replacing the reference.
     */
    private var mMeetMoreDialog: BaseCommonDialog? = null
    private var mMeetReNameDialog: BaseCommonDialog? = null
    private val adapter by lazy { MeetAdapter() }

    override fun initViews() {
        super.initViews()
        mBinding.myTitleBar.setCallBack {
            finish()
        }

        mBinding.meetMoreRv.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.meetMoreRv.adapter = adapter
        val meetList = MeetCache.getList()
        // Reversal runs before filtering, so the filtered list keeps the reversed order: cached A,
        // B, C, all of type 1, are shown as C, B, A.
        meetList.reverse()  //倒序
        // Click positions index this filtered adapter data, not the cache list.
        adapter.setList(meetList.filter { it.itemType == 1 })

        /*
        *  更多 重命名、删除
        * */
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.item_meet_more) {
                showMeetMoreDialog(position)
            }
        }

        /*
        *  点击进入详情
        * */
        adapter.setOnItemClickListener { _, _, position ->
            val meetBean = adapter.data[position]
            val bundle = Bundle()
            // The key "meetInfo" matches the one MeetOldFragment reads from its arguments.
            bundle.putSerializable("meetInfo", meetBean)
            Navigator.start(this, MeetDetailActivity::class.java, bundle)
        }

    }

    /*
    *  更多 重命名、删除
    * */
    private fun showMeetMoreDialog(position: Int) {
        val mMeetMoreBuild = BaseCommonDialog.Builder(this@MeetMoreActivity)
        // Without this, an earlier dialog would stay on screen after its field was overwritten.
        mMeetMoreDialog?.dismiss()
        mMeetMoreDialog = mMeetMoreBuild.addContentViewRoot(R.layout.dialog_meet_more)
            .setTextContentTitle(R.id.dialog_more_m_title, adapter.data[position].meetTheme)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_more_m_delete) {
                mMeetMoreDialog?.dismiss()
                // The cache removal must come first, while the item is still at this position;
                // after adapter.remove, the same index points to the next row.
                MeetCache.remove(adapter.data[position])
                adapter.remove(adapter.data[position])
                adapter.notifyDataSetChanged()
            }
            .addViewOnclick(R.id.dialog_more_m_rename) {
                mMeetMoreDialog?.dismiss()
                // The rename dialog gets the same position, so it edits the row this dialog was
                // opened for.
                showMeetReNameDialog(position)
            }
            .addViewOnclick(R.id.dialog_more_m_cancel) {
                mMeetMoreDialog?.dismiss()
            }
            .builder()
        mMeetMoreDialog?.show()
    }

    /*
    *  重命名
    * */
    private fun showMeetReNameDialog(position: Int) {
        val mMeetReNameBuild = BaseCommonDialog.Builder(this@MeetMoreActivity)
        mMeetReNameDialog?.dismiss()
        mMeetReNameDialog = mMeetReNameBuild.addContentViewRoot(R.layout.dialog_meet_more_rename)
            .setTitle(getString(com.tormeria.commonui.R.string.memorandum_rename))
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.et_more_m_name, adapter.getItem(position).meetTheme)
            .addViewOnclick(R.id.tv_rename_cancel) {
                mMeetReNameDialog?.dismiss()
            }
            .addViewOnclick(R.id.tv_rename_ok) {
                mMeetReNameDialog?.dismiss()
                // The EditText is read through the dialog's binding after dismiss, because the
                // view object is still reachable there.
                val name = mMeetReNameDialog!!.mBinding.commonContentArea
                    .findViewById<EditText>(R.id.et_more_m_name)
                // Blank input keeps the old theme: "  " trims to "", so nothing is changed or
                // saved.
                if (!TextUtils.isEmpty(name?.text?.toString()!!.trim())) {
                    adapter.getItem(position).meetTheme = name!!.text.toString().trim()
                    // Saving to MeetCache keeps the new name when the list is loaded again.
                    MeetCache.save(adapter.getItem(position))
                }
                // Refreshes even when the input was blank and nothing changed.
                adapter.notifyDataSetChanged()
            }
            .builder()
        mMeetReNameDialog?.show()
    }
}
