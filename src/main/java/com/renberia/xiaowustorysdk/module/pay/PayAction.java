/*
 * Drives a payment flow through one shared instance: startPay stores the caller's OnPayListener
 * and passes the order id to the registered OnPayAction. paySuccess, called with that order id,
 * shows a loading dialog, polls the server for the order state on a background thread, then shows
 * a PayResultFragment whose click forwards success or failure to the stored listener. payError
 * reports a failure straight to that listener, and setPayAction must be called before startPay or
 * nothing happens.
 */
package com.renberia.xiaowustorysdk.module.pay;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.WeikePayInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.threadknife.getting.Getting;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.renberia.xiaowustorysdk.module.pay.fragment.PayResultFragment;

import java.io.Serializable;

public class PayAction {

    /**
     * Created on the first getInstance call and shared by all callers, so the action and listener
     * below are process-wide state.
     */
    private static PayAction instance;

    public static PayAction getInstance() {
        if (instance == null) {
            instance = new PayAction();
        }
        return instance;
    }

    private OnPayAction payAction;

    public OnPayAction getPayAction() {
        return payAction;
    }

    public void setPayAction(OnPayAction payAction) {
        this.payAction = payAction;
    }

    /**
     * Holds only the listener from the most recent startPay, so a later startPay replaces it and
     * any pending result then reaches the newer listener.
     */
    OnPayListener payListener;

    private OnPayListener getPayListener() {
        return payListener;
    }

    private void setPayListener(OnPayListener listener) {
        payListener = listener;
    }

    public void startPay(Context context, String oderId, OnPayListener listener) {
        LogUtils.d("开始支付订单" + oderId);
        // With no OnPayAction registered, the call is only logged and the listener is not stored,
        // so it gets no result.
        if (payAction != null) {
            setPayListener(listener);
            payAction.onPayStart(oderId);
        }
    }

    /**
     * Polls the order state on a new thread every 3 seconds until a final state arrives or the
     * budget runs out; listener may be called off the UI thread, which is why paySuccess's
     * handlers post back to it.
     */
    private void payConfirm(String orderId, PayconfirmListener listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // This budget is in milliseconds and each unfinished attempt subtracts 3000, so
                // attempts run at 15000, 12000, 9000, 6000 and 3000, and the sixth pass finds 0
                // and times out.
                int timeout = 15000;
                while (true) {
                    try {
                        if (timeout > 0) {
                            // result is the value the callbacks pass to complete: true for a final
                            // state, which stops polling, or false to try again.
                            boolean result = new Getting<Boolean>() {
                                @Override
                                public void onAsyncWork() {
                                    LogUtils.d("开始验证订单");
                                    QiWuService.getInstance().queryWearfitPayConfirm(orderId, new APICallback<WeikePayInfo>() {
                                        @Override
                                        public void onSuccess(WeikePayInfo weikePayInfo) {
                                            // State 0 keeps polling, state 1 ends with success and
                                            // state 2 ends with a generic failure.
                                            switch (weikePayInfo.getPayState()) {
                                                case 0:
                                                    complete(false);
                                                    break;
                                                case 1:
                                                    complete(true);
                                                    listener.onPaySuccess();
                                                    break;
                                                case 2:
                                                    complete(true);
                                                    listener.onPayError(new com.dravavio.qiwuentity.Error("", "支付失败", "", ""));
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onError(com.dravavio.qiwuentity.Error error) {
                                            // A failed query counts like state 0, so errors are
                                            // retried until the budget runs out instead of being
                                            // reported.
                                            complete(false);
                                        }
                                    });
                                }
                            }.get();
                            if (result) {
                                break;
                            }
                            timeout = timeout - 3000;
                            Thread.sleep(3000);
                        } else {
                            listener.onTimeOut();
                            break;
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and because timeout was already reduced
                        // before the sleep, the loop starts its next attempt at once.
                        e.printStackTrace();
                    }
                }
            }
        }
        ).start();
    }

    /**
     * Runs on the UI thread because it creates dialogs, and context must be a FragmentActivity
     * because the result dialog is shown through its support fragment manager.
     */
    public void paySuccess(Context context, String orderId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog stays up while polling runs and is dismissed in each of the
                // three outcome handlers below.
                LoadingDialog dialog = new LoadingDialog(context)
                        .setLoadingText("查询订单中...");
                dialog.show();
                payConfirm(orderId, new PayconfirmListener() {
                    @Override
                    public void onPaySuccess() {
                        // Posted to the UI thread because payConfirm can call this from its
                        // polling thread or from a network callback.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                PayResultFragment payResultFragment = new PayResultFragment();
                                BundleUtil.Builder builder = BundleUtil.newBuilder()
                                        .putBoolean("data", true);
                                payResultFragment.setArguments(builder.build());
                                payResultFragment.SetClickListener(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) {
                                        // The listener learns of success only when the result
                                        // dialog's click callback fires, not when the server
                                        // confirms.
                                        if (getPayListener() != null)
                                            getPayListener().onSuccess();
                                    }
                                });
                                payResultFragment.showAllowingStateLoss(((FragmentActivity) context).getSupportFragmentManager(), "PayResultFragment");
                            }
                        });
                    }

                    @Override
                    public void onPayError(com.dravavio.qiwuentity.Error error) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                PayResultFragment payResultFragment = new PayResultFragment();
                                BundleUtil.Builder builder = BundleUtil.newBuilder()
                                        .putBoolean("data", false);
                                payResultFragment.setArguments(builder.build());
                                payResultFragment.SetClickListener(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) {
                                        // The error forwarded here is the generic one built in
                                        // payConfirm, not a server-supplied error.
                                        if (getPayListener() != null)
                                            getPayListener().onError(error);
                                    }
                                });
                                // Like the success path, the dialog is shown with state loss
                                // allowed.
                                payResultFragment.showAllowingStateLoss(((FragmentActivity) context).getSupportFragmentManager(), "PayResultFragment");

                            }
                        });
                    }

                    @Override
                    public void onTimeOut() {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On timeout no result dialog is shown, and the listener gets
                                // error code 10002 straight away.
                                dialog.dismiss();
                                if (getPayListener() != null)
                                    getPayListener().onError(new com.dravavio.qiwuentity.Error("10002", "订单超时", "", ""));
                            }
                        });
                    }
                });
            }
        });
    }

    public void payError(String orderId, final com.dravavio.qiwuentity.Error error) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null error is passed on as null, while any other error is replaced by a fixed
                // one with code 10003, so the caller's details are not forwarded.
                if (error == null) {
                    getPayListener().onError(null);
                } else {
                    getPayListener().onError(new com.dravavio.qiwuentity.Error("10003", "订单失败", "", ""));
                }
            }
        });
    }

    public interface OnPayListener extends Serializable {
        /**
         * 支付成功
         */
        void onSuccess();

        /**
         * 支付失败
         */
        void onError(com.dravavio.qiwuentity.Error error);
    }

    public interface PayconfirmListener {
        /**
         * 支付成功
         */
        void onPaySuccess();

        /**
         * 支付失败
         */
        void onPayError(com.dravavio.qiwuentity.Error error);

        /**
         * 订单超时
         */
        void onTimeOut();
    }

    public interface OnPayAction {

        /**
         * 开始支付
         *
         * @param orderId
         */
        void onPayStart(String orderId);
    }

    public void pay(String payType, String oderId, OnPayListener payListener) {
        switch (payType) {
            case "微信支付":
                break;
            case "支付宝支付":
                break;
            default:
                break;
        }
    }
}
