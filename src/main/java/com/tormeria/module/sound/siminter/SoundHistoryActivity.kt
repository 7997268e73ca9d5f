/*
 * Lists the saved sound records and lets the user share, delete or open each one, showing an
 * empty-state view when there are none. The view model loads the list, which arrives through
 * recordListLiveData and fills the adapter. Taps on a row's share, delete or content views open
 * dialogs or the details screen. Audio sharing uses the record's wavPath directly. If there is
 * none, it asks the view model to convert the record and shares once convertResult reports true.
 */
package com.tormeria.module.sound.siminter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.module.ai.bean.HSRecord
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.sound.R
import com.tormeria.module.sound.adapter.SoundRecordsAdapter
import com.tormeria.module.ai.databinding.ActivitySoundHistoryBinding
import com.tormeria.module.sound.dialog.SoundShareDialog
import com.tormeria.module.sound.utils.RecordUtils
import com.tormeria.module.sound.viewmodel.SoundHDViewModel

class SoundHistoryActivity : BaseActivity<SoundHDViewModel, ActivitySoundHistoryBinding>(){

    /**
     * Created on first use and then reused, so each showShareDialog call replaces its callback to
     * act on the record just tapped.
     */
    private val dialog: SoundShareDialog by lazy { SoundShareDialog(context) }

    internal val mRecordsAdapter: SoundRecordsAdapter by lazy { SoundRecordsAdapter() }

    /**
     * Read once from the launching intent, defaulting to false when the extra is absent, and
     * passed unchanged to getTransList.
     */
    private val isQueryLast: Boolean by lazy { intent.getBooleanExtra("isQueryLast", false) }

    private lateinit var item: HSRecord

    /**
     * Set only when a record without a wavPath is sent for conversion and never cleared, so a
     * later conversion overwrites it and a pending result shares the last record sent.
     */
    private var convertingItem: HSRecord? = null

    @SuppressLint("WrongConstant")
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        mBinding.viewBar.setCallBack {
            finish()
        }

        mBinding.rvHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvHistory.adapter = mRecordsAdapter

        initRecordType()

        // Stores the tapped record in `item` for the dialogs and details screen opened below.
        mRecordsAdapter.setOnItemChildClickListener { adapter, view, position ->

            item = mRecordsAdapter.getItem(position)

            if (view.id == R.id.btn_share) {
                showShareDialog(item)
            }else if (view.id == R.id.btn_delete){
                showDelDialog(position, item)
            }else if (view.id == R.id.cl_content){
                val bundle = Bundle()
                bundle.putSerializable("record", item)
                Navigator.start(context, SoundHistoryDetailsActivity::class.java, bundle)
            }
        }
    }

    private fun initRecordType() {
        mViewModel.getTransList(isQueryLast)
    }

    /**
     * An empty list switches to the empty-state view without calling setList, so the adapter keeps
     * its previous rows hidden; otherwise the list is shown and replaces the adapter contents.
     */
    private fun loadRecordData(list: List<HSRecord>) {
        if (list.isEmpty()) {
            noneView()
        } else {
            showView()
            mRecordsAdapter.setList(list)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.recordListLiveData.observe(this, Observer { loadRecordData(it) })

        // Shares the wavPath of the record last sent for conversion, read when the conversion
        // reports true. If no record was sent for conversion, nothing is shared.
        mViewModel.convertResult.observe(this, Observer {
            if (it){
                LogUtils.i(TAG,"--->> share wav is request success ")
                convertingItem?.let { record -> shareFile(record.wavPath) }
            }
        })
    }

    private fun showDelDialog(position: Int, item: HSRecord) {
        val ss = arrayOf(getString(R.string.btn_cancel), getString(R.string.btn_confirm))
        val dialog = CommonCenterTipDialog(
            this, getString(R.string.clock_shanchu),
            getString(R.string.sound_del_file), ss
        )
        dialog.setCallBack(object :CommonCenterTipDialog.OnCommonBottomTipDialogCallBack{
            override fun onGreen() {
                // The stored record is deleted first, then the same object is removed from the
                // adapter data, and the row is animated out at the position captured when delete
                // was tapped.
                HSRecordMgr.deleteRecord(item)
                mRecordsAdapter.data.remove(item)
                mRecordsAdapter.notifyItemRemoved(position)

                // Removing the last row leaves nothing to show, so the screen falls back to the
                // empty-state view.
                if (mRecordsAdapter.data.isEmpty()) {
                    noneView()
                }
            }

            override fun onRed() {
            }
        })
        dialog!!.show()
    }

    private fun showShareDialog(item: HSRecord) {
        dialog.setCallBack(object : SoundShareDialog.OnCommonShareDialogCallBack{
            override fun onLeft() {
                // The left button shares the record's text content, which RecordUtils hands back
                // in the callback rather than returning it.
                RecordUtils.getRecordSourceToTransContent(item) {
                    ShareUtils.shareTextUrl(this@SoundHistoryActivity, "", it)
                }
            }

            override fun onRight() {

                // A null or empty wavPath means there is no audio file yet, so conversion must
                // finish before anything can be shared.
                if (TextUtils.isEmpty(item.wavPath)){
                    LogUtils.i(TAG,"--->> share wav is null ")
                    convertingItem = item
                    mViewModel.convertWav(item)
                }else{
                    LogUtils.i(TAG,"--->> share wav is normal ")
                    shareFile(item.wavPath)
                }
            }

        })
        dialog.show()
    }

    internal fun noneView() {
        mBinding.noDataLayout.visibility = View.VISIBLE
        mBinding.rvHistory.visibility = View.GONE
    }

    private fun showView() {
        mBinding.noDataLayout.visibility = View.GONE
        mBinding.rvHistory.visibility = View.VISIBLE
    }

    /**
     * Reached both from an immediate share and from the conversion result observer.
     */
    internal fun shareFile(path: String) {
        ShareUtils.shareFile(this,path)
    }

}
