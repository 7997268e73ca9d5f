/*
 * Shows the music files stored on a glasses device, identified by the "mac" extra, and lets the
 * user add, share or delete one. Opening the screen shows a loading dialog and asks the view model
 * for the list, which musicLiveData then puts into the adapter. Deleting has two stages: a device
 * order, then an answer on the device listener, then deleteRemoteFiles, then the deleteResult
 * observer. Sharing downloads the selected file and hands the returned path to the share sheet.
 * The device listener is registered in initData and the EventMgr subscription in addObserve, and
 * onDestroy removes both.
 */
package com.tormeria.module.glasses.activity.store

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ShareUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.glasses.adapter.GlassesMusicAdapter
import com.tormeria.module.glasses.bean.GlassesMusicBean
import com.tormeria.module.glasses.databinding.ActivityGlassesMusicBinding
import com.tormeria.module.glasses.order.GlassesOrder
import com.tormeria.module.glasses.viewmodel.GlassesMusicViewModel

class GlassesMusicActivity : BaseActivity<GlassesMusicViewModel, ActivityGlassesMusicBinding>() {
    private val adapter = GlassesMusicAdapter()
    /**
     * Edit mode is flipped by the title bar menu, and refreshView applies it to the adapter and
     * the two bottom layouts.
     */
    private var isEdit = false
    /**
     * Runs on the main looper, so the timeout Runnable touches the UI on the UI thread. The same
     * handler must also remove it.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Becomes an empty string when the extra is absent, and that value still goes to every view
     * model call and to the add screen.
     */
    private var mac = ""
    /**
     * Set when a delete is confirmed. Both the device callback and the deleteResult observer read
     * it.
     */
    private var deleteBean: GlassesMusicBean? = null
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        // Events of this type arrive in mCallback until onDestroy unregisters it.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_GLASSES_MUSIC_STATE)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // Selection is cleared on every toggle, so a row chosen in one mode is not carried
                // into the other.
                isEdit = !isEdit
                for (bean in adapter.data) {
                    bean.isSelected = false
                }
                refreshView()
            }
        })
        mBinding.rvMusic.layoutManager = LinearLayoutManager(context)
        mBinding.rvMusic.adapter = adapter
        mBinding.llMusicBtn.setOnClickListener {
            val bundle = bundleOf("mac" to mac)
            // The add screen gets the same mac. Names it adds come back through the EventMgr
            // subscription in addObserve.
            Navigator.start(context, GlassesMusicAddActivity::class.java, bundle)
            DeviceBuryPointMgr.sendGlassesMusicClick(0)
        }
        mBinding.flShare.setOnClickListener {
            // Only the first selected bean is used. The item click listener keeps at most one bean
            // selected anyway.
            val bean = adapter.data.firstOrNull { it.isSelected }
            if (bean == null) {
                CustomToastUtil.show(context, getString(R.string.glasses_common_tip6))
            } else {
                LoadingDialog.showLoading(context)
                mViewModel.downloadFiles(mac, bean)
            }
        }
        mBinding.flDelete.setOnClickListener {
            val bean = adapter.data.firstOrNull { it.isSelected }
            if (bean == null) {
                CustomToastUtil.show(context, getString(R.string.glasses_common_tip6))
            } else {
                delDialog {
                    deleteBean = bean
                    LoadingDialog.showLoading(context)
                    // Only this order is sent now. The remote files are removed later, after the
                    // device answers in mCallback.
                    ServiceManager.getDeviceService().sendData(GlassesOrder.sendMusic(1, 0))
                    // Fail the delete if the device does not answer in time
                    handler.postDelayed(deleteTimeout, 10 * 1000L)
                }
            }
        }
        // Single selection: tapping the selected row clears just that row. Tapping another row
        // clears all rows and selects it, and the whole list is refreshed because the old row's
        // position is not tracked.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            if (item.isSelected) {
                item.isSelected = false
                adapter.notifyItemChanged(position)
            } else {
                for (other in adapter.data) {
                    other.isSelected = false
                }
                item.isSelected = true
                adapter.notifyDataSetChanged()
            }
        }
        LoadingDialog.showLoading(context)
        mViewModel.loadDeviceMusic(mac)
        DeviceBuryPointMgr.sendGlassesMusicPageExposure()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.musicLiveData.observe(this) {
            LoadingDialog.dismissLoading()
            // Replaces the whole list with new beans built from file names only, so any earlier
            // selection is lost.
            adapter.setList(it.map { item -> GlassesMusicBean(item.fileName) })
        }
        mViewModel.deleteResult.observe(this) {
            LoadingDialog.dismissLoading()
            if (deleteBean != null) {
                // Removes the bean captured at confirm time, even if the list changed since.
                adapter.remove(deleteBean!!)
            }
            // The observer ignores the emitted value and always sends this second order after the
            // remote delete.
            ServiceManager.getDeviceService().sendData(GlassesOrder.sendMusic(1, 1))
        }
        mViewModel.downloadResult.observe(this) {
            LoadingDialog.dismissLoading()
            // Loading is dismissed even when the path is empty and nothing is shared.
            if (!TextUtils.isEmpty(it)) {
                ShareUtils.shareFile(context, it)
            }
        }
        EventMgr.getGlassesMusicAdd().subscribe(this) {
            // New names are appended at the end without reloading from the device.
            adapter.addData(GlassesMusicBean(it))
        }
    }

    fun refreshView() {
        adapter.setEdit(isEdit)
        mBinding.llMusicBtn.visibility = if (isEdit) View.GONE else View.VISIBLE
        mBinding.clEdit.visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    private var mDelDialog: BaseCommonDialog? = null
    private fun delDialog(onClick: () -> Unit) {
        val builder = BaseCommonDialog.Builder(context)
        // Any earlier dialog is dismissed before the reference is replaced, so only one delete
        // dialog stays tracked.
        mDelDialog?.dismiss()
        mDelDialog = builder.addContentViewRoot(R.layout.dialog_common_tip2).setGravity(Gravity.CENTER).setCancelTouchOut(false).setBottomLayoutVisible(View.GONE).addViewOnclick(R.id.iv_close, View.OnClickListener { mDelDialog?.dismiss() }).addViewOnclick(R.id.tv_dialog_cancel, View.OnClickListener { mDelDialog?.dismiss() }).addViewOnclick(R.id.tv_dialog_confirm, View.OnClickListener {
            onClick.invoke()
            mDelDialog?.dismiss()
        }).builder()
        mDelDialog?.show()
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i(TAG, "onStop")
        // Runs on every stop, including when the add screen or the share sheet covers this one.
        mViewModel.stopWifiAp()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getGlassesMusicAdd().unsubscribe(this)
    }

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_GLASSES_MUSIC_STATE && code == 1) {
                val bundle = data as Bundle
                val status = bundle.getInt("status")
                val result = bundle.getInt("result")
                // Any code-1 event of this type ends loading and cancels the timeout, whatever its
                // status.
                LoadingDialog.dismissLoading()
                handler.removeCallbacks(deleteTimeout)
                // Example: status 0 with result 0 starts the remote delete. Status 0 with result 2
                // shows the failure toast. A nonzero status does nothing further.
                if (status == 0) {
                    if (result != 0) {
                        CustomToastUtil.show(context, getString(R.string.comment_delete_fail))
                        return
                    }
                    deleteBean?.let {
                        mViewModel.deleteRemoteFiles(mac, it)
                    }
                }
            }
        }
    }

    /**
     * Fires ten seconds after the delete order unless mCallback removes it first. It only reports
     * failure and leaves deleteBean set.
     */
    private val deleteTimeout = Runnable {
        LogUtils.i(TAG, "delete order timeout")
        LoadingDialog.dismissLoading()
        CustomToastUtil.show(context, getString(R.string.comment_delete_fail))
    }
}
