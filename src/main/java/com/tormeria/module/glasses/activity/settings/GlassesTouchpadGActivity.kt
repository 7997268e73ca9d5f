/*
 * Shows the touch-key instructions for one glasses device. The device MAC and an optional image
 * path come in as intent extras, and initViews and loadData then read them. Only the first entry
 * of GlassesSettingsMgr's key list and its first touch definition are used. Each touch category
 * with operations becomes one GlassesKeySide row that holds its operations as display items. The
 * title-bar menu opens an H5 page built from the stored device's code.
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
import com.tormeria.module.glasses.databinding.ActivityGlassesTouchpadGBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr

/*
* 智能眼镜-触控板设置-单个机型的按键说明
* */
class GlassesTouchpadGActivity : BaseActivity<BaseViewModel, ActivityGlassesTouchpadGBinding>() {

    /**
     * Empty when the "mac" extra is missing, so the DeviceDao and GlassesSettingsMgr lookups then
     * receive an empty string.
     */
    private var mac: String = ""
    private var imgPath: String = ""
    private val adapter = GlassesKeySideAdapter()

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        imgPath = intent.getStringExtra("imgPath") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // When no device is stored for mac, run is skipped and the menu click does
                // nothing.
                DeviceDao.getDevice(mac)?.run {
                    ServiceManager.getH5Service().open(context, H5Config.Builder()
                        .setUrl(H5Host.getGlassesKey(this.code, false))
                        .setShowTitle(false)
                        .addApi(GlassesJsApi())
                        .build())
                }
            }
        })

        mBinding.rvKeys.layoutManager = LinearLayoutManager(context)
        mBinding.rvKeys.adapter = adapter

        // The key image is loaded only when a path was passed; otherwise ivKeyImg keeps whatever
        // the layout shows.
        if (!TextUtils.isEmpty(imgPath)){
            Glide.with(context).load(imgPath).into(mBinding.ivKeyImg)
        }
    }

    override fun loadData() {
        super.loadData()
        // If the key list is empty or touchDefine is null or empty, the chain yields null and the
        // adapter is never given a list.
        GlassesSettingsMgr.getKeyList(mac).firstOrNull()?.touchDefine?.firstOrNull()?.let { touchpad ->
            touchpad.touchCate.map {
                // Categories without operations map to null and are dropped by filterNotNull; for
                // example, three categories where one has an empty touch list give two rows.
                if(it.touch.isEmpty()) {
                    null
                } else {
                    GlassesKeySide(it.buttonName ?: "", it.touch.toDisplayList())
                }
            }.filterNotNull().run {
                adapter.setList(this)
            }
        }
    }

    /**
     * Null button or feature names become empty strings, and every item starts with the flag
     * false.
     */
    private fun List<GlassesOperationItem>.toDisplayList(): List<GlassesKeyFuncType> {
        return map {
            GlassesKeyFuncType(it.buttonDefine ?: "", it.featureName ?: "", false)
        }
    }
}
