/*
 * Runs the purchase flow for a paid work and reports the outcome through a PayResultListener.
 * startPay first checks whether the user is a guest, meaning there is no phone and no third-party
 * user id. For a guest it shows a login prompt and stops; otherwise it fetches the story info and
 * shows a description dialog built from the pay info. Confirming that dialog creates an order. The
 * order is then either paid directly through PayAction or passed to a channel chooser (Alipay or
 * WeChat). The chooser path polls the server for confirmation on a background thread and shows a
 * result dialog. Every Context passed in must be a FragmentActivity, because each dialog is shown
 * through its fragment manager.
 */
package com.renberia.xiaowustorysdk.module.pay;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuentity.ChatPayInfo;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.OrderConfirm;
import com.dravavio.qiwuentity.SkillPayInfo;
import com.dravavio.qiwuentity.StoryInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.New_OrderInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.threadknife.getting.Getting;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.module.pay.fragment.PayChooseFragment;
import com.renberia.xiaowustorysdk.module.pay.fragment.PayDesFragment;
import com.renberia.xiaowustorysdk.module.pay.fragment.PayResultFragment;

import java.util.HashMap;

/**
 * Process-wide entry point for the pay flow; callers reach it through GetInstance.
 */
public class PayManager {
    /**
     * Created lazily on the first GetInstance call and then reused for the life of the process.
     */
    private static PayManager instance;
    private PayResultListener mlisntener;

    public static PayManager GetInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Receives the end of one pay flow. A null Error in payErrorCallBack means the user closed a
     * pay dialog or cancelled the login prompt, not a server failure.
     */
    public interface PayResultListener {
        void paySuccessCallBack(String workname);
        void payErrorCallBack(Error error);

    }

