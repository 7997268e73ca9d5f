/*
 * Points-mall screen: initData requests the mall list, and addObserve builds a fresh
 * PointsMallAdapter for every result it receives. Tapping llMyGrade records a tracking event, then
 * opens an H5 page with MallJsApi attached and a close icon in the title. MyTitleCallback finishes
 * the hosting activity when that icon's menu is tapped. onResume and onPause send page start and
 * end events for the same page constant, which brackets each visible span.
 */
package com.tormeria.feature.user.mall

import android.app.Activity
import android.content.Context
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.TitleCallback
import com.tormeria.commponent.module.h5.api.MallJsApi
import com.tormeria.feature.user.adapter.PointsMallAdapter
import com.tormeria.feature.user.databinding.ActivityPointsMallBinding
import com.tormeria.feature.user.viewmodel.PointsMallViewModel

/**
 * 积分商城
 */
class PointsMallActivity : BaseActivity<PointsMallViewModel, ActivityPointsMallBinding>() {

    override fun initViews() {
        // The title bar's back action just finishes the screen.
        mBinding.myTitleBar.setCallBack {
            finish()
        }
        initListener()
    }

    override fun initData() {
        mViewModel.getIntegralMallList()
    }

    override fun addObserve() {
        mViewModel.integralMallListResult.observe(this) {
            // A new adapter is created on each emission. toMutableList gives it a fresh copy, or
            // null when the result is null.
            val adapter = PointsMallAdapter(it?.toMutableList())
            mBinding.rvMallList.adapter = adapter
        }
    }

    private fun initListener() {
        mBinding.llMyGrade.setOnClickListener {
            // The event is recorded before the H5 page opens, so a tap is counted even if opening
            // fails.
            PageEventManager.get().onEventMessage(PageEventConstants.POINTS_MALL_MOBILE_POINTS_EXCHANGE)
            ServiceManager.getH5Service()
                .open(
                    context, H5Config.Builder()
                        .setUrl("https://points-shop.example/topup/discount/index?channel=partner")
                        .addApi(MallJsApi())
                        .setTitleImg(R.drawable.ic_close)
                        .setTitleCallback(MyTitleCallback())
                        .build()
                )
        }
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.POINTS_MALL_PAGE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.POINTS_MALL_PAGE)
    }

    /**
     * Declared without inner, so it holds no reference to this activity. It acts only on the
     * context it is handed, and finishes it only when that context is an Activity.
     */
    private class MyTitleCallback : TitleCallback {
        override fun onClickMenu(context: Context, view: View) {
            if (context is Activity) {
                context.finish()
            }
        }

        override fun onClickExpand(context: Context, view: View) {

        }

    }
}
