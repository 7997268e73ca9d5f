/*
 * Shows a headset's firmware version state and starts the firmware download when the update button
 * is pressed. The device and update info come in as intent extras, and the update info's
 * hasNewVersion flag picks one of two layouts: current-version-only, or new-version details with a
 * blue active button. Progress events received through EventBus replace the device image with a
 * progress ring and percentage. While an update may be running, the BLE split write size is
 * raised, and it is set back when the activity is destroyed.
 */
package com.tormeria.feature.headset.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetUpdateInfo;
import com.tormeria.howear.newframe.module.event.BleOrderEvent;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.utils.CommonUtil;
import com.tormeria.commonui.utils.ImageUtil;
import com.clj.fastble.BleManager;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.howear.util.HeadSetOtaUtil;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.ActivityHeadphoneupdataBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadPhoneUpDataUIActivity extends BaseActivity<BaseViewModel, ActivityHeadphoneupdataBinding> {
    public String TAG = "HeadPhoneUpDataUIActivity";
    private HeadSetUpdateInfo mHeadSetUpdateInfo;
    private HeadSetDeviceInfo headSetDeviceInfo;
    /**
     * Copied once from the update info in initViews and used both to pick the layout and to set
     * the button's final clickable state.
     */
    private boolean isNeedUpDate =false;

    @Override
    protected void initViews() {
        super.initViews();
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
        headSetDeviceInfo = (HeadSetDeviceInfo) getIntent().getSerializableExtra("headset_device_info");
        // The update info extra is dereferenced straight away, so this screen needs it to be
        // present in the intent.
        mHeadSetUpdateInfo = (HeadSetUpdateInfo) getIntent().getSerializableExtra("headset_device_ota_info");
        isNeedUpDate = mHeadSetUpdateInfo.hasNewVersion;
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.deviceupdata_shebeibanbenshengji));
        mBinding.tvStatus.setText(StringUtils.getString(R.string.deviceupdata_zhengzaixiazai));
        mBinding.tv1.setText(StringUtils.getString(R.string.device_zhuyishixiang));
        mBinding.tv2.setText(StringUtils.getString(R.string.device_banbenxinxi));
        mBinding.tv3.setText(StringUtils.getString(R.string.device_xinzengjiyouhua));
        // Runs before initListener, so the clickable state set in initListener is the one that
        // finally applies.
        initUpdateView();

        initListener();
    }

    public void initUpdateView() {
        if(isNeedUpDate){
            needUpdateView();
        }else {
            noneUpdateView();
        }
    }

    private void initListener(){

        mBinding.btnUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the BLE write chunk size to 120 before the download starts; onDestroy
                // sets it back to 20.
                BleManager.getInstance().setSplitWriteNum(120);
                HeadSetOtaUtil.getInstance().downLoad();
            }
        });
        // setOnClickListener makes the button clickable again; the no-update view greyed it out.
        mBinding.btnUpdata.setClickable(isNeedUpDate);
        mBinding.mTopBar.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //未发现新版本
    private void noneUpdateView() {
        mBinding.llProgress.setVisibility(View.GONE);
        mBinding.ivDeviceImage.setVisibility(View.VISIBLE);
        ImageUtil.load(this, headSetDeviceInfo.getBoxImg(), mBinding.ivDeviceImage);
        mBinding.mCircleScaleProgressBar.setProgress(0);
        mBinding.llValue.setOrientation(LinearLayout.VERTICAL);
        mBinding.line.setVisibility(View.INVISIBLE);
        mBinding.tvTip.setText(StringUtils.getString(R.string.device_dangqianyishizuixinbanben));
        // String.valueOf is used because the current version is passed as a non-string value here,
        // while the new-version view gives getNextVersion straight to setText.
        mBinding.tvValue.setText(String.valueOf(mHeadSetUpdateInfo.getCurrentVersion()));
        mBinding.llMessage.setVisibility(View.INVISIBLE);
        mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_dddddd_r12);
        mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
        mBinding.btnUpdata.setClickable(false);
        mBinding.tvCurrentVersion.setVisibility(View.GONE);
    }


    /**
     * Fills the new-version layout: the whole-device image, the next version, notes, and a
     * combined file-info block. The current version is shown after a tip prefix.
     */
    private void needUpdateView() {
        mBinding.llProgress.setVisibility(View.GONE);
        ImageUtil.load(this, headSetDeviceInfo.getEntiretyImg(), mBinding.ivDeviceImage);
        mBinding.ivDeviceImage.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(0);
        mBinding.llValue.setOrientation(LinearLayout.HORIZONTAL);
        mBinding.tvTip.setText(StringUtils.getString(R.string.deviceupdata_faxianxinbanben));
        mBinding.tvValue.setText(mHeadSetUpdateInfo.getNextVersion());
        mBinding.line.setVisibility(View.VISIBLE);
        mBinding.llMessage.setVisibility(View.VISIBLE);
        mBinding.tvNote.setText(mHeadSetUpdateInfo.getNoteMsg());
        // Release time is multiplied by 1000L, turning seconds into the milliseconds DateUtil
        // expects and doing the maths in long. For example, 1000 s becomes 1,000,000 ms. The file
        // size is formatted through CommonUtil.Kb2Mb.
        String msg = StringUtils.getString(R.string.device_banbenhao)+ mHeadSetUpdateInfo.getNextVersion() + "\n" + StringUtils.getString(R.string.device_wenjiandaxiao) + CommonUtil.Kb2Mb(mHeadSetUpdateInfo.getFileSize())  + "\n" + StringUtils.getString(R.string.device_fabushijian) + DateUtil.toString(mHeadSetUpdateInfo.getReleaseTime() * 1000L, "yyyy.MM.dd");
        mBinding.tvFileMessage.setText(msg);
        mBinding.tvNewMessage.setText(mHeadSetUpdateInfo.getUpdateMsg());
        mBinding.btnUpdata.setBackgroundResource(R.drawable.shape_00bbff_r12);
        mBinding.btnUpdata.setClickable(true);
        mBinding.btnUpdata.setText(StringUtils.getString(R.string.device_gengxin));
        mBinding.tvCurrentVersion.setText(StringUtils.getString(R.string.tip53)+mHeadSetUpdateInfo.getCurrentVersion());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleOrderEvent event) {
        switch (event.getType()){
            case "current_progress":
                // The event value is parsed as an int percentage; a non-numeric value throws
                // NumberFormatException on the main thread.
                setOTAProgressUI(Integer.parseInt(event.getValue()));
                break;
        }

    }



    /**
     * Each call swaps the device image for the progress area and sets both ring and label. For
     * example, 42 shows the ring at 42 and the text "42%", with the status line switched to its
     * in-progress text.
     */
    public void setOTAProgressUI(int progress){
        mBinding.ivDeviceImage.setVisibility(View.INVISIBLE);
        mBinding.llProgress.setVisibility(View.VISIBLE);
        mBinding.mCircleScaleProgressBar.setProgress(progress);
        mBinding.tvProgress.setText(progress + "%");
        mBinding.tvStatus.setText(StringUtils.getString(R.string.tip_1123_1));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the split write size back to the 20 used outside this screen, undoing the 120 set
        // by the update button even if no download was started.
        BleManager.getInstance().setSplitWriteNum(20);
    }
}
