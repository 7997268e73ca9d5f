/*
 * Shows two three-column grids of watch dial models for one device: the dials bought and the dials
 * downloaded, each fetched through BleNet with the device code, Bluetooth name and MAC taken from
 * the fragment arguments. A tap opens the detail screen, a pay tap opens the pay-type dialog, and
 * an install tap queues the dial in AutoInstallBiz; pay and install taps first check storage
 * permissions. After that, EventBus events drive the state on the main thread. Download and OTA
 * events rewrite the matching item's dial type and progress in whichever list holds it, a pay
 * event marks the paid dial and refetches the bought list, and a refresh event refetches the
 * downloaded list. Both lists are owned by this fragment and changed in place, so the adapters
 * that share them see every change.
 */
package com.tormeria.howear.view.device;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoInstallBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.howear.model.event.DownLoadEvent;
import com.tormeria.howear.model.event.OTAEvent;
import com.tormeria.howear.model.event.PayEvent;
import com.tormeria.howear.model.event.RefreshDownloadDialListEvent;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.aliPay.AliPayUtil;
import com.tormeria.howear.view.PaypalCheckActivity;
import com.tormeria.howear.view.adapter.MarketListAdapter;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.dialog.PayTypeDialog;
import com.tormeria.howear.view.user.device.market.DialDetailActivity;
import com.tormeria.howear.wxapi.PayModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback for both adapters and for each PayTypeDialog it opens, so item clicks from
 * either grid and the chosen pay channel all land in this class.
 */
public class MineDialFragment extends BaseFragment implements MarketListAdapter.OnMarketListAdapterCallBack, PayTypeDialog.OnPayTypeDialogCallBack {

    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerViewNew;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;

    /**
     * Each adapter is built around the list instance next to it, and both are filled later by
     * clear and addAll. If a field were reassigned to a new list, its adapter would keep showing
     * the old one.
     */
    private MarketListAdapter buyAdapter;
    private List<DialModel> buyList;
    private MarketListAdapter downloadAdapter;
    private List<DialModel> downloadList;
    /**
     * mac, code and bluetoothName identify the device and are sent with both list requests; mac is
     * also forwarded to the detail screen.
     */
    private String mac;
    private int code;
    private String bluetoothName;

    /**
     * The argument keys "code", "bluetoothName" and "mac" must match the ones read in initData. A
     * fragment created without this method has no arguments, and initData would then fail on
     * getArguments().
     */
    public static MineDialFragment newInstance(int code, String bluetoothName, String mac) {
        Bundle args = new Bundle();
        MineDialFragment fragment = new MineDialFragment();
        args.putInt("code", code);
        args.putString("bluetoothName", bluetoothName);
        args.putString("mac", mac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_minedial;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getArguments().getString("mac");
        code = getArguments().getInt("code");
        bluetoothName = getArguments().getString("bluetoothName");
        // Views must be bound before the grids are set up below. Registering here pairs with the
        // unregister in onDestroy, so events can arrive from now until destruction.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Each cell gets a third of the window width to match the three-column span; for example,
        // a 1080 px wide window gives 360 px per cell.
        int width = Get.getWindowWidth(activity) / 3;
        buyList = new ArrayList<>();
        buyAdapter = new MarketListAdapter(context, activity, buyList, width, this);
        mRecyclerViewHot.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewHot.setAdapter(buyAdapter);

        downloadList = new ArrayList<>();
        downloadAdapter = new MarketListAdapter(context, activity, downloadList, width, this);
        mRecyclerViewNew.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        mRecyclerViewNew.setAdapter(downloadAdapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("tip_21_0127_05"));
        tv2.setText(StringDao.getString("tip_21_0127_06"));
    }

    @Override
    protected void loadData() {
        // Runs both fetches independently. Each request fills only its own list when it answers,
        // so the two grids can appear in either order.
        super.loadData();

        getBoughtDialList();
        getDownloadedDialList();
    }

    /**
     * On success, AutoInstallBiz.setDialType sets each model's dial type before it is shown, and
     * then the list contents are replaced whole. On failure the code only logs, and the grid keeps
     * whatever it showed before.
     */
    private void getBoughtDialList() {
        new BleNet().getBuyDialList(String.valueOf(code), bluetoothName, mac, new BleNet.OnGetBuyDialListCallBack() {
            @Override
            public void onSuccess(List<DialModel> mList) {
                LogUtil.e("liu0126", "onSuccess = " + new Gson().toJson(mList));
                for (DialModel model : mList) {
                    AutoInstallBiz.setDialType(model);
                }
                buyList.clear();
                buyList.addAll(mList);
                buyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("liu0126", "code = " + code + "    msg = " + msg);
            }
        });
    }

    /**
     * Works the same way as getBoughtDialList but for the downloaded grid. It is also called again
     * whenever a RefreshDownloadDialListEvent arrives.
     */
    private void getDownloadedDialList() {
        new BleNet().getDownloadDial(String.valueOf(code), bluetoothName, mac, new BleNet.OnGetDownloadDialCallBack() {
            @Override
            public void onSuccess(List<DialModel> mList) {
                LogUtil.e("liu0126", "onSuccess = " + new Gson().toJson(mList));
                for (DialModel model : mList) {
                    AutoInstallBiz.setDialType(model);
                }
                downloadList.clear();
                downloadList.addAll(mList);
                downloadAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("liu0126", "code = " + code + "    msg = " + msg);
            }
        });
    }

    /**
     * The detail screen receives the dial id as a string, the device MAC, and this class's simple
     * name as "fromClass".
     */
    @Override
    public void onClickItem(int position, DialModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(model.getId()));
        bundle.putString("mac", mac);
        bundle.putString("fromClass", getClass().getSimpleName());
        JumpUtil.go(activity, DialDetailActivity.class, bundle);
    }

