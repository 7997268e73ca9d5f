/*
 * Runs a live workout screen: a timer ticks every second, first driving a 3-2-1 rolling countdown
 * and then adding elapsed seconds to a PathRecordModel while the session is running. Indoor runs
 * measure progress by step counts from the band or the phone. Other sport types use location fixes
 * delivered over EventBus, and real-time heart readings feed the same record. Pause and start
 * buttons toggle isRuning and the step or location source, with short view animations. Ending
 * either asks the user to quit when the distance is under 100, or builds a PostSportModel, uploads
 * it through HealthNet and opens the path record screen; finish tears down the bus, handler,
 * timer, location and band measurement.
 */
package com.tormeria.howear.view.sport;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.PathRecordModel;
import com.tormeria.howear.model.entity.other.PostSportModel;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.LocationEvent;
import com.tormeria.howear.model.event.RealTimeEvent;
import com.tormeria.howear.model.event.RefreshSportEvent;
import com.tormeria.howear.model.event.SportEvent;
import com.tormeria.howear.model.event.StepServiceEvent;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.util.aMap.AMapLocationUtil;
import com.tormeria.howear.util.aMap.MapUtil;
import com.tormeria.howear.util.googleMap.GoogleLocationUtil;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.dialog.SportSettingDialog;
import com.tormeria.howear.view.sport.map.AMapActivity;
import com.tormeria.howear.view.sport.map.PathRecordActivity;
import com.tormeria.howear.widget.CircleProgressButton;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one workout session; the sport type and step source arrive as intent extras and stay
 * fixed for the activity's lifetime.
 */
public class StartSportActivity extends BaseActivity {

    private static final String TAG = "StartSportActivity";
    /**
     * Values matched against the "type" extra; a missing extra gives 0, which matches none of
     * them, so the title keeps its layout text and the session is handled like a non-indoor type.
     */
    public static final int SPORT_TYPE_INDOORSRUN = 1;
    public static final int SPORT_TYPE_OUTDOORSRUN = 2;
    public static final int SPORT_TYPE_STEP = 3;
    public static final int SPORT_TYPE_CYCLING = 4;
    public static final int SPORT_TYPE_CLIMBING = 5;

