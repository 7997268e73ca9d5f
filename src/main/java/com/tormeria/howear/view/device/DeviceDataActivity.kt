/*
 * Shows the health data cards for one device, which arrives in the intent as "deviceModel", and
 * closes itself once that device reports any state other than connected. initData reads the model
 * and registers the state listener, and onDestroy unregisters it. loadData builds the card list
 * through the view model and asks it to fetch data for the device's MAC. Updated entities come
 * back through notifyDataLiveData and replace the card with the same dataType. Clicks open a
 * screen chosen by dataType; model is lateinit, so it must be set in initData before loadData
 * reads it.
 */
package com.tormeria.howear.view.device

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.immunity.ImmunityActivity
import com.tormeria.feature.health.menstrual.MenstrualActivity
import com.tormeria.feature.health.menstrual.MenstrualWelcomeActivity
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.feature.health.valid.ValidActivity
import com.tormeria.feature.health.weight.WeightActivity
import com.tormeria.feature.health.weight.WeightAddActivity
import com.tormeria.howear.databinding.ActivityDeviceDataBinding
import com.tormeria.howear.view.home.card.HealthDataAdapter
import com.tormeria.howear.view.home.card.HealthMultiItemEntity
import java.util.concurrent.CopyOnWriteArrayList

class DeviceDataActivity : BaseActivity<DeviceDataViewModel, ActivityDeviceDataBinding>() {

    private lateinit var model: DeviceModel
    val mAdapter = HealthDataAdapter()
    private val space12 by lazy { UIHelper.dp2px(12f) }
    /**
     * The observer looks up indexes in this list and uses them as adapter positions. That works
     * only while the adapter shows the cards in the same order as cardList.
     */
    private val cardList = CopyOnWriteArrayList<HealthMultiItemEntity>()

    override fun initData() {
        super.initData()
        // The cast throws if the extra is missing or holds a different type.
        model = intent.getSerializableExtra("deviceModel") as DeviceModel
        //设备状态监听
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
    }

    override fun initViews() {
        super.initViews()
        mBinding.mTopBar.setCallBack {
            finish()
        }
        initAdapter()
    }

    override fun loadData() {
        super.loadData()
        // addAll appends to whatever cardList already holds.
        cardList.addAll(mViewModel.initCardData(model))
        mAdapter.setList(cardList)
        mViewModel.getHealthData(model.mac, cardList)
    }

    override fun addObserve() {
        super.addObserve()
        // For each returned entity, the first card with the same dataType is replaced in place.
        // For example, if d.dataType is 2 and that card sits at index 2, setData(2, d) runs.
        // Entities with no matching card give -1 and are skipped.
        mViewModel.notifyDataLiveData.observe(this) {
            for (d in it) {
                val position = cardList.indexOfFirst { m -> m.dataType == d.dataType }
                if (position >= 0) {
                    mAdapter.setData(position, d)
                }
            }
        }
    }

    private fun initAdapter() {
        val mLayoutManager = LinearLayoutManager(context)
        mBinding.rvDeviceHealth.addItemDecoration(LinearItemDecoration(space12))
        mBinding.rvDeviceHealth.setPadding(space12, space12, space12, 0)
        mBinding.rvDeviceHealth.layoutManager = mLayoutManager
        mBinding.rvDeviceHealth.adapter = mAdapter
        // With no item animator, no item animations run when setData replaces rows.
        mBinding.rvDeviceHealth.itemAnimator = null
        initClick()
    }

    private fun initClick() {

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            val bundle = Bundle()
            // lastTime is the largest time among the card's entities; for times 100, 300 and 200
            // it is 300. An empty list is skipped, because last() would throw on it.
            if (item.entity.isNotEmpty()) {
                val lastData = item.entity.sortedBy { it.time }.last().time
                bundle.putLong("lastTime", lastData)
            }
            // dataType 13, 15 and any value above 16 open nothing. Types 12 and 14 start their
            // screens without the bundle, so lastTime is not passed to them.
            when (item.dataType) {
                0 -> {
                    bundle.putInt("type", 0)
                    Navigator.start(context, "/sportPage/list", bundle)
                }
                1 -> Navigator.start(context, "/health/sleep", bundle)
                2 -> Navigator.start(context, "/health/heart", bundle)
                3 -> Navigator.start(context, WeightActivity::class.java, bundle)
                4 -> Navigator.start(context, "/health/bp", bundle)
                5 -> Navigator.start(context, "/health/bo", bundle)
                6 -> Navigator.start(context, BloodGlucoseActivity::class.java, bundle)
                7 -> Navigator.start(context, "/health/fatigue", bundle)
                8 -> Navigator.start(context, TemperatureActivity::class.java, bundle)
                9 -> Navigator.start(context, BreatheActivity::class.java, bundle)
                10 -> Navigator.start(context, ImmunityActivity::class.java, bundle)
                11 -> Navigator.start(context, ValidActivity::class.java, bundle)
                12 -> if (MenstrualManager.hasData()) {
                    Navigator.start(context, MenstrualActivity::class.java)
                } else {
                    Navigator.start(context, MenstrualWelcomeActivity::class.java)
                }
                14 -> Navigator.start(context, "/health/rainbow")
                16 -> Navigator.start(context, "/health/sleepApnea", bundle)
            }
        }
        // Child clicks read cardList directly rather than mAdapter.getItem. Only types 0 to 3 have
        // a target, and none of them receives a bundle.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            when (cardList[position].dataType) {
                0 -> Navigator.start(context, "/appPage/sportHome")
                1 -> Navigator.start(context, "/health/sleep")
                2 -> Navigator.start(context, "/health/heart")
                3 -> Navigator.start(context, WeightAddActivity::class.java)
            }
        }
    }

    //设备状态监听
    private val mStateListener: OnEventListener = object : OnEventListener {
        // Events of other types are ignored. Any device-state code other than STATE_CONNECTED
        // finishes the screen, whatever device the event comes from.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // 只监听connect状态下数据
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in initData, so the listener does not outlive the activity.
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
    }
}
