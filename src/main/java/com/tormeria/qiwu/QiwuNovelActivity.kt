/*
 * Hosts the SDK's root novel fragment in a full-screen activity under the tag "MainActivity". At
 * setup it registers the SDK pay callback and shows the root fragment, optionally opening the work
 * named in the intent. It also observes the shared LiveData, so later open requests reload the
 * root with a new work. Pay requests are passed through a main-thread handler that opens
 * PayDialogActivity. onDestroy removes the fragment, the observer and any pending messages.
 */
package com.tormeria.qiwu

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.blankj.utilcode.util.ToastUtils
import com.renberia.xiaowustorysdk.sdk.QiWuSdkManager
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.Navigator
import com.tormeria.qiwu.databinding.ActivityQiwuNovelBinding

/**
 * Description：齐悟小说主页面
 */
class QiwuNovelActivity : BaseActivity<NoViewModel, ActivityQiwuNovelBinding>() {

    /**
     * Set in initData from the intent extra; getNovel checks it to decide whether to pass a
     * bundle.
     */
    var workName: String? = null

    /**
     * Only message 0 is acted on. It is dropped while the activity is finishing or destroyed, so
     * no pay dialog is started from a closing screen. Returning true marks every message as
     * handled.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg != null) {
            if (msg.what == 0 && !isFinishing && !isDestroyed) { //支付
                val bundle = Bundle()
                bundle.putString("orderNum", msg.obj.toString())
                Navigator.start(this, PayDialogActivity::class.java, bundle)
            }
        }
        true
    }


    override fun initViews() {
        LogUtils.i(TAG, "initViews")

        mBinding.myTitleBar.setCallBack {
            finishAfterTransition()
        }

        // The pay callback is registered before the root fragment is shown.
        onInterface()

        //获取小说页面
        getNovel()
    }

    override fun initData() {
        LogUtils.i(TAG, "initData")
        workName = intent.getStringExtra("enter_work_name");

        // Observing with this activity as owner ties delivery to its lifecycle. Each posted name
        // reopens the root fragment on that work.
        GlobalLiveDataManager.getInstance().novelPostLiveData.observe(this){
            openNovel(it)
        }
    }

    /**
     * Reuses the "MainActivity" tag, so the SDK's root fragment is shown again with the new work
     * name.
     */
    private fun openNovel(workName:String){
        val bundle = Bundle()
        bundle.putSerializable("enter_work_name", workName);
        QiWuSdkManager.getInstance().fragmentManager.showRootFragment("MainActivity",bundle,this, R.id.Scontainer)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG, "移除小说页面")
        QiWuSdkManager.getInstance().fragmentManager.removeRootFragment("MainActivity")
        GlobalLiveDataManager.getInstance().novelPostLiveData.removeObservers(this)
        // Pending pay messages are cleared so that none reach the handler after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 获取小说页面
     */
    private fun getNovel() {
        LogUtils.i("Novel", "创建小说页面")
        // Without an SDK login, the container stays empty and only a toast asks the user to reopen
        // the page.
        if (QiWuSdkManager.getInstance().userManager.isLogin) {
            if(workName!=null){
                val bundle = Bundle()
                bundle.putString("enter_work_name", workName);
                QiWuSdkManager.getInstance().fragmentManager.showRootFragment("MainActivity",bundle,this, R.id.Scontainer)
            }else{
                QiWuSdkManager.getInstance().fragmentManager.showRootFragment("MainActivity",null,this, R.id.Scontainer)
            }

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
            LogUtils.d("Novel", "有订单需要支付 $result")
            // The order number is forwarded through the main-looper handler, so the navigation
            // runs on the main thread whatever thread the SDK calls back on.
            val message = Message.obtain()
            message.what = 0
            message.obj = result
            mHandler.sendMessage(message)
        }

    }

}
