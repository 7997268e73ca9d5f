/*
 * Shows and saves per-device album settings for the glasses identified by the "mac" intent extra.
 * Models where DeviceDao reports isLdGlasses get only an auto-store switch, which is saved through
 * GlassesSettingsMgr. Other models get a watermark switch, three mutually exclusive type buttons
 * and a custom-text field, all backed by one WatermarkBean loaded in initViews, plus a media row
 * that opens the media settings screen. Every user change mutates that shared bean, refreshes the
 * buttons through setCheckedUi and writes the whole bean back with WatermarkMgr.saveWatermark.
 */
package com.tormeria.module.glasses.activity.store

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogBaseCommonBinding
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.WatermarkMgr
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.glasses.activity.settings.GlassesMediaSettingsActivity
import com.tormeria.module.glasses.databinding.ActivityGlassesAlbumSettingsBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr

class GlassesAlbumSettingsActivity : BaseActivity<BaseViewModel, ActivityGlassesAlbumSettingsBinding>() {

    /**
     * Falls back to an empty string when the extra is missing, so every manager call below still
     * receives a non-null key.
     */
    private val mac: String by lazy { intent.getStringExtra("mac") ?: "" }

    /**
     * Assigned first in initViews, before any listener that reads it is registered; the listeners
     * edit this one instance and save it whole.
     */
    private lateinit var watermarkBean: WatermarkMgr.WatermarkBean

    override fun initViews() {
        super.initViews()
        watermarkBean = WatermarkMgr.getWatermark(mac)
        mBinding.titleBar.setCallBack { finish() }
        val glassesDeviceInfo = DeviceDao.getDevice(mac)
        // A device missing from DeviceDao takes the watermark branch, not the auto-store branch.
        if (null != glassesDeviceInfo && glassesDeviceInfo.isLdGlasses) {
            mBinding.llKeyDefine.visibility = View.GONE
            mBinding.llMedia.visibility = View.GONE
            mBinding.switchAutoStore.isChecked = GlassesSettingsMgr.getAutoStore(mac)
            // The isPressed check drops changes that were not made by a touch, so only user taps
            // are saved.
            mBinding.switchAutoStore.setOnCheckedChangeListener { button, isChecked ->
                if (!button.isPressed) {
                    return@setOnCheckedChangeListener
                }
                GlassesSettingsMgr.saveAutoStore(mac,isChecked)
            }
        } else {
            mBinding.llAutoStore.visibility = View.GONE
            // These initial values are set before the listeners are attached, so restoring them
            // saves nothing.
            mBinding.swtichWatermark.isChecked = watermarkBean.enable
            mBinding.tvCustomContent.text = watermarkBean.content
            if (watermarkBean.enable) {
                //水印开启
                setCheckedUi()
            }
            // Both this switch and the type buttons are guarded by isPressed, because setCheckedUi
            // changes the buttons from code and those changes must not trigger another save.
            mBinding.swtichWatermark.setOnCheckedChangeListener { button, isChecked ->
                if (!button.isPressed) {
                    return@setOnCheckedChangeListener
                }
                watermarkBean.enable = isChecked
                if (!isChecked) {
                    //关闭
                    watermarkBean.type = 0
                    mBinding.rbLogo.isChecked = false
                    mBinding.rbTime.isChecked = false
                    mBinding.rbCustom.isChecked = false
                } else {
                    //开启
                    setCheckedUi()
                }
                WatermarkMgr.saveWatermark(mac, watermarkBean)
            }

            mBinding.rbLogo.setOnCheckedChangeListener { button, isChecked ->
                if (!button.isPressed or !isChecked) {
                    return@setOnCheckedChangeListener
                }
                watermarkBean.type = 0
                setCheckedUi()
                WatermarkMgr.saveWatermark(mac, watermarkBean)
            }

            mBinding.rbTime.setOnCheckedChangeListener { button, isChecked ->
                if (!button.isPressed or !isChecked) {
                    return@setOnCheckedChangeListener
                }
                watermarkBean.type = 1
                setCheckedUi()
                WatermarkMgr.saveWatermark(mac, watermarkBean)
            }

            mBinding.rbCustom.setOnCheckedChangeListener { button, isChecked ->
                if (!button.isPressed or !isChecked) {
                    return@setOnCheckedChangeListener
                }
                // Custom type needs text: with no stored content the button is unchecked again and
                // the dialog opens with source 0, which sets type 2 only after valid text is
                // entered.
                if (TextUtils.isEmpty(watermarkBean.content)) {
                    mBinding.rbCustom.isChecked = false
                    showMeetReNameDialog("")
                    return@setOnCheckedChangeListener
                }
                watermarkBean.type = 2
                setCheckedUi()
                WatermarkMgr.saveWatermark(mac, watermarkBean)
            }

            mBinding.tvCustomContent.setOnClickListener {
                // Source 1 edits the text only; the current watermark type stays as it is.
                showMeetReNameDialog(watermarkBean.content,1)
            }

            //媒体文件
            mBinding.llMedia.setOnClickListener {
                // The media screen opens only while the device service reports this mac as
                // connected.
                if (!checkConnect()) {
                    return@setOnClickListener
                }
                Navigator.start(
                    context,
                    GlassesMediaSettingsActivity::class.java,
                    buildBundle()
                )
            }
        }
    }

