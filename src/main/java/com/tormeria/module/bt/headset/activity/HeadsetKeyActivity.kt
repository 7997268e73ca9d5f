/*
 * Shows the key-gesture bindings of one side of a headset and opens an editor for the chosen
 * gesture. The two tab views flip the side flag and call switchTab, which restyles the tabs and
 * rebuilds the list through refreshView. refreshView reads the cached headset settings for this
 * mac each time, so calling it from onResume shows any change saved in HeadsetKeyDefineActivity on
 * return. Tapping a row passes side, gesture type, current function and mac in a Bundle to that
 * activity.
 */
package com.tormeria.module.bt.headset.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.device.headset.HeadsetCacheMgr
import com.tormeria.module.bt.headset.adapter.HeadsetKeyAdapter
import com.tormeria.module.bt.headset.bean.HeadsetKeyEntity
import com.tormeria.module.bt.headset.databinding.ActivityHeadsetKeyBinding

class HeadsetKeyActivity: BaseActivity<BaseViewModel, ActivityHeadsetKeyBinding>() {

    /**
     * Filled from the "mac" extra, falling back to an empty string; every cache and device lookup
     * here is keyed on it.
     */
    private var mac = ""
    private val adapter = HeadsetKeyAdapter()

    /**
     * Side whose bindings are listed; it starts as true, so the left side is listed first.
     */
    private var isLeft = true

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac")?:""
    }

    override fun initViews() {
        mBinding.topBar.setCallBack { finish() }
        // If no device is stored for this mac, the key image is simply not loaded.
        val deviceEntity = DeviceDao.getDevice(mac)
        if (deviceEntity != null) {
            ImageUtil.load(context, deviceEntity.innerUrl, mBinding.ivKeyFlag)
        }

        mBinding.tvKeyLeft.setOnClickListener {
            isLeft = true
            switchTab()
        }
        mBinding.tvKeyRight.setOnClickListener {
            isLeft = false
            switchTab()
        }

        mBinding.rvKey.adapter = adapter
        // The Bundle keys must match what HeadsetKeyDefineActivity.initData reads: "isLeft",
        // "type", "function" and "mac".
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HeadsetKeyEntity
            val bundle = Bundle()
            bundle.putBoolean("isLeft", isLeft)
            bundle.putInt("type", item.type)
            bundle.putInt("function", item.function)
            bundle.putString("mac", mac)
            Navigator.start(this, HeadsetKeyDefineActivity::class.java, bundle)
        }
    }


    override fun onResume() {
        super.onResume()
        refreshView()
    }

    private fun refreshView() {
        // Takes the four bindings of the current side, so the same list code serves both sides.
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        val keySettings = headsetSetting.keySettings
        val oneKey = if (isLeft) keySettings.leftOneKey else keySettings.rightOneKey
        val twoKey = if (isLeft) keySettings.leftDoubleKey else keySettings.rightDoubleKey
        val threeKey = if (isLeft) keySettings.leftThreeKey else keySettings.rightThreeKey
        val longKey = if (isLeft) keySettings.leftLongKey else keySettings.rightLongKey

        // Types 1 to 3 are single, double and triple click, and 4 is long press, matching the
        // titles in HeadsetKeyDefineActivity. For example, with isLeft false the first row is (1,
        // rightOneKey).
        val list = mutableListOf(
            HeadsetKeyEntity(1, oneKey),
            HeadsetKeyEntity(2, twoKey),
            HeadsetKeyEntity(3, threeKey),
        )
        // The long-press entry is only offered when the device lacks feature 235
        if (!DeviceDao.isSupport(DeviceDao.getDevice(mac), 235)) {
            list.add(HeadsetKeyEntity(4, longKey))
        }
        // Replaces the whole list, so rows left over from the other side never remain.
        adapter.setList(list)
    }


    private fun switchTab() {
        // The selected tab gets the shape_ff7300_r25 background with white text, and the other tab
        // gets no background with color_333333 text.
        val leftDrawable = if (isLeft) ContextCompat.getDrawable(
            context, com.tormeria.commonui.R.drawable.shape_ff7300_r25
        ) else null
        val rightDrawable = if (isLeft) null else
            ContextCompat.getDrawable(context, com.tormeria.commonui.R.drawable.shape_ff7300_r25)
        val leftColor = if (isLeft) com.tormeria.commonui.R.color.white else com.tormeria.commonui.R.color.color_333333
        val rightColor = if (isLeft) com.tormeria.commonui.R.color.color_333333 else com.tormeria.commonui.R.color.white

        mBinding.tvKeyLeft.background = leftDrawable
        mBinding.tvKeyLeft.setTextColor(ContextCompat.getColor(context, leftColor))
        mBinding.tvKeyRight.background = rightDrawable
        mBinding.tvKeyRight.setTextColor(ContextCompat.getColor(context, rightColor))

        // The list must be rebuilt because its values depend on isLeft.
        refreshView()
    }


}
