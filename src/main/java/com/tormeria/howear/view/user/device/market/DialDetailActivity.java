/*
 * Shows the details of one watch dial, fetched by dial id and device mac, and drives a single
 * install button. The button's label, colors and progress bar reflect whether the dial is paid,
 * installed, downloaded or in progress. loadData fetches the dial and copies any running install
 * progress from OTAUtil into it. EventBus events for downloads, OTA, payments and BLE connection
 * then change that same dialModel and draw it again through showDialView. Tapping install first
 * checks storage permissions, then either opens the payment dialog for paid dials or queues the
 * dial for automatic install. Back is blocked while this dial is installing.
 */
package com.tormeria.howear.view.user.device.market;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.aliPay.AliPayUtil;
import com.tormeria.howear.util.dial.DialUtil;
import com.tormeria.howear.util.nordicsemi.OTAUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.howear.view.device.DeviceZhFragment;
import com.tormeria.howear.view.device.DialHotFragment;
import com.tormeria.howear.view.device.DialTypeActivity;
import com.tormeria.howear.view.device.MineDialFragment;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.dialog.PayFailDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;
import com.tormeria.feature.user.order.MyOrderActivity;
import com.tormeria.howear.wxapi.PayModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.file.FileSupport;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialDetailActivity extends BaseActivity implements PayTypeDialog.OnPayTypeDialogCallBack {
    @BindView(2131363613)
    MyTopBar mTopBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_dialName)
    TextView tvDialName;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Null until the fetch in loadData succeeds, and the click, event and back handlers all check
     * for that before using it. A progress value of -1 on this model means no download or install
     * is running.
     */
    private DialModel dialModel;
    /**
     * The dial id and device mac both come from the intent and are sent together with the detail
     * request.
     */
    private String id;
    private String mac;

    /**
     * The simple class name of the screen that opened this one. Back is blocked during an install
     * only when it names one of four listing screens.
     */
    private String fromClass;

    @Override
    protected int setLayout() {
        return R.layout.activity_dialdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. Events can arrive before the
        // fetch completes, which is why every subscriber checks dialModel for null first.
        EventBus.getDefault().register(this);

        id = getIntent().getStringExtra("id");
        mac = getIntent().getStringExtra("mac");
        fromClass = getIntent().getStringExtra("fromClass");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        mTopBar.setTitle(StringDao.getString("tip80"));

        tv1.setText(StringDao.getString("tip78"));
        tv2.setText(StringDao.getString("tip79"));
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);

        new BleNet().getDialdescById(id, mac, new BleNet.OnGetDialdescByIdCallBack() {
            @Override
            public void onSuccess(DialModel dialModel) {
                LoadingDialog.dismissLoading();

                DialDetailActivity.this.dialModel = dialModel;

                // OTAUtil holds the object whose install is currently running. It may be null or
                // may not be a DialModel, and in either case dialId stays 0.
                Object object = OTAUtil.getInstance().getObject();

                int dialId = 0;
                if (object instanceof DialModel) {
                    dialId = ((DialModel) object).getId();
                }

                // This decides the starting progress. For example, if dial 42 is installing at 30%
                // when its detail opens, the model gets progress 30 and the button shows the
                // progress style at 30%. Any other dial, or no active install, gets -1.
                if (dialId == DialDetailActivity.this.dialModel.getId() && OTAUtil.getInstance().isInstalling()) {
                    DialDetailActivity.this.dialModel.setProgress(OTAUtil.getInstance().getProgress());
                } else {
                    DialDetailActivity.this.dialModel.setProgress(-1);
                }

                showDialView();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();

                Talk.showToast(msg);
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @OnClick({R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_install:
                // Taps that arrive before the details have loaded are ignored.
                if (dialModel == null) {
                    return;
                }

                // Read access is always requested, and write access only below API 29.
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < 29) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // If any permission is missing, it is requested with code 10001 and this tap ends
                // without installing.
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissions))) {
                    PermissionsSupport.getPermissions(this, 10001, CommonUtil.list2Strings(permissions));
                    return;
                }

                // Type 2 marks a paid dial. Non-VIP users must pay first, while VIP users and
                // every other type are queued for install directly.
                if (dialModel.getType() == 2 && !UserDao.isVip()) {
                    // This activity is passed as the dialog's callback, so the chosen payment
                    // method arrives in aliPay, weChatPay, paypal or redemptionCode.
                    new PayTypeDialog(context, dialModel, this).show();
                } else {
                    AutoInstallBiz.getInstance().enqueueDial(dialModel);
                }
                break;
        }
    }

    @Override
    public void aliPay(DialModel dialModel) {
        LoadingDialog.showLoading(context);

        // The server creates the order first, and the order info it returns is then passed to the
        // Alipay SDK on this activity.
        new BleNet().aliPay(dialModel, new BleNet.OnAliPayCallBack() {
            @Override
            public void onSuccess(String orderInfo, String orderNo) {
                LoadingDialog.dismissLoading();

                AliPayUtil.getInstance().pay(activity, orderInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();

                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void weChatPay(DialModel dialModel) {
        LoadingDialog.showLoading(context);

        // The server builds the PayReq. The app then registers with the WeChat SDK under its app
        // id before sending the request.
        new BleNet().weChatAppPay(dialModel, new BleNet.OnWeChatAppPayCallBack() {
            @Override
            public void onSuccess(PayReq req) {
                LoadingDialog.dismissLoading();

                IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
                api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                api.sendReq(req);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();

                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void paypal(DialModel dialModel) {
        LoadingDialog.showLoading(context);

        // The client token and order number returned by the server are used to open the PayPal
        // check screen.
        new BleNet().paypal(dialModel, new BleNet.OnPaypalCallBack() {
            @Override
            public void onSuccess(String clientToken, String body1, String orderNo) {
                LoadingDialog.dismissLoading();

                PaypalCheckActivity.pay(activity, clientToken, orderNo);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();

                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void redemptionCode(DialModel dialModel) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        if (dialModel == null) {
            return;
        }

        // Download events for other dials are dropped by id, so only the dial on screen is
        // updated.
        if (event.getDialModel().getId() != dialModel.getId()) {
            return;
        }

        switch (event.getType()) {
            case "\u4e0b\u8f7d\u8fdb\u5ea6":
                // The first case carries a live percentage, which is stored on the model and drawn
                // as the progress style.
                dialModel.setProgress(event.getProgress());

                showDialView();
                break;
            case "\u4e0b\u8f7d\u5931\u8d25":
            case "\u4e0b\u8f7d\u6210\u529f":
                // Both of these cases end the download and reset progress to -1. showDialView then
                // chooses the idle button again and re-checks whether the file is on disk.
                dialModel.setProgress(-1);

                showDialView();
                break;
            default:
                showDialView();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        if (dialModel == null) {
            return;
        }

        if (event.getObject() == null || !(event.getObject() instanceof DialModel)) {
            return;
        }

        // This local variable shadows the field. It is used only for the id match, while every
        // update goes to this.dialModel, the one the view draws.
        DialModel dialModel = (DialModel) event.getObject();
        if (this.dialModel.getId() != dialModel.getId()) {
            return;
        }

        switch (event.getType()) {
            case "\u6b63\u5728OTA":
                // These cases draw the percentage straight onto the button through setProgress
                // without storing it on dialModel.
                setProgress(StringDao.getString("tip75"), event.getProgress());
                break;
            case "OTA\u5931\u8d25":
                this.dialModel.setProgress(-1);

                showDialView();
                break;
            case "OTA\u6210\u529f":
                this.dialModel.setProgress(-1);
                // A finished install marks the dial with isStep 1. For non-paid dials,
                // showDialView shows that as the gray button.
                this.dialModel.setIsStep(1);

                showDialView();
                break;
            case "\u5f00\u59cbOTA":
                setProgress(StringDao.getString("tip75"), 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only a disconnect result sends the user to the main screen. Any other connection result
        // is ignored.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            JumpUtil.go(activity, MainActivity.class);
        }
    }

    /**
     * Fills in the image, name and labels, then picks the button state in this order: a running
     * progress first, then a paid type 2 dial, then isStep 1, then a file already downloaded, then
     * VIP, then the default label.
     */
    private void showDialView() {
        ImageUtil.load(activity, dialModel.getImgUrl(), ivImage);
        tvDialName.setText(dialModel.getName());
        tvLabel1.setText(dialModel.getType() == 2 ? StringDao.getString("tip86") + "  " + StringDao.getString("tip_21_0623_03") : StringDao.getString("tip82"));
        // The file size is stored in KB and shown converted to MB.
        tvLabel2.setText(CommonUtil.Kb2Mb(dialModel.getFileSize()));
        tvLabel3.setText(String.format("%s%s", dialModel.getDownNum(), StringDao.getString("tip88")));

        // -1 is the only idle value, so any other value, including 0, shows the progress style.
        if (dialModel.getProgress() != -1) {
            setProgress(StringDao.getString("tip85"), dialModel.getProgress());
            return;
        }

        if (dialModel.getType() == 2) {
            mProgressBar.setVisibility(View.GONE);
            if (UserDao.isVip()) {
                btnInstall.setText(StringDao.getString("tip_21_0623_03"));
            } else {
                // Chinese locales show the price field and all others the dollar field, each with
                // two decimals. For example, 6.5 is shown as 6.50 after the currency sign.
                btnInstall.setText(CommonUtil.isZh() ? String.format("\uffe5 %.2f", dialModel.getPrice()) : String.format("\uff04 %.2f", dialModel.getDollar()));
            }
            btnInstall.setTextColor(context.getResources().getColor(R.color.white));
            btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
        } else {
            if (dialModel.getIsStep() == 1) {
                mProgressBar.setVisibility(View.GONE);
                btnInstall.setText(StringDao.getString("tip77"));
                btnInstall.setTextColor(getResources().getColor(R.color.color_cccccc));
                btnInstall.setBackgroundResource(R.drawable.shape_gray_r12);
            } else {
                // A file already at the dial's path comes before the VIP and default labels.
                if (FileSupport.hasFile(dialModel.getFilePath())) {
                    mProgressBar.setVisibility(View.GONE);
                    btnInstall.setText(StringDao.getString("tip56"));
                    btnInstall.setTextColor(getResources().getColor(R.color.white));
                    btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
                } else if (UserDao.isVip()) {
                    mProgressBar.setVisibility(View.GONE);
                    btnInstall.setText(StringDao.getString("tip_21_0623_03"));
                    btnInstall.setTextColor(context.getResources().getColor(R.color.white));
                    btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    btnInstall.setText(StringDao.getString("tip76"));
                    btnInstall.setTextColor(context.getResources().getColor(R.color.white));
                    btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
                }
            }
        }
    }

    /**
     * Shows the bar and switches the button to the outlined style with text such as label...45%.
     * The OTA handler calls it directly, without going through showDialView.
     */
    public void setProgress(String label, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setText(label + "..." + progress + "%");
        btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
        btnInstall.setTextColor(getResources().getColor(R.color.color_00aaff));
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only when this screen was opened from one of the four listing screens
        // and this dial's install is still running. Package type 1 is checked through OTAUtil and
        // type 2 through DialUtil, and other package types never block.
        if (dialModel != null && !Is.isEmpty(fromClass)) {
            if (fromClass.equals(DeviceZhFragment.class.getSimpleName()) ||
                    fromClass.equals(DialHotFragment.class.getSimpleName()) ||
                    fromClass.equals(MineDialFragment.class.getSimpleName()) ||
                    fromClass.equals(DialTypeActivity.class.getSimpleName())) {
                if (dialModel.getPackageType() == 1 && OTAUtil.getInstance().isInstalling(dialModel.getId())) {
                    Talk.showToast(StringDao.getString("tip_1102_1"));
                    return;
                } else if (dialModel.getPackageType() == 2 && DialUtil.getInstance().isStart(dialModel.getId())) {
                    Talk.showToast(StringDao.getString("tip_1102_1"));
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        // Any type other than 1 counts as a failed payment. The dialog it shows offers to open the
        // order list.
        if (payEvent.getType() != 1) {
            new PayFailDialog(activity, () -> JumpUtil.go(activity, MyOrderActivity.class)).show();

            return;
        }

        // If the paid dial is the one on screen, it is switched to type 1 locally so the button
        // leaves the price state. Otherwise the details are fetched again.
        if (dialModel != null && PayModel.getInstance().getPayDialId() == dialModel.getId()) {
            dialModel.setType(1);
            showDialView();
        } else {
            loadData();
        }
    }

}
