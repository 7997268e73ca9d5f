/*
 * Shows the recorded note audio list, merging the recording in progress with cached recordings,
 * and lets the user open, rename, share or sync them with the connected device. loadData registers
 * a device-state listener and a RecordNoteMgr callback, then fills the adapter through getData and
 * getList. The callback rebuilds the list whenever a recording starts or ends, and onDestroy
 * unregisters both listeners. Tapping a row opens a details screen only for a finished recording.
 * The row's rename icon opens a popup whose rename entry renames the file on disk, saves the bean
 * and sends an update command to the device.
 */
package com.tormeria.feature.device.note

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R as UiR
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.PopupWindowHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityNoteAudioBinding

class NoteAudioActivity : BaseActivity<NoViewModel, ActivityNoteAudioBinding>() {
    /**
     * Held so that a new rename dialog, or a recording start or end, can dismiss the open one
     * first.
     */
    private var mReNameDialog: BaseCommonDialog? = null
    /**
     * Kept so that each new popup closes the previous one before it is built.
     */
    private var popupWindow: PopupWindow? = null
    private val mAdapter = NoteAudioEditAdapter()
    /**
     * Warns only when the device leaves the connected state while RecordNoteMgr reports a
     * recording in progress; other event types are ignored.
     */
    private val mCallback = OnEventListener { type, code, data ->
        when (type) {
            EventType.TYPE_DEVICE_STATE -> {
                if (code != DeviceState.STATE_CONNECTED) {
                    if (RecordNoteMgr.getCallIngBean() != null) {
                        ToastUtils.showToast(getString(UiR.string.note_record_err))
                    }
                }
            }
            else -> {}
        }
    }
    private val titleBarClick: MyTitleBar.OnTopBarCallBack = object : MyTitleBar.OnTopBarCallBack {
        override fun onClickBack() {
            finish()
        }


        // Opens the edit screen with request code 999 only when the list has items; its result is
        // handled in onActivityResult.
        override fun onClickMenu() {
            super.onClickMenu()
            if (CollectionUtils.isEmpty(mAdapter.data)) {
                return
            }
            Navigator.start(context, NoteAudioEditActivity::class.java, null, 999)
        }
    }

    /**
     * Registering before getData means later start and end events from RecordNoteMgr refresh the
     * list; onDestroy undoes both registrations.
     */
    override fun loadData() {
        super.loadData()
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        RecordNoteMgr.registerCallback(this, callback)
        getData()
    }

    /**
     * An empty list hides the list and the menu, shows the empty view and clears the adapter;
     * otherwise the list from getList is shown.
     */
    private fun getData() {
        val list = getList()
        if (CollectionUtils.isEmpty(list)) {
            showData(false)
            mAdapter.setList(null)
            return
        }
        list.reversed()
        showData(true)
        mAdapter.setList(list)
    }

