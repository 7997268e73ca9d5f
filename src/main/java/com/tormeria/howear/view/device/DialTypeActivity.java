/*
 * Shows a three-column, pull-to-refresh grid of watch dials for one device and lets the user open,
 * pay for or install each dial. initData resolves the MAC, loads the DeviceModel and
 * DeviceInfoModel for it, binds views and registers on EventBus. loadData then fetches pages from
 * BleNet using the band version, Bluetooth name and MAC, and fills the shared mList that the
 * adapter displays. Download, OTA and payment events arrive on the main thread, find the matching
 * dial in mList by id and update its status and progress in place. A disconnect event sends the
 * user to MainActivity, and the EventBus registration is released in onDestroy.
 */
package com.tormeria.howear.view.device;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.common.storage.DeviceInfoDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.aliPay.AliPayUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.howear.view.adapter.MarketListAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;
import com.tormeria.howear.view.user.device.market.DialDetailActivity;
import com.tormeria.howear.wxapi.PayModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.ProActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialTypeActivity extends ProActivity implements MarketListAdapter.OnMarketListAdapterCallBack, PayTypeDialog.OnPayTypeDialogCallBack {
    private MarketListAdapter adapter;
    /**
     * Category passed to getDialList with every page request; it is read from the intent and is
     * not saved with the instance state.
     */
    private String type;
    private String mac;
    private String title;
    private DeviceModel deviceModel;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Supplies the band version code sent with each list request; if it or deviceModel is null,
     * loadData fetches nothing.
     */
    private DeviceInfoModel deviceInfoModel;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * One-based page index. loadMore increments it, while refresh and a successful payment reset
     * it to 1. Each request asks for 24 dials.
     */
    private int pageNum = 1;

    /**
     * Packs the MAC, title and type under the same keys that initData reads back.
     */
    public static void open(Activity activity,
                            String mac, String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putString("title", title);
        bundle.putString("type", type);

        JumpUtil.go(activity, DialTypeActivity.class, bundle);
    }

    /**
     * The list handed to the adapter. It is only assigned in initData and is afterwards mutated in
     * place, so every later change reaches the adapter through the notify calls.
     */
    private List<DialModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.activity_dialtype;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation the MAC comes from the bundle written in onSaveInstanceState. Title and
        // type are always read from the intent.
        if (savedInstanceState == null) {
            mac = getIntent().getStringExtra("mac");
        } else {
            mac = savedInstanceState.getString("mac");
        }

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);

        // Binding must come before mRecyclerView is used below.
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        mList = new ArrayList<>();

        // Each card gets a third of the window width to match the three-span grid, so a 1080 px
        // wide window gives 360 px cards.
        int cardWidth = Get.getWindowWidth(activity) / 3;
        adapter = new MarketListAdapter(context, activity, mList, cardWidth, this);
        GridLayoutManager manager = new GridLayoutManager(activity, 3, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));

        mTopBar.setTitle(title);
    }

    @Override
    protected void loadData(boolean state, boolean showlastdata) {
        super.loadData(state, showlastdata);

        if (state) LoadingDialog.showLoading(context);

        if (deviceInfoModel == null || deviceModel == null) return;

        // Requests page pageNum with a page size of 24 for this device's category, band version,
        // Bluetooth name and MAC.
        new BleNet().getDialList(type, String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), pageNum, 24, new BleNet.OnGetDialListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // A failed load-more undoes the increment made in loadMore, so the next attempt
                // asks for the same page again. For example, if page 3 fails, pageNum drops back
                // to 2 and the next loadMore requests 3.
                if (showlastdata) pageNum--;

                // Both finish calls are made because either the refresh or the load-more gesture
                // may have started this request.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();

                if (state) LoadingDialog.dismissLoading();

                Talk.showToast(msg);

            }

            @Override
            public void onSuccess(List<DialModel> menuModels) {
                // Each fetched dial passes through AutoInstallBiz.setDialType before it reaches
                // the list.
                for (DialModel menuModel : menuModels) {
                    AutoInstallBiz.setDialType(menuModel);
                }

                // A refresh replaces the list, while a load-more keeps earlier pages and appends
                // the new one.
                if (!showlastdata) {
                    mList.clear();
                }
                mList.addAll(menuModels);
                adapter.notifyDataSetChanged();

                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();

                // The placeholder image is shown only when the list ends up empty after this
                // response.
                if (mList == null || mList.isEmpty()) {
                    ivNoData.setVisibility(View.VISIBLE);
                } else ivNoData.setVisibility(View.GONE);

                if (state) LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh goes back to page 1 and replaces the list without the loading
                // dialog.
                pageNum = 1;
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request; onFail rolls it back if the request
                // fails.
                pageNum++;
                loadData(false, true);
            }
        });
    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(dialModel.getId()));
        bundle.putString("mac", deviceModel.getMac());
        bundle.putString("fromClass", getClass().getSimpleName());

        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    @Override
    public void onClickPay(int position, DialModel dialModel) {
        List<String> permissionStringList = new ArrayList<>();
        permissionStringList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionStringList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionStringList))) {
            PermissionsSupport.getPermissions(this, 10001, CommonUtil.list2Strings(permissionStringList));
            return;
        }

        // The dialog reports the chosen method back through aliPay, weChatPay, paypal or
        // redemptionCode on this activity.
        new PayTypeDialog(context, dialModel, this).show();
    }

    @Override
    public void aliPay(DialModel dialModel) {
        LoadingDialog.showLoading(context);
        new BleNet().aliPay(dialModel, new BleNet.OnAliPayCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String jsonStr, String purchaseNo) {
                LoadingDialog.dismissLoading();
                AliPayUtil.getInstance()
                        .pay(activity, jsonStr);
            }
        });
    }

    @Override
    public void weChatPay(DialModel dialModel) {
        LoadingDialog.showLoading(context);
        new BleNet().weChatAppPay(dialModel, new BleNet.OnWeChatAppPayCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(PayReq payReq) {
                LoadingDialog.dismissLoading();
                // The PayReq built from the server response is sent through a WeChat API instance
                // that is created and registered with the app id on each payment.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                api.registerApp("YOUR_WECHAT_APP_ID");
                api.sendReq(payReq);
            }
        });
    }


    @Override
    public void paypal(DialModel dialModel) {
        LoadingDialog.showLoading(context);
        new BleNet().paypal(dialModel, new BleNet.OnPaypalCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String source, String orderId, String wxPayNonceStr) {
                LoadingDialog.dismissLoading();
                // Opens the PayPal checkout with the source and wxPayNonceStr values returned by
                // the order request.
                PaypalCheckActivity.pay(activity, source, wxPayNonceStr);

            }
        });
    }

    @Override
    public void redemptionCode(DialModel dialModel) {

    }

    @Override
    public void onClickInstall(int position, DialModel dialModel) {
        List<String> permissionStringList = new ArrayList<>();
        permissionStringList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionStringList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionStringList))) {
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(permissionStringList));
            return;
        }

        AutoInstallBiz.getInstance().enqueueDial(dialModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent downLoadEvent) {
        int count = mList.size();
        int pos = -1;
        for (int i = 0; i < count; i++) {

            if (mList.get(i).getId() == downLoadEvent.getDialModel().getId()) {
                pos = i;
                break;
            }
        }

        if (pos == -1) return;//没有找到对应对象，不处理

        // "下载成功" and "下载失败" both set the status back to "请安装". "下载进度" sets "下载中" and the reported
        // progress. Any other type changes nothing.
        switch (downLoadEvent.getType()) {
            case "下载成功":
            case "下载失败":
                mList.get(pos).setDialType("请安装");
                adapter.notifyItemChanged(pos);
                break;
            case "下载进度":
                mList.get(pos).setDialType("下载中");
                mList.get(pos).setProgress(downLoadEvent.getProgress());
                adapter.notifyItemChanged(pos);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent otaEvent) {
        // Only OTA events that carry a DialModel are handled here.
        if (otaEvent.getObject() == null ||
                !(otaEvent.getObject() instanceof DialModel)) return;

        DialModel dialModel = (DialModel) otaEvent.getObject();
        int count = mList.size();
        int pos = -1;
        for (int i = 0; i < count; i++) {

            if (mList.get(i).getId() == dialModel.getId()) {
                pos = i;
                break;
            }
        }

        if (pos == -1) return;//没有找到对应对象，不处理

        // "OTA成功" marks the dial "已安装", sets isStep to 1 and clears the progress. "OTA失败" returns
        // it to "请安装" with the reported progress. "开始OTA" and "正在OTA" set "安装中" with progress 0 or
        // the reported value respectively.
        switch (otaEvent.getType()) {
            case "OTA成功":
                mList.get(pos).setDialType("已安装");
                mList.get(pos).setIsStep(1);
                mList.get(pos).setProgress(0);

                adapter.notifyItemChanged(pos);
                break;
            case "OTA失败":
                mList.get(pos).setDialType("请安装");
                mList.get(pos).setProgress(otaEvent.getProgress());
                adapter.notifyItemChanged(pos);
                break;
            case "开始OTA":
                mList.get(pos).setDialType("安装中");
                mList.get(pos).setProgress(0);
                adapter.notifyItemChanged(pos);
                break;
            case "正在OTA":
                mList.get(pos).setDialType("安装中");
                mList.get(pos).setProgress(otaEvent.getProgress());
                adapter.notifyItemChanged(pos);
                // Besides the single item, the whole list is redrawn on each progress step.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent payEvent) {
        switch (payEvent.getType()) {
            case 1: //支付成功

                int count = mList.size();
                for(int i = 0; i < count; i++) {
                    if(mList.get(i).getId() == PayModel.getInstance().getPayDialId()) {
                        //改为已购买状态
                        mList.get(i).setType(1);
                        adapter.notifyItemChanged(i);
                    }
                }

                //重新刷新表盘市场
                pageNum = 1;
                loadData(true, false);
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {

        // On "连接断开" the user is sent to MainActivity. This screen is not finished here.
        if (bleConnectResultEvent.getType().equals("连接断开")) {
            JumpUtil.go(activity, MainActivity.class);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the MAC so that initData can restore it when the activity is recreated.
        outState.putString("mac", mac);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
