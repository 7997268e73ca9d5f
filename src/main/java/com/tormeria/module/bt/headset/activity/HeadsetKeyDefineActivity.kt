/*
 * Lets the user choose the function bound to one gesture type on one side of a headset. Side,
 * type, current function and mac arrive as intent extras. loadData builds the offered functions
 * and marks the bound one. A tap on another row moves the single selection, writes the choice to
 * HeadsetCacheMgr through saveData, then sends it to the headset service through sendOrder. The
 * title joins the gesture name with the side label.
 */
package com.tormeria.module.bt.headset.activity

import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.headset.HeadsetCacheMgr
import com.tormeria.module.bt.headset.adapter.HeadsetKeyDefineAdapter
import com.tormeria.module.bt.headset.bean.HeadsetKeyFunction
import com.tormeria.module.bt.headset.databinding.ActivityHeadsetKeyDefineBinding

class HeadsetKeyDefineActivity: BaseActivity<BaseViewModel, ActivityHeadsetKeyDefineBinding>() {

    private var mac: String = ""
    private var isLeft: Boolean = true
    /**
     * Gesture type, where 1 to 4 are single, double and triple click and long press; it defaults
     * to 1 when the extra is missing.
     */
    private var type = 1
    /**
     * Binding at launch, used only to preselect a row in loadData; it is not updated after a tap.
     */
    private var function: Int = 0
    private val adapter = HeadsetKeyDefineAdapter()

    /**
     * Lazy, so the string is read on first use by titles rather than at construction.
     */
    private val left: String by lazy { getString(com.tormeria.commonui.R.string.hs_control_l_headset) }
    private val right: String by lazy { getString(com.tormeria.commonui.R.string.hs_control_r_headset) }


    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac")?:""
        isLeft = intent.getBooleanExtra("isLeft", true)
        type = intent.getIntExtra("type", 1)
        function = intent.getIntExtra("function", 0)
    }

    override fun initViews() {
        mBinding.topBar.setCallBack { finish() }
        // titles reads type and isLeft, so it reflects whatever initData has set by this point.
        mBinding.topBar.setTitleText(titles)

        mBinding.hKeyRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Tapping the row that is already selected does nothing, so no save and no command are
            // sent.
            if (item.select) {
                return@setOnItemClickListener
            }
            // Keeps exactly one row selected by clearing all rows before marking the tapped one.
            // notifyDataSetChanged then redraws every row because two rows changed.
            adapter.data.forEach {
                it.select = false
            }
            item.select = true
            // The cache is written before the command is sent, and HeadsetKeyActivity reads this
            // cache on resume to show the new binding.
            saveData(item.function)
            sendOrder(item.function)
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        super.loadData()
        // With no stored device the list is never set and stays empty.
        val device = DeviceDao.getDevice(mac)?: return

        var list = mutableListOf<HeadsetKeyFunction>()
        // These seven functions are offered for every known type.
        val typeList = mutableListOf(
            HeadsetKeyFunction(0),
            HeadsetKeyFunction(7),
            HeadsetKeyFunction(3),
            HeadsetKeyFunction(4),
            HeadsetKeyFunction(5),
            HeadsetKeyFunction(6),
            HeadsetKeyFunction(8)
        )
        // Types 1 to 3 get functions 1 and 2 only when the device supports feature 232, while type
        // 4 always gets them. Any other type leaves the list empty. For example, type 2 on a
        // device without 232 shows 7 rows.
        when (type) {
            1, 2, 3 -> {
                if (DeviceDao.isSupport(device, 232)) {
                    typeList.add(HeadsetKeyFunction(1))
                    typeList.add(HeadsetKeyFunction(2))
                }
                list = typeList
            }

            4 -> {
                typeList.add(HeadsetKeyFunction(1))
                typeList.add(HeadsetKeyFunction(2))
                list = typeList
            }
        }

        // If the bound function is absent from the list, such as 1 on type 1 without 232, no row
        // is marked.
        list.forEach {
            it.select = (it.function == function)
        }

        adapter.setList(list)
    }


    /**
     * An unknown type falls back to the single-click label. For example, type 3 with isLeft false
     * gives the three-click string followed by the right-side label.
     */
    private val titles: String get() {
        val suffix = if (isLeft) left else right
        return when (type) {
            1 -> {
                getString(com.tormeria.commonui.R.string.hs_control_single_click) + suffix
            }

            2 -> {
                getString(com.tormeria.commonui.R.string.headphone_double_click) + suffix
            }

            3 -> {
                getString(com.tormeria.commonui.R.string.headphone_three_click) + suffix
            }

            4 -> {
                getString(com.tormeria.commonui.R.string.headphone_long_press) + suffix
            }

            else -> {
                getString(com.tormeria.commonui.R.string.hs_control_single_click) + suffix
            }
        }
    }


    /**
     * Loads, changes and saves the whole setting object. An unknown type changes no field but the
     * setting is still saved.
     */
    private fun saveData(function: Int) {
        val headsetSetting = HeadsetCacheMgr.getHeadsetSetting(mac)
        val keySettings = headsetSetting.keySettings
        if (isLeft) {
            when (type) {
                1 -> {
                    keySettings.leftOneKey = function
                }

                2 -> {
                    keySettings.leftDoubleKey = function
                }

                3 -> {
                    keySettings.leftThreeKey = function
                }

                4 -> {
                    keySettings.leftLongKey = function
                }
            }
        } else {
            when (type) {
                1 -> {
                    keySettings.rightOneKey = function
                }

                2 -> {
                    keySettings.rightDoubleKey = function
                }

                3 -> {
                    keySettings.rightThreeKey = function
                }

                4 -> {
                    keySettings.rightLongKey = function
                }
            }
        }

        HeadsetCacheMgr.saveHeadsetSetting(mac, headsetSetting)
    }

    /**
     * Passes side, type and the chosen function to the headset service, and nothing here checks a
     * result.
     */
    private fun sendOrder(function: Int) {
        ServiceManager.getHeadsetService().run {
            sendKeySettings(isLeft, type, function)
        }
    }

}