    /**
     * Maps the bean's type to the buttons: 0 is logo, 1 is time, 2 is custom. Any other value
     * leaves the buttons unchanged.
     */
    private fun setCheckedUi(){
        when (watermarkBean.type) {
            0 -> {
                mBinding.rbLogo.isChecked = true
                mBinding.rbTime.isChecked = false
                mBinding.rbCustom.isChecked = false
            }

            1 -> {
                mBinding.rbLogo.isChecked = false
                mBinding.rbTime.isChecked = true
                mBinding.rbCustom.isChecked = false
            }

            2 -> {
                mBinding.rbLogo.isChecked = false
                mBinding.rbTime.isChecked = false
                mBinding.rbCustom.isChecked = true
            }
        }
    }

    private var mCustomInputDialog: BaseCommonDialog? = null
    /**
     * source 0 means the dialog was reached from the custom button and should switch the type to 2
     * on success; any other value only updates the text.
     */
    private fun showMeetReNameDialog(content: String?,source:Int = 0) {
        // Dismisses any open instance so only one input dialog is on screen at a time.
        mCustomInputDialog?.dismiss()
        mCustomInputDialog = BaseCommonDialog
            .Builder(this)
            .addContentViewRoot(R.layout.dialog_input)
            .setTitle(getString(R.string.glasses_water_set))
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .setTextContentTitle(R.id.et_more_m_name, content ?: "")
            .addViewOnclick(R.id.tv_rename_cancel) { mCustomInputDialog?.dismiss() }
            .addViewOnclick(R.id.tv_rename_ok) {
                mCustomInputDialog?.dismiss()
                val et_m_name =
                    (mCustomInputDialog!!.mBinding as DialogBaseCommonBinding).commonContentArea?.findViewById<EditText>(
                        R.id.et_more_m_name
                    )
                // The text is read after dismiss because it comes from the dialog's binding, not
                // from the visible window.
                val name = et_m_name!!.text.toString()
                // Blank or whitespace-only input leaves the bean untouched; a valid entry is
                // stored trimmed, e.g. "  abc " becomes "abc".
                if (!TextUtils.isEmpty(name.trim())) {
                    watermarkBean.content = name.trim()
                    if (source == 0) {
                        //不是修改自定义水印
                        watermarkBean.type = 2
                        setCheckedUi()
                    }
                    mBinding.tvCustomContent.text = watermarkBean.content
                    WatermarkMgr.saveWatermark(mac, watermarkBean)
                    mCustomInputDialog?.dismiss()
                }
            }
            .builder()?.apply {
                show()
            }
    }

    private fun buildBundle(): Bundle {
        return bundleOf(
            "mac" to mac
        )
    }

    private fun checkConnect(): Boolean {
        // When the device is not connected, shows a toast and returns false so the caller stops.
        return if (ServiceManager.getDeviceService().isConnected(mac)){
            true
        }else {
            ToastUtils.showToast(getString(R.string.device_not_connect))
            false
        }
    }
}
