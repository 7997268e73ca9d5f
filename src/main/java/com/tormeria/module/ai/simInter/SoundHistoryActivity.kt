/*
 * Lists saved interpretation records and lets the user open, share or delete each one. initViews
 * wires the adapter and asks the view model for the list, and addObserve passes each
 * recordListLiveData emission to loadRecordData, which switches between the empty layout and the
 * list. A click on a row's child view stores the tapped record in item. The convertResult observer
 * reads item later, so sharing a record that has no wav path goes through a view model conversion
 * before the file is shared.
 */
package com.tormeria.module.ai.simInter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.R
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.databinding.ActivitySoundHistoryBinding
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.ai.utils.RecordUtils
import com.tormeria.module.sound.viewmodel.SoundHDViewModel

class SoundHistoryActivity : BaseActivity<SoundHDViewModel, ActivitySoundHistoryBinding>() {


    /**
     * 同声传译记录
     */
    internal val mRecordsAdapter: SoundRecordsAdapter by lazy {
        SoundRecordsAdapter()
    }
    private val dialog: SoundShareDialog by lazy {
        SoundShareDialog(context)
    }

    //查询上一次
    private val isQueryLast: Boolean by lazy {
        // A missing extra reads as false, and the value is passed unchanged to getTransList.
        intent.getBooleanExtra("isQueryLast", false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.viewBar.setCallBack { finish() }
        mBinding.rvHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvHistory.adapter = mRecordsAdapter
        initRecordType()
        mRecordsAdapter.setOnItemChildClickListener { adapter, view, i ->
            item = mRecordsAdapter.getItem(i)
            when (view.id) {
                R.id.btn_share -> {
                    showShareDialog(item)
                }

                R.id.btn_delete -> {
                    showDelDialog(i, item)
                }

                R.id.cl_content -> {
                    val bundle = Bundle()
                    // The whole record travels as a Serializable under the key "record", which is
                    // the key the details screen reads.
                    bundle.putSerializable("record", item)
                    Navigator.start(
                        context,
                        SoundHistoryDetailsActivity::class.java,
                        bundle
                    )
                }
            }
        }
    }


    /**
     * Holds the most recently tapped record and is shared by the click listener and the
     * convertResult observer.
     */
    private lateinit var item: HSRecord


    private fun initRecordType() {
        mViewModel.getTransList(isQueryLast)
    }

    private fun loadRecordData(list: List<HSRecord>) {
        // An empty list shows the no-data layout and returns without calling setList, so the
        // adapter keeps whatever rows it already held.
        if (list.isEmpty()) {
            noneView()
            return
        }
        showView()
        mRecordsAdapter.setList(list)

    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.recordListLiveData.observe(this) {
            loadRecordData(it)
        }
        // Only a true result leads to sharing; the path shared is item.wavPath, read at the moment
        // the result arrives.
        mViewModel.convertResult.observe(this) {
            if (it) {
                LogUtils.i(TAG, "--->> share wav is request success ")
                shareFile(item.wavPath)
            }
        }
    }

    /**
     * 删除记录
     */
    private fun showDelDialog(
        position: Int,
        item: HSRecord
    ) {
        val ss = arrayOf(
            getString(com.tormeria.commonui.R.string.btn_cancel),
            getString(com.tormeria.commonui.R.string.btn_confirm)
        )
        val dialog = CommonCenterTipDialog(
            this,
            getString(com.tormeria.commonui.R.string.clock_shanchu),
            getString(com.tormeria.commonui.R.string.sound_del_file), ss
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
            }

            // The record is deleted from storage first and the same object is then removed from
            // the adapter data, animated at the clicked position; removing the last row shows the
            // empty layout.
            override fun onGreen() {
                HSRecordMgr.deleteRecord(item)
                mRecordsAdapter.data.remove(item)
                mRecordsAdapter.notifyItemRemoved(position)
                if (mRecordsAdapter.data.isEmpty()){
                    noneView()
                }
            }
        })
        dialog.show()
    }


    private fun showShareDialog(item: HSRecord) {
        // The lazily created dialog is reused, so each call replaces its callback with one bound
        // to the current record.
        dialog.setCallBack(object : SoundShareDialog.OnCommonShareDialogCallBack {
            override fun onLeft() {
                // Left shares the text that RecordUtils builds for the record, as plain text.
                RecordUtils.getRecordSourceToTransContent(item) {
                    ShareUtils.shareTextUrl(this@SoundHistoryActivity, "", it)
                }
            }

            override fun onRight() {
                // With no wav path, conversion is requested and sharing waits for convertResult;
                // otherwise the existing file is shared at once.
                if (TextUtils.isEmpty(item.wavPath)) {
                    LogUtils.i(TAG, "--->> share wav is null ")
                    mViewModel.convertWav(item)
                } else {
                    LogUtils.i(TAG, "--->> share wav is normal ")
                    shareFile(item.wavPath)
                }
            }

        })
        dialog.show()

    }

    /**
     * 没有数据的时候
     */
    internal fun noneView() {
        mBinding.noDataLayout.visibility = View.VISIBLE
        mBinding.rvHistory.visibility = View.GONE
    }

    private fun showView() {
        mBinding.noDataLayout.visibility = View.GONE
        mBinding.rvHistory.visibility = View.VISIBLE
    }

    /**
     * 分享wav文件
     */
    internal fun shareFile(path: String?) {
        ShareUtils.shareFile(this@SoundHistoryActivity, path)
    }

}
