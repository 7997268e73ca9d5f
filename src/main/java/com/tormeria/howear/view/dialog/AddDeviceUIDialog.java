/*
 * Runs a bottom-sheet dialog for adding a Bluetooth LE device. It moves through six states held in
 * the status string: searching, connecting, connection failed, connected, wear tip and possible
 * causes. Each show method sets status and calls showStatusView, which draws that state; the
 * success and failure methods act only while connecting, and showSearchedView only while
 * searching. Scanning, connecting, Bluetooth restart and closing are left to subclasses through
 * abstract hooks, which report back through addSearchedDevice and the show methods. What tv_next
 * does depends on the current status, and a device decoded from a QR code is connected straight
 * from the constructor.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.DeviceQrModel;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.adapter.BleDeviceMacAdapter;
import com.tormeria.howear.widget.anim.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.RecyclerSupport;
import leo.work.support.support.common.Talk;

/**
 * Implements the adapter callback so the list adapter built in the searching state can hand tapped
 * devices to onClickItem.
 */
public abstract class AddDeviceUIDialog extends Dialog implements BleDeviceMacAdapter.OnBleDeviceMacAdapterCallBack {
    /**
     * The status constants are the labels of the switches in showStatusView and onViewClicked and
     * are compared with equals, so their values must stay distinct.
     */
    public final static String ADD_DEVICE_STATUS_1 = "正在搜索";
    public final static String ADD_DEVICE_STATUS_2= "正在连接";
    //最后连接的设备
    public BleDevice lastConnectDevice;
    //连接失败
    public final static String ADD_DEVICE_STATUS_3 = "连接失败";
    //连接成功
    public final static String ADD_DEVICE_STATUS_4 = "连接成功";
    //佩戴提示
    public final static String ADD_DEVICE_STATUS_5 = "佩戴提示";
    //可能原因
    public final static String ADD_DEVICE_STATUS_6 = "可能原因";
    public final String TAG = AddDeviceUIDialog.class.getSimpleName();
    /**
     * Current state, expected to hold one of the ADD_DEVICE_STATUS values. A value matching none
     * of them leaves the base layout from showStatusView and makes tv_next do nothing.
     */
    public String status;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.ll_pair)
    LinearLayout llPair;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Rebuilt together with mList each time the searching state is shown, so a new search starts
     * from an empty list.
     */
    private BleDeviceMacAdapter adapter;

    @BindView(R.id.iv_progress1)
    ImageView ivProgress1;
    @BindView(R.id.iv_progress2)
    ImageView ivProgress2;
    @BindView(R.id.iv_progress3)
    ImageView ivProgress3;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_progress4)
    ImageView ivProgress4;
    @BindView(R.id.iv_progress5)
    ImageView ivProgress5;
    @BindView(R.id.iv_progress6)
    ImageView ivProgress6;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Scan results, kept sorted by RSSI from strongest to weakest; created in the searching case
     * of showStatusView.
     */
    private List<BleDevice> mList;
    /**
     * Starts true and is cleared the first time the restart-Bluetooth prompt is shown; nothing
     * here sets it back, so the prompt appears at most once per dialog instance.
     */
    private boolean hasShowTip = true;
    //添加设备时对应的Activity
    private Activity activity;
    /**
     * Kept so an earlier prompt can be dismissed before a new one replaces it.
     */
    private CommonTipDialog commonTipDialog;

    //二维码解析到的设备数据
    public DeviceQrModel deviceQrModel;

    /**
     * status picks the first screen, which showStatusView draws right after binding; the views
     * must be bound before that call. When a QR model is given, a BleDevice is built from its MAC
     * with zeroed scan values and passed to onClickItem with connect type 2, which takes the
     * connectDeviceMac path.
     */
    public AddDeviceUIDialog(Context context, Activity activity, String status, DeviceQrModel mDeviceCodeModel) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.status = status;
        this.deviceQrModel = mDeviceCodeModel;
        setContentView(R.layout.dialog_adddevice);
        ButterKnife.bind(this);
        showStatusView();
        if (this.deviceQrModel != null) {
            BluetoothDevice bluetoothDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(this.deviceQrModel.getMac());
            BleDevice modelDevice = new BleDevice(bluetoothDevice, 0, null, 0);
            onClickItem(modelDevice, 2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window win = getWindow();
        //显示在底部
        win.setGravity(Gravity.BOTTOM);
        //设置Dialog的进入退出动画
        win.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        win.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full display width while keeping the layout's height; the
        // transparent background leaves only the layout's own drawing visible.
        win.setLayout(dm.widthPixels, win.getAttributes().height);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    //显示正在搜索UI
    public void showSearchView() {
        LogUtils.e("显示正在搜索UI");
        status = ADD_DEVICE_STATUS_1;
        showStatusView();
    }

    //显示搜索结束UI
    public void showSearchedView() {
        // Only meaningful while searching; in any other state the screen has moved on, so the call
        // is logged and ignored.
        if (!status.equals(ADD_DEVICE_STATUS_1)) {
            LogUtils.e("显示搜索结束UI异常    status = " + status);
            return;
        }
        LogUtils.e("显示搜索结束UI");
        tvTitle.setText(StringDao.getString("device_sousuowancheng"));
        mLoadingView.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.VISIBLE);
    }

    //显示正在连接
    public void showConnectingView() {
        LogUtils.e("显示正在连接UI");
        status = ADD_DEVICE_STATUS_2;
        showStatusView();
    }

    //显示连接失败
    public void showConnectionFailUI() {
        // Accepted only from the connecting state, so a failure reported after the user has left
        // that screen does not overwrite it.
        if (!status.equals(ADD_DEVICE_STATUS_2)) {
            LogUtils.e("显示连接失败UI    status = " + status);
            return;
        }
        LogUtils.e("显示连接失败UI");
        status = ADD_DEVICE_STATUS_3;
        showStatusView();
    }

    //显示连接成功
    public void showConnectionSuccessUI() {
        // Same guard as the failure path: only the connecting screen can turn into the success
        // screen.
        if (!status.equals(ADD_DEVICE_STATUS_2)) {
            LogUtils.e("显示连接成功UI    status = " + status);
            return;
        }
        LogUtils.e("显示连接成功UI");
        status = ADD_DEVICE_STATUS_4;
        showStatusView();
    }

    //显示佩戴提示
    public void showWearTipView() {
        LogUtils.e("显示佩戴提示UI");
        status = ADD_DEVICE_STATUS_5;
        showStatusView();
    }

    //显示可能原因
    public void showIssueView() {
        LogUtils.e("显示可能原因UI");
        status = ADD_DEVICE_STATUS_6;
        showStatusView();
    }

    /**
     * First resets every view to a base layout: success title and texts, all optional sections
     * hidden, tip, divider and tv_next shown, title centered. The switch on status then changes
     * only what differs, so no case has to undo what the previous state set.
     */
    public void showStatusView() {
        tvTitle.setText(StringDao.getString("device_peiduichenggong"));
        tvRefresh.setText(StringDao.getString("device_chongxinsousuo"));
        tvTip.setText(StringDao.getString("device_tip2"));
        tvNext.setText(StringDao.getString("device_wancheng"));
        mLoadingView.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);
        llPair.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        tvTip.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.VISIBLE);
        tvTitle.setGravity(Gravity.CENTER);
        switch (status) {
            case ADD_DEVICE_STATUS_1:
                tvTitle.setText(StringDao.getString("device_zhengzaisousuo"));
                tvTitle.setGravity(Gravity.CENTER_VERTICAL);
                mLoadingView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Showing this state again, as tv_refresh does, discards the previous results and
                // adapter before searchDevice starts a new scan.
                mList = new ArrayList<>();
                adapter = new BleDeviceMacAdapter(getContext(), mList, this);
                RecyclerSupport.setLinearLayoutManager(getContext(), mRecyclerView);
                mRecyclerView.setAdapter(adapter);
                tvTip.setVisibility(View.GONE);
                tvNext.setText(StringDao.getString("device_zanbupeidui"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.red));
                //开始搜索
                searchDevice();
                break;
            case ADD_DEVICE_STATUS_2:
                tvTitle.setText(StringDao.getString("device_zhengzaipeidui"));
                llPair.setVisibility(View.VISIBLE);
                // The first four progress dots take the 00bbff drawable and the last two the
                // 999999 drawable, with the Bluetooth icon in the middle.
                ivProgress1.setImageResource(R.drawable.shape_round_00bbff);
                ivProgress2.setImageResource(R.drawable.shape_round_00bbff);
                ivProgress3.setImageResource(R.drawable.shape_round_00bbff);
                ivStatus.setImageResource(R.mipmap.ic_device_bluetooth);
                ivProgress4.setImageResource(R.drawable.shape_round_00bbff);
                ivProgress5.setImageResource(R.drawable.shape_round_999999);
                ivProgress6.setImageResource(R.drawable.shape_round_999999);
                tvTip.setText(StringDao.getString("device_tip7"));
                // INVISIBLE rather than GONE keeps the divider and tv_next taking up their space,
                // so the layout does not shift while connecting.
                line.setVisibility(View.INVISIBLE);
                tvNext.setVisibility(View.INVISIBLE);
                break;
            case ADD_DEVICE_STATUS_3:
                tvTitle.setText(StringDao.getString("device_peiduishibai"));
                llPair.setVisibility(View.VISIBLE);
                ivProgress1.setImageResource(R.drawable.shape_round_999999);
                ivProgress2.setImageResource(R.drawable.shape_round_999999);
                ivProgress3.setImageResource(R.drawable.shape_round_999999);
                ivStatus.setImageResource(R.drawable.ic_cancel_red);
                ivProgress4.setImageResource(R.drawable.shape_round_999999);
                ivProgress5.setImageResource(R.drawable.shape_round_999999);
                ivProgress6.setImageResource(R.drawable.shape_round_999999);

                String string61 = StringDao.getString("device_tip61");
                String string62 = StringDao.getString("device_tip62");
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                // Example: if string61 has 10 chars and string62 has 5, the text is 10 + 2 + 5 =
                // 17 long and both spans cover 12..17, exactly string62. Offsets taken from the
                // end stay correct whatever length string61 has.
                spanBuilder.append(string61)
                       .append("\n\n")
                       .append(string62);
                // Tapping the string62 part switches to the possible-causes screen; the underline
                // is removed, so only the red color marks the link.
                spanBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        showIssueView();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },spanBuilder.length()-string62.length(),spanBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                        spanBuilder.length()-string62.length(),spanBuilder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTip.setText(spanBuilder);
                // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
                // highlight color hides the press highlight.
                tvTip.setMovementMethod(LinkMovementMethod.getInstance());
                tvTip.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));

                tvNext.setText(StringDao.getString("device_chongshi"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
            case ADD_DEVICE_STATUS_4:
                tvTitle.setText(StringDao.getString("device_peiduichenggong"));
                llPair.setVisibility(View.VISIBLE);
                ivProgress1.setImageResource(R.drawable.shape_round_999999);
                ivProgress2.setImageResource(R.drawable.shape_round_999999);
                ivProgress3.setImageResource(R.drawable.shape_round_999999);
                ivStatus.setImageResource(R.mipmap.ic_yes_green);
                ivProgress4.setImageResource(R.drawable.shape_round_999999);
                ivProgress5.setImageResource(R.drawable.shape_round_999999);
                ivProgress6.setImageResource(R.drawable.shape_round_999999);
                tvTip.setText(StringDao.getString("device_tip2"));
                tvNext.setText(StringDao.getString("device_wancheng"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
            case ADD_DEVICE_STATUS_5:
                tvTitle.setText(StringDao.getString("device_peidaitishi"));
                ivImage.setVisibility(View.VISIBLE);
                tvTip.setText(StringDao.getString("device_tip3"));
                tvNext.setText(StringDao.getString("device_wozhidaole"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
            case ADD_DEVICE_STATUS_6:
                tvTitle.setText(StringDao.getString("device_kenengyuanyin"));
                String string41 = StringDao.getString("device_tip41");
                String string42 = StringDao.getString("device_tip42");
                String string43 = StringDao.getString("device_tip43");
                String string44 = StringDao.getString("device_tip44");
                String string45 = StringDao.getString("device_tip45");
                tvTip.setText(string41+"\n"+string42+"\n"+string43+"\n"+string44+"\n"+string45);
                tvNext.setText(StringDao.getString("device_wozhidaole"));
                tvNext.setTextColor(getContext().getResources().getColor(R.color.color_00bbff));
                break;
        }
    }

    /**
     * tv_refresh always restarts the search. tv_next acts by status: it closes while searching,
     * retries with connectDeviceMac after a failure, moves to the wear tip after success, closes
     * and opens MainActivity from the wear tip, and closes from the causes screen. While
     * connecting or in any other state it does nothing.
     */
    @OnClick({R.id.tv_refresh, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                showSearchView();
                break;
            case R.id.tv_next:
                switch (status) {
                    case ADD_DEVICE_STATUS_1:
                        closeDialog();
                        break;
                    case ADD_DEVICE_STATUS_3:
                        connectDeviceMac();
                        break;
                    case ADD_DEVICE_STATUS_4:
                        showWearTipView();
                        break;
                    case ADD_DEVICE_STATUS_5:
                        closeDialog();
                        JumpUtil.go(activity, MainActivity.class);
                        break;
                    case ADD_DEVICE_STATUS_6:
                        closeDialog();
                        break;
                }
                break;
        }
    }

    /**
     * searchDevice runs whenever the searching screen is shown. onClickItem picks between
     * connectDevice and connectDeviceMac by connect type, and connectDeviceMac also serves the
     * retry button. restartBluetooth answers the prompt's confirm button, and closeDialog serves
     * tv_next.
     */
    protected abstract void searchDevice();

    protected abstract void connectDeviceMac();

    protected abstract void connectDevice();

    protected abstract void restartBluetooth();

    protected abstract void closeDialog();

    /**
     * Rejects a null device, one without a MAC, or one whose name getBleDeviceName resolves to
     * empty. It then refuses, with a toast, a MAC that DeviceDao already holds. Otherwise the
     * device is stored in lastConnectDevice before connecting, so the hooks can read it.
     * connectType 1 uses connectDevice, any other value connectDeviceMac.
     */
    @Override
    public void onClickItem(BleDevice bleDevice, int connectType) {
        if (bleDevice == null || Is.isEmpty(getBleDeviceName(bleDevice)) || Is.isEmpty(bleDevice.getMac())
                ) {
            LogUtils.e("点击设备Item进行连接：空异常");
            return;
        }

        if (DeviceDao.getDevice(bleDevice.getMac()) != null) {
            LogUtils.e("点击设备Item进行连接：该设备已经添加过了");
            Talk.showToast(StringDao.getString("tip_1111_1"));
            return;
        }

        lastConnectDevice = bleDevice;
        if (connectType == 1) {
            connectDevice();
        } else {
            connectDeviceMac();
        }
    }

    /**
     * 添加扫描到的设备
     */
    public void addSearchedDevice(BleDevice bleDevice) {
        // Appends and then re-sorts the whole list so the strongest signal stays on top. Call it
        // only after the searching state has created mList and adapter.
        mList.add(bleDevice);
        Collections.sort(mList, getComparator());
        adapter.notifyDataSetChanged();
    }

    private Comparator<BleDevice> comparator;

    /**
     * Built on first use and then reused. It orders by RSSI from high to low: rssi -40 against -70
     * gives -1, so -40 comes first. Collections.sort is stable, so devices with equal RSSI keep
     * their arrival order.
     */
    private Comparator<BleDevice> getComparator() {
        if (comparator == null) {
            comparator = new Comparator<BleDevice>() {
                @Override
                public int compare(BleDevice rsp1, BleDevice rsp2) {
                    if (rsp1.getRssi() > rsp2.getRssi()) {
                        return -1;
                    } else if (rsp1.getRssi() < rsp2.getRssi()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
        }
        return comparator;
    }

    //显示重启蓝牙弹窗
    public void showCommonTipDialog() {
        // Shown only while searching and only once per dialog (see hasShowTip). Confirming calls
        // restartBluetooth; declining does nothing.
        if (!status.equals(ADD_DEVICE_STATUS_1)) {
            LogUtils.e("显示重启蓝牙弹窗：状态异常    status = " + status);
            return;
        }
        if (!hasShowTip) {
            LogUtils.e("显示重启蓝牙弹窗：提醒过了");
            return;
        } else {
            hasShowTip = false;
        }
        if (commonTipDialog != null)
            commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(getContext(), StringDao.getString("tip89"), StringDao.getString("tip90"),
                new String[]{StringDao.getString("tip91"), StringDao.getString("tip92")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.d("onSuccess");
                restartBluetooth();
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }

    /**
     * Returns the advertised name when it is non-empty. Otherwise, when the QR model has a name
     * and its MAC equals the device's (case-sensitive String.equals), the QR name is used. Every
     * other case returns an empty string, which makes onClickItem reject the device.
     */
    public String getBleDeviceName(BleDevice bleDevice) {
        if (bleDevice == null)
            return "";
        if (!Is.isEmpty(bleDevice.getName()))
            return bleDevice.getName();
        //设备无名称时，若MAC与二维码数据一致则使用二维码中的名称
        else if (deviceQrModel != null && !Is.isEmpty(deviceQrModel.getName()) && !Is.isEmpty(deviceQrModel.getMac())
                && !Is.isEmpty(bleDevice.getMac())&&deviceQrModel.getMac().equals(bleDevice.getMac())) {
            return deviceQrModel.getName();
        } else
            return "";
    }

    public BleDevice getLastConnectDevice() {
        return lastConnectDevice;
    }
}
