/*
 * Holds the update screen's view fields and state, and switches between three layouts: no update,
 * update available, and a progress ring for download and install. initData reads the models from
 * the intent extras. initViews sets the fixed texts and picks a layout. loadData either uses an
 * update model passed in or asks BleNet for one using the versions in the device info. The update
 * button either repeats that query or locks itself and calls downloadFile, which the subclass
 * implements. The subclass then reports progress through the two public progress setters.
 */
package com.tormeria.howear.view.user.device.deviceUpdata;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.common.utils.NumberUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.net.BleNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.CircleScaleProgressBar;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

// 只做界面更新
public abstract class DeviceUpdataUIActivity extends BaseActivity {
    /**
     * Stays null until it arrives in the extras or from BleNet; whether it is null decides the
     * layout and what the update button does.
     */
    private DeviceUpdataModel deviceUpdataModel = null;
    /**
     * Read by the subclass for the MAC and Bluetooth name when starting OTA and when clearing the
     * pending update.
     */
    public DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    /**
     * Log tag the subclass uses for its OTA messages.
     */
    public String TAG = "DeviceUpdataActivity";


    /**
     * These fields are assigned by DeviceUpdataUIActivity_ViewBinding, which sits in the same
     * package and so can reach these package-private fields.
     */
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mCircleScaleProgressBar)
    CircleScaleProgressBar mCircleScaleProgressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.iv_deviceImage)
    ImageView ivDeviceImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_fileMessage)
    TextView tvFileMessage;
    @BindView(R.id.tv_newMessage)
    TextView tvNewMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.btn_updata)
    Button btnUpdata;
    @BindView(R.id.line)
    View line;


    @Override
    protected int setLayout() {
        return R.layout.activity_deviceupdata;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must run before any view field is touched; until then all bound fields are null.
        ButterKnife.bind(this);

        deviceUpdataModel = (DeviceUpdataModel) getIntent().getSerializableExtra("deviceUpdataModel");
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        deviceInfoModel = (DeviceInfoModel) getIntent().getSerializableExtra("deviceInfoModel");

    }


    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        tvProgress.setTypeface(MyApp.getNumberTypefaceCu());

        mTopBar.setTitle(StringDao.getString("deviceupdata_shebeibanbenshengji"));
        tvStatus.setText(StringDao.getString("deviceupdata_zhengzaixiazai"));

        tv1.setText(StringDao.getString("device_zhuyishixiang"));
        tv2.setText(StringDao.getString("device_banbenxinxi"));
        tv3.setText(StringDao.getString("device_xinzengjiyouhua"));

        // At this point the layout depends only on whether an update model came in the extras.
        initUpdateView();
    }


    @Override
    protected void loadData() {
        // A model supplied by the caller skips the network query entirely.
        if (deviceUpdataModel != null) {
            needUpdateView();
            return;
        }
        LoadingDialog.showLoading(context, StringDao.getString("tip30"));
        // The band version is passed as is, and the OTA version string is parsed to a float; both
        // callbacks dismiss the loading dialog.
        new BleNet().getDeviceUpdata(deviceInfoModel.getBandVersionCode(), NumberUtils.parseFloat(deviceInfoModel.getOtaVersionCode()), new BleNet.OnGetDeviceUpdataCallBack() {
            @Override
            public void onSuccess(DeviceUpdataModel data) {
                deviceUpdataModel = data;
                LoadingDialog.dismissLoading();
                needUpdateView();
            }

            @Override
            public void onFail(int code, String tip) {
                LoadingDialog.dismissLoading();

                // Only code 10008 switches to the no-update layout; any other failure just shows
                // the tip and leaves the current layout as it was.
                if (code == 10008) {
                    noneUpdateView();
                } else {
                    Talk.showToast(tip);
                }

            }
        });
    }


    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Routing through onBackPressed lets the subclass's override, which ignores back
                // during OTA, apply to the top bar too.
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        btnUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no model the tap repeats the query; otherwise the button is greyed and
                // disabled before downloading, so repeated taps cannot start a second download
                // until a failure or layout reset re-enables it.
                if (deviceUpdataModel == null) {
                    loadData();
                } else {
                    btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
                    btnUpdata.setText(StringDao.getString("device_gengxin"));
                    btnUpdata.setClickable(false);
                    downloadFile(deviceUpdataModel);
                }
            }
        });
    }


    /**
     * 初始化更新界面
     */
    public void initUpdateView() {
        if (deviceUpdataModel == null) {
            noneUpdateView();
        } else {
            needUpdateView();
        }
    }


    /**
     * 无升级的界面更新
     */
    private void noneUpdateView() {
        llProgress.setVisibility(View.GONE);
        ivDeviceImage.setVisibility(View.VISIBLE);
        ImageUtil.load(activity, deviceModel.getUrl(), ivDeviceImage);
        mCircleScaleProgressBar.setProgress(0);
        // Vertical orientation stacks the tip above the current version; the INVISIBLE divider and
        // message block keep their space in the layout.
        llValue.setOrientation(LinearLayout.VERTICAL);
        line.setVisibility(View.INVISIBLE);
        tvTip.setText(StringDao.getString("device_dangqianyishizuixinbanben"));
        // In this layout the value shown is the device's current OTA version, not a new one.
        tvValue.setText(String.valueOf(deviceInfoModel.getOtaVersionCode()));

        llMessage.setVisibility(View.INVISIBLE);
        btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        btnUpdata.setText(StringDao.getString("device_gengxin"));
        // Greyed and unclickable, because there is nothing to install.
        btnUpdata.setClickable(false);
    }


    /**
     * 有升级的界面更新
     */
    private void needUpdateView() {
        llProgress.setVisibility(View.GONE);
        ImageUtil.load(activity, deviceModel.getUrl(), ivDeviceImage);
        ivDeviceImage.setVisibility(View.VISIBLE);

        mCircleScaleProgressBar.setProgress(0);
        // Horizontal orientation puts the tip and the new version side by side.
        llValue.setOrientation(LinearLayout.HORIZONTAL);
        tvTip.setText(StringDao.getString("deviceupdata_faxianxinbanben"));  //发现新版本
        tvValue.setText(deviceUpdataModel.getNextVersion());
        line.setVisibility(View.VISIBLE);
        llMessage.setVisibility(View.VISIBLE);
        tvNote.setText(deviceUpdataModel.getNoteMsg());
        // The size is the sum of four sizes given to CommonUtil.Kb2Mb; for example, 1024 + 512 +
        // 256 + 256 passes 2048. The release time is multiplied by 1000L to turn it into
        // milliseconds, and the long literal keeps the product from overflowing if the getter
        // returns an int.
        String fileMsg = StringDao.getString("device_banbenhao") + deviceUpdataModel.getNextVersion()
                + "\n"
                + StringDao.getString("device_wenjiandaxiao") + CommonUtil.Kb2Mb(deviceUpdataModel.getFileSize() + deviceUpdataModel.getUserDataSize() + deviceUpdataModel.getConfgFileSize() + deviceUpdataModel.getPatchFileSize())
                + "\n"
                + StringDao.getString("device_fabushijian") + DateSupport.toString(deviceUpdataModel.getReleaseTime() * 1000L, "yyyy.MM.dd");
        tvFileMessage.setText(fileMsg);
        tvNewMessage.setText(deviceUpdataModel.getUpdateMsg());
        // The blue background and clickable state mark the button as ready to start the download.
        btnUpdata.setBackgroundResource(R.drawable.shape_00bbff_r12);
        btnUpdata.setClickable(true);
        btnUpdata.setText(StringDao.getString("device_gengxin"));
    }


    /**
     * 设置下载进度UI
     */
    public void setDownloadProgressUI(int progress) {
        // Swaps the device image for the ring; the same value drives the ring and the text, e.g.
        // 42 gives "42%".
        ivDeviceImage.setVisibility(View.INVISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        tvStatus.setText(StringDao.getString("deviceupdata_zhengzaixiazai"));
    }


    /**
     * 设置OTA进度UI
     */
    public void setOTAProgressUI(int progress) {
        // Same layout as the download progress, but with a different status string; the ring
        // restarts at 0 for the install.
        ivDeviceImage.setVisibility(View.INVISIBLE);
        llProgress.setVisibility(View.VISIBLE);
        mCircleScaleProgressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
        tvStatus.setText(StringDao.getString("tip_1123_1"));
    }


    /**
     * 下载文件
     */
    protected abstract void downloadFile(DeviceUpdataModel deviceUpdataModel);


}
