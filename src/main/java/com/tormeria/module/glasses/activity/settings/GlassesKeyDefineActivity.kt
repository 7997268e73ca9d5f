/*
 * Shows a button layout image and a list of button sides, each with its assigned functions, for
 * one device. initData takes the mac and image path from the intent. initViews attaches the
 * adapter and starts the image load, and loadData fills the adapter from the key list cached in
 * GlassesSettingsMgr. Only the first config entry and its first button group are shown. The title
 * bar menu opens an H5 page chosen by the stored device's code, with GlassesJsApi added.
 */
package com.tormeria.module.glasses.activity.settings

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.glasses.GlassesOperationItem
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.glasses.GlassesJsApi
import com.tormeria.module.glasses.adapter.GlassesKeySideAdapter
import com.tormeria.module.glasses.bean.GlassesKeyFuncType
import com.tormeria.module.glasses.bean.GlassesKeySide
import com.tormeria.module.glasses.databinding.ActivityGlassesKeyDefineBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr

class GlassesKeyDefineActivity : BaseActivity<BaseViewModel, ActivityGlassesKeyDefineBinding>() {

    private var mac: String = ""
    private var imgPath: String = ""
    /**
     * Created with the activity and attached in initViews, so setList in loadData reaches the
     * RecyclerView.
     */
    private val adapter = GlassesKeySideAdapter()

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        imgPath = intent.getStringExtra("imgPath") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() { finish() }
            override fun onClickMenu() {
                super.onClickMenu()
                // If no device is stored for this mac, the menu opens nothing; device.code picks
                // the page URL.
                val device = DeviceDao.getDevice(mac) ?: return
                ServiceManager.getH5Service().open(
                    context,
                    H5Config.Builder()
                        .setUrl(H5Host.getGlassesKey(device.code, false))
                        .setShowTitle(false)
                        .addApi(GlassesJsApi())
                        .build()
                )
            }
        })

        mBinding.rvKeys.layoutManager = LinearLayoutManager(context)
        mBinding.rvKeys.adapter = adapter

        // When no image path was passed, the Glide load is skipped and ivKeyImg keeps its layout
        // default.
        if (!TextUtils.isEmpty(imgPath)) {
            Glide.with(context)
                .load(imgPath)
                .into(mBinding.ivKeyImg)
        }
    }

    override fun loadData() {
        super.loadData()
        val configList = GlassesSettingsMgr.getKeyList(mac)
        // Either early return leaves the list empty, for example when there is no cached config or
        // the config has no button group.
        val keyConfig = configList.firstOrNull() ?: return
        val buttonGroup = keyConfig.buttonDefine.firstOrNull() ?: return
        // Categories with no buttons are dropped, so three categories with one empty button list
        // give two sides; a null buttonName shows as blank text.
        val sides = buttonGroup.buttonCate.mapNotNull { cate ->
            if (cate.button.isEmpty()) null
            else GlassesKeySide(
                cate.buttonName ?: "",
                cate.button.toDisplayList()
            )
        }
        adapter.setList(sides)
    }

    /**
     * Maps each operation to a display entry, with null buttonDefine and featureName shown as
     * blank text and the flag always false.
     */
    private fun List<GlassesOperationItem>.toDisplayList() = map {
        GlassesKeyFuncType(
            it.buttonDefine ?: "",
            it.featureName ?: "",
            false
        )
    }
}