    /**
     * Only SPORT_STEPFROM_WEARFIT changes behaviour in getStep; any other value, including an
     * absent extra (0), reads the phone's counter.
     */
    public static final int SPORT_STEPFROM_PHONE = 1;
    public static final int SPORT_STEPFROM_WEARFIT = 2;
    private int type;
    private int stepFrom;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.iv_rolling1)
    ImageView ivRolling1;
    @BindView(R.id.iv_rolling2)
    ImageView ivRolling2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    @BindView(R.id.gps1)
    View gps1;
    @BindView(R.id.gps2)
    View gps2;
    @BindView(R.id.gps3)
    View gps3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.btn_end)
    CircleProgressButton btnEnd;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_pause)
    ImageView ivPause;

    private SportSettingDialog sportSettingDialog;
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Countdown state: startAnimator moves it 3, 2, 1, 0 and then -1, and the timer task treats -1
     * as "session started" and switches from countdown messages to per-second ticks.
     */
    private int count = 3;
    private AnimatorSet animatorOut;
    private AnimatorSet animatorIn;
    private Timer timer;

    /**
     * animationClose1 hides start and end and then reveals pause; animationClose2 does the
     * reverse; both end by playing the shared animationShow.
     */
    private Animation animationClose1, animationShow, animationClose2;
    /**
     * Written on the main thread by the start and pause handlers, and read on the Timer thread to
     * decide whether a tick adds a second.
     */
    private boolean isRuning = false;

    private PathRecordModel recordModel;
    private AppConfig config;

    private UserModel userModel;

    /**
     * Built on the thread that creates the activity, so timer ticks posted here run on the main
     * thread; message 1 advances the countdown and message 2 refreshes the elapsed time.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    startAnimator();
                    break;
                case 2:
                    tvTime.setText(CommonUtil.toString(recordModel.getCurrentSecondDate(), "HH:mm:ss"));
                    // Only the indoor branch calls showData; for the other types showData itself
                    // sends message 2, so calling it here would make each refresh trigger the next
                    // one.
                    if (type == SPORT_TYPE_INDOORSRUN) {
                        showData();
                    } else {
                        // Accuracy of the newest fix is sent along, or 0 while no fix has arrived
                        // yet.
                        float accuracy = 0;
                        if (recordModel.getLocationList() != null && !recordModel.getLocationList().isEmpty()) {
                            accuracy = recordModel.getLocationList().get(recordModel.getLocationList().size() - 1).getAccuracy();
                        }
                        float distance = recordModel.getTotalDistance() / 1000f;
                        // Read back from tvTime, so this must come after the setText above to
                        // carry the current tick's time.
                        String time = tvTime.getText().toString();
                        SportEvent sportEvent = new SportEvent(distance, time, accuracy);
                        EventBus.getDefault().post(sportEvent);

                    }
                    break;
            }
            return true;
        }
    });

    @Override
    protected int setLayout() {
        return R.layout.activity_startsport;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras and stored user and config are read before the views are bound, and the bus is
        // registered before the timer starts, so location and heart events can land in
        // recordModel.
        userModel = UserDao.getUser();
        config = AppConfigDao.getConfig();
        type = getIntent().getIntExtra("type", 0);
        stepFrom = getIntent().getIntExtra("stepFrom", 0);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // recordModel must exist before startTimer, since both the timer task and the handler use
        // it from the first tick.
        recordModel = new PathRecordModel();
        initAnimation();


        // Warms Glide's cache with the three countdown images so the first countdown frames do not
        // wait on loading.
        Glide.with(context).load(R.mipmap.image_one).preload();
        Glide.with(context).load(R.mipmap.image_two).preload();
        Glide.with(context).load(R.mipmap.image_three).preload();


        // The in and out animators are inflated once here; startAnimator retargets them at the two
        // rolling image views on every countdown step.
        animatorOut = (AnimatorSet)
                AnimatorInflater.loadAnimator(context, R.animator.animator_out);
        animatorIn = (AnimatorSet)
                AnimatorInflater.loadAnimator(context, R.animator.animator_in);

        // The first tick fires 500 ms later and begins the countdown.
        startTimer();

        // Start real-time measurement on the band
        BleOrderBiz.setOnceOrRealTimeMeasure(10, 1);


    }

    private void initAnimation() {
        animationClose1 = AnimationUtils.loadAnimation(context, R.anim.btn_close);
        animationShow = AnimationUtils.loadAnimation(context, R.anim.btn_show);
        animationClose2 = AnimationUtils.loadAnimation(context, R.anim.btn_close);

        animationClose1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is switched only when the close animation ends, so the start and end
                // buttons stay visible while they animate out.
                ivStart.setVisibility(View.GONE);
                btnEnd.setVisibility(View.GONE);
                ivPause.setVisibility(View.VISIBLE);
                ivPause.startAnimation(animationShow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationClose2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Pause is hidden before start and end reappear, so at most one set of controls is
                // visible when the animation ends.
                ivPause.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                btnEnd.setVisibility(View.VISIBLE);

                ivStart.startAnimation(animationShow);
                btnEnd.startAnimation(animationShow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Number fonts come from MyApp, and labels come from StringDao keys rather than layout text.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvDistance.setTypeface(MyApp.getNumberTypefaceCu());
        tvKcal.setTypeface(MyApp.getNumberTypefaceXi());
        tvSpeed.setTypeface(MyApp.getNumberTypefaceXi());
        tvTime.setTypeface(MyApp.getNumberTypefaceXi());

        tv1.setText(StringDao.getString("home_qianka"));
        tv2.setText(StringDao.getString("sport_yongshi"));
        tv3.setText(StringDao.getString("sport_fenzhonggongli"));

        // After switching to full screen, the statusBar spacer is made transparent and sized to
        // the status bar height so the content sits below it.
        LeoSupport.fullScreen(activity, false);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // An unknown type, including the default 0, leaves the title as the layout sets it.
        switch (type) {
            default:
                break;
            case SPORT_TYPE_CYCLING:
                tvTitle.setText(StringDao.getString("sport_qixing"));
                break;
            case SPORT_TYPE_CLIMBING:
                tvTitle.setText(StringDao.getString("sport_pashan"));
                break;
            case SPORT_TYPE_STEP:
                tvTitle.setText(StringDao.getString("sport_buxing"));
                break;
            case SPORT_TYPE_OUTDOORSRUN:
                tvTitle.setText(StringDao.getString("sport_huwaipao"));
                break;
            case SPORT_TYPE_INDOORSRUN:
                tvTitle.setText(StringDao.getString("sport_shineipao"));
                break;
        }
    }

    @Override
    protected void initListener() {
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSportSettingDialog();
            }
        });

        // Resumes a paused session with the animated button swap.
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStart(true);
            }
        });

        ivPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing isRuning first stops the timer from adding seconds; indoor runs settle
                // the steps taken so far with the final flag set, while other types stop location
                // so no fixes arrive while paused.
                isRuning = false;
                if (type == StartSportActivity.SPORT_TYPE_INDOORSRUN) {
                    recordModel.settleStep(getStep(), true);
                } else {
                    stopLocation();
                }
                ivPause.startAnimation(animationClose2);
            }
        });

        btnEnd.setListener(new CircleProgressButton.OnCircleProgressButtonListener() {
            @Override
            public void onClick() {
                // Distance is kept in metres here (elsewhere it is divided by 1000 for
                // kilometres), so under 100 m the session is not uploaded; the dialog's confirm
                // button finishes the activity instead.
                if (recordModel.getTotalDistance() < 100) {
                    showCommonBottomTipDialog();
                    return;
                }
                upData();
            }
        });

        ivMap.setOnClickListener(v -> {
            Log.e(TAG, "onClick: " );
            Bundle bundle = new Bundle();

            // The cast succeeds only if the list's runtime class implements Serializable;
            // otherwise it throws ClassCastException.
            bundle.putSerializable("list" ,(Serializable) recordModel.getLocationList());
            JumpUtil.go(activity,AMapActivity.class,bundle);
        });
    }

    /**
     * isAnimator is false for the automatic start when the countdown ends, where the controls
     * switch instantly, and true when the user resumes from pause.
     */
    private void onClickStart(boolean isAnimator) {
        isRuning = true;
        if (type == StartSportActivity.SPORT_TYPE_INDOORSRUN) {
            // Indoor runs store the current step total as the baseline that later settleStep calls
            // measure against; other types restart location updates.
            recordModel.setLastRecordingStep(getStep());
        } else {
            startLocation();
        }
        if (isAnimator) {
            ivStart.startAnimation(animationClose1);
            btnEnd.startAnimation(animationClose1);
        } else {
            ivStart.setVisibility(View.GONE);
            btnEnd.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
        }
    }

    // Steps come either from the band or from the phone's step counter
    private int getStep() {
        int step;
        // A band reading uses the current day's total from DeviceStepDao; otherwise the static
        // phone total kept in MainActivity is used.
        if (stepFrom == SPORT_STEPFROM_WEARFIT) {
            step = DeviceStepDao.getCurrentDate().getStepAll();
        } else {
            step = MainActivity.mStepSumByPhone;
        }

        return step;
    }

    private void startLocation() {
        // The configured map type is compared with two fixed provider strings; any other value
        // starts no location source, so no location events reach this screen.
        if (config.getMapType().equals("\u9ad8\u5fb7")) {
            // The same key string is passed here, in stopLocation and in finish, so start and stop
            // address the instance obtained under one key.
            AMapLocationUtil.getInstance("\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").startLocation();
        } else if (config.getMapType().equals("\u8c37\u6b4c")) {
            GoogleLocationUtil.getInstance("\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").startLocation();
        }
    }


    /**
     * Mirrors startLocation, with the same two provider checks and the same key string.
     */
    private void stopLocation() {
        if (config.getMapType().equals("\u9ad8\u5fb7")) {
            AMapLocationUtil.getInstance("\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").stopLocation();
        } else if (config.getMapType().equals("\u8c37\u6b4c")) {
            GoogleLocationUtil.getInstance("\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").stopLocation();
        }
    }

    @Override
    protected void loadData() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        // Runs on the main thread because of ThreadMode.MAIN; each fix is added to the record
        // before the display is refreshed from it.
        recordModel.addLocation(locationEvent);
        showData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeEvent(RealTimeEvent event) {
        // Only events whose type string equals the one checked here are used; their data is cast
        // to Integer, which throws if the payload is of another type.
        if (!event.getType().equals("\u5b9e\u65f6\u5fc3\u7387")) {
            return;
        }
        recordModel.setLastHeart((Integer) event.getData());
    }

    /**
     * Each DeviceInfoModel posted on the bus re-sends the same measurement command that initData
     * sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel model) {
        // Start real-time measurement on the band
        BleOrderBiz.setOnceOrRealTimeMeasure(10, 1);
    }


    private void showData() {
        // Metres are converted to kilometres and then passed through Km2Mile; for example 2500 m
        // becomes 2.5 before conversion, and the label shows the kilometre key only when getUnit()
        // returns 1.
        float distance = recordModel.getTotalDistance() / 1000f;
        tvDistance.setText(String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(distance)));
        tvUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));

        float weight;
        // A weight that is zero or negative falls back to 60 for the calorie estimate.
        if (userModel.getWeight() > 0) {
            weight = userModel.getWeight();
        } else {
            weight = 60;
        }

        tvKcal.setText(String.format("%.2f", MapUtil.getKcal(weight, recordModel.getTotalDistance())));

        // Speed times 3600/1000 below 4 shows "---"; otherwise the pace is 1000 divided by the
        // speed in seconds, e.g. a speed of 2.5 gives 9 (at least 4) and a pace of 400 seconds.
        if (recordModel.getCurrentSpeed() * 3600 / 1000 < 4) {
            tvSpeed.setText("---");
        } else {
            tvSpeed.setText(CommonUtil.getSecondText((int) (recordModel.getCurrentSpeed() == 0 ? 0 : 1000 / recordModel.getCurrentSpeed())));
        }


        // Indoor runs have no location fixes, so the time refresh and GPS bars below are skipped.
        if (type == StartSportActivity.SPORT_TYPE_INDOORSRUN) {
            return;
        }

        // Refreshes the time and posts a SportEvent right after each fix; handler message 2 does
        // not call back into showData for these types, so there is no loop.
        handler.sendEmptyMessage(2);
        // Bars light by the newest fix's accuracy value: above 0 lights one, 100 or more two, 200
        // or more three; e.g. 150 lights the first two.
        if (recordModel.getLocationList() != null && !recordModel.getLocationList().isEmpty()) {
            float accuracy = recordModel.getLocationList().get(recordModel.getLocationList().size() - 1).getAccuracy();
            gps1.setBackgroundColor(getResources().getColor(accuracy > 0 ? R.color.white : R.color.color_7d868d));
            gps2.setBackgroundColor(getResources().getColor(accuracy >= 100 ? R.color.white : R.color.color_7d868d));
            gps3.setBackgroundColor(getResources().getColor(accuracy >= 200 ? R.color.white : R.color.color_7d868d));
        }
    }

    /**
     * Any earlier timer is cancelled first so two tasks never tick at once.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread: addSecond and settleStep run here directly,
                // while all view work is sent to the handler.
                if (count == -1) {
                    if (isRuning) {
                        recordModel.addSecond();
                        if (type == StartSportActivity.SPORT_TYPE_INDOORSRUN) {
                            recordModel.settleStep(getStep(), false);
                        }
                    }
                    handler.sendEmptyMessage(2);
                } else {  // Countdown before the session starts
                    handler.sendEmptyMessage(1);
                }
            }
        };
        // 500 ms initial delay, then one tick every 1000 ms.
        timer.schedule(mTimerTask, 500, 1000);
    }

    // Rolls the 3-2-1 countdown images, then starts the session
    public void startAnimator() {
        // Each step swaps which view the in and out animators target and loads the images for the
        // frame that leaves and the one that arrives, then lowers count.
        if (count == 3) {
            animatorIn.setTarget(ivRolling2);
            animatorOut.setTarget(ivRolling1);

            ImageUtil.load(activity, R.mipmap.image_three, ivRolling1);
            ImageUtil.load(activity, R.mipmap.image_three, ivRolling2);

            ivRolling1.setVisibility(View.INVISIBLE);
            ivRolling2.setVisibility(View.VISIBLE);

            count = 2;
        } else if (count == 2) {

            animatorIn.setTarget(ivRolling1);
            animatorOut.setTarget(ivRolling2);

            ImageUtil.load(activity, R.mipmap.image_two, ivRolling1);
            ImageUtil.load(activity, R.mipmap.image_three, ivRolling2);

            ivRolling1.setVisibility(View.VISIBLE);
            ivRolling2.setVisibility(View.VISIBLE);

            count = 1;
        } else if (count == 1) {
            animatorIn.setTarget(ivRolling2);
            animatorOut.setTarget(ivRolling1);

            ImageUtil.load(activity, R.mipmap.image_two, ivRolling1);
            ImageUtil.load(activity, R.mipmap.image_one, ivRolling2);

            ivRolling1.setVisibility(View.VISIBLE);
            ivRolling2.setVisibility(View.VISIBLE);

            count = 0;
        } else if (count == 0) {

            animatorIn.setTarget(ivRolling1);
            animatorOut.setTarget(ivRolling2);

            ImageUtil.load(activity, R.mipmap.image_three, ivRolling1);
            ImageUtil.load(activity, R.mipmap.image_one, ivRolling2);

            ivRolling1.setVisibility(View.INVISIBLE);
            ivRolling2.setVisibility(View.VISIBLE);

            count = -1;

            llContent.setVisibility(View.VISIBLE);

            // The bottom panel is hidden only for indoor runs
            switch (type) {
                // An unknown type hits default and leaves the bottom panel's visibility unchanged.
                default:
                    break;
                case SPORT_TYPE_STEP:
                case SPORT_TYPE_CLIMBING:
                case SPORT_TYPE_CYCLING:
                case SPORT_TYPE_OUTDOORSRUN:
                    llBottom.setVisibility(View.VISIBLE);
                    break;
                case SPORT_TYPE_INDOORSRUN:
                    llBottom.setVisibility(View.GONE);
                    break;
            }


            // Wall-clock start time in milliseconds, stamped when the countdown ends; upData sends
            // it in seconds.
            createTime = System.currentTimeMillis();
            // Starts without animation, then fills the stats at once so the panel does not stay
            // empty until the first tick or fix.
            onClickStart(false);
            showData();
        }

        // The animators play on every call, including the final step that ends the countdown.
        animatorIn.start();
        animatorOut.start();
    }


    /**
     * Any open settings dialog is dismissed before a new one is shown, so repeated taps never
     * stack dialogs.
     */
    public void showSportSettingDialog() {
        if (sportSettingDialog != null) {
            sportSettingDialog.dismiss();
        }
        sportSettingDialog = new SportSettingDialog(context);
        sportSettingDialog.show();
    }


    public void showCommonBottomTipDialog() {
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        // One-button tip dialog; its onSuccess finishes the activity, discarding the short session
        // without uploading it.
        commonBottomTipDialog = new CommonBottomTipDialog(context, "",
                StringDao.getString("tip10"),
                new String[]{StringDao.getString("device_wozhidaole")});

        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onFail() {
            }
        });

        commonBottomTipDialog.show();
    }

    /**
     * Stays 0 if the session is ended before the countdown has finished.
     */
    private long createTime;

    /**
     * Flattens recordModel into the string and number fields of PostSportModel, uploads it, and
     * only finishes on success.
     */
    private void upData() {
        LoadingDialog.showLoading(context);
        PostSportModel postSportModel = new PostSportModel();
        postSportModel.setFromType("1");

        postSportModel.setMapType(config.getMapType());


        // Distance in kilometres
        postSportModel.setDistance(String.valueOf(recordModel.getTotalDistance() / 1000f));
        postSportModel.setCreateTime(createTime / 1000);

        // Speeds become seconds per kilometre as 1000 divided by the speed, with 0 used when the
        // speed is 0 to avoid dividing by zero; e.g. a fastest speed of 4 gives 250.
        postSportModel.setFastest(CommonUtil.getSecond((int) (recordModel.getFastestSpeed() == 0 ? 0 : (1000f / recordModel.getFastestSpeed()))));
        postSportModel.setSlowest(CommonUtil.getSecond((int) (recordModel.getSlowestSpeed() == 0 ? 0 : (1000f / recordModel.getSlowestSpeed()))));


        // Duration in seconds
        int secondTime = (int) (recordModel.getCurrentSecondDate().getTime() / 1000);
        // secondTime is the elapsed Date's milliseconds divided by 1000; movementTime keeps the
        // raw milliseconds.
        postSportModel.setMotionDuration(secondTime);
        postSportModel.setMovementTime(recordModel.getCurrentSecondDate().getTime());

        float weight;
        if (userModel.getWeight() > 0) {
            weight = userModel.getWeight();
        } else {
            weight = 60;
        }


        // Uses the same 60 fallback weight as showData, so the uploaded kcal matches the value
        // shown on screen.
        postSportModel.setConsumeKcal(String.format("%.2f", MapUtil.getKcal(weight, recordModel.getTotalDistance())));
        // Average speed in km/h
        postSportModel.setAvgSpeed(String.valueOf(MapUtil.getAverageSpeed(recordModel.getTotalDistance(), secondTime) * 3600f / 1000));

        // The same average speed turned into a pace of 1000/s22 seconds; e.g. an average of 2
        // gives 500, and 0 stays 0.
        float s22 = MapUtil.getAverageSpeed(recordModel.getTotalDistance(), secondTime);
        postSportModel.setAvgDistributionSpeed(CommonUtil.getSecondText((int) (s22 == 0 ? 0 : (1000f / s22))));

        // Produces "1,a;2,b;" for the recorded splits with a trailing ';', then appends the end
        // pace as the next index, e.g. two splits give "1,a;2,b;3,c" and none gives "1,c".
        StringBuilder allSpeedList = new StringBuilder();
        int index = 0;
        if (recordModel.getDistributionSpeedList() != null && !recordModel.getDistributionSpeedList().isEmpty()) {
            int size = recordModel.getDistributionSpeedList().size();
            for (int i = 0; i < size; i++) {
                allSpeedList.append(i + 1);
                allSpeedList.append(",");
                allSpeedList.append(String.format("%.2f", CommonUtil.getSecond(recordModel.getDistributionSpeedList().get(i))));
                allSpeedList.append(";");
            }
            index = size;
        }

        allSpeedList.append(index + 1)
                .append(",")
                .append(String.format("%.2f", CommonUtil.getSecond(recordModel.getEndPace())));
        postSportModel.setDistributionSpeeds(allSpeedList.toString());


        // Cycling sends no step count, frequency or stride fields at all.
        if (type != SPORT_TYPE_CYCLING) {
            int step;
            if (type == SPORT_TYPE_INDOORSRUN) {
                step = recordModel.getStep();
            } else {
                // Estimate steps from distance and stride length
                step = (int) (recordModel.getTotalDistance() / BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()));
            }
            postSportModel.setStepCount(String.valueOf(step));

            // Steps per minute
            postSportModel.setStepFrequency(String.valueOf(secondTime == 0 ? 0 : step * 60 / secondTime));

            recordModel.setEndStep();
            // Formatted as "1,a;2,b" with no trailing separator; when the list is empty the field
            // is left unset.
            if (recordModel.getStepFrequencyList() != null && !recordModel.getStepFrequencyList().isEmpty()) {
                StringBuilder strideFrequency = new StringBuilder();
                int size = recordModel.getStepFrequencyList().size();
                for (int i = 0; i < size; i++) {
                    strideFrequency.append(i + 1);
                    strideFrequency.append(",");
                    strideFrequency.append(recordModel.getStepFrequencyList().get(i));
                    if ((i + 1) != size) {
                        strideFrequency.append(";");
                    }
                }
                postSportModel.setStepFrequencys(strideFrequency.toString());
            }


            // Average stride in centimetres
            postSportModel.setAvgStepDistance(String.valueOf(step == 0 ? 0 : (int) (recordModel.getTotalDistance() * 100f / step)));
        }

        // Every reading is listed as "index,value", but zeros are left out of the count, so
        // readings 0, 80 and 100 average to 180/2 = 90 with integer division.
        if (recordModel.getHeartList() != null && !recordModel.getHeartList().isEmpty()) {
            StringBuilder heartList = new StringBuilder();
            int itemCount = 0;
            int item = 0;
            int size = recordModel.getHeartList().size();
            for (int i = 0; i < size; i++) {
                heartList.append(i + 1);
                heartList.append(",");
                heartList.append(recordModel.getHeartList().get(i));
                if ((i + 1) != size) {
                    heartList.append(";");
                }

                if (recordModel.getHeartList().get(i) != 0) {
                    itemCount++;
                }
                item += recordModel.getHeartList().get(i);
            }
            // Average over non-zero readings only
            postSportModel.setAvgHeartRate(itemCount == 0 ? 0 : (item / itemCount));

            postSportModel.setHeartRates(heartList.toString());
        }

        // Points are "lat,lng" pairs joined by ';', with no index, in recording order.
        if (recordModel.getLocationList() != null && !recordModel.getLocationList().isEmpty()) {
            StringBuilder locations = new StringBuilder();
            int size = recordModel.getLocationList().size();
            for (int i = 0; i < size; i++) {
                locations.append(recordModel.getLocationList().get(i).getLatitude());
                locations.append(",");
                locations.append(recordModel.getLocationList().get(i).getLongitude());
                if ((i + 1) != size) {
                    locations.append(";");
                }
            }
            postSportModel.setLocations(locations.toString());
        }

        // Climbing sends the altitude range (highest minus lowest) plus the indexed altitude
        // series.
        if (type == SPORT_TYPE_CLIMBING) {
            postSportModel.setAltitude(recordModel.getHighestAltitude() - recordModel.getLowestAltitude());
            if (recordModel.getAltitudeList() != null && !recordModel.getAltitudeList().isEmpty()) {
                StringBuilder altitudes = new StringBuilder();
                int size = recordModel.getAltitudeList().size();
                for (int i = 0; i < size; i++) {
                    altitudes.append(i + 1);
                    altitudes.append(",");
                    altitudes.append(recordModel.getAltitudeList().get(i));
                    if ((i + 1) != size) {
                        altitudes.append(";");
                    }
                }
                postSportModel.setAltitudes(altitudes.toString());
            }
        }


        // On failure the loading dialog closes and the message is shown, leaving the session open
        // so the end button can retry the upload.
        new HealthNet().postSport(type, postSportModel, new HealthNet.OnPostSportCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String movementId) {
                MovementModel movementModel = new MovementModel();
                movementModel.setMovementType(type);
                movementModel.setCreateTime(postSportModel.getCreateTime());
                movementModel.setDistance(Float.valueOf(postSportModel.getDistance()));
                // A small summary of the finished movement is stored as JSON in preferences before
                // leaving.
                PreferencesUtils.putString("home_motion_record_json_string", new Gson().toJson(movementModel));

                LoadingDialog.dismissLoading();

                finish();

                // The next screen receives the sport type and the id returned by the server.
                Bundle bundle = new Bundle();
                bundle.putInt("movementType", type);
                bundle.putString("syncId", movementId);

                JumpUtil.go(activity, PathRecordActivity.class, bundle);


                EventBus.getDefault().post(new RefreshSportEvent());
            }
        });


    }

    /**
     * Teardown order: unregister from the bus, drop queued handler messages, cancel the timer,
     * stop location, stop band measurement, then notify the step service; every exit path,
     * including the upload and the tip dialog, goes through here.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        // Same provider check as stopLocation, so location stops even if the session was never
        // paused.
        if (config.getMapType().equals("\u9ad8\u5fb7")) {
            AMapLocationUtil.getInstance("\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").stopLocation();
        } else if (config.getMapType().equals("\u8c37\u6b4c")) {
            GoogleLocationUtil.getInstance("\u8fd0\u52a8\u8f68\u8ff9\u5b9a\u4f4d").stopLocation();
        }

        // Stop real-time measurement on the band
        BleOrderBiz.setOnceOrRealTimeMeasure(10, 0);

        EventBus.getDefault().post(new StepServiceEvent(2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        // Keys other than back return false, reporting them as unhandled.
        return false;
    }
}
