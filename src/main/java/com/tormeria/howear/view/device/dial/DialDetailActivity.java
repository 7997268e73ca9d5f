/*
 * Shows one watch face, fetched by the "id" and "mac" extras, and drives its install or purchase
 * button. initData reads the extras and registers the EventBus subscriber and the device-state
 * listener. loadData asks the view model for the dial, and the observer in addObserve stores it
 * and sets its type and progress before rendering through showDialView. A button tap either opens
 * the payment dialog or queues the dial with AutoInstallBiz. Download, OTA and pay events then
 * change the shared dialModel field and render again, and onDestroy undoes each registration made
 * in initData.
 */
package com.tormeria.howear.view.device.dial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.FileUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.entity.BasicResponse;
import com.tormeria.common.network.entity.PayModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.permissions.PermissionsManager;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.FreeDeviceDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.common.temp.event.PayEvent;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.commponent.module.device.DeviceState;
import com.tormeria.commponent.module.device.DeviceStateListener;
import com.tormeria.commponent.module.device.work.DialUtil;
import com.tormeria.commponent.module.pay.PayWayEnum;
import com.tormeria.commponent.module.temp.BleNet;
import com.tormeria.feature.user.exchangeCode.DialExchangeActivity;
import com.tormeria.feature.user.order.MyOrderActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityDialdetailBinding;
import com.tormeria.howear.util.AutoInstallBiz;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.commonui.dialog.PayFailDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialDetailActivity extends BaseActivity<DialDetailViewModel, ActivityDialdetailBinding> implements PayTypeDialog.OnPayTypeDialogCallBack {
    /**
     * Dial id from the intent, sent to getDialdescById by loadData.
     */
    private String id;

    /**
     * Stays null until the view model delivers the dial, so the click handler and event handlers
     * return early on null. Handlers change its type, progress and isStep and then call
     * showDialView, which reads only this object.
     */
    private DialModel dialModel;
    private String mac;

    /**
     * Any state other than connected closes this page and opens MainActivity.
     */
    private final DeviceStateListener mStateListener = state -> {
        if (state.getState() != DeviceState.STATE_CONNECTED) {
            Navigator.start(context, MainActivity.class);
            finish();
        }
    };


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events only while the activity lives.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        mac = getIntent().getStringExtra("mac");
        ServiceManager.getDeviceService().registerStateChangeListener(mStateListener);
        // onDestroy checks the same DeviceDao.isSupport(123) condition before unregistering, which
        // keeps the receiver registration balanced.
        if (DeviceDao.isSupport(123))
            DialUtil.getInstance().registerLocalBroadCastReceiver(this);
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip80));
        mBinding.tv1.setText(StringUtils.getString(R.string.tip78));
        mBinding.tv2.setText(StringUtils.getString(R.string.tip79));
        initListener();
    }

    @Override
    public void addObserve() {
        // Each delivery replaces the field and attaches the mac. Dials on the free list for this
        // mac are forced to type 1, which skips the paid branches that test for type 2.
        mViewModel.getDialDescData().observe(this, dialModel -> {
            this.dialModel = dialModel;
            this.dialModel.setMac(mac);
            if (FreeDeviceDao.isFreeDial(mac)) {
                this.dialModel.setType(1);
            }
            // If the OTA service is installing this same dial, matched by id, its live progress is
            // kept. Otherwise progress becomes -1, meaning no transfer. For example, an OTA object
            // with id 42 that is installing at 37, shown on dial 42, gives progress 37. An OTA
            // object that is not a DialModel leaves the local id at 0.
            Object object = ServiceManager.getOtaService().getObject();
            // This local id shadows the id field.
            int id = 0;
            if (object instanceof DialModel) {
                id = ((DialModel) object).getId();
            }
            if (id == this.dialModel.getId() && ServiceManager.getOtaService().isInstalling())
                this.dialModel.setProgress(ServiceManager.getOtaService().getProgress());
            else {
                this.dialModel.setProgress(-1);
            }
            showDialView();
        });
    }

    @Override
    protected void loadData() {
        // The result arrives through getDialDescData, which is observed in addObserve.
        mViewModel.getDialdescById(id, mac);
    }

    protected void initListener() {


        // The top bar's back arrow goes through onBackPressed, so the same block during a DialUtil
        // run applies to it.
        mBinding.mTopBar.setCallBack(this::onBackPressed);
        mBinding.btnInstall.setOnClickListener(view -> {
            LogUtils.i(TAG, "点击安装表盘");
            // Taps that come too soon after the previous one are dropped, and so are taps made
            // before the dial has loaded.
            if (!DebouncingUtils.isValid(mBinding.btnInstall)) return;
            if (dialModel == null) return;
            PermissionsManager.queryFilePermission(new PermissionsManager.Callback() {
                @Override
                public void onGranted() {
                    // Type 2 dials for non-VIP users open the pay-type dialog, whose choices come
                    // back to aliPay, weChatPay, paypal or redemptionCode. Every other case,
                    // including type 2 for a VIP, is queued for install directly.
                    if (dialModel.getType() == 2 && !UserDao.isVip()) {
                        PayTypeDialog.showPayTypeDialog(context, dialModel, DialDetailActivity.this);
                        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL_TOLL, String.valueOf(dialModel.getId()));
                        return;
                    }
                    AutoInstallBiz.getInstance().enqueueDial(dialModel);

                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL_FREE, String.valueOf(dialModel.getId()));
                }

                @Override
                public void onDenied() {
                    LogUtils.w(TAG, "btnInstall no permissions");
                    CommonTipDialog.showPermissionsTip(context, null);
                }
            });
        });

    }

    @Override
    public void aliPay(DialModel model) {
        // aliPay and weChatPay share newPay and differ only in the PayWayEnum value.
        newPay(PayWayEnum.ALI, model.getId());
    }

    @Override
    public void weChatPay(DialModel model) {
        newPay(PayWayEnum.WECAHT, model.getId());
    }

    @Override
    public void paypal(DialModel model) {
        // On success the returned payment link and order number open PaypalCheckActivity. On
        // failure the server message is shown as a toast.
        new BleNet().paypal(model, new BaseObserver<BasicResponse.PaypalResponse>() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(BasicResponse.PaypalResponse response) {
                PaypalCheckActivity.pay(DialDetailActivity.this, response.getPayHref(), response.getOrderNo());
            }
        });
    }

    /**
     * The launcher is created as a field initializer, so it is registered before the activity
     * starts, as the Activity Result API requires. A RESULT_OK from DialExchangeActivity sets the
     * dial to type 1, renders it again and queues the install.
     */
    private ActivityResultLauncher launch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            LogUtils.i(TAG, "registerForActivityResult code: " + result.getResultCode());
            if (result.getResultCode() == RESULT_OK) {//兑换成功
                dialModel.setType(1);
                showDialView();
                AutoInstallBiz.getInstance().enqueueDial(dialModel);
            }
        }
    });

    /**
     * A loading dialog covers the call until the pay service answers. Success queues the install,
     * logs the price, sets type 1 and renders again. Failure shows PayFailDialog, which can open
     * MyOrderActivity. The callback returns a value, here null.
     */
    private void newPay(PayWayEnum pwe, int id) {
        LoadingDialog.showLoading(context);
        ServiceManager.getPayService().dialPay(this, id, pwe, result -> {
            LoadingDialog.dismissLoading();
            if (result.isSuccess()) {
                AutoInstallBiz.getInstance().enqueueDial(dialModel);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_PAY_SUCCESS, String.valueOf(dialModel.getPrice()));
                dialModel.setType(1);
                showDialView();
            } else {
                new PayFailDialog(DialDetailActivity.this, activity -> {
                    Navigator.start(context, MyOrderActivity.class);
                }).show();
            }
            return null;
        });
    }

    @Override
    public void redemptionCode(DialModel model) {
        // exchange_type 1 and dialId go to DialExchangeActivity, and its result comes back through
        // launch.
        Intent intent = new Intent(this, DialExchangeActivity.class);
        intent.putExtra("exchange_type", 1);
        intent.putExtra("dialId", model.getId());
        launch.launch(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        // Events for other dials are ignored. The progress type copies the percentage, while the
        // success and failure types reset it to -1 so showDialView falls back to the button
        // states. Other types still render again.
        if (dialModel == null) return;
        if (event.getDialModel().getId() != dialModel.getId()) return;
        switch (event.getType()) {
            case "下载进度":
                dialModel.setProgress(event.getProgress());
                break;
            case "下载成功":
            case "下载失败":
                dialModel.setProgress(-1);
                break;
        }
        showDialView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        // Only events whose object is a DialModel with this dial's id are handled.
        if (dialModel == null) return;
        if (event.getObject() == null) return;
        if (!(event.getObject() instanceof DialModel)) return;
        DialModel model = (DialModel) event.getObject();
        if (dialModel.getId() != model.getId()) return;
        switch (event.getType()) {
            case "开始OTA":
                // The start and progress cases write straight to the button through setProgress
                // and leave dialModel's progress unchanged.
                setProgress(StringUtils.getString(R.string.tip75), 0);
                break;
            case "正在OTA":
                setProgress(StringUtils.getString(R.string.tip75), event.getProgress());
                break;
            case "OTA成功":
                dialModel.setProgress(-1);
                // Setting isStep to 1 selects the grey-button branch of showDialView.
                dialModel.setIsStep(1);
                showDialView();
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_SUCCESS, String.valueOf(dialModel.getId()));
                break;
            case "OTA失败":
                dialModel.setProgress(-1);
                showDialView();
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_FAIL, String.valueOf(dialModel.getId()));
                break;
        }
    }

    /**
     * Returns early on a finishing or destroyed activity, because async callbacks can arrive late.
     * The checks run in order and the first match wins: active progress, then type 2, then isStep
     * 1, then an existing file, then VIP, then the default. For example, a type 2 dial priced 6
     * shows "￥ 6.00" for a Chinese locale and its dollar field otherwise.
     */
    private void showDialView() {
        if (isFinishing() || isDestroyed()) return;
        ImageUtil.load(this, dialModel.getImgUrl(), mBinding.ivImage);
        mBinding.tvDialName.setText(dialModel.getName());
        mBinding.tvLabel1.setText(dialModel.getType() == 2 ? StringUtils.getString(R.string.tip86) + "  " + StringUtils.getString(R.string.tip_21_0623_03) : StringUtils.getString(R.string.tip82));
        mBinding.tvLabel2.setText(CommonUtil.Kb2Mb(dialModel.getFileSize()));
        mBinding.tvLabel3.setText(String.format("%s%s", dialModel.getDownNum(), StringUtils.getString(R.string.tip88)));
        // Any value other than -1 counts as a transfer in progress.
        if (dialModel.getProgress() != -1) {
            setProgress(StringUtils.getString(R.string.tip85), dialModel.getProgress());
            return;
        }
        if (dialModel.getType() == 2) {
            mBinding.mProgressBar.setVisibility(View.GONE);
            if (UserDao.isVip()) {
                mBinding.btnInstall.setText(StringUtils.getString(R.string.tip_21_0623_03));
            } else {
                mBinding.btnInstall.setText(CommonUtil.isZh() ?
                        String.format("￥ %.2f", dialModel.getPrice()) :
                        String.format("＄ %.2f", dialModel.getDollar()));
            }
            mBinding.btnInstall.setTextColor(context.getResources().getColor(R.color.white));
            mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r12);
            return;
        }
        if (dialModel.getIsStep() == 1) {
            mBinding.mProgressBar.setVisibility(View.GONE);
            mBinding.btnInstall.setText(StringUtils.getString(R.string.tip77));
            mBinding.btnInstall.setTextColor(getResources().getColor(R.color.color_cccccc));
            mBinding.btnInstall.setBackgroundResource(R.drawable.shape_gray_r12);
            return;
        }
        if (FileUtils.isFileExists(dialModel.getFilePath())) {
            mBinding.mProgressBar.setVisibility(View.GONE);
            mBinding.btnInstall.setText(StringUtils.getString(R.string.tip56));
            mBinding.btnInstall.setTextColor(getResources().getColor(R.color.white));
            mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r12);
            return;
        }
        if (UserDao.isVip()) {
            mBinding.mProgressBar.setVisibility(View.GONE);
            mBinding.btnInstall.setText(StringUtils.getString(R.string.tip_21_0623_03));
            mBinding.btnInstall.setTextColor(context.getResources().getColor(R.color.white));
            mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r12);
            return;
        }
        mBinding.mProgressBar.setVisibility(View.GONE);
        mBinding.btnInstall.setText(StringUtils.getString(R.string.tip76));
        mBinding.btnInstall.setTextColor(context.getResources().getColor(R.color.white));
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r12);
    }

    /**
     * For example, title "T" with progress 37 shows the bar at 37 and the text "T...37%".
     */
    public void setProgress(String title, int progress) {
        mBinding.mProgressBar.setVisibility(View.VISIBLE);
        mBinding.mProgressBar.setProgress(progress);
        mBinding.btnInstall.setText(title + "..." + progress + "%");
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_transparent_line_ec7445_r12);
        mBinding.btnInstall.setTextColor(getResources().getColor(R.color.color_ec7445));
    }

    @Override
    public void onBackPressed() {
        // While DialUtil reports that it has started, back presses are refused with a toast.
        if (DialUtil.getInstance().isStart()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_1102_1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ServiceManager.getDeviceService().unregisterStateChangeListener(mStateListener);
        if (DeviceDao.isSupport(123))
            DialUtil.getInstance().unRegisterLocalBroadCastReceiver(this);
        // Called on every destroy, whichever branch above ran.
        DialUtil.getInstance().setStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Any type other than 1 is treated as failure and shows PayFailDialog.
        if (event.getType() != 1) {
            new PayFailDialog(this, new PayFailDialog.OnPayFailCallBack() {
                @Override
                public void toSeeOrder(Activity activity) {
                    Navigator.start(context, MyOrderActivity.class);
                }
            }).show();
            return;
        }
        if (event.getType() == 1) {
            if (dialModel != null)
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_PAY_SUCCESS, String.valueOf(dialModel.getPrice()));
            // If the paid dial id stored in PayModel matches this dial, the dial is updated
            // locally. Otherwise loadData fetches the dial again.
            if (dialModel != null && PayModel.getInstance().getPayDialId() == dialModel.getId()) {
                dialModel.setType(1);
                showDialView();
            } else {
                loadData();
            }
        }
    }
}
