/*
 * Shows a paged market of watch dials for one device, identified by its MAC, in a three-column
 * grid, and lets the user open, buy or install each dial. loadData asks BleNet for 24 dials per
 * page. Pull-to-refresh resets pageNum to 1 and replaces the list, while load-more raises pageNum
 * and appends. Buying goes through PayTypeDialog, which calls back into aliPay, weChatPay or
 * paypal; each one fetches order data from BleNet and hands it to the matching payment SDK or
 * screen. EventBus subscribers are registered in initData and unregistered in onDestroy, and they
 * update single rows in mList from download, install, payment and connection events.
 */
package com.tormeria.howear.view.user.device.market;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.tormeria.howear.dao.StringDao;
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

// 表盘市场列表
public class MarketListActivity extends ProActivity implements MarketListAdapter.OnMarketListAdapterCallBack, PayTypeDialog.OnPayTypeDialogCallBack {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;


    /**
     * The adapter is built around mList itself, so every handler edits mList in place and then
     * notifies the adapter; giving mList a new list object would leave the adapter showing the old
     * one.
     */
    private MarketListAdapter adapter;
    private List<DialModel> mList;
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;

    /**
     * Key for the DeviceDao and DeviceInfoDao lookups, taken from the launching intent or from the
     * bundle written in onSaveInstanceState.
     */
    private String mac;

    /**
     * One-based page index sent to getDialList; it is kept in step with how many pages mList
     * holds, so that load-more asks for the next one.
     */
    private int pageNum = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_marketlist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On first launch mac comes from the intent extra; after the activity is recreated it
        // comes from the saved bundle instead.
        if (savedInstanceState == null) {
            mac = getIntent().getStringExtra("mac");
        } else {
            mac = savedInstanceState.getString("mac");
        }

