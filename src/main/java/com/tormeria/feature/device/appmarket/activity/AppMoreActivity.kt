/*
 * Shows a three-column grid of market apps for the label given in the intent, and marks each app
 * with an install state built from package reports sent by the device service. initViews registers
 * callback, wires the adapter and sends the order from AppMarketOrder.getInstallApp() to the
 * device service, while initData reads labelId and asks the view model for the label's list.
 * Package reports and the app list can arrive in either order, so the last non-empty report is
 * kept in lastPkgList and applied again after each list load. The listener is removed in
 * onDestroy.
 */
package com.tormeria.feature.device.appmarket.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.appmarket.AppMarketUtils
import com.tormeria.feature.device.appmarket.AppMarketViewModel
import com.tormeria.feature.device.appmarket.adpater.AppMarketItemAdapter
import com.tormeria.feature.device.appmarket.order.AppMarketOrder
import com.tormeria.feature.device.databinding.FragmentAppMoreBinding

class AppMoreActivity : BaseActivity<AppMarketViewModel, FragmentAppMoreBinding>() {

    /**
     * Stays -1 when the intent has no "labelId" extra, and initData then finishes the activity.
     */
    private var labelId: Int = -1

    val mAdapter = AppMarketItemAdapter()

    /**
     * Last non-empty package report, applied again once the app list is loaded.
     */
    private var lastPkgList: List<Pair<String, Int>>? = null

    override fun initViews() {
        super.initViews()
        ServiceManager.getDeviceService()
            .registerListener(callback, EventType.TYPE_APP_PACKAGE_NAME);

        mBinding.titleBar.tvTitle.text = intent.getStringExtra("labelName")
        mBinding.titleBar.setCallBack { onBackPressed() }
        mBinding.rvApp.layoutManager = GridLayoutManager(context, 3);
        mBinding.rvApp.adapter = mAdapter

        // DebouncingUtils drops a click that comes within 500 ms of the previous one under the
        // same key, and position indexes mAdapter.data to get the app id passed as "appId".
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!DebouncingUtils.isValid("setOnItemClickListener", 500)) {
                return@setOnItemClickListener;
            }
            Navigator.start(
                context,
                "/devicePage/appMarketInfo",
                Bundle().apply { putLong("appId", mAdapter.data[position].id); })
        }

        // Sent after callback is registered above, so the listener is already in place for
        // package-name events.
        ServiceManager.getDeviceService().sendData(AppMarketOrder.getInstallApp());
    }

    override fun initData() {
        super.initData()
        labelId = intent.getIntExtra("labelId", -1);
        if (labelId == -1) {
            LogUtils.i(TAG, "mLabelId invalid")
            finish()
            return;
        }
        // Asks for page 1 only; the result arrives through appListLabelData in addObserve.
        mViewModel.getAppListLabelMore(1, labelId);
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.appListLabelData.observe(this) { list ->
            if (CollectionUtils.isEmpty(list)) {
                LogUtils.i(TAG, "moreList isEmpty")
                return@observe
            }
            mAdapter.setList(list[0].apps)
            // setList replaces the entries and their isInstall values, so a report that arrived
            // before the list would be lost without this call.
            lastPkgList?.let { refreshState(it) }
        }
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_APP_PACKAGE_NAME) {
                // Empty reports are skipped, so lastPkgList keeps the previous report, and each
                // string is split by AppMarketUtils.analyzerPkg into a package name and a version
                // number.
                val pkgList = data as List<String>
                if (!CollectionUtils.isEmpty(pkgList)) {
                    val pair = pkgList.map {
                        AppMarketUtils.analyzerPkg(it);
                    }
                    lastPkgList = pair
                    refreshState(pair)
                }
            }
        }
    }

    /**
     * Every entry is first reset to -1 and then set to 1 or 2 when its package is reported; for
     * example, a catalog version parsed as 5 gives 2 against a reported 3, but gives 1 against a
     * reported 5 or 7.
     */
    fun refreshState(pkgList: List<Pair<String, Int>>) {

        mAdapter.data.forEach {
            it.isInstall = -1
        }
        pkgList.forEach {
            for (entity in mAdapter.data) {
                if (entity.packageName == it.first) {
                    val oldVersion = AppMarketUtils.analyzerVersion(entity.version);
                    entity.isInstall = (
                        if (oldVersion > it.second) {
                            //需要更新
                            2
                        } else {
                            1
                        }
                    )
                }
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Pairs with the registerListener call in initViews so that the device service no longer calls
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService()
            .unregisterListener(callback);
    }
}
