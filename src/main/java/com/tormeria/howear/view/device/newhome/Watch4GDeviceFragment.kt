/*
 * Shows a 4G watch's detail page with info, feature, theme and other sections, an activity zone
 * banner list and a delete button. loadData asks the view model to sync and to request the
 * activity zone. activityZoneLiveData then feeds showActivityZone, which rebuilds the horizontal
 * list on each emission. Pull-to-refresh syncs again and closes its indicator after a fixed delay.
 * Deleting runs a confirm dialog, then loading and an unbind request. The unbind event closes the
 * loading dialog and, only for a non-empty payload, shows a toast and may finish the activity.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.howear.databinding.FragmentWatch4gDeviceBinding
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.Watch4GDeviceViewModel

class Watch4GDeviceFragment : BaseFragment<Watch4GDeviceViewModel, FragmentWatch4gDeviceBinding>() {

    private lateinit var model: DeviceModel

    /**
     * Bound to the main looper, so the delayed finishRefresh runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val isDeviceDetail by lazy {
        arguments?.getBoolean("isDeviceDetail") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            this?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initData() {
        super.initData()
        // The cast throws if the argument is missing. initViews reads model, so it depends on this
        // having run first, or the lateinit access throws.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
    }

    override fun initViews() {
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
        }

        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceFeature.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // The feature and theme views refresh after setDeviceInfo, so each already holds the
        // model.
        mBinding.viewDeviceFeature.refreshConnectState()

        mBinding.viewDeviceTheme.setDeviceInfo(model)
        mBinding.viewDeviceTheme.refreshConnectState()
        mBinding.viewDeviceTheme.refreshDialList()

        mBinding.tvDeleteDevice.setOnClickListener { deleteDeviceDialog(model) }
    }

    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        mViewModel.syncData()
        // The indicator closes 2000 ms after the request starts, whether or not the sync has
        // finished. The sync result isn't awaited here.
        handler.postDelayed({
            mBinding.refreshLayout.finishRefresh()
        }, 2000)
    }

    override fun addObserve() {
        mViewModel.activityZoneLiveData.observe(this) {
            showActivityZone(it)
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()

            // Loading is dismissed for every event, but an empty or null payload returns before
            // the toast and the finish.
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }

            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (isDeviceDetail) {
                this.activity?.finish()
            }
        }
    }

    override fun loadData() {
        mViewModel.syncData()
        // Runs once at load alongside the first sync. Its result arrives through
        // activityZoneLiveData, observed in addObserve.
        mViewModel.requestActivityZone(47)
    }

    private fun showActivityZone(data: List<BannerAdModel>) {
        val showData = ActivityZoneBannerMerge.merge(data)
        if (showData.isEmpty()) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }

        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        // A new layout manager and adapter are set on every non-empty emission. This replaces the
        // previous list instead of updating it.
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter().apply {
            // 设置盲盒活动专用标识
            blindBoxAdId = -999
        }
        mBinding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            val data = adapter.getItem(i)
            // -999 is the same value given to blindBoxAdId above. The two must stay equal, or
            // blind box taps fall through to the transfer page.
            if (data.id == -999) {
                // 盲盒活动：打开H5页面
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
            } else {
                // 普通广告：跳转中转页
                data.jumpVo.adId = data.id
                // The item's id has already been copied into its jumpVo, so the transfer page gets
                // the ad id inside the serialized model.
                val bundle = Bundle()
                bundle.putSerializable("model", data.jumpVo)
                Navigator.start(mContext, "/appPage/transfer", bundle)
            }
        }
        adapter.setNewInstance(showData)
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    /**
     * The loading dialog stays up until the unbind event handled in addObserve dismisses it.
     */
    private fun untieDevice(model: DeviceModel) {
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
    }

}
