/*
 * Receives WeChat SDK payment results. onResp acts only on pay responses. Code 0 runs paySuccess,
 * while -1 and -2 post PayEvent(2). paySuccess reads the shared PayModel to pick a server call
 * that reports the order. A guardian payment calls weiXinPaymentOrder. A VIP payment marks
 * integral task 14 done and calls membersPayed. A dial payment calls syncOrder and then queues the
 * dial for automatic install. Whether the server call succeeds or fails, each branch ends by
 * posting PayEvent(1).
 */
package com.tormeria.howear.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.net.UserNet;

import leo.work.support.support.common.Is;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxpayentry);

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp    type = " + resp.getType() + "    errCode = " + resp.errCode);
        // Responses of other types are ignored and leave the activity open. Pay responses with an
        // error code outside the switch post no event but still finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // 0 means success. -1 (general error) and -2 (user cancel) both post status 2.
                case 0:
                    paySuccess();

                    break;
                case -1:
                    EventBus.getDefault().post(new PayEvent(2));
                    break;

                case -2:
                    EventBus.getDefault().post(new PayEvent(2));

                    break;
            }
            finish();
        }

    }

    private void paySuccess() {
        String type = PayModel.getInstance().getPayType();
        // With no pay type recorded there is nothing to report, so a successful payment posts no
        // event.
        if (Is.isEmpty(type)) return;

        String orderNo = PayModel.getInstance().getOrderNo();
        // A null order number, left by the two-argument setDialPay, is sent as "".
        if (orderNo == null) orderNo = "";
        switch (type) {
            case PayModel.PAYTYPE_Guardian:
                new UserNet().weiXinPaymentOrder(orderNo, new UserNet.OnWeiXinPaymentOrderCallBack() {
                    @Override
                    public void onSuccess(HealthWarningModel orderModel) {
                        EventBus.getDefault().post(new PayEvent(1));
                    }

                    @Override
                    public void onFail(int code, String tip) {
                        // This calls the callback's own onSuccess, so a failed server report still
                        // posts PayEvent(1).
                        onSuccess(null);
                    }

                });
                break;

            case PayModel.PAYTYPE_VIP:
                // Task 14 is marked done before the server call, whatever that call returns.
                IntegralTaskBiz.integralTaskDone(14);
                new UserNet().membersPayed(orderNo, new UserNet.OnMembersPayedCallBack() {
                    @Override
                    public void onFail(int code, String tip) {
                        onSuccess(null);
                    }

                    @Override
                    public void onSuccess(UserModel user) {


                        EventBus.getDefault().post(new PayEvent(1));
                    }
                });
                break;

            case PayModel.PAYTYPE_DIAL:

                new BleNet().syncOrder(orderNo, new BleNet.OnSyncOrdersCallBack() {
                    @Override
                    public void onFail(int code, String tip) {
                        // A failure is passed to onSuccess, so the event is still posted and the
                        // dial is still queued.
                        onSuccess();
                    }

                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new PayEvent(1));


                        // The dial is read from PayModel when the server replies, not when the
                        // payment succeeded. A null dial skips the install queue.
                        DialModel dial = PayModel.getInstance().getDialModel();
                        if (dial != null) AutoInstallBiz.getInstance().enqueueDial(dial);

                    }
                });
                break;
        }
    }
}
