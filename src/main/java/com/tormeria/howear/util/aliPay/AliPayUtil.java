/*
 * Starts an Alipay app payment and routes its outcome to the rest of the app. pay runs the
 * blocking PayTask.payV2 call on a new thread and hands the result map to mHandler, which checks
 * the status and either posts a failure PayEvent or calls paySuccess. paySuccess reads the product
 * type and order number that PayModel must already hold and reports the order to the matching
 * backend call. It posts a success PayEvent once that call returns, whether the call succeeds or
 * fails.
 */
package com.tormeria.howear.util.aliPay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.wxapi.PayModel;

import java.util.Map;

import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AliPayUtil {

    private static final String TAG = "AliPayUtil";
    private static final int ALIPAY_PAY_RESULT = 1;

    private static AliPayUtil instance;

    /**
     * 获取单例对象
     */
    public static synchronized AliPayUtil getInstance() {
        if (null == instance) {
            instance = new AliPayUtil();
        }
        return instance;
    }

    /**
     * The Handler is built without an explicit Looper, so it binds to the looper of the thread
     * that first calls getInstance and runs the callback there. That thread must have a looper.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unused")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the Map returned by payV2, which PayResult wraps so that the status
                // and the result text can be read.
                case ALIPAY_PAY_RESULT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.e("支付结果    resultInfo = " + resultInfo + "    resultStatus = " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess(resultInfo);
                    } else {
                        // Any other status, or a null one, posts PayEvent(2) and skips the order
                        // sync.
                        EventBus.getDefault().post(new PayEvent(2));
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * 支付成功
     */
    private void paySuccess(String resultInfo) {
        //判断所支付的产品类型
        java.lang.String payType = PayModel.getInstance().getPayType();
        // With no payType set, the method returns silently and no PayEvent is posted at all.
        if (Is.isEmpty(payType)) {
            return;
        }
        //获取订单号
        String orderId = PayModel.getInstance().getOrderNo();
        // When PayModel has no order number, it is read from the resultInfo JSON at
        // alipay_trade_app_pay_response.out_trade_no. A parse failure leaves it empty, and the
        // sync still runs with an empty order number.
        if (Is.isEmpty(orderId)){
            orderId = "";
            try {
                JSONObject jsonObject = new JSONObject(resultInfo);
                JSONObject jsonalipay = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                orderId = jsonalipay.getString("out_trade_no");
            } catch (JSONException e) {

            }
        }

        // A payType other than DIAL, GUARDIAN or VIP posts no PayEvent.
        switch (payType) {
            case "DIAL":
                //调用购买表盘的订单同步接口
                new BleNet().syncOrder(orderId, new BleNet.OnSyncOrdersCallBack() {
                    @Override
                    public void onSuccess() {
                        //通知支付成功
                        EventBus.getDefault().post(new PayEvent(1));
                        //提交到表盘下载队列
                        DialModel dialModel = PayModel.getInstance().getDialModel();
                        // The dial is queued for install only when PayModel still holds one, while
                        // the success event is posted either way.
                        if (null != dialModel) {
                            AutoInstallBiz.getInstance().enqueueDial(dialModel);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        //失败时也按成功处理
                        onSuccess();
                    }
                });
                break;
            case "GUARDIAN":
                new UserNet().aliPayPaymentOrder(orderId, new UserNet.OnAliPayPaymentOrderCallBack() {
                    @Override
                    public void onSuccess(HealthWarningModel response) {
                        EventBus.getDefault().post(new PayEvent(1));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        //失败时也按成功处理
                        onSuccess(null);
                    }
                });
                break;
            case "VIP":
                //VIP支付成功回调
                IntegralTaskBiz.integralTaskDone(14);
                new UserNet().membersPayed(orderId, new UserNet.OnMembersPayedCallBack() {
                    @Override
                    public void onSuccess(UserModel response) {
                        EventBus.getDefault().post(new PayEvent(1));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        //失败时也按成功处理
                        onSuccess(null);
                    }
                });
                break;
        }

    }

    /**
     * 支付
     *
     * @param activity  当前界面实例
     * @param orderInfo 支付订单信息
     */
    public void pay(final Activity activity, final String orderInfo) {
        LogUtil.e(TAG, "开始支付    activity = " + activity.getLocalClassName() + "    orderInfo = " + orderInfo);
        // The Runnable holds the Activity reference until payV2 returns, because the PayTask is
        // built from it.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "支付请求开始");
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = ALIPAY_PAY_RESULT;
                msg.obj = result;
                mHandler.sendMessage(msg);
                LogUtil.e(TAG, "支付请求结束");
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
