/*
 * Embeds the SDK's root novel fragment inside another screen under the tag "viewPager", with the
 * title bar hidden. It takes no work name. Pay requests from the SDK go through a main-thread
 * handler that starts PayDialogActivity with the order number. onDestroy removes the root fragment
 * by the same tag.
 */
package com.tormeria.qiwu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator
import com.tormeria.qiwu.databinding.ActivityQiwuNovelBinding

/**
 * 齐悟小说页面
 */
class QiwuNovelFragment  :
    BaseFragment<NoViewModel, ActivityQiwuNovelBinding>() {


    /**
     * Unlike the activity, this handler does not check lifecycle state before it starts the pay
     * dialog for message 0.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg != null) {
            if (msg.what == 0) { //支付
                val bundle = Bundle()
                bundle.putString("orderNum", msg.obj.toString())
                Navigator.start(mContext, PayDialogActivity::class.java, bundle)
            }
        }
        true
    }

    override fun initViews() {
        mBinding.myTitleBar.visibility = View.GONE

        //获取小说页面
        getNovel()

        // The pay callback is registered after the root fragment is requested, the reverse of the
        // order used in QiwuNovelActivity.
        onInterface()
    }


    override fun onDestroy() {
        super.onDestroy()

        LogUtils.i(TAG, "销毁小说页面")
        // The tag must match the one given to showRootFragment in getNovel, or the SDK fragment
        // will not be removed.
        QiWuSdkManager.getInstance().fragmentManager.removeRootFragment("viewPager")
    }

    /**
     * 获取小说页面
     */
    private fun getNovel() {
        LogUtils.i(TAG, "创建小说页面")
        // If the user is not logged in, nothing is shown except a toast.
        if (QiWuSdkManager.getInstance().userManager.isLogin) {
            QiWuSdkManager.getInstance().fragmentManager
                .showRootFragment("viewPager",  null,this, R.id.Scontainer)
        } else {
            ToastUtils.showLong("齐悟小说登录失败，请重新进入此页面")
        }
    }

    /**
     * 主要的接口回调
     * 1 支付回调
     */
    private fun onInterface() {

        /**
         * 支付回调 有 订单号 进行支付请调用这里
         * 齐悟在某个点位内部需要进行支付
         */
        QiWuSdkManager.getInstance().payAction.setPayAction { result ->
            //有订单需要支付
            LogUtils.d(TAG, "有订单需要支付 $result")
            val message = Message.obtain()
            message.what = 0
            message.obj = result
            // The order number is handed to the main-looper handler, which starts the pay dialog
            // from mContext.
            mHandler.sendMessage(message)
        }

    }

}