    @Override
    public void onClickPay(int position, DialModel model) {
        List<String> mList = new ArrayList<>();
        mList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // READ_EXTERNAL_STORAGE is always required, and WRITE_EXTERNAL_STORAGE only below Android
        // 10 (Q). If either is missing, permissions are requested with code 10001 and the method
        // returns without opening the dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(mList))) {
            PermissionsSupport.getPermissions(this, 10001, CommonUtil.list2Strings(mList));
            return;
        }

        new PayTypeDialog(context, model, this).show();
    }

    /**
     * Shows a loading dialog while the server creates the order, and both outcomes dismiss it. On
     * success the returned order string goes to AliPayUtil with the host activity; on failure the
     * server message is toasted.
     */
    @Override
    public void aliPay(DialModel model) {
        LoadingDialog.showLoading(context);
        new BleNet().aliPay(model, new BleNet.OnAliPayCallBack() {
            @Override
            public void onSuccess(String orderStr, String price) {
                LoadingDialog.dismissLoading();
                AliPayUtil.getInstance().pay(activity, orderStr);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    /**
     * The server builds the PayReq. The WeChat API is created and registered with the app id right
     * before the request is sent.
     */
    @Override
    public void weChatPay(DialModel model) {
        LoadingDialog.showLoading(context);
        new BleNet().weChatAppPay(model, new BleNet.OnWeChatAppPayCallBack() {
            @Override
            public void onSuccess(PayReq req) {
                LoadingDialog.dismissLoading();
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                msgApi.sendReq(req);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void redemptionCode(DialModel model) {

    }

    /**
     * On success only the order id and the currency are handed to PaypalCheckActivity.
     */
    @Override
    public void paypal(DialModel model) {
        LoadingDialog.showLoading(context);
        new BleNet().paypal(model, new BleNet.OnPaypalCallBack() {
            @Override
            public void onSuccess(String orderId, String payUrl, String currency) {
                LoadingDialog.dismissLoading();
                PaypalCheckActivity.pay(activity, orderId, currency);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    /**
     * Uses the same permission check as onClickPay but with request code 10002. Once permissions
     * are granted, the model is handed to the AutoInstallBiz queue.
     */
    @Override
    public void onClickInstall(int position, DialModel model) {
        List<String> mList = new ArrayList<>();
        mList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(mList))) {
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(mList));
            return;
        }

        AutoInstallBiz.getInstance().enqueueDial(model);
    }

    /**
     * Looks up the event's dial by id in each list separately, because the same dial can appear in
     * both grids. For a "下载进度" event the type becomes "下载中" and the progress is copied. Both
     * "下载成功" and "下载失败" set the type to "请安装". Any other type leaves the item unchanged, and only
     * the affected row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        int buySize = buyList.size();
        int index = -1;
        // The loop stops at the first match, so a later entry with the same id in the same list is
        // not updated.
        for (int i = 0; i < buySize; i++) {
            if (buyList.get(i).getId() == event.getDialModel().getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度":
                    buyList.get(index).setDialType("下载中");
                    buyList.get(index).setProgress(event.getProgress());
                    buyAdapter.notifyItemChanged(index);
                    break;
                case "下载成功":
                case "下载失败":
                    buyList.get(index).setDialType("请安装");
                    buyAdapter.notifyItemChanged(index);
                    break;
            }
        }

        int downSize = downloadList.size();
        index = -1;
        for (int i = 0; i < downSize; i++) {
            if (downloadList.get(i).getId() == event.getDialModel().getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            switch (event.getType()) {
                case "下载进度":
                    downloadList.get(index).setDialType("下载中");
                    downloadList.get(index).setProgress(event.getProgress());
                    downloadAdapter.notifyItemChanged(index);
                    break;
                case "下载成功":
                case "下载失败":
                    downloadList.get(index).setDialType("请安装");
                    downloadAdapter.notifyItemChanged(index);
                    break;
            }
        }
    }

    /**
     * The instanceof test alone already rejects null. Events that carry anything other than a
     * DialModel are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        if (event.getObject() == null || !(event.getObject() instanceof DialModel)) {
            return;
        }
        DialModel mModel = (DialModel) event.getObject();

        int buySize = buyList.size();
        int buyIndex = -1;
        for (int i = 0; i < buySize; i++) {
            if (buyList.get(i).getId() == mModel.getId()) {
                buyIndex = i;
                break;
            }

        }
        if (buyIndex != -1) {
            switch (event.getType()) {
                // Starting an OTA resets progress to 0, and each later progress event overwrites
                // it. For example, a start event followed by a progress event carrying 40 leaves
                // the row at "安装中" with progress 40.
                case "开始OTA":
                    buyList.get(buyIndex).setDialType("安装中");
                    buyList.get(buyIndex).setProgress(0);
                    buyAdapter.notifyItemChanged(buyIndex);
                    break;
                case "正在OTA":
                    buyList.get(buyIndex).setDialType("安装中");
                    buyList.get(buyIndex).setProgress(event.getProgress());
                    buyAdapter.notifyItemChanged(buyIndex);
                    break;
                // A success sets isStep to 1 and clears progress. A failure, by contrast, keeps
                // the progress value from the event.
                case "OTA成功":
                    buyList.get(buyIndex).setDialType("已安装");
                    buyList.get(buyIndex).setIsStep(1);
                    buyList.get(buyIndex).setProgress(0);
                    buyAdapter.notifyItemChanged(buyIndex);
                    break;
                case "OTA失败":
                    buyList.get(buyIndex).setDialType("请安装");
                    buyList.get(buyIndex).setProgress(event.getProgress());
                    buyAdapter.notifyItemChanged(buyIndex);
                    break;
            }
        }

        int downSize = downloadList.size();
        int downIndex = -1;
        for (int i = 0; i < downSize; i++) {
            if (downloadList.get(i).getId() == mModel.getId()) {
                downIndex = i;
                break;
            }
        }
        if (downIndex != -1) {
            switch (event.getType()) {
                case "开始OTA":
                    downloadList.get(downIndex).setDialType("安装中");
                    downloadList.get(downIndex).setProgress(0);
                    downloadAdapter.notifyItemChanged(downIndex);
                    break;
                case "正在OTA":
                    downloadList.get(downIndex).setDialType("安装中");
                    downloadList.get(downIndex).setProgress(event.getProgress());
                    downloadAdapter.notifyItemChanged(downIndex);
                    break;
                case "OTA成功":
                    downloadList.get(downIndex).setDialType("已安装");
                    downloadList.get(downIndex).setIsStep(1);
                    downloadList.get(downIndex).setProgress(0);
                    downloadAdapter.notifyItemChanged(downIndex);
                    break;
                case "OTA失败":
                    downloadList.get(downIndex).setDialType("请安装");
                    downloadList.get(downIndex).setProgress(event.getProgress());
                    downloadAdapter.notifyItemChanged(downIndex);
                    break;
            }
        }
    }

    /**
     * Only event type 1 is handled. The dial is identified by the id stored in the PayModel
     * singleton, not by anything in the event. Unlike the download and OTA handlers, there is no
     * break, so every row with that id in both lists is marked. The bought list is then refetched,
     * which replaces these local marks with the server's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        switch (event.getType()) {
            case 1:
                for (int i = 0; i < buyList.size(); i++) {
                    if (buyList.get(i).getId() == PayModel.getInstance().getPayDialId()) {
                        buyList.get(i).setType(1);
                        buyAdapter.notifyItemChanged(i);
                    }
                }
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i).getId() == PayModel.getInstance().getPayDialId()) {
                        downloadList.get(i).setType(1);
                        downloadAdapter.notifyItemChanged(i);
                    }
                }
                getBoughtDialList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDownloadDialListEvent(RefreshDownloadDialListEvent event) {
        getDownloadedDialList();
    }

    /**
     * Unregisters after super.onDestroy, which stops any further events from touching the lists
     * and adapters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