    /**
     * Precondition: listener is non-null, and context is a FragmentActivity because later steps
     * cast it to show dialogs.
     */
    public void startPay(Context context, String workname, String payInfo, int paytype, Boolean isChosePay, PayResultListener listener) {
        // isNeedLogin returns true as soon as it posts the prompt, so startPay returns before the
        // user answers; the consumer runs later with the button choice.
        if (isNeedLogin(context, workname, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // 0 comes from the cancel button and reports a null error; 1 comes from the
                // confirm button and reports a "NeedLogin" Error carrying the workname so the
                // caller can start its own login.
                if (integer == 0) {
                    listener.payErrorCallBack(null);
                } else {
                    listener.payErrorCallBack(new Error("支付需要登录", "0", "NeedLogin", workname));

                }
            }
        })) {
            LogUtils.d("需要登录支付");
            return;
        }
        queryPayDes(context, workname, payInfo, paytype, isChosePay, listener);
    }

    /**
     * Loads story details for workname, then shows PayDesFragment. Its confirm callback creates
     * the order, and that order's callback picks direct payment or the chooser.
     */
    void queryPayDes(Context context, String workname, String payInfo, int paytype, Boolean isChosePay, PayResultListener listener) {
        QiWuService.getInstance().queryStoryInfo(workname, new APICallback<StoryInfo>() {
            @Override
            public void onSuccess(StoryInfo storyInfo) {
                LogUtils.d("获取故事详情");
                PayDesFragment fragment = new PayDesFragment();
                BundleUtil.Builder builder = BundleUtil.newBuilder();
                String data;
                // 100091 按技能包支付处理，其余按对话支付处理
                if (paytype == 100091) {
                    // The caller's payInfo JSON is parsed, enriched with the fetched StoryInfo and
                    // serialised again. The fragment therefore receives the original fields plus
                    // story details under "data", with paytype under "type".
                    SkillPayInfo skillPayInfo = (SkillPayInfo) JsonConverter.fromJson(payInfo, SkillPayInfo.class);
                    skillPayInfo.setStoryInfo(storyInfo);
                    data = JsonConverter.toJson(skillPayInfo);
                } else {
                    ChatPayInfo chatPayInfo = (ChatPayInfo) JsonConverter.fromJson(payInfo, ChatPayInfo.class);
                    chatPayInfo.setStoryinfo(storyInfo);
                    data = JsonConverter.toJson(chatPayInfo);
                }
                builder.putString("data", data);
                builder.putInt("type", paytype);
                fragment.setArguments(builder.build());
                fragment.setListener(new PayDesFragment.PayDesStateListener() {
                    @Override
                    public void onClickPayCallBack(String info) {
                        LogUtils.d("支付界面点击确认");

                        APICallback<String> orderCallback = new APICallback<String>() {
                            @Override
                            public void onSuccess(String orderId) {
                                LogUtils.d("获取到订单id");
                                // isChosePay is unboxed here, so it must be non-null. True sends
                                // the order to the channel chooser; false pays it at once through
                                // PayAction without server confirmation polling.
                                if (isChosePay) {
                                    queryPayChoose(context, orderId, workname, info, paytype, listener);
                                } else {
                                    PayAction.getInstance().startPay(context, orderId, new PayAction.OnPayListener() {
                                        @Override
                                        public void onSuccess() {
                                            listener.paySuccessCallBack(workname);
                                        }

                                        @Override
                                        public void onError(Error error) {
                                            listener.payErrorCallBack(error);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Error error) {
                                listener.payErrorCallBack(error);
                            }
                        };
                        // The same paytype test as above selects the order endpoint, so 100091
                        // always pairs SkillPayInfo with queryOrderSkill.
                        if (paytype == 100091) {
                            QiWuService.getInstance().queryOrderSkill((SkillPayInfo) JsonConverter.fromJson(info, SkillPayInfo.class), orderCallback);
                        } else {
                            QiWuService.getInstance().queryOrderChat((ChatPayInfo) JsonConverter.fromJson(info, ChatPayInfo.class), orderCallback);
                        }

                    }

                    @Override
                    public void ClosePay() {
                        // Closing the description dialog ends the flow with a null error.
                        listener.payErrorCallBack(null);
                    }
                });
                // The dialog is shown from the story-info callback, so the activity must still be
                // able to host fragments when the response arrives.
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "PayDesFragment");
            }

            @Override
            public void onError(Error error) {
                listener.payErrorCallBack(error);
            }
        });
    }





    /**
     * A user counts as a guest only when the stored phone is null and the third-party id is empty.
     * For a guest, the prompt is posted to the UI thread and true is returned immediately;
     * callback later receives 0 for cancel or 1 for confirm.
     */
    private boolean isNeedLogin(Context context, String workname, Consumer callback) {
        LogUtils.d("获取用户信息  " + QiWuService.getInstance().getThirdUserId());
        if (QiWuService.getInstance().getUserInfo().getUserPhone() == null && TextUtils.isEmpty(QiWuService.getInstance().getThirdUserId())) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.d("提示登录  ");

                    new NormalDialog(context).setCustomView(R.layout.qiwu_layout_normaldialog).setStyle(R.style.TranslucentDialog).setWidthWrap().setHeightWrap()
                            .setCancelable(false).setNegativeText("取消").setNegativeListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            callback.accept(0);
                        }
                    }).setPositiveText("确定").setPositiveListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            callback.accept(1);
                        }
                    }).setContent("当前为游客登录，付费作品需要手机登录\n是跳转登录界面").show();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * payInfo here is the confirmed JSON from PayDesFragment. It is passed to the chooser
     * unchanged together with paytype.
     */
    public void queryPayChoose(Context context, String orderId, String workname, String payInfo, int paytype, PayResultListener listener) {
        LogUtils.d("获取订单信息" + orderId);
        PayChooseFragment fragment = new PayChooseFragment();
        BundleUtil.Builder chooseBuilder = BundleUtil.newBuilder();
        chooseBuilder.putString("data", payInfo);
        chooseBuilder.putInt("type", paytype);
        fragment.setArguments(chooseBuilder.build());

        fragment.setListener(new PayChooseFragment.PayChooseListener() {
            @Override
            public void onChoosePay(String choosePay) {
                // One listener object serves both channels. Its LoadingDialog is created once,
                // when this listener is built, and is shared by the success and error paths.
                PayAction.OnPayListener payListener = new PayAction.OnPayListener() {
                    final LoadingDialog dialog = new LoadingDialog(context).setLoadingText("查询订单中...");

                    @Override
                    public void onSuccess() {
                        // 展示加载布局
                        dialog.show();
                        // A success from the payment SDK is not final; the order is confirmed with
                        // the server before any result is shown.
                        getPayconfirm(orderId, new PayconfirmListener() {
                            @Override
                            public void onPaySuccess() {
                                dialog.dismiss();
                                PayResultFragment fragment = new PayResultFragment();
                                BundleUtil.Builder builder = BundleUtil.newBuilder();
                                // The boolean under "data" tells PayResultFragment whether to show
                                // the success or the failure state.
                                builder.putBoolean("data", true);
                                fragment.setArguments(builder.build());
                                fragment.SetClickListener(new Consumer<String>() {
                                    @Override
                                    public void accept(String totalToken) {
                                        // Success reaches the caller only after the user clicks in
                                        // the result dialog, not when confirmation arrives.
                                        listener.paySuccessCallBack(workname);
                                    }
                                });
                                // showAllowingStateLoss lets the result dialog appear even if the
                                // activity has already saved its state while the payment app was
                                // in front.
                                fragment.showAllowingStateLoss(((FragmentActivity) context).getSupportFragmentManager(), "PayResultFragment");

                            }

                            @Override
                            public void onPayError(Error error) {
                                dialog.dismiss();
                                PayResultFragment fragment = new PayResultFragment();
                                BundleUtil.Builder builder = BundleUtil.newBuilder();
                                builder.putBoolean("data", false);
                                fragment.setArguments(builder.build());
                                fragment.SetClickListener(new Consumer<String>() {
                                    @Override
                                    public void accept(String totalToken) {
                                        listener.payErrorCallBack(error);
                                    }
                                });
                                fragment.showAllowingStateLoss(((FragmentActivity) context).getSupportFragmentManager(), "PayResultFragment");

                            }

                            // On timeout only a toast is shown; neither the result dialog nor the
                            // caller's listener is invoked.
                            @Override
                            public void onTimeOut() {
                                // 加载布局关闭
                                dialog.dismiss();
                                ToastUtils.show("请求超时,请稍后再试");


                            }
                        });
                    }

                    @Override
                    public void onError(Error error) {
                        dialog.dismiss();
                        PayResultFragment fragment = new PayResultFragment();
                        BundleUtil.Builder builder = BundleUtil.newBuilder();
                        builder.putBoolean("data", false);
                        fragment.setArguments(builder.build());
                        fragment.SetClickListener(new Consumer<String>() {
                            @Override
                            public void accept(String totalToken) {
                                listener.payErrorCallBack(error);
                            }
                        });
                        fragment.showAllowingStateLoss(((FragmentActivity) context).getSupportFragmentManager(), "PayResultFragment");

                    }
                };

                // choosePay is matched against the exact channel labels. Any other value does
                // nothing, and the caller's listener is never called for that choice.
                switch (choosePay) {
                    case "支付宝支付":
                        QiWuService.getInstance().queryALiPrepay(orderId, new APICallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // The channel label and the server's prepay payload are handed to
                                // PayAction together, which triggers the SDK payment and reports
                                // back through payListener.
                                PayAction.getInstance().pay(choosePay, data, payListener);
                            }

                            @Override
                            public void onError(Error error) {
                                // A prepay failure is reported straight to the caller, without a
                                // result dialog.
                                listener.payErrorCallBack(error);
                            }
                        });
                        break;
                    case "微信支付":
                        QiWuService.getInstance().queryWXPrepay(orderId, new APICallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                LogUtils.d("获取微信需要的信息" + data);
                                PayAction.getInstance().pay(choosePay, data, payListener);
                            }

                            @Override
                            public void onError(Error error) {
                                listener.payErrorCallBack(error);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void ClosePay() {
                listener.payErrorCallBack(null);
            }
        });
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "PayChooseFragment");
    }


    /**
     * Outcome of getPayconfirm. onPaySuccess and onPayError come from a server mark; onTimeOut
     * comes after the polling budget runs out.
     */
    public interface PayconfirmListener {
        void onPaySuccess();

        void onPayError(Error error);

        void onTimeOut();
    }

    /**
     * Polls queryPayConfirm on a new thread so that the blocking get and sleep stay off the
     * caller's thread; each call starts its own thread.
     */
    public void getPayconfirm(String orderId, PayconfirmListener listener) {

        Thread myThreaded = new Thread(new Runnable() {
            @Override
            public void run() {


                // i is a budget decremented by 5000 per unfinished round: 30000, 25000, 20000,
                // 15000, 10000, 5000, then 0 breaks the loop. That allows at most six queries,
                // each followed by a 3 s sleep.
                int i = 30000;
                while (true) {
                    try {
                        if (!(i > 0)) break;
                        // 订单查询
                        if (new Getting<Boolean>() {
                            @Override
                            public void onAsyncWork() {

                                QiWuService.getInstance().queryPayConfirm(orderId, new APICallback<OrderConfirm>() {
                                    @Override
                                    public void onSuccess(OrderConfirm data) {

                                        // Marks 0 and 3 are final failures, 1 is final success,
                                        // and 2 is still pending, which schedules another query.
                                        switch (data.getMark()) {

                                            // 支付失败
                                            case 0:
                                            case 3:
                                                complete(true);
                                                // The failure Error uses code "999" and carries the
                                                // raw mark as text so the caller can tell 0 from 3.
                                                listener.onPayError(new Error("支付失败", "999", "Pay", "" + data.getMark()));
                                                break;
                                            case 2:
                                                complete(false);
                                                break;
                                            case 1:
                                                complete(true);
                                                listener.onPaySuccess();
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Error error) {
                                        // A request error is treated like a pending order and
                                        // retried, so network failures only lead to onTimeOut.
                                        complete(false);
                                    }
                                });
                            }
                        }.get()) {
                            return;
                        }
                        // The budget is reduced before sleeping, so an interrupted sleep, which is
                        // caught and ignored, still moves the loop toward its end.
                        i -= 5000;
                        // 间隔一段时间后再次查询
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                listener.onTimeOut();

            }
        });
        myThreaded.start();

    }

    /**
     * Maps a New_OrderInfo onto SkillPayInfo. The skill price map holds a single entry from the
     * expiry to the amount text; for example, expiry "30" and amount 6 give {"30": "6"} and price
     * "6".
     */
    public SkillPayInfo newOrderInfoToSkillPayInfo(New_OrderInfo info) {
        SkillPayInfo skillPayInfo = new SkillPayInfo();
        skillPayInfo.setSkillId(info.getSkillPackId());
        skillPayInfo.setSkillTypeId(info.getSkillTypeId());
        skillPayInfo.setSkillPackName(info.getSkillPackName());
        HashMap<String, String> map = new HashMap<>();
        skillPayInfo.setPrice(String.valueOf(info.getAmount()));
        skillPayInfo.setCardtime(info.getExpiredIn());
        map.put(info.getExpiredIn(), String.valueOf(info.getAmount()));
        skillPayInfo.setSkillPrice(map);
        return skillPayInfo;
    }

    /**
     * Maps a New_OrderInfo onto ChatPayInfo: the node becomes the control id, the skill name
     * becomes the description, and the amount is stored as text in price.
     */
    public ChatPayInfo newOrderInfoToChatPayInfo(New_OrderInfo info) {
        ChatPayInfo chatPayInfo = new ChatPayInfo();
        chatPayInfo.setControlId(info.getNode());
        chatPayInfo.setPrice(String.valueOf(info.getAmount()));
        chatPayInfo.setDescription(info.getSkillName());
        return chatPayInfo;
    }

}
