/*
 * Opens an external payment page for one order and, when the user returns to the activity, asks
 * the server whether that order was paid. The static pay method passes the page address and order
 * number as intent extras, initData reads them back, and initViews opens the page. Each onRestart
 * calls getPayResult, which picks a server call by the pay type stored in the PayModel singleton.
 * On success it toasts, posts PayEvent(1) and finishes. On failure it shows a result dialog from
 * which the user can quit, check again or reopen the page.
 */
package com.tormeria.howear.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.module.pay.dialog.OnPaypalResultDialogCallBack;
import com.tormeria.module.pay.dialog.PayResultDialog;
import com.tormeria.howear.wxapi.PayModel;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class PaypalCheckActivity extends BaseActivity {
    /**
     * Both values come from the launching intent; initViews and the dialog's retry reopen url, and
     * orderNo is the key sent by every result query.
     */
    private String url;
    private String orderNo;

    public static void pay(Activity activity, String url, String orderNo) {
        // Returns without starting anything when either argument is null or empty, so the activity
        // never opens without both extras.
        if (Is.isEmpty(url) || Is.isEmpty(orderNo)) {
            return;
        }

        Bundle bundle = new Bundle();
        // These bundle keys must match the names initData reads with getStringExtra.
        bundle.putString("url", url);
        bundle.putString("orderNo", orderNo);
        JumpUtil.go(activity, PaypalCheckActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        orderNo = getIntent().getStringExtra("orderNo");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Leaves the app to show the payment page, so no result is checked here; the check happens
        // only once the user comes back and onRestart fires.
        LeoSupport.openURL(activity, url);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does not run on first creation, only when the stopped activity comes back, so
        // each return from the payment page triggers a fresh query.
        getPayResult();
    }

    private void getPayResult() {
        String payType = PayModel.getInstance().getPayType();
        // An empty pay type, or any value other than DIAL, GUARDIAN or VIP, does nothing, and the
        // activity stays open.
        if (Is.isEmpty(payType)) {
            return;
        }
        switch (payType) {
            case "DIAL":
                LoadingDialog.showLoading(context, StringDao.getString("tip_21_0602_liu_1"));
                new BleNet().syncOrder(orderNo, new BleNet.OnSyncOrdersCallBack() {
                    @Override
                    public void onFail(int errCode, String errStr) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(errStr);
                        showPaypalResultDialog(errStr);
                    }

                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        Toast.makeText(context, StringDao.getString("tip_21_0202_05"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayEvent(1));
                        // The bought dial, if PayModel holds one, is queued for automatic install
                        // before the activity closes.
                        DialModel dialModel = PayModel.getInstance().getDialModel();
                        if (dialModel != null) {
                            AutoInstallBiz.getInstance().enqueueDial(dialModel);
                        }
                        PaypalCheckActivity.this.finish();
                    }
                });
                break;
            case "GUARDIAN":
                new UserNet().payPalPaymentOrder(orderNo, new UserNet.OnPayPalPaymentOrderCallBack() {
                    @Override
                    public void onFail(int errCode, String errStr) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(errStr);
                        showPaypalResultDialog(errStr);
                    }

                    @Override
                    public void onSuccess(HealthWarningModel healthWarningModel) {
                        LoadingDialog.dismissLoading();
                        Toast.makeText(context, StringDao.getString("tip_21_0202_05"), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayEvent(1));
                        PaypalCheckActivity.this.finish();
                    }
                });
                break;
            case "VIP":
                LoadingDialog.showLoading(context, "正在查询支付结果...");
                new UserNet().membersPayed(orderNo, new UserNet.OnMembersPayedCallBack() {
                    @Override
                    public void onFail(int errCode, String errStr) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(errStr);
                        showPaypalResultDialog(errStr);
                    }

                    @Override
                    public void onSuccess(UserModel userModel) {
                        LoadingDialog.dismissLoading();
                        Toast.makeText(context, StringDao.getString("tip_21_0202_05"), Toast.LENGTH_SHORT).show();
                        // Only the VIP branch reports a completed integral task, before the event
                        // is posted.
                        IntegralTaskBiz.integralTaskDone(14);
                        // Subscribers learn of the successful payment before the activity
                        // finishes.
                        EventBus.getDefault().post(new PayEvent(1));
                        PaypalCheckActivity.this.finish();
                    }
                });
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_paypalcheck;
    }

    /**
     * Quit closes the activity, checkPayResult reruns getPayResult with the same order, and
     * gotoPay reopens the stored url, so the next return fires onRestart and checks again.
     */
    private void showPaypalResultDialog(String tips) {
        new PayResultDialog(context, tips, new OnPaypalResultDialogCallBack() {
            @Override
            public void quit() {
                PaypalCheckActivity.this.finish();
            }

            @Override
            public void checkPayResult() {
                getPayResult();
            }

            @Override
            public void gotoPay() {
                LeoSupport.openURL(activity, url);
            }
        }).show();
    }

}
