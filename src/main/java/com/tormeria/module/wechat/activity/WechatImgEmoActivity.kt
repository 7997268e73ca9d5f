/*
 * Lets the user pick preset and self-added image emoticons and upload the selected ones to the
 * connected device identified by the "mac" extra. Tapping upload sends an info request and sets
 * questFlag. The device's reply, message code 8 on the WeChat reply channel, carries size and
 * availableCount. Those values decide whether a toast is shown or the view model's selectHandler
 * starts the transfer with mCallback. mCallback then drives the progress card and sends start,
 * step and finish orders back to the device. Custom images are added through a camera-permission
 * check, then picked, scaled, saved and handed to the view model.
 */
package com.tormeria.module.wechat.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtils
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tormeria.commonui.viewHolder.StaggeredGridSpacingItemDecoration
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceSelectPicUtils
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.wechat.WechatImgEmoViewModel
import com.tormeria.module.wechat.WechatMsgOrder
import com.tormeria.module.wechat.databinding.ActivityWechatReplyImgEmoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WechatImgEmoActivity : BaseActivity<WechatImgEmoViewModel, ActivityWechatReplyImgEmoBinding>() {

    /** 设备分辨率 */
    private var resolution = intArrayOf(1, 1)

    private var screenType = 0

    /**
     * Holds the preset emoticons delivered through imgEmoList. Tapping an item toggles its select
     * flag.
     */
    private val adapter = WechatImgEmoAdapter()
    /**
     * Holds the user's own images plus an entry with isAdd set. Tapping that entry adds a picture,
     * and each other entry has a delete child view.
     */
    private val customAdapter = WechatImgEmoAdapter()

    /**
     * Bound to the main looper so loading-dialog posts and the 8-second fallback dismissals run on
     * the UI thread. Pending posts are cleared on completion, on failure and in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set only when the user taps upload and cleared by the first code-8 reply, so replies the
     * user did not request are ignored.
     */
    private var questFlag = false

    override fun initViews() {
        super.initViews()
        // Without a stored model for the given mac, the screen closes before any view is set up.
        val model = DeviceInfoDao.getDeviceInfoModel(intent.getStringExtra("mac"))
        if (model == null) {
            finish()
            return
        }
        resolution = model.resolution
        screenType = model.screenType

        mBinding.rvPic.isNestedScrollingEnabled = false
        // Both lists use a three-column vertical staggered grid with 12dp spacing, including
        // edges.
        mBinding.rvPic.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvPic.addItemDecoration(StaggeredGridSpacingItemDecoration(3, UIHelper.dp2px(12f), true))
        mBinding.rvPic.adapter = adapter

        mBinding.titleBar.setCallBack {
            this@WechatImgEmoActivity.finish()
        }

        mBinding.rvCustomPic.isNestedScrollingEnabled = false
        mBinding.rvCustomPic.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        mBinding.rvCustomPic.addItemDecoration(StaggeredGridSpacingItemDecoration(3, UIHelper.dp2px(12f), true))
        mBinding.rvCustomPic.adapter = customAdapter
        mBinding.titleBar.setCallBack {
            this@WechatImgEmoActivity.finish()
        }

        // The progress card's visibility also serves as the "transfer running" check in the upload
        // click below.
        mBinding.cvProgress.visibility = View.GONE
        mBinding.flUpload.setOnClickListener {
            if (mBinding.cvProgress.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            // At least one item must be selected across both lists before anything is sent.
            if ((adapter.data.filter { it.select }.size + customAdapter.data.filter { it.select }.size) == 0) {
                ToastUtils.showToast(getString(R.string.d_w_reply_img_s))
                return@setOnClickListener
            }
            mHandler.post {
                LoadingDialog.showLoading(context)
            }
            questFlag = true
            // Fallback: the loading dialog is closed after 8 seconds even if the device never
            // answers.
            mHandler.postDelayed({
                LoadingDialog.dismissLoading()
            }, 8 * 1000)
            // Only asks the device for its image capacity. The upload itself starts in mListener
            // once the code-8 reply arrives.
            ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendImgEmoInfo())
        }

        adapter.setOnItemClickListener { _, _, position ->
            adapter.data[position].select = !adapter.data[position].select
            adapter.notifyItemChanged(position)
        }

        customAdapter.setOnItemClickListener { _, _, position ->
            if (customAdapter.data[position].isAdd) {
                // The size includes the tapped add entry itself, so the limit is hit once five
                // other entries exist.
                if (customAdapter.data.size >= 6) {
                    ToastUtils.showToast(getString(R.string.d_w_reply_img_t1))
                } else {
                    addCustom()
                }
            } else {

                customAdapter.data[position].select = !customAdapter.data[position].select
                customAdapter.notifyItemChanged(position)
            }
        }
        customAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                com.tormeria.module.wechat.R.id.item_img_del -> {
                    // The entry is read at position before removeAt, so the view model sees the
                    // item that is being removed.
                    mViewModel.removeCustom(customAdapter.data, customAdapter.data[position])
                    customAdapter.removeAt(position)
                }
            }

        }
    }

    override fun initData() {
        super.initData()
        // Device state and WeChat replies both feed mListener. The registration is undone in
        // onDestroy.
        ServiceManager.getDeviceService()
            .registerListener(mListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_WECHAT_REPLY)

    }

    override fun loadData() {
        super.loadData()
        // The preset list arrives later through imgEmoList, observed in addObserve. The custom
        // list is read and shown right away.
        mViewModel.loadImgEmoList()
        customAdapter.setList(mViewModel.getCustomImgEmoList())
    }
    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, messageCode: Int, data: Any?) {
            when (type) {
                // Any state other than connected closes the screen, which ends the upload flow.
                EventType.TYPE_DEVICE_STATE -> {
                    when (messageCode) {
                        DeviceState.STATE_CONNECTED -> {
                        }
                        else -> {
                            finish()
                        }
                    }
                }
                EventType.TYPE_WECHAT_REPLY -> {
                    when (messageCode) {
                        // 图片表情信息回复
                        8 -> {
                            if (questFlag) {
                                questFlag = false
                                data as Bundle
                                val size = data.getInt("size")
                                val count = data.getInt("imageCount")
                                val availableCount = data.getInt("availableCount")
                                LogUtils.i(TAG, "size $size, imageCount $count,availableCount $availableCount")
                                // Example: availableCount 2 with three items selected gives the
                                // "just upload 2" toast. With availableCount 5, selectHandler
                                // starts. A size of 0 or less shows the max toast instead.
                                if (availableCount == 0) {
                                    dismissLoading()
                                    ToastUtils.showToast(getString(R.string.d_w_reply_img_n_max))

                                } else if (size > 0) {
                                    if (availableCount < (adapter.data.filter { it.select }.size + customAdapter.data.filter { it.select }.size)) {
                                        dismissLoading()
                                        ToastUtils.showToast(getString(R.string.img_just_upload, availableCount))
                                    } else {
                                        // The loading dialog is shown again with a fresh 8-second
                                        // fallback while selectHandler prepares the transfer.
                                        showLoading()
                                        mHandler.postDelayed({
                                            LoadingDialog.dismissLoading()
                                        }, 8 * 1000)
                                        val list = adapter.data.filter { it.select }
                                        val customList = customAdapter.data.filter { it.select }
                                        // Remembered as the divisor for the per-image progress
                                        // step in the 1001 branch of mCallback.
                                        tempSelect = list.size + customList.size
                                        mViewModel.selectHandler(list, customList, mCallback)
                                    }
                                } else {
                                    dismissLoading()
                                    ToastUtils.showToast(getString(R.string.d_w_reply_img_max))
                                }

                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // An empty emission is skipped, so the grid keeps whatever it last showed.
        mViewModel.imgEmoList.observe(this) {
            if (it.isEmpty()) {
                return@observe
            }
            adapter.setList(mViewModel.getImgEmoCache(it))
        }
    }

    private fun addCustom() {
        // If permission is granted, the picker opens. If it is denied, a bottom dialog is shown
        // whose callback opens this app's system settings page.
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                selectPicture()
            }

            override fun onDenied() {
                val dialog = CommonBottomTipDialog(
                    context,
                    getString(R.string.permission_title),
                    getString(R.string.permission_description_camera),
                    arrayOf(
                        getString(R.string.tip40),
                        getString(R.string.permission_to_turn_on)
                    )
                )
                dialog.setCallBack {
                    AppUtils.launchAppDetailsSettings()
                }
                dialog.show()
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.CAMERA_PERMISSIONS)
    }

        private fun selectPicture() {
            // Picking, decoding and saving run on the IO dispatcher. Only the adapter update
            // switches back to Main.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    var select = DeviceSelectPicUtils.selectPic(
                        this@WechatImgEmoActivity,
                        intArrayOf(1, 1),
                        1
                    )
                    // A non-String result throws ClassCastException, which the catch below logs.
                    select as String
                    val fileName = "wx_img_emo_" + System.currentTimeMillis() + ".png"
                    // The pick is scaled to 120×120 and saved under a timestamped PNG name, with
                    // 60 passed as the save quality argument.
                    val emoBmp = BitmapUtils.scale(BitmapFactory.decodeFile(select), 120, 120)
                    val path = ImageUtils.saveBitMap(emoBmp, fileName, 60)
                    dismissLoading()

                    if (TextUtils.isEmpty(select)) {
                        return@launch
                    }
                    // The view model gets the current list, the picked path and the saved
                    // thumbnail path, and returns the list to display.
                    val list = mViewModel.saveCustom(customAdapter.data, select, path!!)
                    withContext(Dispatchers.Main) {
                        customAdapter.setList(list)
                        customAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "selectPic err", e)
                }
            }

        }


        override fun onResume() {
            super.onResume()
        }

        /**
         * Besides the base behaviour, this also shows the shared LoadingDialog, which the
         * handler's delayed posts and dismissLoading close.
         */
        override fun showLoading() {
            super.showLoading()
            LoadingDialog.showLoading(this@WechatImgEmoActivity)
        }

        override fun dismissLoading() {
            super.dismissLoading()
            LoadingDialog.dismissLoading()
        }

        override fun onDestroy() {
            super.onDestroy()
            // Unregistering stops device events from reaching a destroyed screen, and clearing the
            // handler drops pending dialog dismissals.
            ServiceManager.getDeviceService().unregisterListener(mListener)
            mHandler.removeCallbacksAndMessages(null)
        }

        /**
         * The number of images in the current batch. It is set before selectHandler runs and read
         * by the 1001 branch.
         */
        private var tempSelect = 0
        /** 数据传输回调 */
        private val mCallback = object : SimpleCallback<WechatImgEmoActivity, Int>(this) {
            override fun onCallback(status: Int, progress: Int) {
                // Callbacks that arrive after the activity is finishing or destroyed are dropped,
                // so no binding or dialog is touched.
                if (isDestroyed || isFinishing) {
                    return
                }
                val tag = status
                LogUtils.i(TAG, "mCallback code $status , $progress")
                when (tag) {
                    0 -> {
                        dismissLoading()
                        mBinding.cvProgress.visibility = View.VISIBLE
                        mBinding.progressBar.progress = 0
                        mBinding.tvUpload.text = getString(R.string.img_uploading_progress, 0)
                        // At start the device is sent sendUserHead(0), and on completion
                        // sendUserHead(1).
                        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendUserHead(0))
                        LogUtils.i(TAG, "transfer mCallback STATE_START")
                    }
                    1 -> {
                        // In this set, progress is used directly as the percentage shown.
                        mBinding.progressBar.progress = progress
                        mBinding.tvUpload.text = getString(R.string.img_uploading_progress, progress)
                    }
                    2 -> {
                        ToastUtils.showToast(getString(R.string.d_w_reply_img_u))
                        LogUtils.i(TAG, "transfer mCallback STATE_SUCCESS")
                    }
                    3 -> {
                        mBinding.cvProgress.visibility = View.GONE
                        mBinding.tvUpload.text = getString(R.string.local_music_upload)
                        // Removes the pending 8-second dismissals, since the transfer has already
                        // ended.
                        mHandler.removeCallbacksAndMessages(null)
                        LogUtils.i(TAG, "transfer mCallback STATE_COMPLETE")
                        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendUserHead(1))
                    }
                    -1 -> {
                        LogUtils.i(TAG, "transfer mCallback STATE_FAIL")
                    }
                    // ZK
                    1000 -> {
                        dismissLoading()
                        mBinding.cvProgress.visibility = View.VISIBLE
                        mBinding.progressBar.progress = 0
                        mBinding.tvUpload.text = getString(R.string.img_uploading_progress, 0)
                        // The ZK start order is sendZKEmoImg(0, 0, 0). After that, each image's
                        // success or failure is reported back with its own order.
                        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendZKEmoImg(0,0,0))
                        LogUtils.i(TAG, "transfer mCallback ZK STATE_START")
                    }
                    1001 -> {
                        LogUtils.i(TAG, "transfer mCallback ZK STATE_SUCCESS "+tempSelect)
                        try {
                            // Each success advances the bar by 100 / tempSelect using integer
                            // division. With three images the bar goes 33, 66, 99. A zero
                            // tempSelect throws, and the catch only logs it.
                            var p = mBinding.progressBar.progress
                            if(p == 0) {
                                p = 100/tempSelect
                            } else {
                                p += 100/tempSelect
                            }
                            mBinding.progressBar.progress = p
                            mBinding.tvUpload.text = getString(R.string.img_uploading_progress, p)
                        }catch (e: Exception) {
                            LogUtils.e(TAG, "transfer  fail e ",e)
                        }
                        // Confirms each finished image to the device, passing the callback's
                        // progress value.
                        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendZKEmoImg(2,0,progress))
                    }
                    1003 -> {
                        mBinding.cvProgress.visibility = View.GONE
                        mBinding.tvUpload.text = getString(R.string.local_music_upload)
                        mHandler.removeCallbacksAndMessages(null)
                        // The completion order sendZKEmoImg(1, 0, progress) is sent after the card
                        // is hidden.
                        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendZKEmoImg(1,0,progress))
                        ToastUtils.showToast(getString(R.string.d_w_reply_img_u))
                        LogUtils.i(TAG, "transfer mCallback ZK STATE_COMPLETE")
                    }
                    1002 -> {
                        LogUtils.i(TAG, "transfer mCallback ZK STATE_FAIL")
                        // Failure sends sendZKEmoImg(2, 1, progress) and resets the card and
                        // upload label, just as completion does.
                        ServiceManager.getDeviceService().sendData(WechatMsgOrder.sendZKEmoImg(2,1,progress))
                        mBinding.cvProgress.visibility = View.GONE
                        mBinding.tvUpload.text = getString(R.string.local_music_upload)
                        mHandler.removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }
