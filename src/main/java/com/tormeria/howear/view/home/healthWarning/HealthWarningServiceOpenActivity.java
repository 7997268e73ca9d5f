/*
 * Shows the status of a family-guardian health warning service and lets the user open it, close it
 * or buy more of it. loadData fires three independent requests: one for the guardian and open
 * counts, one for the current warning record (queryWarningInfo, whose result drives showData) and
 * one for the package price, which is kept in model. The menu, buy and VIP dialogs call back into
 * this activity, and purchases go through pay(), where the Alipay, WeChat and PayPal paths each
 * first create a server order for the loaded package. A PayEvent of type 1 and each successful
 * open or close re-run queryWarningInfo. Leaving the screen posts a HealthWarningEvent and returns
 * to MainActivity once a record has been loaded.
 */
package com.tormeria.howear.view.home.healthWarning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HealthWarningDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.network.entity.healthwarning.GuardianOrderModel;
import com.tormeria.howear.model.entity.other.GuardianPackagePriceModel;
import com.tormeria.howear.model.event.HealthWarningEvent;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.aliPay.AliPayUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.howear.view.dialog.CommonCenterTipDialog;
import com.tormeria.howear.view.warning.HealthWarningBuyDialog;
import com.tormeria.howear.view.dialog.HealthWarningServiceMenuDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;
import com.tormeria.howear.view.dialog.VIPPrivilegeDialog;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;
import com.tormeria.howear.wxapi.PayModel;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthWarningServiceOpenActivity extends BaseActivity implements HealthWarningServiceMenuDialog.OnHealthWarningServiceDialogCallBack,
        HealthWarningBuyDialog.OnHealthWarningBuyDialogCallBack, VIPPrivilegeDialog.OnVIPPrivilegeDialogCallBack {

    @BindView(R.id.tv_familyCount)
    TextView tvFamilyCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_trialCount)
    TextView tvTrialCount;
    @BindView(R.id.tv_lastTrialCount)
    TextView tvLastTrialCount;
    @BindView(R.id.tv_guardianCount)
    TextView tvGuardianCount;
    @BindView(R.id.tv_lastGuardianCount)
    TextView tvLastGuardianCount;
    @BindView(R.id.tv_addGuardianCount)
    TextView tvAddGuardianCount;
    @BindView(R.id.ll_trial)
    LinearLayout llTrial;
    @BindView(R.id.ll_paid)
    LinearLayout llPaid;
    @BindView(R.id.iv_annotation)
    ImageView ivAnnotation;
    @BindView(R.id.iv_annotation2)
    ImageView ivAnnotation2;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    /**
     * Last warning record returned by queryWarningInfo; it stays null until that request succeeds,
     * and the back handlers post their event only when it is set.
     */
    private HealthWarningModel myModel;
    /**
     * Service state copied from the last warning record; showData shows the add-guardian entry
     * only when it is 1, and the menu dialog receives it to decide its options.
     */
    private int state;
    /**
     * Guardian count as returned by the server; initViews puts "--" here while the request is
     * still pending.
     */
    private String familyCount;
    private String totalCount;
    /**
     * Package price fetched in loadData; the three payment methods use its id for the order and
     * return silently while it is null.
     */
    private GuardianPackagePriceModel model;
    /**
     * Single slot shared by both tip dialogs, so that showing one first dismisses whichever was
     * open before.
     */
    private CommonCenterTipDialog commonCenterTipDialog;
    /**
     * Read once, when the activity instance is created; later changes in UserDao are not seen by
     * the purchase branches below.
     */
    boolean  isVip = UserDao.isVip();


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are bound here, and initViews uses mTopBar, so this must run before initViews.
        ButterKnife.bind(this);
        // Registration lets onPayEvent receive payment results; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        mTopBar.setTitle(StringDao.getString("tip_21_0720_03"));
        // The placeholder applies only while the counts request has not yet answered; a later call
        // from that callback keeps the real values.
        if (familyCount == null) {
            familyCount = "--";
        }
        if (totalCount == null) {
            totalCount = "--";
        }
        tvAddGuardianCount.setText(StringDao.getString("tip_21_0721_08"));

    }

    /**
     * Fetches the current warning record and stores the open type, the state and the record before
     * it redraws through showData. A failure leaves the previous values and the screen unchanged.
     */
    private void queryWarningInfo() {
        new UserNet().getHealthWarning(new UserNet.OnGetHealthWarning() {
            @Override
            public void onSuccess(HealthWarningModel model, int openType) {
                theOpenType = openType;
                state = model.getState();
                myModel = model;
                showData(myModel);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        //获取守护家人计数情况
        new UserNet().getGuardianCountAndOpenCount(new UserNet.OnGetGuardianCountAndOpenCountCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // Loading is dismissed by this request alone, even though the other two requests
                // below may still be pending.
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String guardianCount, String openCount) {
                LoadingDialog.dismissLoading();
                familyCount = guardianCount;
                totalCount = openCount;
                Bundle bundle = new Bundle();
                bundle.putString("familyCount", familyCount);
                bundle.putString("totalCount", totalCount);
                initViews(bundle);
            }
        });

        //获取守护家人预警信息
        queryWarningInfo();

        //获守护家人套餐价格
        new UserNet().getGuardianPackageInfo(new UserNet.OnGetGuardianPackageInfoCallBack() {
            @Override
            public void onFail(int state, String msg) {
            }

            @Override
            public void onSuccess(GuardianPackagePriceModel model) {
                // A null package is ignored, so model keeps any earlier value and the purchase
                // paths stay disabled if nothing was ever loaded.
                if (model == null) {
                    return;
                }
                HealthWarningServiceOpenActivity.this.model = model;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        // Only type 1 payments are handled here; on those the record is fetched again so that the
        // remaining counts reflect the purchase.
        if (payEvent.getType() != 1) return;
        Talk.showToast(StringDao.getString("tip_21_0731_01"));
        queryWarningInfo();
    }

    private void showData(HealthWarningModel model) {
        // Total uses: free plus bought, for example 3 free and 1 bought give 4, which appears in
        // the guardian line.
        int totalCou = model.getUsedFreeTimes() + model.getUsedBuyTimes();
        // The trial and paid panels are exclusive, chosen by bought-times remaining plus times
        // bought: for example 2 + 0 = 2 > 0 shows the paid panel, while 0 + 0 shows the trial
        // panel.
        llTrial.setVisibility(model.getLeftBuyTimes() + model.getUserBuyTimes() > 0 ? View.GONE : View.VISIBLE);
        llPaid.setVisibility(model.getLeftBuyTimes() + model.getUserBuyTimes() > 0 ? View.VISIBLE : View.GONE);
        tvAddGuardianCount.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        tv1.setText(StringDao.getString("tip_21_0721_01"));
        tv2.setText(StringDao.getString("tip_21_0721_02"));
        tv3.setText(StringDao.getString("tip_21_0721_03"));
        tv4.setText(StringDao.getString("tip_21_0721_04"));
        if (model == null) {
            tvFamilyCount.setText("0");
            tvTotal.setText("0");

            // Each line is built as HTML with font colours and rendered through Html.fromHtml; in
            // this branch every number is 0.
            String content = StringDao.getString("tip_21_0721_05") + "<font color=\"#1890ff\">" + 0 + "</font>" +
                    "<font color=\"#000000\">" + StringDao.getString("tip_21_0720_07") + "</font>" + "<font color=\"#1890ff\">" + 0 + "</font>" +
                    "<font color=\"#000000\">" + StringDao.getString("tip_21_0519_05") + "</font>";
            tvTrialCount.setText(Html.fromHtml(content));

            String content2 = StringDao.getString("tip_21_0721_07") + "<font color=\"#FF2222\">" + 0 + "</font>" +
                    "<font color=\"#666666\">" + StringDao.getString("tip_21_0721_04");
            tvLastTrialCount.setText(Html.fromHtml(content2));

            String content3 = StringDao.getString("tip_21_0721_06") + "<font color=\"#1890ff\">" + 0 + "</font>" +
                    "<font color=\"#000000\">" + StringDao.getString("tip_21_0720_07") + "</font>" + "<font color=\"#1890ff\">" + 0 + "</font>" +
                    "<font color=\"#000000\">" + StringDao.getString("tip_21_0519_05") + "</font>";
            tvGuardianCount.setText(Html.fromHtml(content3));

            String content4 = StringDao.getString("tip_21_0721_07") + "<font color=\"#FF2222\">" + 0 + "</font>" +
                    "<font color=\"#666666\">" + StringDao.getString("tip_21_0721_04");
            tvLastGuardianCount.setText(Html.fromHtml(content4));
        }

        // These are the raw count strings, or "--" if the counts request has not yet answered.
        tvFamilyCount.setText(familyCount);
        tvTotal.setText(totalCount);


        // Trial line: free times used and the day count, both in blue.
        String content = StringDao.getString("tip_21_0721_05") + "<font color=\"#1890ff\">" + model.getUsedFreeTimes() + "</font>" +
                "<font color=\"#000000\">" + StringDao.getString("tip_21_0720_07") + "</font>" + "<font color=\"#1890ff\">" + model.getDays() + "</font>" +
                "<font color=\"#000000\">" + StringDao.getString("tip_21_0519_05") + "</font>";
        tvTrialCount.setText(Html.fromHtml(content));

        // Free times left, shown in red.
        String content2 = StringDao.getString("tip_21_0721_07") + "<font color=\"#FF2222\">" + model.getLeftFreeTimes() + "</font>" +
                "<font color=\"#666666\">" + StringDao.getString("tip_21_0721_04");
        tvLastTrialCount.setText(Html.fromHtml(content2));

        // Guardian line uses the combined total computed at the top with the same day count.
        String content3 = StringDao.getString("tip_21_0721_06") + "<font color=\"#1890ff\">" + totalCou + "</font>" +
                "<font color=\"#000000\">" + StringDao.getString("tip_21_0720_07") + "</font>" + "<font color=\"#1890ff\">" + model.getDays() + "</font>" +
                "<font color=\"#000000\">" + StringDao.getString("tip_21_0519_05") + "</font>";
        tvGuardianCount.setText(Html.fromHtml(content3));

        // Bought times left, shown in red; the trial-versus-paid choice above also depends on this
        // value.
        String content4 = StringDao.getString("tip_21_0721_07") + "<font color=\"#FF2222\">" + model.getLeftBuyTimes() + "</font>" +
                "<font color=\"#666666\">" + StringDao.getString("tip_21_0721_04");
        tvLastGuardianCount.setText(Html.fromHtml(content4));


    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Without a loaded record, back only finishes; with one, the state and open type
                // are handed to listeners and MainActivity is started before this screen closes.
                if (myModel != null) {
                    EventBus.getDefault().post(new HealthWarningEvent(myModel, myModel.getState(), theOpenType));
                    JumpUtil.go(activity, MainActivity.class);
                }
                finish();
            }

            @Override
            public void onClickMenu() {
                HealthWarningServiceMenuDialog.showMenuDialog(context, state, HealthWarningServiceOpenActivity.this);
            }
        });

        tvAddGuardianCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthWarningBuyDialog.showHealthWarningBuyDialog(context, model, HealthWarningServiceOpenActivity.this);

            }
        });


        // Both panels open the same history screen.
        llTrial.setOnClickListener(v -> {
            startActivity(new Intent(this, HealthWarningHistoryActivity.class));
        });
        llPaid.setOnClickListener(v -> {
            startActivity(new Intent(this, HealthWarningHistoryActivity.class));
        });

        // The listener set last is the one in effect for tvAddGuardianCount, and it shows the buy
        // dialog with the current package model, which may still be null.
        tvAddGuardianCount.setOnClickListener(v -> {
            HealthWarningBuyDialog.showHealthWarningBuyDialog(context, model, HealthWarningServiceOpenActivity.this);
        });
        ivAnnotation.setOnClickListener(v -> Toast.makeText(context, StringDao.getString("tip_21_0721_09"), Toast.LENGTH_SHORT).show());

        ivAnnotation2.setOnClickListener(v -> Toast.makeText(context, StringDao.getString("tip_21_0721_09"), Toast.LENGTH_SHORT).show());


    }

    /**
     * Creates a WeChat order for the loaded package and hands it to the WeChat SDK. The server's
     * paySign is a JSON string that must contain appid, partnerid, prepay_id, nonceStr, timeStamp
     * and paySign, and a missing key throws a JSONException so that no request is sent.
     */
    private void theWeChatPay() {
        // Copying the field into a local keeps the id stable for the request even if a later price
        // response replaces model.
        GuardianPackagePriceModel myModel = model;
        if (myModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().createWeiXinGuardianOrder(String.valueOf(myModel.getId()), new UserNet.OnCreateWeiXinGuardianOrderCallBack() {
            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(GuardianOrderModel model) {
                LoadingDialog.dismissLoading();
                try {
                    // The order type and number are recorded on the PayModel singleton before the
                    // SDK is launched.
                    PayModel.getInstance().setGuardianPay("GUARDIAN", model.getOrderNo());
                    JSONObject object = new JSONObject(model.getPaySign());
                    final String APP_ID = "YOUR_WECHAT_APP_ID";
                    IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
                    api.registerApp(APP_ID);
                    PayReq request = new PayReq();
                    request.appId = object.getString("appid");
                    request.partnerId = object.getString("partnerid");
                    request.prepayId = object.getString("prepay_id");
                    request.nonceStr = object.getString("nonceStr");
                    request.timeStamp = object.getString("timeStamp");
                    // The package value is the fixed literal the WeChat SDK expects, not a server
                    // field.
                    request.packageValue = "Sign=WXPay";
                    request.sign = object.getString("paySign");
                    api.sendReq(request);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * Alipay needs no parsing: the server's paySign string goes straight to AliPayUtil after the
     * order is recorded on PayModel.
     */
    private void theAliPay() {
        GuardianPackagePriceModel myModel = model;
        if (myModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().createAliPayGuardianOrder(String.valueOf(myModel.getId()), new UserNet.OnCreateAliPayGuardianOrderCallBack() {
            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(GuardianOrderModel model) {
                LoadingDialog.dismissLoading();
                PayModel.getInstance().setGuardianPay("GUARDIAN", model.getOrderNo());
                AliPayUtil.getInstance().pay(activity, model.getPaySign());
            }
        });
    }

    /**
     * PayPal's paySign is JSON carrying a payHref, and PaypalCheckActivity receives it together
     * with the order number after the order is recorded on PayModel.
     */
    private void PayPalPay() {
        GuardianPackagePriceModel myModel = model;
        if (myModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().createPayPalGuardianOrder(String.valueOf(myModel.getId()), new UserNet.OnCreatePayPalGuardianOrderCallBack() {
            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(GuardianOrderModel model) {
                try {
                    PayModel.getInstance().setGuardianPay("GUARDIAN", model.getOrderNo());
                    JSONObject object = new JSONObject(model.getPaySign());
                    PaypalCheckActivity.pay(activity, object.getString("payHref"), model.getOrderNo());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Confirmation shown to VIP users who pick the general package; only the second button
     * (onGreen) continues to pay(), and the first just closes.
     */
    public void showCommonCenterTipDialog(Context mContext) {
        if (commonCenterTipDialog != null) {
            commonCenterTipDialog.dismiss();
        }
        commonCenterTipDialog = new CommonCenterTipDialog(mContext, "", StringDao.getString("tip_21_0730_01"), new String[]{StringDao.getString("tip_21_0730_02"), StringDao.getString("tip_21_0730_03")});
        commonCenterTipDialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onRed() {

            }

            @Override
            public void onGreen() {
                pay();
            }
        });
        commonCenterTipDialog.show();
    }

    /**
     * Confirms closing the service; on confirmation the server record is deleted and then
     * re-fetched, so state and the panels update through showData.
     */
    public void showCloseTipDialog(Context mContext) {
        if (commonCenterTipDialog != null) {
            commonCenterTipDialog.dismiss();
        }
        commonCenterTipDialog = new CommonCenterTipDialog(mContext, StringDao.getString("tip_21_0731_04"), StringDao.getString("tip_21_0731_05"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
        commonCenterTipDialog.setCallBack(new CommonCenterTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onRed() {

            }

            @Override
            public void onGreen() {
                //取消预警
                LoadingDialog.showLoading(mContext);
                new UserNet().deleteHealthWarning(new UserNet.OnDeleteHealthWarningCallBack() {
                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        //取消后更新本地预警信息
                        queryWarningInfo();
                        Toast.makeText(mContext, StringDao.getString("tip_21_0731_02"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(int state, String msg) {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(msg);
                    }
                });
            }
        });
        commonCenterTipDialog.show();
    }

    /**
     * Lets the user choose a payment method; each choice maps to one of the three order paths, and
     * the redemption-code choice does nothing on this screen.
     */
    private void pay() {
        new PayTypeDialog(context, null, new PayTypeDialog.OnPayTypeDialogCallBack() {
            @Override
            public void aliPay(DialModel dialModel) {

                theAliPay();
            }

            @Override
            public void weChatPay(DialModel dialModel) {

                theWeChatPay();
            }

            @Override
            public void paypal(DialModel dialModel) {
                PayPalPay();
            }

            @Override
            public void redemptionCode(DialModel dialModel) {

            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The contact number comes from the cached HealthWarningDao record, not from myModel; it
     * starts the edit screen with request code 10001, and onActivityResult only defers to the
     * superclass.
     */
    @Override
    public void onClickModifyContact() {//修改联系人
        Bundle bundle = new Bundle();
        bundle.putString("contactNum", HealthWarningDao.getHealthWarningModel().getContactNumber());
        JumpUtil.go(this, FamilyContactInformationActivity.class, bundle, 10001);
    }

    @Override
    public void onClickAboutService() {//关于服务
        JumpUtil.go(this, HealthWarningServiceAboutActivity.class);
    }

    @Override
    public void onClickCloseService() {//关闭服务
        showCloseTipDialog(context);
    }

    /**
     * Opens the service on the server, then re-fetches the record instead of using the returned
     * model, so that the open type and state come from one source.
     */
    @Override
    public void onClickOpenService() {//开通服务
        LoadingDialog.showLoading(context);
        new UserNet().openHealthWarning(new UserNet.OnOpenHealthWarningCallBack() {
            @Override
            public void onSuccess(HealthWarningModel model) {
                LoadingDialog.dismissLoading();
                //开通后更新本地预警信息
                queryWarningInfo();
                Toast.makeText(context, StringDao.getString("tip_21_0731_03"), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void onClickCloseDialog() {//关闭购买挑那款
        HealthWarningBuyDialog.dismissMenuDialog();
    }

    /**
     * VIP users go straight to payment for the VIP package, and others first see the privilege
     * dialog, whose open button leads to BecomeVIPActivity.
     */
    @Override
    public void onClickVIPToBuyIt() {
        if  (isVip){
            pay();
        }else
        VIPPrivilegeDialog.showVIPPrivilegeDialogDialog(context, activity, this);
    }

    /**
     * The reverse of the VIP path: VIP users must confirm through the tip dialog before paying for
     * the general package, while others pay directly.
     */
    @Override
    public void onClickGeneralToBuyIt() {
        if (isVip){
            showCommonCenterTipDialog(context);
        }else {
            pay();
        }
    }

    @Override
    public void onClickCloseVIPDialog() {
        VIPPrivilegeDialog.dismissMenuDialog();
    }

    @Override
    public void onClickToOpenVIP() {
        JumpUtil.go(this, BecomeVIPActivity.class);
    }


    /**
     * Open type from the last successful warning query, forwarded in HealthWarningEvent; it is 0
     * until that query answers.
     */
    private int theOpenType;

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, so the event and the jump to MainActivity
        // follow the normal back handling, and only when a record was loaded.
        super.onBackPressed();
        if (myModel == null) {
            return;
        }
        EventBus.getDefault().post(new HealthWarningEvent(myModel, myModel.getState(), theOpenType));
        JumpUtil.go(activity, MainActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData so that a destroyed activity no longer receives
        // PayEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_healthwarning_service_open;
    }

}
