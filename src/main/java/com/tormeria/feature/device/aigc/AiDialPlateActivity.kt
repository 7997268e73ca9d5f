/*
 * Shows AI dial styles and recent AI-generated images for the current device, and turns a chosen
 * image into a custom dial. The style list first shows the locally saved default, then is replaced
 * by the server list that arrives through the view model's styleData; tapping a style moves the
 * selection mark and saves that style as the new default. Tapping a history image opens UCrop with
 * the device's aspect ratio, and the crop result returned in onActivityResult is passed to one of
 * the album-dial screens. A device-state listener is registered in initViews and removed in
 * onDestroy, and history is reloaded on every resume.
 */
package com.tormeria.feature.device.aigc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.aigc.AiDialBean
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceThumbSupport
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.SpaceItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.aigc.utils.AiGcManager
import com.tormeria.feature.device.databinding.ActivityAiDialPlateBinding
import com.tormeria.feature.device.dial.album.AlbumDialActivity
import com.tormeria.feature.device.dial.album.AlbumDialNewActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import com.tormeria.commonui.R as UiR

class AiDialPlateActivity : BaseActivity<AiDialPlateViewModel, ActivityAiDialPlateBinding>() {
    /**
     * Kept so that the dialog's own button and the next desDialog call can dismiss it.
     */
    private var mAiDesDialog: BaseCommonDialog? = null
    /**
     * True only when the current device's productId is 2; it switches the title, the tips and the
     * dialog rule text to their alternate strings.
     */
    private var isSound = false
    /**
     * Index of the marked style in styleAdapter's data, or -1 when the server list has no entry
     * matching the saved default; selectStyle uses it to clear the previous mark.
     */
    private var styleDefaultPosition = 0
    private val historyAdapter = AiDialHistoryAdapter()
    private val styleAdapter = AiDialAdapter()
    /**
     * Reused as the title bar text, the info dialog title and the "title" extra that startCustom
     * sends.
     */
    private var title = ""
    override fun initViews() {
        super.initViews()
        setStatusBarColor(false)
        // Must stay paired with the unregisterListener call in onDestroy.
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        val pid = DeviceDao.getCurrentDevice()
        isSound = pid != null && pid.productId == 2
        title = getString(if (isSound) UiR.string.ai_dial_plate2 else UiR.string.ai_dial_plate)
        mBinding.tvTip1.text = getString(if (isSound) UiR.string.ai_dial_plate_last_pictures2 else UiR.string.ai_dial_plate_last_pictures)
        mBinding.tvTip2.text = getString(if (isSound) UiR.string.ai_dial_plate_history_empty2 else UiR.string.ai_dial_plate_history_empty)
        val width = UIHelper.getWindowWidth(this)
        // (宽  - 24 - 宽/5.2  ) /2
        val imgWidth = (width - (width / 5.2f) - UIHelper.dp2px(24f)) / 2
        // Worked example: a 1080 px window where 24 dp equals 72 px gives (1080 - 207.7 - 72) / 2
        // = 400.15, which is truncated to 400 px for each style image.
        styleAdapter.setWidth(imgWidth.toInt())
        mBinding.aiTitleBar.tvTitle.text = title
        mBinding.aiTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                LogUtils.i(TAG, "onClickMenu")
                desDialog()
            }
        })
        mBinding.aiHistoryRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.aiHistoryRv.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding.aiHistoryRv.adapter = historyAdapter
        mBinding.aiStyleRv.addItemDecoration(SpaceItemDecoration(UIHelper.dp2px(6f)))
        mBinding.aiStyleRv.adapter = styleAdapter
        // The crop result comes back through onActivityResult, which continues into startCustom.
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as AiDialHistoryBean
            LogUtils.i(TAG, "click :$bean")
            startCrop(bean.icon)
        }
        styleAdapter.setOnItemClickListener { _, _, position ->
            selectStyle(position)
        }
    }

    /**
     * Any device-state code other than STATE_CONNECTED opens the main page route; this activity is
     * not finished here.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    Navigator.start(this@AiDialPlateActivity.context, "/appPage/main")
                }
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.styleData.observe(this) {
            LogUtils.i(TAG, "it: $it")
            // The view model posts null when the request fails, so the local default list stays on
            // screen.
            if (it == null) {
                return@observe
            }
            updateData(it, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so images cached while another screen was open appear on return.
        loadHistory()
    }

    override fun loadData() {
        super.loadData()
        // The local default is shown at once with isDefault true, then replaced when getAiGcStyle
        // delivers the server list through the observer.
        val defaultStyle = ArrayList<AiDialBean>()
        defaultStyle.add(AiGcManager.getLocationDefault())
        updateData(defaultStyle, true)
        mViewModel.getAiGcStyle()

    }

    /**
     * For server data, marks the first entry whose id matches the saved default and records its
     * index. With no match, nothing is marked and no index is recorded.
     */
    private fun updateData(it: List<AiDialBean>, isDefault: Boolean) {
        styleAdapter.boolean = isDefault
        if (!isDefault) {
            // Reset first, so a server list without the saved id leaves -1 and selectStyle clears
            // no old mark; for the local list the index keeps its current value, 0 at startup. For
            // example, if the saved id matches the third item, index 2 is recorded and only that
            // item is marked.
            styleDefaultPosition = -1
            for (index in it.indices) {
                val item = it[index]
                if (item.id == AiGcManager.getLocationDefault().id) {
                    styleDefaultPosition = index
                    item.isSelect = true
                    break
                }
            }
        }

        // toMutableList hands the adapter a new list, as setNewInstance takes a MutableList.
        styleAdapter.setNewInstance(it.toMutableList())
    }

    private fun selectStyle(position: Int) {
        // Tapping the style that is already marked returns early, so nothing is redrawn or saved
        // again.
        if (styleDefaultPosition == position) {
            return
        }
        // With -1 no item is marked, so there is nothing to clear.
        if (styleDefaultPosition >= 0) {
            (styleAdapter.data[styleDefaultPosition] as AiDialBean).isSelect = false
            styleAdapter.notifyItemChanged(styleDefaultPosition)
        }
        styleDefaultPosition = position
        (styleAdapter.data[styleDefaultPosition] as AiDialBean).isSelect = true
        styleAdapter.notifyItemChanged(styleDefaultPosition)
        // Saved so that the next updateData with server data marks this entry again.
        AiGcManager.saveDefaultStyle(styleAdapter.data[styleDefaultPosition] as AiDialBean)
    }

    private fun desDialog() {
        val builder = BaseCommonDialog.Builder(context)
        // A dialog still open from an earlier tap is dismissed before the reference is replaced,
        // so only one dialog is kept.
        mAiDesDialog?.dismiss()
        mAiDesDialog = null
        mAiDesDialog = builder.addContentViewRoot(R.layout.dialog_ai_dial_des)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setTitle(title, getColor(UiR.color.white))
            .setGifBg(R.drawable.ai_generate_bg)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_know_btn) { mAiDesDialog?.dismiss() }
            .builder()
        // The layout's own tips text stays unless isSound is true, which swaps in the alternate
        // rule string.
        val mDesTextView = mAiDesDialog!!.findViewById<TextView>(R.id.tv_tips)
        if (isSound) {
            mDesTextView.text = getString(UiR.string.ai_dial_plate_rule2)
        }
        mAiDesDialog?.show()
    }


    private fun startCrop(path: String) {
        // Without a current device MAC there is no resolution to crop to, so the tap is only
        // logged.
        val mac = ServiceManager.getDeviceService().currentDeviceMac
        if (TextUtils.isEmpty(mac)) {
            LogUtils.i(TAG, "startCrop  not connect")
            return
        }

        val model = DeviceInfoDao.getDeviceInfoModel(mac)
        // resolution[0] and resolution[1] become the crop aspect ratio; for example, 466 and 466
        // give a square crop. A screenType of 0 turns on the circular dimmed layer.
        val ints = model.resolution
        val type = model.screenType
        val f = File(path)
        // The crop is written to the internal app cache under the source image's file name.
        val file = File(PathUtils.getInternalAppCachePath(), f.name)
        val crop = UCrop.of(Uri.fromFile(f), Uri.fromFile(file))
        val options = buildOptions(ints[0], ints[1], type == 0)
        crop.withOptions(options)
        crop.start(this)
        LogUtils.i(TAG, "crop start")
    }

    /**
     * Bottom controls, crop frame and grid are hidden; the aspect ratio comes from the device
     * resolution passed in by startCrop.
     */
    private fun buildOptions(width: Int, height: Int, type: Boolean): UCrop.Options {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(type)
        options.setHideBottomControls(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.isDarkStatusBarBlack(true)
        options.withAspectRatio(width.toFloat(), height.toFloat())
        options.setStatusBarColor(ContextCompat.getColor(Utils.getApp(), UiR.color.white))
        return options
    }

    /**
     * Reads connectingMac and returns silently when it is empty. The bundle carries the MAC, the
     * cropped image path, the screen title and the flags. isThumb needs both
     * DeviceDao.isSupport(191) and DeviceThumbSupport for this MAC, and DeviceDao.isSupport(136)
     * picks AlbumDialNewActivity over AlbumDialActivity.
     */
    private fun startCustom(path: String) {
        val mac = ServiceManager.getDeviceService().connectingMac
        if (TextUtils.isEmpty(mac)) {
            return
        }
        val intent = Bundle()
        intent.putString("mac", mac)
        intent.putString("imgPath", path)
        intent.putString("title", title)
        val newClassify = DeviceDao.isSupport(172)
        intent.putBoolean("isNewClassify", newClassify)
        val isThumb =
            (DeviceDao.isSupport(191))&& DeviceThumbSupport.isSupport(mac!!, 1)

        intent.putBoolean("isThumb", isThumb)
        intent.putInt("thumbType", 1)
        if (DeviceDao.isSupport(136)) {
            Navigator.start(context, AlbumDialNewActivity::class.java, intent)
        } else {
            Navigator.start(context, AlbumDialActivity::class.java, intent)
        }
    }

    private fun loadHistory() {
        val cache = AiGcManager.getHistoryCache()
        // CollectionUtils.isEmpty covers both a null cache and an empty one; in either case the
        // empty-history view is shown instead of the list.
        if (CollectionUtils.isEmpty(cache)) {
            mBinding.aiHistoryRv.visibility = View.GONE
            mBinding.aiHistoryNotEmpty.visibility = View.VISIBLE
        } else {
            mBinding.aiHistoryRv.visibility = View.VISIBLE
            mBinding.aiHistoryNotEmpty.visibility = View.GONE
            // Only the first three entries are shown; with five cached, indexes 0 to 2 go to the
            // adapter as a subList view of the cache.
            if (cache.size > 3) {
                historyAdapter.setNewInstance(cache.subList(0, 3))
            } else {
                historyAdapter.setNewInstance(cache)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop request continues; cancelled crops and other request codes are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            LogUtils.i(TAG, "crop success")
            // The output URI is turned into a file path for startCustom.
            val path = UriUtils.uri2File(resultUri).path
            startCustom(path)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in initViews.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
