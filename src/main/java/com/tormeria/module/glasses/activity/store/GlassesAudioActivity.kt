/*
 * Shows the glasses recordings as a list that a row of tabs filters: all, sound recordings, and
 * call recordings when the device qualifies. From the list it opens a details screen, one of two
 * call record screens, or a rename dialog. On load it first converts cached call or audio
 * recordings not yet marked converted. This runs on an IO coroutine behind a loading dialog, and
 * then tab 0 is requested from the view model. The view model's dataList LiveData switches between
 * the list and the empty view. mPosition holds the selected tab, and every later reload uses it:
 * recorder callbacks, and screens returning RESULT_OK to request code 999.
 */
package com.tormeria.module.glasses.activity.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.ai.audioRecord.AudioRecordBean
import com.tormeria.module.ai.audioRecord.AudioRecordMgr
import com.tormeria.module.ai.call.CallRecordActivity
import com.tormeria.module.ai.call.CallRecordBean
import com.tormeria.module.ai.call.CallRecordMgr
import com.tormeria.module.ai.call.CallRecordSelectActivity
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.GlassesRecordAdapter
import com.tormeria.module.glasses.adapter.GlassesTitleAdapter
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.GlassesRecordBean
import com.tormeria.module.glasses.bean.TagItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesAudioBinding
import com.tormeria.module.glasses.viewmodel.GlassesAudioViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlassesAudioActivity : BaseActivity<GlassesAudioViewModel, ActivityGlassesAudioBinding>() {
    /**
     * Value of the selected tab, taken from TagItemBean.position: 0 all, 1 sound recordings, 2
     * call recordings.
     */
    private var mPosition = 0
    /**
     * Only one rename dialog is kept at a time, so opening a new one or a call recording event
     * closes the previous one first.
     */
    private var mReNameDialog: BaseCommonDialog? = null
    private val mAdapter = GlassesRecordAdapter(false)
    private val typeAdapter = GlassesTitleAdapter()
    /**
     * Read from the launch intent on first use; an empty string is used when the extra is absent.
     */
    private val mac: String by lazy {
        intent.getStringExtra("mac") ?: ""
    }

    /**
     * When a call recording starts or ends, the list under the rename dialog changes, so the
     * dialog is closed and the current tab is reloaded. Audio chunks are ignored here.
     */
    private val callback = object : CallRecordMgr.Callback {
        override fun onCallData(data: ByteArray) {}
        override fun onStart() {
            mReNameDialog?.dismiss()
            mViewModel.getList(mPosition)
        }

        override fun onEnd() {
            mReNameDialog?.dismiss()
            mViewModel.getList(mPosition)
        }
    }

    /**
     * For plain audio recordings only the end of a recording triggers a reload of the current tab.
     */
    private val callback2 = object : AudioRecordMgr.Callback {
        override fun onCallData(data: ByteArray) {}
        override fun onStart() {}
        override fun onEnd() {
            mViewModel.getList(mPosition)
        }
    }

    /**
     * Only one kind of pending work is handled per load: when unconverted call records exist,
     * audio records wait for a later entry. Every branch ends in getList(0), either directly or
     * after conversion.
     */
    override fun loadData() {
        super.loadData()
        CallRecordMgr.registerCallback(this, callback)
        AudioRecordMgr.registerCallback(this, callback2)
        val list = CallRecordMgr.getCacheList().filter { !it.isConvert }
        val list2 = AudioRecordMgr.getCacheList().filter { !it.isConvert }
        //如果有未转化的文件提前做转化处理
        if (list.isNotEmpty()) {
            LoadingDialog.showLoading(context)
            handleUnfinished(list)
        } else if (list2.isNotEmpty()) {
            LoadingDialog.showLoading(context)
            handleUnfinishedAudioRecords(list2)
        } else {
            mViewModel.getList(0)
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // Request code 999 makes onActivityResult reload the current tab when the edit
                // screen returns RESULT_OK.
                Navigator.start(
                    context,
                    GlassesAudioEditActivity::class.java,
                    null,
                    999
                )
            }
        })
        mBinding.rvContent.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvContent.adapter = mAdapter
        // Opens a screen chosen by itemType: 0 goes to audio details with an AudioItemBean, 1 to
        // call record selection, and 2 to the call record screen with request code 999. Each cast
        // relies on the adapter pairing that itemType with that data class; other types do
        // nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            if (item.itemType == 0) {
                Navigator.start(
                    context, GlassesAudioDetailsActivity::class.java,
                    Bundle().apply {
                        putSerializable("audio_bean", item.data as AudioItemBean)
                    }
                )
            } else if (item.itemType == 1) {
                Navigator.start(
                    context, CallRecordSelectActivity::class.java,
                    Bundle().apply {
                        putSerializable("callRecordBean", item.data as CallRecordBean)
                    }
                )
            } else if (item.itemType == 2) {
                Navigator.start(
                    context, CallRecordActivity::class.java,
                    Bundle().apply {
                        putSerializable("callRecordBean", item.data as CallRecordBean)
                    }, 999
                )
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_rename) {
                showMeetReNameDialog(position)
            }
        }
        mBinding.rvType.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.rvType.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(3f)))
        mBinding.rvType.adapter = typeAdapter
        // Selection flags follow mPosition, which is 0 when the activity is first created, so
        // "all" starts selected.
        val list = mutableListOf(
            TagItemBean(
                getString(CommonR.string.glasses_album_all),
                mPosition == 0,
                0
            ),
            TagItemBean(
                getString(CommonR.string.glasses_sound_record),
                mPosition == 1,
                1
            )
        )
        val device = DeviceDao.getDevice(mac)

        // The call record tab is added only when the device is found and is one of these: product
        // 11 with isGlasses2, product 23, or product 25 with chipType 3.
        if (device != null && ((11 == device.productId && device.isGlasses2) || 23 == device.productId
                    || (25 == device.productId && device.chipType == 3))
        ) {
            list.add(
                TagItemBean(
                    getString(CommonR.string.call_record_title),
                    mPosition == 2,
                    2
                )
            )
        }
        typeAdapter.setNewInstance(list)
        // On the call tab the support flag is read from the cache under the last device MAC and
        // defaults to true. A false flag only shows a toast; the tab is still selected and loaded.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = this.typeAdapter.data[position].position
            if (mPosition == 2) {
                if (!CacheManager.getBoolean("dev_support_call_record_" + DeviceDao.getLastDeviceMac(), true)) {
                    CustomToastUtil.show(
                        context,
                        getString(CommonR.string.call_record_not_support)
                    )
                }
            }
            list.forEach {
                it.isSelect = false
            }
            // Exactly one tab stays selected; notifyDataSetChanged redraws every tab so the old
            // highlight clears.
            list[position].isSelect = true
            typeAdapter.notifyDataSetChanged()
            // The tabs are added in value order 0, 1, 2, so the clicked index equals the tab
            // value. For example, index 2 is the call tab with value 2.
            mViewModel.getList(position)
        }
    }

    override fun addObserve() {
        super.addObserve()
        // A null or empty list shows llEmpty. Otherwise the custom name cache is refreshed before
        // setList, so rows draw with renamed titles.
        mViewModel.dataList.observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                mBinding.rvContent.visibility = View.GONE
                mBinding.llEmpty.visibility = View.VISIBLE
            } else {
                mBinding.rvContent.visibility = View.VISIBLE
                mBinding.llEmpty.visibility = View.GONE
                mAdapter.refreshCacheName(GlassesFileSyncMgr.getSoundCache())
                mAdapter.setList(it)
            }
        }
    }

    /**
     * Items of itemType 1 cannot be renamed. Type 2 uses the call record's filePath and name.
     * Every other type uses the audio file and name. The field is prefilled with the current
     * display name.
     */
    private fun showMeetReNameDialog(position: Int) {
        val item = mAdapter.getItem(position)
        if (item.itemType != 1) {
            val filename: String
            var name: String
            if (item.itemType == 2) {
                val item0: CallRecordBean = item.data as CallRecordBean
                filename = item0.filePath
                name = getCallRecordName(item0)
            } else {
                val item0: AudioItemBean = item.data as AudioItemBean
                filename = item0.file
                name = getName(item0)
            }
            mReNameDialog?.dismiss()
            mReNameDialog = BaseCommonDialog.Builder(this)
                .addContentViewRoot(CommonR.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setCancelTouchOut(false)
                .setBottomLayoutVisible(View.GONE)
                .setTextContentTitle(CommonR.id.et_more_m_name, name)
                .addViewOnclick(CommonR.id.iv_close) {
                    mReNameDialog?.dismiss()
                }
                .addViewOnclick(CommonR.id.tv_rename_cancel) {
                    mReNameDialog?.dismiss()
                }
                .addViewOnclick(CommonR.id.tv_rename_ok) {
                    mReNameDialog?.dismiss()
                    // The typed name is read from the dialog's content area and trimmed. A blank
                    // name leaves the stored names unchanged, but the row is still redrawn.
                    val mExEvent = mReNameDialog!!.mBinding as DialogBaseCommonBinding
                    val mName = mExEvent.commonContentArea.findViewById<EditText>(
                        CommonR.id.et_more_m_name
                    ).text.toString().trim()
                    if (!TextUtils.isEmpty(mName)) {
                        // The custom name is keyed by file path, and getName/getCallRecordName look it
                        // up by that same path.
                        GlassesFileSyncMgr.saveSoundName(filename, mName)
                        mAdapter.refreshCacheName(GlassesFileSyncMgr.getSoundCache())
                    }
                    mAdapter.notifyItemChanged(position)
                }
                .builder()
            mReNameDialog?.show()
        }
    }

    /**
     * A saved custom name whose path matches the file wins; otherwise the bean's own name is used.
     */
    private fun getName(item: AudioItemBean): String {
        return GlassesFileSyncMgr.getSoundCache()
            .firstOrNull { it.path == item.file }?.name ?: item.name
    }

    /**
     * Name precedence is custom saved name, then a non-empty bookName, then name. For example,
     * with no saved entry and bookName "Anna", the result is "Anna".
     */
    private fun getCallRecordName(item: CallRecordBean): String {
        return GlassesFileSyncMgr.getSoundCache()
            .firstOrNull { it.path == item.filePath }?.name
            ?: if (!TextUtils.isEmpty(item.bookName)) item.bookName!! else item.name
    }

    /**
     * The record whose createTime equals the ongoing call's is skipped, because that call is still
     * being recorded. With no ongoing call, -1 is used, so only a record with createTime -1 would
     * be skipped. Files convert one after another on IO; then the loader closes and tab 0 loads on
     * Main.
     */
    private fun handleUnfinished(list: List<CallRecordBean>) {
        val createTime = CallRecordMgr.callIngBean?.createTime ?: -1L
        val newList = list.filter { it.createTime != createTime}
        GlobalScope.launch(Dispatchers.IO) {
            newList.forEach {
                CallRecordMgr.convertFile(it.opusPath, it)
            }
            withContext(Dispatchers.Main) {
                LoadingDialog.dismissLoading()
                mViewModel.getList(0)
            }
        }
    }

    /**
     * Same flow for audio recordings, with the ongoing recording taken from
     * AudioRecordMgr.getRecordBean().
     */
    private fun handleUnfinishedAudioRecords(list: List<AudioRecordBean>) {
        val createTime = AudioRecordMgr.getRecordBean()?.createTime ?: -1L
        val newList = list.filter { it.createTime != createTime}
        GlobalScope.launch(Dispatchers.IO) {
            newList.forEach {
                AudioRecordMgr.convertFile(it.opusPath, it)
            }
            withContext(Dispatchers.Main) {
                LoadingDialog.dismissLoading()
                mViewModel.getList(0)
            }
        }
    }

    /**
     * Both the edit screen and the call record screen are started with 999. Any other request code
     * or a non-OK result leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            mViewModel.getList(mPosition)
        }
    }

    /**
     * Both callbacks were registered with this activity as key in loadData, so they are removed
     * here by the same key.
     */
    override fun onDestroy() {
        super.onDestroy()
        CallRecordMgr.unregisterCallback(this)
        AudioRecordMgr.unregisterCallback(this)
    }
}
