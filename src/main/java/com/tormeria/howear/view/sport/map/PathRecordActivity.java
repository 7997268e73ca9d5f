/*
 * Shows the detail screen for one recorded workout. initData reads the request parameters from the
 * launching intent, loadData fetches a SportResultModel through UserNet, and showSportData fills
 * the summary rows, the per-segment pace list and three line charts (heart rate, step frequency,
 * altitude) from it. The route map lives in an AMapPathRecordFragment that select() attaches once
 * the result carries a location list. Sharing first checks storage permissions, then asks the map
 * fragment for a screenshot; onMapScreenShot saves that image and a capture of the scrolling
 * content and opens ShareSportActivity with both. mSportResultModel is the state shared by these
 * steps: it stays null until a successful fetch, and select() returns early while it is null.
 */
package com.tormeria.howear.view.sport.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.Interface.OnMapShareCallBack;
import com.tormeria.howear.model.entity.other.AxisModel;
import com.tormeria.feature.user.ranking.ImageModel;
import com.tormeria.howear.model.entity.sport.SportResultModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.adapter.DistributionSpeedAdapter;
import com.tormeria.howear.view.app.share.ShareSportActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.home.heart.HeartDayFragment;
import com.tormeria.howear.widget.chart.BaseScaleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.NListView;

/**
 * Implements OnMapShareCallBack so the map fragment, or getMapScreenShot when there is no
 * fragment, can hand the map screenshot back through onMapScreenShot.
 */