    /**
     * Toggles the list, the empty placeholder and the title bar menu together, so the edit menu
     * can only be reached when there are rows.
     */
    private fun showData(show: Boolean) {
        mBinding.rvContent.visibility = if (show) View.VISIBLE else View.GONE
        mBinding.llEmpty.visibility = if (show) View.GONE else View.VISIBLE
        mBinding.titleBar.ivMenu.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(titleBarClick)
        mBinding.rvContent.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvContent.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            toActivity(position, true)
        }
        // Only the rename icon is handled; it opens the popup anchored to that icon for the row's
        // position.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_rename -> {
                    showPopupMenu(view, position)
                }
            }
        }
        // Does nothing while the device is disconnected. Otherwise it sends the whole adapter list
        // to the device, then after a fixed 1500 ms shows a success toast and hides the loading
        // dialog; the toast does not wait for any reply from the device.
        mBinding.tvSync.setOnClickListener {
            if (!ServiceManager.getDeviceService().isConnected) {
                return@setOnClickListener
            }
            showLoading()
            ServiceManager.getDeviceService().sendData(NoteAudioOrder.sendNoteAudioList(mAdapter.data))
            it.postDelayed({
                ToastUtils.showToast(getString(UiR.string.note_record_s_c));
                dismissLoading()
            }, 1500)

        }
    }


    /**
     * Builds a fresh focusable popup of 120x96 dp each time, with rename and share entries bound
     * to the given position; PopupWindowHelper places it below or above the anchor.
     */
    @SuppressLint("InflateParams")
    private fun showPopupMenu(anchorView: View, position: Int) {
        popupWindow?.dismiss();
        // 加载菜单布局
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.popup_note_audio, null);

        // 设置点击事件
        contentView.findViewById<LinearLayoutCompat>(R.id.ll_rename)
            .setOnClickListener {
                LogUtils.i(TAG, "rename")
                reNameDialog(position)
                popupWindow?.dismiss()
            }

        contentView.findViewById<LinearLayoutCompat>(R.id.ll_share)
            .setOnClickListener {
                LogUtils.i(TAG, "share ")
                ShareUtils.shareSystemFile2(context, mAdapter.getItem(position).filePath);
                popupWindow?.dismiss()
            }

        // 创建PopupWindow
        popupWindow = PopupWindow(
            contentView,
            UIHelper.dp2px(120f),
            UIHelper.dp2px(96f),
            true
        ).apply {
            // Together with the focusable flag and the background, this lets a touch outside close
            // the popup.
            isOutsideTouchable = true
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    UiR.drawable.shape_ffffff_r8_2
                )
            ) // 设置背景
            elevation = 8f // 设置阴影
        }
        PopupWindowHelper.showBelowOrAbove(
            anchorView,
            popupWindow!!,
            window.decorView.rootView
        )
    }

    /**
     * Beans whose isEnd is false are skipped, so the recording in progress cannot be opened.
     */
    private fun toActivity(position: Int, isStartPlay: Boolean) {
        val bean = mAdapter.getItem(position)
        if (!bean.isEnd) {
            return
        }
        Navigator.start(context, NoteAudioDetailsActivity::class.java, bundleOf("note_audio_bean" to bean))
    }

    /**
     * The names of all rows are copied when the dialog opens, and the confirm handler checks the
     * trimmed input against that copy.
     */
    private fun reNameDialog(position: Int) {
        val mBean = mAdapter.getItem(position)
        val filePathOld = mBean.filePath
        val oldName = mBean.name
        val list = mAdapter.data
        val tempList = arrayListOf<String>()
        list.forEach {
            tempList.add(it.name)
        }
        var et: EditText? = null
        mReNameDialog?.dismiss()
        mReNameDialog = BaseCommonDialog.Builder(this)
            .addContentViewRoot(UiR.layout.dialog_rename)
            .setGravity(17)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(UiR.id.et_more_m_name, oldName)
            .addViewOnclick(R.id.iv_close) {
                mReNameDialog?.dismiss()
            }
            .addViewOnclick(UiR.id.tv_rename_cancel) {
                mReNameDialog?.dismiss()
            }
            .addViewOnclick(UiR.id.tv_rename_ok) {
                // Renaming to the current name just closes the dialog. A name already used by
                // another row shows a toast and keeps the dialog open. An empty name closes the
                // dialog without changing anything but still refreshes the row.
                val newName = et?.text.toString().trim()
                if (newName == oldName) {
                    if (mReNameDialog != null) mReNameDialog!!.dismiss()
                    return@addViewOnclick
                }
                if (tempList.contains(newName)) {
                    ToastUtils.showToast(getString(UiR.string.note_record_file_n_e));
                    return@addViewOnclick
                }
                mReNameDialog?.dismiss()
                if (!TextUtils.isEmpty(newName)) {
                    val rename =
                        FileUtils.rename(filePathOld, "${newName}.wav")
                    if (!rename) return@addViewOnclick
                    mBean.name=newName
                    // The stored path is rebuilt under the noteRecord folder of the AI file
                    // directory rather than taken from the old path.
                    mBean.filePath=AppPath.getAiFileDir() + "noteRecord/${newName}.wav"
                    // The bean is saved through RecordNoteMgr, then the device receives the bean's
                    // id with the new name.
                    RecordNoteMgr.saveBean(mBean)
                    //发送更新命令
                    ServiceManager.getDeviceService().sendData(
                        NoteAudioOrder.noteAudioUpdate(
                            mBean.id,
                            mBean.name
                        )
                    )
                }
                mAdapter.notifyItemChanged(position)
            }
            .builder()
        // Looked up after builder() so that the confirm handler, which captures et by reference,
        // reads this field.
        et = (mReNameDialog?.mBinding as DialogBaseCommonBinding)
            .commonContentArea.findViewById<EditText>(UiR.id.et_more_m_name)
        et.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(20)
        )
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // With 20 characters typed, surplus is 0 and a toast says the limit is reached;
                // shorter input shows nothing.
                val surplus = 20 - (s?.length ?: 0)
                if (surplus == 0) {
                    ToastUtils.showToast(getString(UiR.string.note_record_i_max));
                }
            }
        })
        mReNameDialog?.show()
    }

    /**
     * Start and end both close any open rename dialog, because the list is replaced and the
     * position that dialog captured may then point to another row.
     */
    private val callback: RecordNoteMgr.Callback = object : RecordNoteMgr.Callback {
        override fun onStart() {
            mReNameDialog?.dismiss()
            mAdapter.setList(getList())
            showData(true)
        }

        override fun onEnd() {
            mReNameDialog?.dismiss()
            showData(true)
            mAdapter.setList(getList())
        }

        // Raw recording data is not used by this screen.
        override fun onCallData(data: ByteArray) {

        }

    }

    /**
     * The cache entry whose createTime matches the current bean is removed so it is not listed
     * twice. The remaining entries are sorted newest first, and the current bean goes to index 0.
     * Example: cache times 1, 3, 2 with current bean 3 give 3 (current), then 2, 1.
     */
    private fun getList(): MutableList<NoteRecordBean> {
        val tempList = mutableListOf<NoteRecordBean>()
        val beanCur = RecordNoteMgr.getCallIngBean()
        val beanCache = RecordNoteMgr.getCacheList()
        beanCur?.let { beanCache.removeIf { item -> item.createTime == it.createTime } }
        tempList.addAll(beanCache)
        // Sorting is skipped for zero or one item.
        if (tempList.size > 1) {
            tempList.sortByDescending { it.createTime }
        }
        beanCur?.let {
            tempList.add(0, it)
        }
        return tempList
    }

    /**
     * Adds the shared loading dialog on top of the base behaviour; the sync button uses it.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Code 999 matches the edit screen opened from the title bar menu; only a RESULT_OK return
     * reloads the list.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999 && resultCode == RESULT_OK) {
            getData()
        }
    }


    /**
     * Removes the listener and callback that loadData registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        RecordNoteMgr.unregisterCallback(this)
    }


}
