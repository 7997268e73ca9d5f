package com.dravavio.qiwu.api;

import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.http.ApiFactory;

/**
 * The skill API's payment client: it asks the skill service to open a WeChat or Alipay payment of
 * an order, and hands the caller the payment's data as the service gives it (what the payer's app
 * or a QR code needs).
 */
public class Pay {

    public void wechatPay(String orderId, int payType, final APICallback<String> apiCallback) {
        ApiFactory.getInstance().getServiceApi().wechatPay(orderId, payType)
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        if (apiCallback != null) {
                            apiCallback.onSucceed(data);
                        }
                    }
                });
    }

    public void aliPay(String orderId, int payType, final APICallback<String> apiCallback) {
        ApiFactory.getInstance().getServiceApi().aliPay(orderId, payType)
                .enqueue(new SkillResponseBeanCallBack(apiCallback) {
                    @Override
                    public void onNext(ResponseBean response, String data) {
                        if (apiCallback != null) {
                            apiCallback.onSucceed(data);
                        }
                    }
                });
    }
}
