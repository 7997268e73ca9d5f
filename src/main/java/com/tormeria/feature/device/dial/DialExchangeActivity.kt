/*
 * Shows one type of exchangeable dials for a device in a three-column grid, with pull-to-refresh
 * paging and the user's bonus balance. The title, type, mac and optional deviceModel come from
 * intent extras read in initData. Each load calls DialMarketViewModel.getTypeList, and the result
 * returns through the typeData observer into showData. showData fills the adapter and steps
 * pageNum back when a later page comes back empty. Tapping a dial opens DialExchangeDetailActivity
 * for a result, and an OK result reloads from page 1. A device-state listener closes the screen on
 * any state other than connected and is removed in onDestroy.
 */
package com.tormeria.feature.device.dial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.FreeDeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.adapter.dial.DialExchangeAdapter
import com.tormeria.feature.device.databinding.ActivityDialExchangeListLayoutBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel

class DialExchangeActivity : BaseActivity<DialMarketViewModel, ActivityDialExchangeListLayoutBinding>() {


    /**
     * Taken from the intent, then overwritten by deviceModel's mac when a dial is tapped. showData
     * stamps it onto each dial and needs it to be non-null.
     */
    private var mac: String? = null

    private var title: String? = null

    private var type: String? = null
    /**
     * One-based page index. loadMore increments it before loading, and showData steps it back when
     * that page is empty.
     */
    private var pageNum = 1
    private val adapter = DialExchangeAdapter()

    private var deviceModel: DeviceModel? = null;

    override fun initViews() {

        mBinding.mTopBar.setTitle(title)
        // Pairs with the unregisterListener call in onDestroy.
        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
        loadData(true)
        initListener()
    }

    override fun initData() {
        mac = intent.getStringExtra("mac")
        title = intent.getStringExtra("title")
        type = intent.getStringExtra("type")
        // A missing extra or a failed cast leaves deviceModel null. The exception is only logged,
        // so the screen still opens without a device model.
        try {
            if(intent.hasExtra("deviceModel")){
                deviceModel = intent.getSerializableExtra("deviceModel") as? DeviceModel
            }
        }catch (e:Exception){
            Log.e(TAG, "initData: ", e)
        }

        mBinding.mRecyclerView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        mBinding.mRecyclerView.adapter = adapter
    }

    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // For example, a disconnected state event closes this list. Events of other types are
            // ignored.
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                finish()
            }
        }
    }

    private fun initListener(){
        mBinding.mTopBar.setCallBack {
            onBackPressed()
        }
        mBinding.mPullToRefreshLayout.setRefreshListener(object : BaseRefreshListener{
            override fun refresh() {
                // A refresh also refetches the bonus balance along with page 1.
                pageNum = 1
                mViewModel.getDialBonus()
                loadData(true)
            }
            override fun loadMore() {
                pageNum ++
                loadData(false)
            }

        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as DialModel
            val bundle = Bundle()
            bundle.putString("id", model.id.toString())
            // When a device model was passed, its mac replaces the activity's mac field. That
            // field is sent to the detail screen and later stamped on dials by showData.
            deviceModel?.let {
                bundle.putSerializable("deviceModel", deviceModel)
                mac = deviceModel!!.mac
            }
            bundle.putString("mac", mac)
            val intent = Intent(context, DialExchangeDetailActivity::class.java)
            intent.putExtras(bundle)
            resultLaunch.launch(intent)
            PageEventManager.get().onEventMessage(PageEventConstants.AD_MARKET_EXCHANGE_TYPE9)
        }

        mBinding.bonusGoTv.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.bonusGoTv, 600)) return@setOnClickListener
            PageEventManager.get().onEventMessage(PageEventConstants.AD_MARKET_EXCHANGE_TYPE5)
            mViewModel.jumpGoBonus(context)
        }

    }

    /**
     * Created as a property so it is registered before the activity starts. Any result other than
     * OK, such as backing out without an exchange, leaves the list unchanged.
     */
    private val resultLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            pageNum = 1
            loadData(true)
        }
    }

    private fun loadData(isRefresh: Boolean){
        // type must have arrived in the intent; if the extra is missing, this throws.
        mViewModel.getTypeList(isRefresh, type!!, pageNum, deviceModel)

    }

    override fun addObserve() {
        mViewModel.typeData.observe(this) {
            showData(it)
        }

        mViewModel.dialBonus.observe(this) {
            // A null result or a code of -1 leaves the shown bonus text unchanged.
            if (it != null && it.code != -1) {
                mBinding.exchangeBonusTv.text = it.bonus.toString()
            }
        }
    }

    private fun showData(list : List<DialModel>){
        // Both finish calls run on every result, so whichever spinner is active stops.
        mBinding.mPullToRefreshLayout.finishRefresh()
        mBinding.mPullToRefreshLayout.finishLoadMore()
        if (CollectionUtils.isEmpty(list)) {
            // An empty later page steps pageNum back and keeps the items shown; an empty first page
            // clears the items and shows the empty image.
            if (pageNum > 1) {
                pageNum--
            } else {
                mBinding.ivEmptyData.visibility = View.VISIBLE
                adapter.setNewInstance(list.toMutableList())
            }
        } else {
            mBinding.ivEmptyData.visibility = View.GONE
            // Free-device status is looked up once per result by mac, not once per item.
            val isFreeDevice:Boolean = FreeDeviceDao.isFreeDial(mac!!)
            list.forEach {
                // 免费设备的表盘全部视为免费
                if (isFreeDevice){
                  it.type = 1  //免费
                }
                it.mac = mac
            }
            // setNewInstance replaces the adapter's whole list with this result.
            adapter.setNewInstance(list.toMutableList())
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mListener)
    }

    override fun onResume() {
        super.onResume()
        // The bonus is refetched on every resume, so the current balance shows after returning
        // from the detail or bonus screens.
        mViewModel.getDialBonus()
        PageEventManager.get().onPageStart(PageEventConstants.AD_MARKET_EXCHANGE_TYPE3)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.AD_MARKET_EXCHANGE_TYPE3)
    }
}
