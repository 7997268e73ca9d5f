/*
 * Builds a report-reason screen from the BeanListWrapper passed in the intent extras, showing each
 * report category as a group of sub-reason descriptions in a RecyclerView. The adapter reports
 * checkbox changes back through onSubItemCheckedChanged, which records them in checkboxStates and
 * enables or greys out the submit button. On submit, complaintDetail scans those states. If any
 * checked sub-reason needs proof, it launches VideoComplaintActivity with the same ids, and a
 * RESULT_OK from that screen closes this one. Otherwise it submits through the view model, shows a
 * toast, posts a report event and finishes.
 */
package com.tormeria.feature.wkvideo.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.video.BeanListWrapper
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.adapter.RecyclerViewListAdapter
import com.tormeria.feature.wkvideo.databinding.ActivityReportBinding
import com.tormeria.feature.wkvideo.util.CustomToast
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

class VideoReportActivity : BaseActivity<WKVideoViewModel, ActivityReportBinding>(), RecyclerViewListAdapter.OnSubItemCheckedChangeListener {
    /**
     * This is lazy so the intent is read only after creation. It is null when the extra is missing
     * or of another type, and then no groups are built.
     */
    private val mVideoReportList by lazy { intent.getSerializableExtra("videReportList") as? BeanListWrapper }
    private val mCategoryId by lazy { intent.getIntExtra("categoryId", 0) }
    private val mPushId by lazy { intent.getIntExtra("pushId", 0) }
    private val mScene by lazy {  intent.getStringExtra("scene") }
    /**
     * Group indexes follow reportList indexes, so adapter positions can be mapped back into
     * mVideoReportList.
     */
    private var groupList: MutableList<ListItem> = ArrayList()
    /**
     * Holds at most one entry per (position, subItemPosition) pair. An unchecked box keeps its
     * entry with isChecked false instead of having it removed.
     */
    private val checkboxStates: MutableList<CheckboxState> = ArrayList()
    private val REQUEST_CODE: Int = 1

    /**
     * This is registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private var complaintLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == android.app.Activity.RESULT_OK) {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.reportTitleBar.setCallBack {
            finish()
        }
        // Sub-reasons keep their subType order, so subItemPosition indexes straight into subType
        // later.
        mVideoReportList?.reportList?.let { reportList ->
            for ((index, item) in reportList.withIndex()) {
                val data: MutableList<String> = ArrayList()
                for ((subIndex, subItem) in item.subType.withIndex()) {
                    data.add(subItem.reportDesc)
                }
                groupList.add(ListItem(item.reportDesc, data))
            }
        }
        val mRecyclerView: RecyclerView = findViewById(R.id.rv_report)
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        val adapter = RecyclerViewListAdapter(groupList)
        adapter.setOnSubItemCheckedChangeListener(this@VideoReportActivity)
        mRecyclerView.setAdapter(adapter)
        // The live list is passed, so the click handler reads the states as they are at click
        // time.
        mBinding.reportSummit.setOnClickListener {
            complaintDetail(checkboxStates)
        }
    }

    override fun onSubItemCheckedChanged(
        position: Int,
        subItemPosition: Int,
        isChecked: Boolean
    ) {
        // Example: checking (1,2) adds an entry, and unchecking it replaces that entry with
        // isChecked false. A repeated callback with the same value leaves the list unchanged.
        val existingState =
            checkboxStates.firstOrNull { it.position == position && it.subItemPosition == subItemPosition }
        if (existingState == null || existingState.isChecked != isChecked) {
            checkboxStates.removeAll {
                it.position == position && it.subItemPosition == subItemPosition
            }
            checkboxStates.add(CheckboxState(position, subItemPosition, isChecked))
        }
        // This scans for any checked entry rather than testing for an empty list, because
        // unchecked entries stay in the list.
        var noneChecked = true
        for (state in checkboxStates) {
            if (state.isChecked) {
                noneChecked = false
            }
        }
        if (noneChecked) {
            mBinding.reportSummit.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_ffffd9b9_r6)
            mBinding.reportSummit.setClickable(false)
        } else {
            mBinding.reportSummit.setBackgroundResource(com.tormeria.commonui.R.drawable.shape_ff7300_r6)
            mBinding.reportSummit.setClickable(true)
        }
    }

    // Opens the complaint screen when a checked reason needs proof, otherwise submits the report directly
    fun complaintDetail(checkboxStates: List<CheckboxState>) {
        // The list is empty only if no checkbox has ever been toggled.
        if (checkboxStates.isEmpty()){
            return
        }
        var proofRequired = false
        var reportType = ""
        for (state in checkboxStates) {
            // The proof flag counts only for checked entries, and a null anywhere in the chain
            // skips the entry.
            mVideoReportList?.reportList?.get(state.position)?.subType?.get(state.subItemPosition)?.proofRequired?.let {
                if (it && state.isChecked) {
                    proofRequired = true
                }
            }
            if (state.isChecked) {
                // Each checked entry overwrites reportType, so the last checked one in list order
                // wins. Example: checking (0,1) and then (2,0) sends the type of (2,0).
                reportType = mVideoReportList?.reportList?.get(state.position)?.subType?.get(state.subItemPosition)?.reportType.toString()
            }
        }
        // For proof, submission is left to VideoComplaintActivity, and this screen stays open
        // until that screen returns RESULT_OK.
        if (proofRequired){
            val bundle = Bundle()
            bundle.putInt("pushId", mPushId)
            bundle.putInt("categoryId", mCategoryId)
            bundle.putString("scene", mScene)
            bundle.putString("reportType", reportType)
            val intent = Intent(this, VideoComplaintActivity::class.java)
            intent.putExtras(bundle)
            complaintLauncher.launch(intent)
        }else {
            mViewModel.submitReport(mCategoryId, mPushId, mScene!!, reportType, emptyList())
            CustomToast.show(context, getString(com.tormeria.commonui.R.string.material_report_submitted))
            // Posting true lets observers of reportEvent react once the report has been sent.
            WKVideoEventMgr.reportEvent.post(true)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }
}