public class PathRecordActivity extends BaseFragmentActivity implements OnMapShareCallBack {

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.iv_back)
    View ivBack;
    @BindView(R.id.iv_share)
    ImageButton ivShare;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_timestamp)
    TextView tvTimestamp;
    @BindView(R.id.tv_sportType)
    TextView tvSportType;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distanceUnit)
    TextView tvDistanceUnit;
    @BindView(R.id.speedLine)
    View speedLine;
    @BindView(R.id.tv_fast)
    TextView tvFast;
    @BindView(R.id.tv_slow)
    TextView tvSlow;
    @BindView(R.id.ll_speed)
    View llSpeed;
    @BindView(R.id.tv_motionDuration)
    TextView tvMotionDuration;
    @BindView(R.id.tv_consumeKcal)
    TextView tvConsumeKcal;
    @BindView(R.id.tv_stepFrequency)
    TextView tvStepFrequency;
    @BindView(R.id.tv_avgSpeed)
    TextView tvAvgSpeed;
    @BindView(R.id.tv_avgSpeedUnit)
    TextView tvAvgSpeedUnit;
    @BindView(R.id.tv_stepCount)
    TextView tvStepCount;
    @BindView(R.id.tv_avgStepDistance)
    TextView tvAvgStepDistance;
    @BindView(R.id.tv_avgStepDistanceTip)
    TextView tvAvgStepDistanceTip;
    @BindView(R.id.tv_altitude)
    TextView tvAltitude;
    @BindView(R.id.tv_altitudeUnit)
    TextView tvAltitudeUnit;
    @BindView(R.id.tv_avgHeartRate)
    TextView tvAvgHeartRate;
    @BindView(R.id.tv_avgDistributionSpeed)
    TextView tvAvgDistributionSpeed;
    @BindView(R.id.tv_avgDistributionSpeedUnit)
    TextView tvAvgDistributionSpeedUnit;

    /**
     * Each chart section pairs a BaseScaleView, which draws the visible scale, with a LineChart
     * whose own axes are hidden; the chart's axis bounds are set from the same values so the curve
     * lines up with the scale.
     */
    @BindView(R.id.mBaseScaleViewHeart)
    BaseScaleView mBaseScaleViewHeart;
    @BindView(R.id.mLineChartHeart)
    LineChart mLineChartHeart;

    @BindView(R.id.mBaseScaleViewStepFrequency)
    BaseScaleView mBaseScaleViewStepFrequency;
    @BindView(R.id.mLineChartStepFrequency)
    LineChart mLineChartStepFrequency;

    @BindView(R.id.mBaseScaleViewAltitude)
    BaseScaleView mBaseScaleViewAltitude;
    @BindView(R.id.mLineChartAltitude)
    LineChart mLineChartAltitude;

    @BindView(R.id.mListView)
    NListView mListView;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.rl_altitude)
    RelativeLayout rlAltitude;
    @BindView(R.id.rl_avgDistributionSpeed)
    RelativeLayout rlAvgDistributionSpeed;
    @BindView(R.id.rl_avgHeartRate)
    RelativeLayout rlAvgHeartRate;
    @BindView(R.id.rl_avgSpeed)
    RelativeLayout rlAvgSpeed;
    @BindView(R.id.rl_avgStepDistance)
    RelativeLayout rlAvgStepDistance;
    @BindView(R.id.rl_consumeKcal)
    RelativeLayout rlConsumeKcal;
    @BindView(R.id.rl_motionDuration)
    RelativeLayout rlMotionDuration;
    @BindView(R.id.rl_stepCount)
    RelativeLayout rlStepCount;
    @BindView(R.id.rl_stepFrequency)
    RelativeLayout rlStepFrequency;
    @BindView(R.id.tv_avgStepFrequency)
    TextView tvAvgStepFrequency;
    @BindView(R.id.tv_maxStepFrequency)
    TextView tvMaxStepFrequency;
    @BindView(R.id.tv_allStepFrequency)
    TextView tvAllStepFrequency;
    @BindView(R.id.tv_avgHeart)
    TextView tvAvgHeart;
    @BindView(R.id.tv_highestHeart)
    TextView tvHighestHeart;
    @BindView(R.id.tv_lowestHeart)
    TextView tvLowestHeart;
    @BindView(R.id.tv_allAltitude)
    TextView tvAllAltitude;
    @BindView(R.id.tv_highestAltitude)
    TextView tvHighestAltitude;
    @BindView(R.id.tv_lowestAltitude)
    TextView tvLowestAltitude;

    /**
     * Whole chart cards, shown or hidden in showSportData depending on whether the matching list
     * has data.
     */
    @BindView(R.id.rl_heartRate)
    View rlHeartRate;
    @BindView(R.id.rl_stepFrequencyChart)
    View rlStepFrequencyChart;
    @BindView(R.id.rl_altitudeChart)
    View rlAltitudeChart;
    @BindView(R.id.ll_AvgDistributionSpeed)
    View llAvgDistributionSpeed;

    /**
     * tv1 to tv26 are static captions; initViews fills each one from StringDao by key.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.tv18)
    TextView tv18;
    @BindView(R.id.tv19)
    TextView tv19;
    @BindView(R.id.tv20)
    TextView tv20;
    @BindView(R.id.tv21)
    TextView tv21;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.tv23)
    TextView tv23;
    @BindView(R.id.tv24)
    TextView tv24;
    @BindView(R.id.tv25)
    TextView tv25;
    @BindView(R.id.tv26)
    TextView tv26;

    /**
     * Created lazily in select() and then reused; while it is null, sharing goes ahead with no map
     * image.
     */
    private AMapPathRecordFragment aMapPathRecordFragment;

    /**
     * These four values come from the intent and are passed unchanged to getSportDetail.
     */
    private int movementType;
    private String syncId;
    private int maxType;
    private String maxValue;

    /**
     * Bottom-sheet behaviour of rlMain; the only setting made on it is in initData.
     */
    private BottomSheetBehavior behavior;
    /**
     * Passed to selectFragment as the fragment position; stays -1 until a fetch returns a
     * non-empty location list, then becomes 1.
     */
    private int position = -1;

    /**
     * Null until getSportDetail succeeds with a non-null result; showSportData, select and the
     * chart methods all read it.
     */
    private SportResultModel mSportResultModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to happen first, because rlMain is used just below and every other view
        // field is null until bound.
        ButterKnife.bind(this);


        // Missing int extras default to 0 and missing string extras to null; both are forwarded to
        // the server request as they are.
        movementType = getIntent().getIntExtra("movementType", 0);
        syncId = getIntent().getStringExtra("syncId");
        maxType = getIntent().getIntExtra("maxType", 0);
        maxValue = getIntent().getStringExtra("maxValue");

        // BottomSheetBehavior.from throws IllegalArgumentException unless rlMain's layout params
        // belong to a CoordinatorLayout, so this line ties the activity to that layout structure.
        behavior = BottomSheetBehavior.from(rlMain);
        // 设置不可隐藏
        behavior.setHideable(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The distance value gets a different number typeface from the other numeric fields set
        // below.
        tvDistance.setTypeface(MyApp.getNumberTypefaceCu());
        tvMotionDuration.setTypeface(MyApp.getNumberTypefaceXi());
        tvConsumeKcal.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgDistributionSpeed.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgSpeed.setTypeface(MyApp.getNumberTypefaceXi());
        tvStepCount.setTypeface(MyApp.getNumberTypefaceXi());
        tvStepFrequency.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgStepDistance.setTypeface(MyApp.getNumberTypefaceXi());
        tvAltitude.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgHeartRate.setTypeface(MyApp.getNumberTypefaceXi());
        tvHighestHeart.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgHeart.setTypeface(MyApp.getNumberTypefaceXi());
        tvLowestHeart.setTypeface(MyApp.getNumberTypefaceXi());
        tvAllStepFrequency.setTypeface(MyApp.getNumberTypefaceXi());
        tvMaxStepFrequency.setTypeface(MyApp.getNumberTypefaceXi());
        tvAvgStepFrequency.setTypeface(MyApp.getNumberTypefaceXi());
        tvAllAltitude.setTypeface(MyApp.getNumberTypefaceXi());
        tvHighestAltitude.setTypeface(MyApp.getNumberTypefaceXi());
        tvLowestAltitude.setTypeface(MyApp.getNumberTypefaceXi());
        // Some keys are used twice, so tv11 and tv24 show the same caption, and so do tv12 and
        // tv17.
        tv1.setText(StringDao.getString("sport_yundongshichang"));
        tv2.setText(StringDao.getString("sport_xiaohaoreliang"));
        tv3.setText(StringDao.getString("home_qianka"));
        tv4.setText(StringDao.getString("sport_pingjunpeisu"));
        tv5.setText(StringDao.getString("sport_pingjunsudu"));
        tv6.setText(StringDao.getString("sport_yundongbushu"));
        tv7.setText(StringDao.getString("set_bu"));
        tv8.setText(StringDao.getString("sport_pingjunbuping"));
        tv9.setText(StringDao.getString("sport_bufenzhong"));
        tv10.setText(StringDao.getString("sport_pingjunbufu"));
        tv11.setText(StringDao.getString("sport_leijipasheng"));
        tv12.setText(StringDao.getString("qinyou_pingjunxinlv"));
        tv13.setText(StringDao.getString("xinlv_ci_fenzhong"));
        tv14.setText(StringDao.getString("sport_peisugongli"));
        tv15.setText(StringDao.getString("sport_xinlv"));
        tv16.setText(StringDao.getString("qinyou_zuigaoxinlv"));
        tv17.setText(StringDao.getString("qinyou_pingjunxinlv"));
        tv18.setText(StringDao.getString("qinyou_zuidixinlv"));
        tv19.setText(StringDao.getString("sport_buping"));
        tv20.setText(StringDao.getString("qinyou_zongbushu"));
        tv21.setText(StringDao.getString("qinyou_zuidabupin"));
        tv22.setText(StringDao.getString("qinyou_pingjunbupin"));
        tv23.setText(StringDao.getString("sport_haiba"));
        tv24.setText(StringDao.getString("sport_leijipasheng"));
        tv25.setText(StringDao.getString("sport_zuigaohaiba"));
        tv26.setText(StringDao.getString("sport_zuidihaiba"));

        // Runs after the typeface and caption setup; it is a LeoSupport helper applied to this
        // activity with the flag true.
        LeoSupport.fullScreen(activity, true);

        // White rounded card with a translucent black shadow, sizes given in dp; showSportData
        // reuses the same style for the pace, heart-rate, step-frequency and altitude cards.
        ShadowDrawable.setShadowDrawable(llMain, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12), Color.parseColor("#33000000"), A2BSupport.dp2px(2), 0, 0);
        // The whole scrolling content is drawn in a software layer, and the ShadowDrawable card
        // backgrounds set in this class are drawn inside it.
        mNestedScrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void loadData() {
        // The loading dialog opens before the request, and both callback branches close it.
        LoadingDialog.showLoading(context);
        new UserNet().getSportDetail(movementType, syncId, maxType, maxValue, new UserNet.OnGetSportDetailCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                // On failure only the server message is shown; the screen keeps its layout
                // defaults and no map is attached.
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(SportResultModel sportResultModel) {
                LoadingDialog.dismissLoading();
                // A successful call with a null body is treated like an empty result: nothing is
                // filled and mSportResultModel stays null.
                if(sportResultModel == null){
                    return;
                }
                // Stored before showSportData and select run, because both read the field rather
                // than take a parameter.
                mSportResultModel = sportResultModel;
                showSportData();

                // With no location points the map fragment is not attached here and position stays
                // -1; the later onResume call to select still runs with that position if the list
                // is empty but not null.
                if(mSportResultModel.getLocationList() == null || mSportResultModel.getLocationList().isEmpty()){

                }else{
                    position = 1;
                    select();
                }

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pathrecord;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read access is always requested; write access is added only below API 29 (Q).
                List<String> list = new ArrayList<>();
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // If any permission is missing, the request is sent with code 10002 and the click
                // ends; onRequestPermissionsResult re-clicks the button once the user grants
                // everything.
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list))) {
                    PermissionsSupport.getPermissions(activity, 10002, CommonUtil.list2Strings(list));
                    return;
                }
                // Passes this activity as the callback, so the result arrives in onMapScreenShot.
                getMapScreenShot(PathRecordActivity.this);
            }
        });

    }

    /**
     * Asks the map fragment for a screenshot. If select() has not created the fragment yet, the
     * callback is invoked at once with null, so the share still opens with only the content image.
     */
    private void getMapScreenShot(OnMapShareCallBack onMapShareCallBack) {
        if (aMapPathRecordFragment != null) {
            aMapPathRecordFragment.share(onMapShareCallBack);
        } else {
            onMapShareCallBack.onMapScreenShot(null);
        }
    }


    /**
     * Builds the share payload and opens ShareSportActivity. The map bitmap may be null; the
     * scroll-view capture is always taken, so the content image is always present.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        ImageModel mapImage = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();//图片宽度px
            int height = bitmap.getHeight();
            // The file name is the current time in milliseconds; saveBitMap returns the stored
            // path, which is sent on together with the pixel size.
            String dataPath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis()+".jpg");
            mapImage = new ImageModel(dataPath, width, height);
        }

        Bitmap contentImage = null;
        // Captures the full NestedScrollView content, including the parts scrolled out of view,
        // rather than the visible window; the software layer set in initViews applies to this
        // view.
        contentImage = ImageUtils.shotNestedScrollView(mNestedScrollView);
        int width = contentImage.getWidth();
        int height = contentImage.getHeight();
        String dataPath = ImageUtils.saveBitMap(contentImage, System.currentTimeMillis()+".jpg");
        ImageModel contentImageModel = new ImageModel(dataPath, width, height);



        // Keys read by ShareSportActivity: "mapImage" is added only when a map bitmap existed,
        // "contentImage" every time.
        Bundle bundle = new Bundle();
        if (mapImage != null) {
            bundle.putSerializable("mapImage", mapImage);
        }
        bundle.putSerializable("contentImage", contentImageModel);


        // Closes any loading dialog still showing before leaving this screen.
        LoadingDialog.dismissLoading();
        JumpUtil.go(activity, ShareSportActivity.class, bundle);
    }

    /**
     * select() runs on every resume. On the first resume the data has not arrived yet, so it only
     * creates the fragment and returns; later resumes attach the map again with the current
     * position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        select();
    }

    /**
     * Any denied permission shows the permission tip dialog and stops; only a full grant
     * continues.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGet = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGet = false;
                break;
            }
        }

        if (!isGet) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Request 10002 comes from the share button, so clicking it again reruns the permission
        // check, which now passes and takes the screenshot.
        switch (requestCode) {
            case 10002:
                ivShare.callOnClick();
                break;
        }
    }

    /**
     * Creates the map fragment before the data checks, so that getMapScreenShot finds a fragment
     * even when there is no route. Returns without attaching it while there is no result or the
     * result has a null location list. An empty but non-null list still gets through to
     * selectFragment.
     */
    private void select() {
        if (aMapPathRecordFragment == null) {
            aMapPathRecordFragment = new AMapPathRecordFragment();
        }
        if(mSportResultModel == null){
            return;
        }
        if(mSportResultModel.getLocationList() == null){
            return;
        }
        aMapPathRecordFragment.setLocationList(mSportResultModel.getLocationList());
        selectFragment(R.id.mFrameLayout, aMapPathRecordFragment, position);

    }

    /**
     * Fills every summary view from mSportResultModel. Section order matters: the heart-rate chart
     * check near the end reads rlAvgHeartRate's visibility, which only the manuList loop can set.
     */
    @SuppressLint("SetTextI18n")
    private void showSportData() {

        // Only types 1 to 5 set a label; any other value leaves tvSportType as the layout defines
        // it.
        switch (mSportResultModel.getMovementType()) {

            case 1://室内跑
                tvSportType.setText(StringDao.getString("sport_shineipao"));
                break;
            case 2://户外跑
                tvSportType.setText(StringDao.getString("sport_huwaipao"));
                break;
            case 3://走路
                tvSportType.setText(StringDao.getString("sport_buxing"));
                break;
            case 4://骑行
                tvSportType.setText(StringDao.getString("sport_qixing"));
                break;
            case 5://爬山
                tvSportType.setText(StringDao.getString("sport_pashan"));
                break;
        }

        ImageUtil.load(activity, mSportResultModel.getAvatar(), ivAvatar);
        tvNickName.setText(mSportResultModel.getNickName());
        // Values below 10^12 are read as seconds and multiplied by 1000; larger values are used as
        // milliseconds.
        if(mSportResultModel.getCreateTime() < 1000000000000L){
            tvTimestamp.setText(DateSupport.toString(mSportResultModel.getCreateTime()*1000L, "yyyy.MM.dd HH:mm"));
        }else{
            tvTimestamp.setText(DateSupport.toString(mSportResultModel.getCreateTime(), "yyyy.MM.dd HH:mm"));
        }

        // Km2Mile converts according to the unit setting, and the value is formatted to two
        // decimals in the default locale; setting 1 selects the first unit key, any other setting
        // selects the "mile" key.
        tvDistance.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(mSportResultModel.getDistance())));
        tvDistanceUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        // The fast/slow row and its divider appear only when both values are present; each value
        // is formatted by getTimeStr.
        if(mSportResultModel.getFastest() != null && mSportResultModel.getSlowest() != null) {
            speedLine.setVisibility(View.VISIBLE);
            llSpeed.setVisibility(View.VISIBLE);
            tvFast.setText(StringDao.getString("sport_zuikuaix") + getTimeStr(mSportResultModel.getFastest()));
            tvSlow.setText(StringDao.getString("sport_zuimanx") + getTimeStr(mSportResultModel.getSlowest()));
        }else {
            speedLine.setVisibility(View.GONE);
            llSpeed.setVisibility(View.GONE);
        }

        // Each menu entry reveals its own row by type string; unknown types are ignored, and rows
        // with no entry keep their layout visibility. Values are parsed with Float.valueOf, which
        // throws NumberFormatException on text that is not a number.
        if(mSportResultModel.getManuList() != null && !mSportResultModel.getManuList().isEmpty()){
            for (SportResultModel.MenuBean menuBean : mSportResultModel.getManuList()) {
                switch (menuBean.getType()){
                    case "motionDuration":
                        rlMotionDuration.setVisibility(View.VISIBLE);
                        // The value is a number of seconds (fractions allowed), turned into
                        // milliseconds and truncated to a long before CommonUtil formats it as
                        // HH:mm:ss.
                        tvMotionDuration.setText(CommonUtil.toString(new Date((long) (Float.valueOf(menuBean.getValue()) * 1000)), "HH:mm:ss"));
                        break;
                    case "consumeKcal":
                        rlConsumeKcal.setVisibility(View.VISIBLE);
                        // Fractions are dropped, not rounded: "123.9" shows as 123.
                        tvConsumeKcal.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                        break;
                    case "avgDistributionSpeed":
                        rlAvgDistributionSpeed.setVisibility(View.VISIBLE);
                        // Shown exactly as the server sent it; only the unit caption depends on
                        // the unit setting.
                        tvAvgDistributionSpeed.setText(menuBean.getValue());
                        tvAvgDistributionSpeedUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gongli" : "sport_yingli"));
                        break;
                    case "avgSpeed":
                        rlAvgSpeed.setVisibility(View.VISIBLE);
                        tvAvgSpeed.setText(String.format("%.2f", Float.valueOf(menuBean.getValue())));
                        tvAvgSpeedUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_gonglixiaoshi" : "sport_yinglixiaoshi"));
                        break;
                    case "stepCount":
                        rlStepCount.setVisibility(View.VISIBLE);
                        tvStepCount.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                        break;
                    case "stepFrequency":
                        rlStepFrequency.setVisibility(View.VISIBLE);
                        tvStepFrequency.setText(String.valueOf(Float.valueOf(menuBean.getValue()).intValue()));
                        break;
                    case "avgStepDistance":
                        rlAvgStepDistance.setVisibility(View.VISIBLE);
                        // Converted with CM2Inch according to the unit setting, then truncated to
                        // a whole number.
                        tvAvgStepDistance.setText(String.valueOf((int) (UnitConvertUtils.getInstance().CM2Inch(Float.valueOf(menuBean.getValue())))));
                        tvAvgStepDistanceTip.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "set_limi" : "inch"));
                        break;
                    case "altitude":
                        float altitude = Float.valueOf(menuBean.getValue());
                        // A zero altitude leaves the row hidden.
                        if(altitude != 0) {
                            rlAltitude.setVisibility(View.VISIBLE);
                            tvAltitude.setText(String.format("%.2f", UnitConvertUtils.getInstance().Meter2Foot(altitude)));
                            tvAltitudeUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "sport_mi" : "ft"));
                        }
                        break;
                    case "avgHeartRate":
                        int avgHeartRate = Float.valueOf(menuBean.getValue()).intValue();
                        // A zero average leaves this row hidden, and that also hides the
                        // heart-rate chart below.
                        if(avgHeartRate != 0) {
                            rlAvgHeartRate.setVisibility(View.VISIBLE);
                            tvAvgHeartRate.setText(String.valueOf(avgHeartRate));
                        }
                        break;
                }
            }
        }

        if(mSportResultModel.getDistributionSpeedList() == null || mSportResultModel.getDistributionSpeedList().isEmpty()){
            llAvgDistributionSpeed.setVisibility(View.GONE);
        }else{
            int size = mSportResultModel.getDistributionSpeedList().size();
            float mMaxY = -1;
            float mMinY = -1;
            // The last list entry is left out of the range on purpose by the i+1 != size checks:
            // for Y values 5, 6, 9 the bounds become max 6 and min 5. With a single entry both
            // bounds stay at the -1 sentinel.
            for (int i = 0; i < size; i++) {
                if(i+1 != size) {
                    if (mMaxY == -1 || mSportResultModel.getDistributionSpeedList().get(i).getFloatY() > mMaxY) {
                        mMaxY = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                    }
                }
                if(i+1 != size) {
                    if (mMinY == -1 || mSportResultModel.getDistributionSpeedList().get(i).getFloatY() < mMinY) {
                        mMinY = mSportResultModel.getDistributionSpeedList().get(i).getFloatY();
                    }
                }
            }

            ShadowDrawable.setShadowDrawable(llAvgDistributionSpeed, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12), Color.parseColor("#33000000"), A2BSupport.dp2px(2), 0, 0);

            llAvgDistributionSpeed.setVisibility(View.VISIBLE);
            // The adapter receives the full list, including the last entry, together with the
            // computed bounds and the window width.
            mListView.setAdapter(new DistributionSpeedAdapter(context, mSportResultModel.getDistributionSpeedList(), mMaxY, mMinY, Get.getWindowWidth(activity)));
        }

        // The chart needs both a non-empty list and a visible average-heart-rate row; a zero
        // average from the menu loop hides the chart even when samples exist.
        if(mSportResultModel.getHeartRateList() == null || mSportResultModel.getHeartRateList().isEmpty() || rlAvgHeartRate.getVisibility() != View.VISIBLE){
            rlHeartRate.setVisibility(View.GONE);
        }else{

            ShadowDrawable.setShadowDrawable(rlHeartRate, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12), Color.parseColor("#33000000"), A2BSupport.dp2px(2), 0, 0);

            rlHeartRate.setVisibility(View.VISIBLE);
            showLineChartHeart(mSportResultModel.getHeartRateList());
        }

        if(mSportResultModel.getStepFrequencyList() == null || mSportResultModel.getStepFrequencyList().isEmpty()){
            rlStepFrequencyChart.setVisibility(View.GONE);
        }else{

            ShadowDrawable.setShadowDrawable(rlStepFrequencyChart, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12), Color.parseColor("#33000000"), A2BSupport.dp2px(2), 0, 0);

            rlStepFrequencyChart.setVisibility(View.VISIBLE);
            showLineChartStepFrequency(mSportResultModel.getStepFrequencyList());
        }

        if(mSportResultModel.getAltitudeList() == null || mSportResultModel.getAltitudeList().isEmpty()){
            rlAltitudeChart.setVisibility(View.GONE);
        }else{

            ShadowDrawable.setShadowDrawable(rlAltitudeChart, Color.parseColor("#FFFFFF"), A2BSupport.dp2px(12), Color.parseColor("#33000000"), A2BSupport.dp2px(2), 0, 0);

            rlAltitudeChart.setVisibility(View.VISIBLE);
            showLineChartAltitude(mSportResultModel.getAltitudeList());
        }

    }

    /**
     * Heart-rate chart: a static, non-interactive line with all built-in axes, legend and
     * description turned off; the scale is drawn by mBaseScaleViewHeart from the same ranges. The
     * caller guarantees a non-empty list.
     */
    private void showLineChartHeart(List<SportResultModel.ChartBean> heartReportBeans){

        mLineChartHeart.setViewPortOffsets(0, 0, 0, 0);
        mLineChartHeart.setBackgroundColor(context.getResources().getColor(R.color.transp));
        // no description text
        mLineChartHeart.getDescription().setEnabled(false);
        // disable touch gestures
        mLineChartHeart.setTouchEnabled(false);
        // disable scaling and dragging
        mLineChartHeart.setDragEnabled(false);
        mLineChartHeart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChartHeart.setPinchZoom(false);
        mLineChartHeart.setDrawGridBackground(false);
        mLineChartHeart.setMaxHighlightDistance(300);

        XAxis x = mLineChartHeart.getXAxis();
        x.setEnabled(false);

        YAxis leftAxis = mLineChartHeart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChartHeart.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChartHeart.getLegend().setEnabled(false);
        mLineChartHeart.animateXY(1000, 1000);
        mLineChartHeart.invalidate();


        // yVals holds the points that are plotted, while xVals and yVals2 hold every sample and
        // feed the range and statistics calculations.
        ArrayList<Entry> yVals = new ArrayList<>();
        float[] xVals = new float[heartReportBeans.size()];
        float[] yVals2 = new float[heartReportBeans.size()];

        //计算坐标点
        int size = heartReportBeans.size();
        for (int i = 0; i < size; i++) {
            xVals[i] = heartReportBeans.get(i).getFloatX();
            yVals2[i] = heartReportBeans.get(i).getFloatY();
            // A zero Y after the first sample is left out of the line but still counted in yVals2:
            // for Y values 0, 92, 0, 110 the line has the points 0, 92 and 110, and the lowest
            // value shown is 0.
            if(heartReportBeans.get(i).getFloatY() == 0 && i!=0){

            }else{
                yVals.add(new Entry(heartReportBeans.get(i).getFloatX(), heartReportBeans.get(i).getFloatY()));
            }
        }
        //计算最大最小x坐标点
        float[] maxXmin = CommonUtil.getMax_Min(true, xVals);
        //计算最大最小y坐标点
        float[] maxYmin = CommonUtil.getMax_Min(false, yVals2);

        // Index 0 of maxYmin is used as the maximum and index 1 as the minimum; the returned
        // AxisModel supplies both the scale labels and the chart's left-axis bounds, so the two
        // agree.
        AxisModel axisY = CommonUtil.getAxis((int) maxYmin[0], (int) maxYmin[1], 5, 5);
        mBaseScaleViewHeart.setDrawIndicator(false);
        mBaseScaleViewHeart.initView("other",
                CommonUtil.getAxis((int) maxXmin[0], 5),
                axisY.getAxis());


        // Index 1 of maxXmin is used as the minimum and index 0 as the maximum, so the curve fills
        // exactly the sampled X span.
        mLineChartHeart.getXAxis().setAxisMinimum(maxXmin[1]);
        mLineChartHeart.getXAxis().setAxisMaximum(maxXmin[0]);
        mLineChartHeart.getAxisLeft().setAxisMinimum(axisY.getMin());
        mLineChartHeart.getAxisLeft().setAxisMaximum(axisY.getMax());

        // Index 2 of maxYmin is shown as the average; all three values are truncated to int.
        tvHighestHeart.setText(String.valueOf((int) maxYmin[0]));
        tvAvgHeart.setText(String.valueOf((int) maxYmin[2]));
        tvLowestHeart.setText(String.valueOf((int) maxYmin[1]));


        // Smoothed filled line without circles or value labels, in red with a matching gradient
        // fill.
        LineDataSet set = new LineDataSet(yVals, "");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        set.setColor(context.getResources().getColor(R.color.color_ff3333));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ff3333_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        LineData data = new LineData(set);
        data.setDrawValues(false);
        mLineChartHeart.setData(data);

    }

    /**
     * Step-frequency chart, set up like the heart-rate chart, except that the Y range comes from
     * its own rounding to hundreds instead of CommonUtil.getAxis.
     */
    private void showLineChartStepFrequency(List<SportResultModel.ChartBean> heartReportBeans){

        mLineChartStepFrequency.setViewPortOffsets(0, 0, 0, 0);
        mLineChartStepFrequency.setBackgroundColor(context.getResources().getColor(R.color.transp));
        // no description text
        mLineChartStepFrequency.getDescription().setEnabled(false);
        // disable touch gestures
        mLineChartStepFrequency.setTouchEnabled(false);
        // disable scaling and dragging
        mLineChartStepFrequency.setDragEnabled(false);
        mLineChartStepFrequency.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChartStepFrequency.setPinchZoom(false);
        mLineChartStepFrequency.setDrawGridBackground(false);
        mLineChartStepFrequency.setMaxHighlightDistance(300);

        XAxis x = mLineChartStepFrequency.getXAxis();
        x.setEnabled(false);

        YAxis leftAxis = mLineChartStepFrequency.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChartStepFrequency.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChartStepFrequency.getLegend().setEnabled(false);
        mLineChartStepFrequency.animateXY(1000, 1000);
        mLineChartStepFrequency.invalidate();


        ArrayList<Entry> yVals = new ArrayList<>();
        float[] xVals = new float[heartReportBeans.size()];
        float[] yVals2 = new float[heartReportBeans.size()];

        // -1 marks "not set yet" for the running min and max; zeros take part here, unlike in the
        // plotted line.
        float tempYMin = -1;
        float tempYMax = -1;

        //计算坐标点
        int size = heartReportBeans.size();
        for (int i = 0; i < size; i++) {
            float temp = heartReportBeans.get(i).getFloatY();
            xVals[i] = heartReportBeans.get(i).getFloatX();
            yVals2[i] = temp;

            if( tempYMin == -1 || temp < tempYMin){
                tempYMin = temp;
            }
            if( tempYMax == -1 || temp > tempYMax){
                tempYMax = temp;
            }

            if(temp == 0 && i!=0){

            }else{
                yVals.add(new Entry(heartReportBeans.get(i).getFloatX(), temp));
            }
        }
        float[] yVals3 = new float[2];
        // Both bounds can only still be -1 if every sample equals -1; the range then falls back to
        // 0–400.
        if(tempYMin == -1 && tempYMax == -1) {
            yVals3[0] = 0;
            yVals3[1] = 400;
        }else{
            // The minimum is rounded down and the maximum up to whole hundreds: min 130 and max
            // 175 give a range of 100–200. A maximum of exactly 200 gives 300, because one hundred
            // is always added.
            yVals3[0] = (int) (tempYMin / 100) * 100;
            yVals3[1] = (int) (tempYMax / 100 + 1) * 100;
        }

        //计算最大最小x坐标点
        float[] maxXmin = CommonUtil.getMax_Min(true, xVals);
        //计算最大最小y坐标点
        float[] maxYmin = CommonUtil.getMax_Min(false, yVals2);


        mBaseScaleViewStepFrequency.setDrawIndicator(false);
        // HeartDayFragment.getYaxis builds the scale labels from the same two bounds that are set
        // on the left axis below.
        mBaseScaleViewStepFrequency.initView("other",
                CommonUtil.getAxis((int) maxXmin[0], 5),
                HeartDayFragment.getYaxis(yVals3));


        mLineChartStepFrequency.getXAxis().setAxisMinimum(maxXmin[1]);
        mLineChartStepFrequency.getXAxis().setAxisMaximum(maxXmin[0]);
        mLineChartStepFrequency.getAxisLeft().setAxisMinimum(yVals3[0]);
        mLineChartStepFrequency.getAxisLeft().setAxisMaximum(yVals3[1]);

        // Here index 3 of maxYmin is shown as the total, index 0 as the maximum and index 2 as the
        // average.
        tvAllStepFrequency.setText(String.valueOf((int) maxYmin[3]));
        tvMaxStepFrequency.setText(String.valueOf((int) maxYmin[0]));
        tvAvgStepFrequency.setText(String.valueOf((int) maxYmin[2]));


        LineDataSet set = new LineDataSet(yVals, "");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        // Same styling as the heart-rate line, in orange.
        set.setColor(context.getResources().getColor(R.color.color_ffaa00));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_ffcc00_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        LineData data = new LineData(set);
        data.setDrawValues(false);
        mLineChartStepFrequency.setData(data);

    }

    /**
     * Altitude chart, built the same way as the heart-rate chart with its own scale view and
     * statistics labels.
     */
    private void showLineChartAltitude(List<SportResultModel.ChartBean> heartReportBeans){

        mLineChartAltitude.setViewPortOffsets(0, 0, 0, 0);
        mLineChartAltitude.setBackgroundColor(context.getResources().getColor(R.color.transp));
        // no description text
        mLineChartAltitude.getDescription().setEnabled(false);
        // disable touch gestures
        mLineChartAltitude.setTouchEnabled(false);
        // disable scaling and dragging
        mLineChartAltitude.setDragEnabled(false);
        mLineChartAltitude.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChartAltitude.setPinchZoom(false);
        mLineChartAltitude.setDrawGridBackground(false);
        mLineChartAltitude.setMaxHighlightDistance(300);

        XAxis x = mLineChartAltitude.getXAxis();
        x.setEnabled(false);

        YAxis leftAxis = mLineChartAltitude.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChartAltitude.getAxisRight();
        rightAxis.setEnabled(false);

        mLineChartAltitude.getLegend().setEnabled(false);
        mLineChartAltitude.animateXY(1000, 1000);
        mLineChartAltitude.invalidate();


        ArrayList<Entry> yVals = new ArrayList<>();
        float[] xVals = new float[heartReportBeans.size()];
        float[] yVals2 = new float[heartReportBeans.size()];

        //计算坐标点
        int size = heartReportBeans.size();
        for (int i = 0; i < size; i++) {
            xVals[i] = heartReportBeans.get(i).getFloatX();
            yVals2[i] = heartReportBeans.get(i).getFloatY();
            // As in the other charts, zero altitudes after the first sample are left out of the
            // line but still counted in the highest/lowest statistics.
            if(heartReportBeans.get(i).getFloatY() == 0 && i!=0){

            }else{
                yVals.add(new Entry(heartReportBeans.get(i).getFloatX(), heartReportBeans.get(i).getFloatY()));
            }
        }
        //计算最大最小x坐标点
        float[] maxXmin = CommonUtil.getMax_Min(true, xVals);
        //计算最大最小y坐标点
        float[] maxYmin = CommonUtil.getMax_Min(false, yVals2);

        AxisModel axisY = CommonUtil.getAxis((int) maxYmin[0], (int) maxYmin[1], 5, 5);
        mBaseScaleViewAltitude.setDrawIndicator(false);
        mBaseScaleViewAltitude.initView("other",
                CommonUtil.getAxis((int) maxXmin[0], 5),
                axisY.getAxis());


        mLineChartAltitude.getXAxis().setAxisMinimum(maxXmin[1]);
        mLineChartAltitude.getXAxis().setAxisMaximum(maxXmin[0]);
        mLineChartAltitude.getAxisLeft().setAxisMinimum(axisY.getMin());
        mLineChartAltitude.getAxisLeft().setAxisMaximum(axisY.getMax());

        // The total is the highest minus the lowest sample, truncated: highest 120.7 and lowest
        // 80.2 give (int) 40.5 = 40. Math.abs below keeps the shown value non-negative.
        int altitude = (int) (maxYmin[0] - maxYmin[1]);

        tvAllAltitude.setText(String.valueOf(Math.abs(altitude)));
        tvHighestAltitude.setText(String.valueOf((int) maxYmin[0]));
        tvLowestAltitude.setText(String.valueOf((int) maxYmin[1]));


        LineDataSet set = new LineDataSet(yVals, "");
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        // Same styling as the other lines, in cyan.
        set.setColor(context.getResources().getColor(R.color.color_00cccc));
        set.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.shape_jb_00dddd_ffffff));
        set.setDrawHorizontalHighlightIndicator(false);
        LineData data = new LineData(set);
        data.setDrawValues(false);
        mLineChartAltitude.setData(data);

    }

    /**
     * Formats a pace stored as minutes.hundredths: the integer part becomes minutes and the first
     * two decimal digits become the seconds field, padded to two digits. For 5.5, min = 5 and s =
     * 50, giving 5'50". Float rounding can make the seconds one less than the written decimals.
     */
    public static String getTimeStr(float time) {
        int min = (int)(time);
        int s = (int)((time-min)*100);
        return String.format("%s'%02d\"", min, s);
    }
}