        // Both models are read once here; loadData takes the band version, Bluetooth name and MAC
        // from them, and onClickItem takes the MAC.
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);

        // Binding must come before the RecyclerView setup below, because mRecyclerView stays null
        // until ButterKnife assigns it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();
        // Each cell gets a third of the window width to match the three-column grid; a 1080 px
        // wide window, for example, gives 360 px cells.
        adapter = new MarketListAdapter(context, activity, mList, Get.getWindowWidth(activity) / 3, this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));
    }

    @Override
    protected void loadData(boolean isShowLoading, boolean isSaveLastData) {
        if (isShowLoading)
            LoadingDialog.showLoading(context);

        // Requests page pageNum with 24 items per page; the first argument and the band version
        // code are passed as strings.
        new BleNet().getDialList("1"
                , String.valueOf(deviceInfoModel.getBandVersionCode())
                , deviceModel.getBluetoothName()
                , deviceModel.getMac()
                , pageNum
                , 24, new BleNet.OnGetDialListCallBack() {
                    @Override
                    public void onFail(int code, String reason) {
                        // If a load-more fails, pageNum is rolled back: moving from page 2 to 3
                        // and failing returns it to 2, so the next load-more asks for 3 again. A
                        // failed refresh leaves it at 1.
                        Talk.showToast(reason);

                        if (isShowLoading)
                            LoadingDialog.dismissLoading();

                        // 加载更多失败时回退页码
                        if (isSaveLastData)
                            pageNum--;
                        // Stopping both indicators covers refresh and load-more alike, without
                        // tracking which one started this call.
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(List<DialModel> dialModelList) {
                        if (isShowLoading)
                            LoadingDialog.dismissLoading();

                        // ivNoData is shown or hidden based on the size of the page just received.
                        if (dialModelList == null || dialModelList.size() == 0) {
                            ivNoData.setVisibility(View.VISIBLE);
                        } else {
                            ivNoData.setVisibility(View.GONE);
                        }
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();

                        // A refresh or first load replaces the rows; a load-more keeps them and
                        // appends the new page.
                        if (!isSaveLastData)
                            mList.clear();

                        // AutoInstallBiz sets each dial's display state before the dial reaches
                        // the adapter, so rows begin in the state that the later events then
                        // update.
                        for (DialModel model : dialModelList) {
                            AutoInstallBiz.setDialType(model);
                        }

                        mList.addAll(dialModelList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initListener() {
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
                // A refresh restarts from the first page, and onSuccess clears the list because
                // isSaveLastData is false.
                pageNum = 1;

                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // The page number is raised before the request is sent; onFail undoes this if the
                // page cannot be fetched.
                pageNum++;

                loadData(false, true);
            }
        });
    }

    @Override
    public void onClickItem(int position, DialModel model) {
        Bundle bundle = new Bundle();
        // DialDetailActivity receives the dial id as a string, the device MAC, and this class's
        // simple name "MarketListActivity" as fromClass.
        bundle.putString("id", String.valueOf(model.getId()));
        bundle.putString("mac", deviceModel.getMac());
        bundle.putString("fromClass", getClass().getSimpleName());// 从某个类跳转过去的
        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    @Override
    public void onClickPay(int position, DialModel model) {
        // READ_EXTERNAL_STORAGE is always requested; WRITE_EXTERNAL_STORAGE is added only below
        // API 29. If any permission is missing, a request with code 10001 is raised and the
        // payment dialog is not shown in this call.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < 29)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionList))) {
            PermissionsSupport.getPermissions(this, 10001, CommonUtil.list2Strings(permissionList));
        } else {
            PayTypeDialog.showPayTypeDialog(context, model, this);
        }
    }

    @Override
    public void onClickInstall(int position, DialModel model) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < 29)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionList))) {
            // Uses the same permission check as onClickPay, but with request code 10002; once the
            // permissions are granted, the dial is queued in the AutoInstallBiz singleton.
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(permissionList));
        } else {
            AutoInstallBiz.getInstance().enqueueDial(model);
        }
    }

    @Override
    public void aliPay(DialModel model) {
        // The loading dialog stays up until BleNet answers; on success, the returned order string
        // is passed to AliPayUtil along with this activity.
        LoadingDialog.showLoading(context);
        new BleNet().aliPay(model, new BleNet.OnAliPayCallBack() {
            @Override
            public void onFail(int code, String reason) {
                LoadingDialog.dismissLoading();
                Talk.showToast(reason);
            }

            @Override
            public void onSuccess(String orderInfo, String orderId) {
                LoadingDialog.dismissLoading();
                AliPayUtil.getInstance().pay(activity, orderInfo);
            }
        });
    }

    @Override
    public void weChatPay(DialModel model) {
        LoadingDialog.showLoading(context);
        // The server builds the WeChat PayReq; the SDK API object is created and registered with
        // the app id before sendReq hands the request to WeChat.
        new BleNet().weChatAppPay(model, new BleNet.OnWeChatAppPayCallBack() {
            @Override
            public void onFail(int code, String reason) {
                LoadingDialog.dismissLoading();
                Talk.showToast(reason);
            }

            @Override
            public void onSuccess(PayReq payReq) {
                LoadingDialog.dismissLoading();
                // 开启微信支付
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");//第二个参数是指你应用在微信开放平台上的AppID
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                iwxapi.sendReq(payReq);
            }
        });
    }

    @Override
    public void googlePay(DialModel model) {

    }

    @Override
    public void paypal(DialModel model) {
        LoadingDialog.showLoading(context);
        // On success, PaypalCheckActivity is started with the payable value and the purchase units
        // returned by BleNet.
        new BleNet().paypal(model, new BleNet.OnPaypalCallBack() {
            @Override
            public void onFail(int code, String reason) {
                LoadingDialog.dismissLoading();
                Talk.showToast(reason);
            }

            @Override
            public void onSuccess(String payable, String token, String purchase_units) {
                LoadingDialog.dismissLoading();
                PaypalCheckActivity.pay(activity, payable, purchase_units);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        // Finds the row by dial id; a result of -1 means the dial is not in the loaded pages, and
        // the event is ignored.
        int position = -1;
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (mList.get(i).getId() == event.getDialModel().getId()) {
                position = i;
                break;
            }
        }

        if (position == -1)
            return;

        // Progress events switch the row to the downloading state with the new percentage; failure
        // and success both set the same "请安装" state.
        switch (event.getType()) {
            case "下载进度":
                mList.get(position).setDialType("下载中");
                mList.get(position).setProgress(event.getProgress());
                adapter.notifyItemChanged(position);
                break;
            case "下载失败":
            case "下载成功":
                mList.get(position).setDialType("请安装");
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        // OTAEvent carries an object of any type; only DialModel payloads concern this list, and
        // other OTA events are dropped.
        if (event.getObject() == null)
            return;
        if (!(event.getObject() instanceof DialModel))
            return;

        DialModel dialModel = (DialModel) event.getObject();

        int position = -1;
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (mList.get(i).getId() == dialModel.getId()) {
                position = i;
                break;
            }
        }
        if (position == -1)
            return;

        // Start and progress events both show the installing state. Success marks the row
        // installed, sets isStep to 1 and clears the progress. Failure returns the row to the
        // install state but keeps the last reported progress.
        switch (event.getType()) {
            case "开始OTA":
                mList.get(position).setDialType("安装中");
                mList.get(position).setProgress(0);
                adapter.notifyItemChanged(position);
                break;
            case "正在OTA":
                mList.get(position).setDialType("安装中");
                mList.get(position).setProgress(event.getProgress());
                adapter.notifyItemChanged(position);
                break;
            case "OTA成功":
                mList.get(position).setDialType("已安装");
                mList.get(position).setIsStep(1);
                mList.get(position).setProgress(0);
                adapter.notifyItemChanged(position);
                break;
            case "OTA失败":
                mList.get(position).setDialType("请安装");
                mList.get(position).setProgress(event.getProgress());
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // Only type 1 is handled. The dial id stored in the PayModel singleton identifies the
        // purchased dial, and every matching row gets type 1 at once; the whole list is then
        // reloaded from page 1 with a loading dialog.
        switch (event.getType()) {
            case 1:
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId() == PayModel.getInstance().getPayDialId()) {
                        mList.get(i).setType(1);
                        adapter.notifyItemChanged(i);
                    }
                }

                pageNum = 1;
                loadData(true, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only the disconnect type is handled; it starts MainActivity, and this activity is not
        // finished here.
        switch (event.getType()) {
            case "连接断开":
                JumpUtil.go(activity, MainActivity.class);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved here so that initData can recover mac after the activity is recreated.
        outState.putString("mac", mac);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops EventBus from calling the handlers above once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
