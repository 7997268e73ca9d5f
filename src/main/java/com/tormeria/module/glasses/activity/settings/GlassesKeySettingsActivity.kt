/*
 * Entry screen for key settings. It asks GlassesViewModel for the device's key list and shows the
 * button-define and touchpad-gesture rows only when the result holds entries of that kind. Image
 * URLs from keyImgLiveData are kept in fields and sent with the mac when a row opens
 * GlassesKeyDefineActivity or GlassesTouchpadGActivity. loadData needs a stored device to get its
 * code; without one, no request is made. Loading shows and hides LoadingDialog along with the base
 * class behaviour.
 */
package com.tormeria.module.glasses.activity.settings

import android.view.View
import androidx.core.os.bundleOf

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.glasses.GlassesJsApi
import com.tormeria.module.glasses.databinding.ActivityGlassesSettingsKeyBinding
import com.tormeria.module.glasses.viewmodel.GlassesViewModel

class GlassesKeySettingsActivity : BaseActivity<GlassesViewModel, ActivityGlassesSettingsKeyBinding>() {

    private var mac: String = ""
    /**
     * These hold the latest keyImgLiveData values and stay blank until it emits; a tap before that
     * passes a blank imgPath, and GlassesKeyDefineActivity then skips its image load.
     */
    private var physicsImg: String = ""
    private var touchImg: String = ""

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() { finish() }
            override fun onClickMenu() {
                // Opens the same device key H5 page as GlassesKeyDefineActivity's menu, and does
                // nothing when no device is stored for this mac.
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

        mBinding.llKeyDefine.setOnClickListener {
            Navigator.start(
                this,
                GlassesKeyDefineActivity::class.java,
                buildBundle().apply { putString("imgPath", physicsImg) }
            )
        }

        mBinding.llTouchpadGestures.setOnClickListener {
            Navigator.start(
                this,
                GlassesTouchpadGActivity::class.java,
                buildBundle().apply { putString("imgPath", touchImg) }
            )
        }
    }

    /**
     * Builds a new bundle on each call, so the imgPath added for one row never carries over to the
     * other row.
     */
    private fun buildBundle() = bundleOf("mac" to mac)

    override fun loadData() {
        super.loadData()
        val device = DeviceDao.getDevice(mac) ?: return
        // Results come back through keyListLiveData and keyImgLiveData, which are observed in
        // addObserve.
        mViewModel.getKeyList(device.code, mac)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.keyListLiveData.observe(this) { keyList ->
            val hasKeyButton = keyList.any { item ->
                item.buttonDefine.any { group ->
                    group.buttonCate.any { it.button.isNotEmpty() }
                }
            }
            // The same nested check, applied to touchDefine, touchCate and touch, decides whether
            // the gestures row shows.
            val hasTouch = keyList.any { item ->
                item.touchDefine.any { group ->
                    group.touchCate.any { it.touch.isNotEmpty() }
                }
            }

            mBinding.llKeyDefine.visibility =
                if (hasKeyButton) View.VISIBLE else View.GONE
            mBinding.llTouchpadGestures.visibility =
                if (hasTouch) View.VISIBLE else View.GONE
        }

        // Splits the emitted pair; a null part is stored as blank text.
        mViewModel.keyImgLiveData.observe(this) { (physics, touch) ->
            physicsImg = physics ?: ""
            touchImg = touch ?: ""
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(context)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }
}
