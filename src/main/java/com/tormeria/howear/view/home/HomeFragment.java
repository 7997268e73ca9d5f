/*
 * Runs the app's home screen. It shows the device connection status, today's step summary with an
 * hourly bar chart, a two-column grid of health feature cards, family/friend and health-warning
 * summaries, a health-tool list and a promotional bottom bar. Data arrives through EventBus
 * handlers that run on the main thread and through asynchronous network callbacks. Most handlers
 * end in showStatusText, refreshHomeItem or showStepData, which redraw the screen from locally
 * stored data. A pull-down refresh starts a chain of Bluetooth sync orders: syncData, then
 * write-result events, then a GetBleDataOver event that saves the sync time, post-processes the
 * data off the main thread and uploads it. The refresh layout's tag holds a Boolean "refresh
 * running" flag that the refresh events check before starting another sync.
 */
package com.tormeria.howear.view.home;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.evnovio.kutil.TimerUtils;
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration;
import com.example.ble.Biz.BleOrderBiz;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.SingleThreadBiz;
import com.tormeria.howear.biz.TimeOutBiz;
import com.tormeria.howear.biz.devicedata.GetDeviceDataBiz;
import com.tormeria.howear.biz.healthdata.HeartBiz;
import com.tormeria.howear.biz.healthdata.UpHealthDataBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.DeviceStepDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.family.FamilyHealthHomeModel;
import com.tormeria.common.network.entity.friend.FriendHomeBean;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.howear.model.entity.other.AnnualReportModel;
import com.tormeria.howear.model.entity.other.HealthToolUrlModel;
import com.tormeria.feature.user.ranking.ImageModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.common.storage.model.DeviceInfoModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.AgreeAddFriendEvent;
import com.tormeria.howear.model.event.BleConnectResultEvent;
import com.tormeria.howear.model.event.BleStatusEvent;
import com.tormeria.common.temp.event.BleWriteResultEvent;
import com.tormeria.howear.model.event.FriendStateChangeEvent;
import com.tormeria.common.temp.event.GetBleDataOver;
import com.tormeria.howear.model.event.HealthWarningEvent;
import com.tormeria.howear.model.event.HomeFriendUiEvent;
import com.tormeria.howear.model.event.MainItemClickEvent;
import com.tormeria.howear.model.event.MainUiActivityEvent;
import com.tormeria.howear.model.event.MeasurResultEvent;
import com.tormeria.howear.model.event.RefreshChartEvent;
import com.tormeria.howear.model.event.RefreshDeviceCurrentDataEvent;
import com.tormeria.howear.model.event.RefreshDeviceEvent;
import com.tormeria.howear.model.event.RefreshHomeEvent;
import com.tormeria.howear.model.event.RefreshSportEvent;
import com.tormeria.howear.model.event.RefreshTemperatureUnitEvent;
import com.tormeria.howear.model.event.RefreshUnitEvent;
import com.tormeria.common.work.FriendTypeCastTool;
import com.tormeria.feature.friend.activity.FriendHomeActivity;
import com.tormeria.howear.module.friend.ui.NetErrorActivity;
import com.tormeria.howear.module.home.tool.HomeTools;
import com.tormeria.howear.net.FamilyWarningNet;
import com.tormeria.howear.net.HealthNet;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.info.DeviceKeyInfo;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.DeviceService;
import com.tormeria.howear.service.HealthWarningListener;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.howear.tool.UserDataCaculate;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.utils.ImageUtils;
import com.tormeria.howear.util.NetUtil;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.ad.ADHolder;
import com.tormeria.howear.view.adapter.HealthToolAdapter;
import com.tormeria.howear.view.adapter.HomeItemAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.app.share.ShareHomeActivity;
import com.tormeria.howear.view.base.BaseJAdFragment;
import com.tormeria.howear.view.businessactivities.AnnualReportActivity;
import com.tormeria.howear.view.businessactivities.LuckyDrawActivity;
import com.tormeria.howear.view.dialog.QuestionnaireDialog;
import com.tormeria.howear.view.home.bloodGlucose.BloodGlucoseShowActivity;
import com.tormeria.feature.health.bloodOxygen.BloodOxygenActivity;
import com.tormeria.howear.view.home.bloodPressure.BloodPressureActivity;
import com.tormeria.feature.health.breathe.BreatheActivity;
import com.tormeria.feature.health.fatigue.FatigueActivity;
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity;
import com.tormeria.feature.health.warning.HealthWarningServiceUnOpenActivity;
import com.tormeria.feature.health.heart.HeartActivity;
import com.tormeria.feature.health.immunity.ImmunityActivity;
import com.tormeria.howear.view.home.motionRecord.MotionRecordActivity;
import com.tormeria.feature.health.sleep.SleepActivity;
import com.tormeria.feature.health.step.StepActivity;
import com.tormeria.feature.health.temperature.TemperatureActivity;
import com.tormeria.feature.health.valid.ValidActivity;
import com.tormeria.feature.health.weight.WeightActivity;
import com.tormeria.howear.view.question.QuestionnaireActivity;
import com.tormeria.howear.widget.CircleProgressBar;
import com.tormeria.howear.widget.chart.StepBarView;
import com.tormeria.howear.widget.refreshlayout.PullToRefreshLayoutHeadView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import leo.work.support.base.util.JumpFromFragmentUtil;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.thread.LeoTimerTask;
import leo.work.support.support.thread.ThreadSupport;
import leo.work.support.support.toolSupport.A2BSupport;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the home item adapter callback so that taps on the feature card grid arrive in
 * onClickItem.
 */
public class HomeFragment extends BaseJAdFragment implements HomeItemAdapter.OnHomeItemAdapterCallBack {
    private static final String TAG = "HomeFragment";
    /**
     * Its height is set to the system status bar height in initData, so the content below starts
     * under the status bar.
     */
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Reuses a fragment the manager already holds under the tag, so recreating the host does not
     * add a second copy. A null manager, an empty tag or no match always yields a fresh instance.
     */
    public static HomeFragment newInstance(FragmentManager fm, String tag) {
        HomeFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag))
            fragment = (HomeFragment) fm.findFragmentByTag(tag);
        return fragment == null ? new HomeFragment() : fragment;
    }

    /**
     * Custom header for the pull-to-refresh layout, created and attached in initData.
     */
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tvHealthTool)
    TextView tvHealthTool;
    @BindView(R.id.tvLoolMore)
    TextView tvLoolMore;
    @BindView(R.id.llHealthTool)
    LinearLayout llHealthTool;
    @BindView(R.id.rvHealthTool)
    RecyclerView rvHealthTool;
    /**
     * Created only when the health tool request returns at least one entry. Until then it stays
     * null.
     */
    private HealthToolAdapter healthToolAdapter;

    /**
     * Starts the promo icon's pulsing animation again, but only once initData has built the set
     * and only while the bottom bar is VISIBLE. A hidden or closed bar stays still.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (animatorSet != null) {
            if (!animatorSet.isRunning() || animatorSet.isPaused()) {
                if (llVipBottom.getVisibility() == View.VISIBLE) {
                    animatorSet.start();
                }
            }
        }
    }

    /**
     * Pauses the infinitely repeating scale animation while the fragment is not visible. onStart
     * restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (animatorSet != null) {
            if (!animatorSet.isPaused()) {
                animatorSet.pause();
            }
        }
    }

    /**
     * Balances the EventBus registration in initData. Without it the bus would keep delivering
     * events to, and holding, a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Binding has to happen before any @BindView field below is touched. view and context come
        // from the base fragment.
        ButterKnife.bind(this, view);
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        // false means no refresh is running. The refresh event handlers cast getTag() to boolean,
        // so the tag must hold a Boolean before any of them run, or the unboxing would fail.
        mPullToRefreshLayout.setTag(false);
        // Only pull-down is used. The loadMore callback in initListener is empty.
        mPullToRefreshLayout.setCanLoadMore(false);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // Sets the placeholder to full width and to the device's status bar height.
        LeoSupport.setParams(statusBar, FrameLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Each axis goes 1 to 1.1 and back to 1 over the set's 2000 ms duration. A repeat count of
        // -1 repeats forever. The set is not started here: onStart starts it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivVip, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivVip, "scaleY", 1f, 1.1f, 1f);

        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(2000);

        // With RELATIVE_TO_SELF, an x offset of 1f means one full own width to the right. This
        // animation slides the bar from that offset back to its place over 500 ms.
        translateAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);//重复的模式
        translateAniShow.setDuration(500);
        translateAniShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // These two flags let the scroll listener skip starting the same animation again
                // while it is still playing.
                animationShow = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationShow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Mirror of the show animation: it moves the bar from its place to one own width to the
        // right over 500 ms.
        translateAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);//重复的模式
        translateAniHide.setDuration(500);
        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationHide = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationHide = false;
                // The bar becomes INVISIBLE rather than GONE, because the scroll listener only
                // slides it back in from INVISIBLE. This keeps a bar the user closed (GONE) from
                // coming back.
                llVipBottom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //获取健康工具的URL
        new UserNet().getHealthToolAccess(new UserNet.OnGetHealthToolCallBack() {
            @Override
            public void onSuccess(List<HealthToolUrlModel> modelList) {
                // A null or empty list hides the whole health tool section. On failure the section
                // is left as it was.
                if (modelList == null || modelList.isEmpty()) {
                    llHealthTool.setVisibility(View.GONE);
                    return;
                }
                llHealthTool.setVisibility(View.VISIBLE);
                // Tapping a tool opens its URL in the in-app web screen, using the tool's display
                // name as the title.
                healthToolAdapter = new HealthToolAdapter(model -> {
                    WebActivity.openByUrl(activity, model.getShowName(), model.getShowUrl());
                    return null;
                });
                healthToolAdapter.getDataList().clear();
                //第一项不显示
                for (int i = 1; i < modelList.size(); i++) {
                    healthToolAdapter.getDataList().add(modelList.get(i));
                }
                rvHealthTool.setAdapter(healthToolAdapter);
                rvHealthTool.addItemDecoration(new GridSpacingItemDecoration(4, 24, 9));

                healthToolAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

        //加载首页banner
        ADHolder.getInstance().showBannerAD(getActivity(), null, true);
    }

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.mStepBarView)
    StepBarView mStepBarView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.banner)
    RelativeLayout home_dx_banner;
    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvKcal)
    TextView tvKcal;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private boolean animationShow = false, animationHide = false;//是否有动画在播放

    /**
     * Cases that return skip the ad call at the end of the method. Cases that break fall through
     * to MyApp.showAd. For example, llMore returns and shows no ad, while iv_close breaks and does
     * show one.
     */
    @OnClick({R.id.iv_close, R.id.ll_vip_bottom, R.id.rl_healthWarning, R.id.ll_step, R.id.rl_familyHealth, R.id.iv_set
            , R.id.iv_share, R.id.rl_annual_report, R.id.llMore})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llMore:
                // The same title opens one of two fixed pages, chosen by whether the app language
                // is Chinese.
                if (CommonUtil.isZh()) {
                    WebActivity.openByUrl(activity, StringDao.getString("tip_21_0702_liu_17"), "http://tools.example/health_computing");
                } else {
                    WebActivity.openByUrl(activity, StringDao.getString("tip_21_0702_liu_17"), "http://tools.example/health_computing/english");
                }
                return;
            case R.id.iv_close:
                if (animatorSet != null) {
                    if (!animatorSet.isPaused()) {
                        animatorSet.pause();
                    }
                }
                // GONE, not INVISIBLE, so the scroll listener never slides the closed bar back in.
                llVipBottom.setVisibility(View.GONE);
                break;
            case R.id.iv_share:
                List<String> permissionNameList = new ArrayList<>();
                permissionNameList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // Write permission is requested only below API level 29. From 29 on, only read
                // permission is checked.
                if (Build.VERSION.SDK_INT < 29) {
                    permissionNameList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // When a permission is missing, the request uses code 10002.
                // onRequestPermissionsResult then calls share() for that code whatever the user
                // answered.
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionNameList))) {
                    PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(permissionNameList));
                    return;
                }
                share();
                break;
            case R.id.iv_set:
                // Customising needs a current device. Without one a toast is shown and no ad
                // follows.
                DeviceModel currentDevice = DeviceDao.getCurrentDevice();
                if (currentDevice == null) {
                    Talk.showToast(StringDao.getString("tip23"));
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("deviceModel", currentDevice);
                // The card list is passed as JSON. The screen opens with request code 10001, and
                // onActivityResult rebuilds the cards when it returns OK.
                bundle1.putString("DeviceFeaturesModel", new Gson().toJson(mHomeAdapterList));
                JumpFromFragmentUtil.go(this, CustomizeHomeActivity.class, bundle1, 10001, true);
                break;
            case R.id.rl_annual_report:
                //年度报告
                JumpUtil.go(activity, AnnualReportActivity.class);
                break;
            case R.id.ll_vip_bottom:
                //福袋
                JumpUtil.go(activity, LuckyDrawActivity.class);
                break;
            case R.id.ll_step:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The step screen gets an empty mac, unlike the feature cards, which pass the
                // card's own mac.
                bundle.putString("mac", "");
                JumpUtil.go(activity, StepActivity.class, bundle);
                break;
            case R.id.rl_familyHealth:
                //好友
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if (NetUtil.isNetworkConnected(activity)) {
                    startActivity(new Intent(activity, FriendHomeActivity.class));
                } else {
                    startActivity(new Intent(activity, NetErrorActivity.class));
                }
                break;
            case R.id.rl_healthWarning:
                //健康守护
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                Bundle bundle2 = new Bundle();
                // theOpenType comes from refreshHealthWarning or onHealWarningEvent. It stays 0
                // until one of them delivers a value, so before that the not-opened screen is
                // shown.
                bundle2.putInt("openType", theOpenType);
                //0为未开通
                if (theOpenType == 0) {
                    JumpUtil.go(activity, HealthWarningServiceUnOpenActivity.class, bundle2);
                    return;
                }
                JumpUtil.go(activity, HealthWarningServiceOpenActivity.class);
                break;
        }
        // Reached only by cases that end with break, and by ids no case handles.
        MyApp.showAd();
    }

    /**
     * Needs a login. It captures the whole scroll view, not just the visible part, as a bitmap,
     * saves it as a jpg named by the current millisecond time, and passes the file path and pixel
     * size to the share screen.
     */
    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        Bitmap bitmap = ImageUtils.shotNestedScrollView(mNestedScrollView);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        String bitmapPath = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentImage", new ImageModel(bitmapPath, bitmapWidth, bitmapHeight));
        JumpUtil.go(activity, ShareHomeActivity.class, bundle);
    }

    /**
     * Like onClick, a user who is not logged in is sent to login with no ad. Every other path,
     * including feature types with no case, ends with MyApp.showAd.
     */
    @Override
    public void onClickItem(DeviceFeaturesModel model, int position) {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // A null mac becomes an empty string, so every detail screen receives a non-null "mac"
        // extra.
        String mac = model.getMac();
        if (mac == null) {
            mac = "";
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        switch (model.getFeaturesType()) {
            // Type 1167 is the location tip card that initViews and refreshHomeItem insert at
            // index 1. Tapping it removes the tapped model from the list, stores the current time
            // under LOCATION_TIP_TYPE and redraws the grid.
            case 1167:
                //位置提示
                for (int i = 0; i < mHomeAdapterList.size(); i++) {
                    if (mHomeAdapterList.get(i).getFeaturesType() == model.getFeaturesType()) {
                        mHomeAdapterList.remove(model);
                        PreferencesUtils.putLong(MyApp.getContext(), "LOCATION_TIP_TYPE", System.currentTimeMillis());
                        homeItemAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Location cards open the friend's home screen for the card's friend user id, or a
            // network error screen when offline.
            case 67:
                //位置
                Log.e(TAG, "onClickItem点击了 LOCATION");
                if (NetUtil.isNetworkConnected(activity)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("userId", model.getFriendUserId());
                    JumpUtil.go(activity, FriendHomeActivity.class, bundle1);
                } else {
                    startActivity(new Intent(activity, NetErrorActivity.class));
                }
                break;
            case 30:
                //体温
                JumpUtil.go(activity, TemperatureActivity.class, bundle, false);
                break;
            case 31:
                //免疫力
                JumpUtil.go(activity, ImmunityActivity.class, bundle, false);
                break;
            case 66:
                //呼吸率
                JumpUtil.go(activity, BreatheActivity.class, bundle, false);
                break;
            case 64:
                //血糖
                JumpUtil.go(activity, BloodGlucoseShowActivity.class, bundle, false);
                break;
            case 46:
                //体重
                JumpUtil.go(activity, WeightActivity.class, bundle, false);
                break;
            case 7:
                //睡眠
                JumpUtil.go(activity, SleepActivity.class, bundle, false);
                break;
            case 3:
                //血压
                JumpUtil.go(activity, BloodPressureActivity.class, bundle, false);
                break;
            case 4:
                //血氧
                JumpUtil.go(activity, BloodOxygenActivity.class, bundle, false);
                break;
            case 5:
                //心率
                JumpUtil.go(activity, HeartActivity.class, bundle, false);
                break;
            case 48:
                //疲劳
                JumpUtil.go(activity, FatigueActivity.class, bundle, false);
                break;
            case 49:
                //运动效果
                JumpUtil.go(activity, ValidActivity.class, bundle, false);
                break;
            case 47:
                //运动记录
                JumpUtil.go(activity, MotionRecordActivity.class, bundle, false);
                break;
        }
        MyApp.showAd();
    }


    /**
     * A Bluetooth status change only updates the status line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent bleStatusEvent) {
        showStatusText();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent bleConnectResultEvent) {
        LogUtils.d("蓝牙连接状态变化");
        //如果是连接
        if (DeviceService.isConnected()) {
            // A new connection starts a pull-down refresh, which runs syncData through the refresh
            // listener.
            mPullToRefreshLayout.autoRefresh();
            // Both preference keys start with the user id, so each user has their own
            // questionnaire cache.
            long getCompleteTime = PreferencesUtils.getLong(MyApp.getContext(), UserDao.getUid() + "getCompleteTime", 0);
            questionnaireStatus = PreferencesUtils.getInt(MyApp.getContext(), UserDao.getUid() + "questionnaireStatus", 0);
            // The server is asked at most once every 24 * 60 * 60 * 1000 = 86,400,000 ms, and only
            // while the cached status is 0. For example, a 0 status last checked 25 hours ago
            // triggers a query, while a cached non-zero status never queries again. After success
            // the time and status are saved, and the dialog appears only if the server still
            // returns 0.
            if (questionnaireStatus == 0 && (System.currentTimeMillis() - getCompleteTime) > 24 * 60 * 60 * 1000) {
                new UserNet().getComplete(new UserNet.OnGetCompleteCallBack() {
                    @Override
                    public void onSuccess(int status) {
                        questionnaireStatus = status;
                        PreferencesUtils.putLong(MyApp.getContext(), UserDao.getUid() + "getCompleteTime", System.currentTimeMillis());
                        PreferencesUtils.putInt(MyApp.getContext(), UserDao.getUid() + "questionnaireStatus", questionnaireStatus);
                        if (questionnaireStatus == 0) {
                            showQuestionDialog();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
            }
        }
        showStatusText();

    }

    private void showQuestionDialog() {
        // requireActivity throws if the fragment is no longer attached when the callback arrives.
        Activity activity = requireActivity();
        QuestionnaireDialog.showQuestionnaireDialog(activity, () -> JumpUtil.go(activity, QuestionnaireActivity.class));
    }


    /**
     * Device info updates redraw the status line, the feature cards and the step summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel device) {
        showStatusText();
        refreshHomeItem();
        showStepData();
    }

    /**
     * Opens the friend home only when online. When offline the event is dropped with no feedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainItemClickEvent(MainItemClickEvent event) {
        if (NetUtil.isNetworkConnected(activity)) {
            startActivity(new Intent(activity, FriendHomeActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        showStatusText();
        refreshHomeItem();
        showStepData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent bleWriteResultEvent) {
        LogUtils.d("下拉回调指令：" + bleWriteResultEvent.getDeviceOrder());
        showStatusText();
        // The switch is on the order text. Any order not listed only refreshes the status line.
        switch (bleWriteResultEvent.getDeviceOrder()) {
            case "下拉同步时间数据2.0":
                // Type 2 on the first sync order ends the refresh and clears the running flag
                // without sending the sleep order.
                if (bleWriteResultEvent.getType() == 2) {
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                    return;
                }
                // Otherwise the timeout tracker starts for the current device, and sleep data is
                // requested from the same window start that syncData computed.
                TimeOutBiz.getInstance().start(DeviceService.getCurrentDeviceMac());
                BleOrderBiz.syncSleepData(lastSyncTimestamp);
                break;
            case "下拉同步睡眠数据":
                // Type 2 on the sleep order also cancels the timeout tracker that the previous
                // step started.
                if (bleWriteResultEvent.getType() == 2) {
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                    TimeOutBiz.getInstance().cancel();
                    return;
                }
                // Any other result on the sleep order calls setWake on the timeout tracker and
                // leaves the refresh running, waiting for the GetBleDataOver event.
                TimeOutBiz.getInstance().setWake();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(GetBleDataOver getBleDataOver) {
        // Returns early once the fragment is detached, because the code below uses its views and
        // context.
        if (isDetached()) {
            return;
        }
        String eid = DeviceService.getCurrentDeviceMac();
        // Stores syncTimestamp, the moment this sync started rather than now, as the device's last
        // refresh time. The next syncData reads it back to compute its window.
        PreferencesUtils.putLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(eid), syncTimestamp);
        LogUtils.e("保存：mac = " + eid + "    syncTimestamp = " + syncTimestamp + "     " + DateSupport.toString(syncTimestamp, "yyyy-MM-dd HH:mm:ss"));
        // Ends the refresh and clears the running flag before the slower post-processing. The
        // single background thread then fills in heart rate data, checks warnings and writes
        // update records, in that order.
        mPullToRefreshLayout.finishRefresh();
        mPullToRefreshLayout.setTag(false);
        //在后台线程处理数据后更新界面
        SingleThreadBiz.getInstance().execute(() -> {
            //补足心率缺失值
            HeartBiz.INSTANCE.saveHeartFalseDataToSql(HeartBiz.INSTANCE.getWeekData());
            //检查最新的健康守护数据是否异常
            HealthWarningListener.INSTANCE.checkLastWarningDataWarning();
            //生成更新记录
            createDoUpdate();
            //刷新界面
            activity.runOnUiThread(() -> {
                // Back on the main thread, the cards are rebuilt and the charts are told to
                // reload.
                refreshHomeItem();
                EventBus.getDefault().post(new RefreshChartEvent());
            });
        });
        //上传数据到服务器
        new UpHealthDataBiz().upData(getBleDataOver.getMac(), lastSyncTimestamp, new UpHealthDataBiz.OnUpDeviceDataBizCallBack() {
            // The upload covers the data from lastSyncTimestamp for the mac carried by the event.
            // Only success is logged.
            @Override
            public void onSuccess() {
                LogUtils.d("数据上传完毕");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent refreshHomeEvent) {
        LogUtils.d("刷新首页");
        showStatusText();
        // A true tag means a refresh is already running, so no second sync is started. The status
        // line is still updated.
        if ((boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportEvent(RefreshSportEvent refreshSportEvent) {
        LogUtils.d("刷新运动");
        showStatusText();
        if ((boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        mPullToRefreshLayout.autoRefresh();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeasurResultEvent(MeasurResultEvent measurResultEvent) {
        showStatusText();
        if ((boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        mPullToRefreshLayout.autoRefresh();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceCurrentDataEvent(RefreshDeviceCurrentDataEvent refreshDeviceCurrentDataEvent) {
        showStatusText();
        showStepData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent refreshUnitEvent) {
        showStatusText();
        refreshHomeItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTemperatureUnitEvent(RefreshTemperatureUnitEvent refreshTemperatureUnitEvent) {
        showStatusText();
        refreshHomeItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealWarningEvent(HealthWarningEvent healthWarningEvent) {
        HealthWarningModel healthWarningModel = healthWarningEvent.getHealthWarningModel();
        healthWarningEvent.getState();
        // Kept so that a later tap on the health warning card picks the right screen.
        theOpenType = healthWarningEvent.getOpenType();
        showHealthWaringData(healthWarningModel, theOpenType);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeFriendUiEvent(HomeFriendUiEvent homeFriendUiEvent) {
        if (isDetached()) {
            return;
        }
        // Type 1 carries a FriendHomeBean for the family summary. Type 2 only rebuilds the cards.
        // Other types are ignored.
        switch (homeFriendUiEvent.getType()) {
            case 1:
                refreshFriendSummarizes((FriendHomeBean) homeFriendUiEvent.getData());
                break;
            case 2:
                refreshHomeItem();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStateChangeEvent(FriendStateChangeEvent friendStateChangeEvent) {
        // Types 333 and 334 rebuild the cards and post MainUiActivityEvent(888).
        switch (friendStateChangeEvent.getType()) {
            case 333:
            case 334:
                refreshHomeItem();
                EventBus.getDefault().post(new MainUiActivityEvent(888));
                break;
            case 335:
                //　找到好友
                DeviceFeaturesModel deviceFeaturesModel = HomeTools.INSTANCE.idFindDeviceFeatureModel(friendStateChangeEvent.getUserId(), mHomeAdapterList);
                if (deviceFeaturesModel != null) {
                    deviceFeaturesModel.setFriendNickName(FriendTypeCastTool.INSTANCE.idFindHomeBeanBasicInfo(friendStateChangeEvent.getUserId()).getUserName());
                }
                //  刷新
                homeItemAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void refreshFamilyHealthHome(FamilyHealthHomeModel familyHealthHomeModel) {
        // A null model means "use the cached copy". A non-null model is shown and then written to
        // the cache under "familyHealth/home".
        if (familyHealthHomeModel == null) {
            //从缓存获取数据
            FamilyHealthHomeModel familyHealthHomeModel1 = HttpDao.getFamilyHealthHomeModel();
            showFamilyData(familyHealthHomeModel1);
        } else {
            showFamilyData(familyHealthHomeModel);
            //存入缓存
            HttpDao.saveHttpCache("familyHealth/home", new Gson().toJson(familyHealthHomeModel));
        }
        // Runs on both paths, so the pending request count refreshes whenever the family summary
        // does.
        syncHandleNumber();
    }

    /**
     * Shows the server's count of pending friend requests. On failure the text is left unchanged.
     */
    public void syncHandleNumber() {
        //从网络获取数据
        new UserNet().getHandleNumber(new UserNet.OnGetHandleNumberCallBack() {
            @Override
            public void onSuccess(int read) {
                // A positive count goes between two strings in black at 14sp. Zero or less shows
                // the default hint in grey at 12sp, the same text initViews sets.
                if (read > 0) {
                    tv5.setText(StringDao.getString("tip_21_1026_01") + read + StringDao.getString("tip_21_1026_02"));
                    tv5.setTextColor(getResources().getColor(R.color.color_ff000000));
                    tv5.setTextSize(14);
                } else {
                    tv5.setText(StringDao.getString("tip_21_0811_02"));
                    tv5.setTextColor(getResources().getColor(R.color.color_666666));
                    tv5.setTextSize(12);
                }
            }

            @Override
            public void onFail(int failCode, String errMessage) {

            }
        });
    }

    /**
     * A friend request was accepted, so the pending count is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAgreeAddFriendEvent(AgreeAddFriendEvent agreeAddFriendEvent) {
        //从网络获取数据
        syncHandleNumber();
    }


    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_toTry)
    TextView tvToTry;
    @BindView(R.id.tv_guardianCount)
    TextView tvGuardianCount;
    @BindView(R.id.tv_familyCount)
    TextView tvFamilyCount;
    @BindView(R.id.rl_familyHealth)
    RelativeLayout rlFamilyHealth;
    @BindView(R.id.rl_healthWarning)
    RelativeLayout rlHealthWarning;
    @BindView(R.id.vBottomPlace)
    View vBottomPlace;
    /**
     * Set only by refreshBlindBoxAndLuckyDrawSwitch.
     */
    private int blindBoxSwitch;
    /**
     * Non-zero makes the promo bottom bar VISIBLE, and zero makes it GONE.
     */
    private int luckyDrawSwitch;
    /**
     * Health warning open state. Zero routes to the not-opened screen and shows the "try" link.
     */
    private int theOpenType;
    @BindView(R.id.ll_vip_bottom)
    View llVipBottom;
    private AnimatorSet animatorSet;
    @BindView(R.id.llToTry)
    LinearLayout llToTry;
    private HomeItemAdapter homeItemAdapter;
    /**
     * Backs the feature card grid. refreshHomeItem clears and refills it in place rather than
     * assigning a new list.
     */
    private ArrayList<DeviceFeaturesModel> mHomeAdapterList = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_annual_report)
    ImageView rl_annual_report;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_family_bg)
    ImageView ivFamilyBg;
    /**
     * Time at which the current Bluetooth sync started. It is saved as the device's last refresh
     * time once the data is complete.
     */
    private long syncTimestamp;
    /**
     * Start of the current sync window. It is used by the sync orders, the update records and the
     * upload.
     */
    private long lastSyncTimestamp;
    private AnnualReportModel aReportModel;
    /**
     * Cached per user in preferences. Zero means the questionnaire is still pending.
     */
    private int questionnaireStatus;

    /**
     * Sets every label from localised strings, fills the card grid from stored data and draws the
     * status line and the step summary once.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        tvStatus.setText(StringDao.getString("device_wulianjie"));
        tv1.setText(StringDao.getString("tip_21_0113_2"));
        tv2.setText(" " + StringDao.getString("home_qianka") + " | ");
        // Unit 1 shows the kilometre label. Any other value shows the mile label. showStepData
        // sets it again on every redraw.
        tv3.setText(" " + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        tv4.setText(StringDao.getString("tip_21_0811_01"));
        tv5.setText(StringDao.getString("tip_21_0811_02"));
        tv6.setText(StringDao.getString("tip_21_0720_03"));
        tv7.setText(StringDao.getString("tip_21_0720_04"));
        // Plays the frame animation set as the family card background.
        ivFamilyBg.setImageResource(R.drawable.animator_frame);
        AnimationDrawable animationDrawable_family = (AnimationDrawable) ivFamilyBg.getDrawable();
        animationDrawable_family.start();
        tvHealthTool.setText(StringDao.getString("tip_21_0702_liu_17"));
        tvLoolMore.setText(StringDao.getString("tip_21_0702_liu_18"));
        // The first fill passes no friend location list. refreshHomeItem passes one when it is
        // available.
        mHomeAdapterList.addAll(GetDeviceDataBiz.getDeviceFeaturesList(null));
        if (HomeTools.INSTANCE.isNeedShowLocationTip()) {
            // The location tip card always goes second, right after the first feature.
            mHomeAdapterList.add(1, new DeviceFeaturesModel(1167, 1, true));
        }
        homeItemAdapter = new HomeItemAdapter(context, (FragmentActivity) activity, mHomeAdapterList, this);
        // Two columns with 9dp spacing, converted to pixels for the decoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(homeItemAdapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, A2BSupport.dp2px(9), A2BSupport.dp2px(9)));
        showStatusText();
        showStepData();
    }

    /**
     * Draws today's 24 hourly step bars and the step, distance, calorie and goal texts. "---" and
     * "-.--" are shown when there is no record for today.
     */
    private void showStepData() {
        // Formatting today as "yyyy-MM-dd" and parsing it back gives local midnight.
        Date date = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
        // Reads the records stamped from 01:00 to the next midnight, as offsets of 3,600,000 and
        // 86,400,000 ms from midnight.
        List<DeviceStepModel> deviceStepModelList = DeviceStepDao.getStepList(date.getTime() + (3600 * 1000), date.getTime() + (24 * 3600 * 1000));
        // 绘制界面数据
        List<Float> list = new ArrayList<>();
        // Bar i holds the record stamped exactly midnight + i hours. For example, a record at
        // 08:00 with 500 steps makes bar 8 equal to 500. Hours with no exact match show 0.
        for (int i = 0; i < 24; i++) {
            list.add((float) getStep(deviceStepModelList, date.getTime() + (3600 * 1000 * i)));
        }

        mStepBarView.setData(list);
        tvTime.setText(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
        DeviceStepModel currentData = DeviceStepDao.getCurrentDate();
        String step = "---";
        String distance = "-.--";
        String kcal = "---";
        // Zero steps keep the step and distance placeholders, but calories are shown even when
        // zero.
        if (currentData != null) {
            if (currentData.getStepAll() != 0) {
                step = String.valueOf(currentData.getStepAll());
            }
            // Distance is derived from the step count in km, then passed through the unit
            // converter before being shown with two decimals.
            kcal = String.valueOf(currentData.getKacl());
            float distanceKm = UserDataCaculate.INSTANCE.getMoveDistance(currentData.getStepAll());
            if (currentData.getStepAll() != 0) {
                distance = String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(distanceKm));
            }
        }
        // 8000 is shown as the goal only when there is no stored user.
        String target = "8000";
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            target = userModel.getGoalNum() + "";
        }
        tvStep.setText(step);
        tvAims.setText("/" + target + StringDao.getString("qinyou_bu") + " | ");
        tvKcal.setText(kcal);
        tvDistance.setText(distance);

        tv3.setText(" " + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));

    }

    /**
     * Linear search for a record whose timestamp equals time exactly. The first match wins, and a
     * null list or no match gives 0.
     */
    private int getStep(List<DeviceStepModel> deviceStepModelList, long time) {
        if (deviceStepModelList != null) {
            for (int i = 0; i < deviceStepModelList.size(); i++) {
                if (deviceStepModelList.get(i).getTimestamp() == time) {
                    return deviceStepModelList.get(i).getStep();
                }
            }
        }
        return 0;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Kept apart from 10001 (customise screen) and 10002 (share permission), which
     * onActivityResult and onRequestPermissionsResult also switch on.
     */
    private final int LOCATION_REQUEST = 10003;


    /**
     * Loads the parts of the screen that depend on the server or on login, after the views are set
     * up.
     */
    @Override
    protected void loadData() {
        // Background location is added to the request only when fine or coarse location is
        // missing.
        if (!PermissionsSupport.hasPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionsSupport.getPermissions(activity, LOCATION_REQUEST, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        //获取消息公告
        new SysNet().messageNotice(new SysNet.OnMessageNoticeCallBack() {
            @Override
            public void onSuccess(int msg_has_value, String message) {
                // The notice line is shown only when msg_has_value is 1.
                tvTip.setVisibility(msg_has_value == 1 ? View.VISIBLE : View.GONE);
                tvTip.setText(message);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

        //获取家人信息
        refreshFamilyHealthHome(null);
        refreshHealthWarning();
        refreshBlindBoxAndLuckyDrawSwitch();
        //直接发送图表数据
        EventBus.getDefault().post(new RefreshChartEvent());

        if (UserDao.hasLogin()) {
            // The warning listener is started only when the server returns a list. A null list
            // leaves it uninitialised.
            FamilyWarningNet.INSTANCE.getWarningRule(((flag, arrayList) -> {
                //返回的数据是空的就直接返回了
                if (arrayList == null) {
                    return null;
                }
                //初始化预警监听
                HealthWarningListener.INSTANCE.initWarningListener(arrayList);
                return null;
            }));
            // 1000 ms after load, logged-in users get the same MainUiActivityEvent(888) that a
            // refresh posts.
            TimerUtils.INSTANCE.handelPostDelay(() -> {
                EventBus.getDefault().post(new MainUiActivityEvent(888));
            }, 1000);
        }

        // The home info list is fetched only when all three cached JSON strings are empty. On
        // success the cards are rebuilt to show it.
        if (Is.isEmpty(PreferencesUtils.getString("home_weight_json_string")) && Is.isEmpty(PreferencesUtils.getString("home_motion_record_json_string")) && Is.isEmpty(PreferencesUtils.getString("home_blood_glucose_json_string"))) {
            LogUtils.e("获取getHomeInfoList");
            new HealthNet().getHomeInfoList(new HealthNet.OnGetHomeInfoListCallBack() {

                @Override
                public void onFail(int failCode, String errMessage) {
                    LogUtils.e("getHomeInfoList    code = " + failCode + "    msg = " + errMessage);
                }

                @Override
                public void onSuccess() {
                    LogUtils.e("getHomeInfoList    onSuccess");
                    refreshHomeItem();
                }
            });
        }
    }

    /**
     * Connects the pull-down gesture to the sync chain, and connects scrolling to the promo bar's
     * slide-in and slide-out.
     */
    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                LogUtils.d("下拉刷新 ");
                // Marks a refresh as running before syncData, which may clear the flag at once
                // when no device is connected.
                mPullToRefreshLayout.setTag(true);
                //加载数据
                EventBus.getDefault().post(new MainUiActivityEvent(888));
                syncData();
            }

            @Override
            public void loadMore() {
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the bar slides back in, but only from INVISIBLE. Any other
                // scroll position slides it out, but only from VISIBLE. A GONE bar is never
                // animated.
                if (scrollY == 0) {
                    if (!animationShow) {//动画播放中不再重复播放
                        if (llVipBottom.getVisibility() == View.INVISIBLE) {//不显示的时候才播放
                            llVipBottom.startAnimation(translateAniShow);
                            llVipBottom.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (!animationHide) {//动画播放中不再重复播放
                        if (llVipBottom.getVisibility() == View.VISIBLE) {//显示的时候才播放
                            llVipBottom.startAnimation(translateAniHide);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result of the permission check is only logged. Both request codes below go ahead
        // whether or not everything was granted.
        boolean grantAll = PermissionTool.INSTANCE.requestPermissionCheck(context, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限检查返回：" + grantAll);
        switch (requestCode) {
            case LOCATION_REQUEST:
                EventBus.getDefault().post(new MainUiActivityEvent(888));
                break;
            case 10002:
                share();
                break;
        }
    }

    /**
     * Shows the family count inside a sentence, coloured blue. A null model counts as 0.
     */
    private void showFamilyData(FamilyHealthHomeModel familyHealthHomeModel) {
        int familyCount = 0;
        if (familyHealthHomeModel != null) {
            familyCount = familyHealthHomeModel.getCount();
        }
        String first = StringDao.getString("tip_21_0424_03");
        String bibei = StringDao.getString("tip_21_0424_04");
        String dian = ",";
        String yaoqing = StringDao.getString("ke_21_0907_1");
        // The count is not part of this string. It is inserted right after first.
        String str = first + bibei + dian + yaoqing;
        String a = String.valueOf(familyCount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // For example, with a count of 3 and first 5 characters long, "3" goes in at index 5 and
        // the colour span covers 5 to 6.
        ssb.insert(first.length(), a);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_1890ff)), first.length(), first.length() + a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFamilyCount.setText(ssb);
    }

    /**
     * Static helper for another step layout. It fills the given views from today's record and
     * leaves them untouched when there is none.
     */
    public static void showStepViewByWearFit(TextView tvStep, TextView tvAims, TextView tvAchieve, CircleProgressBar circleProgressBar, TextView tvDistance, TextView tvDistanceUnit, String kmString, String mileString, TextView tvKcal) {
        DeviceStepModel currentData = DeviceStepDao.getCurrentDate();
        if (currentData == null) {
            return;
        }
        String step = "---";
        if (currentData.getStepAll() != 0) {
            step = String.valueOf(currentData.getStepAll());
        }
        tvStep.setText(step);
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            int target = userModel.getGoalNum();
            tvAims.setText(StringDao.getString("home_mubiao") + target);
            // The percentage is capped at 100. For example, 6000 steps against a goal of 8000
            // gives 75.00%, and the progress ring is set to 75.
            float achieveFloat = currentData.getStepAll() * 100f / target;
            if (achieveFloat > 100) {
                achieveFloat = 100;
            }
            tvAchieve.setText(StringDao.getString("home_wanchengdu") + String.format("%.2f", achieveFloat) + "%");
            circleProgressBar.setProgressA((int) achieveFloat);
        } else {
            tvAims.setText(StringDao.getString("home_mubiao") + "---");
            tvAchieve.setText(StringDao.getString("home_wanchengdu") + "--%");
            circleProgressBar.setProgressA(0);
        }
        // The distance is steps times the stride from gender and height, divided by 1000, then
        // converted for the unit. Zero steps show "-.--".
        float distanceKm = currentData.getStepAll() * BleOrderBiz.getStepDistance(UserDao.getUser().getGender(), UserDao.getHeight()) / 1000f;
        tvDistance.setText(currentData.getStepAll() != 0 ? String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(distanceKm)) : "-.--");
        tvDistanceUnit.setText(UnitConvertUtils.getInstance().getUnit() == 1 ? kmString : mileString);
        tvKcal.setText(String.valueOf(currentData.getKacl()));
    }

    /**
     * Fills the health warning card. The used count is free plus bought uses, shown next to the
     * day count, both in blue. A null model shows 0 for both.
     */
    private void showHealthWaringData(HealthWarningModel healthWarningModel, int openType) {

        tvToTry.setText(StringDao.getString("tip_21_0720_05"));
        // The "try" link and the usage text are mutually exclusive: only openType 0 shows the
        // link.
        llToTry.setVisibility(openType == 0 ? View.VISIBLE : View.GONE);
        tvGuardianCount.setVisibility(openType == 0 ? View.GONE : View.VISIBLE);
        Spanned spanned;

        if (healthWarningModel == null) {
            spanned = Html.fromHtml(StringDao.getString("tip_21_0720_06") + "<font color=\"#1890ff\">0</font><font color=\"#666666\">" + StringDao.getString("tip_21_0720_07") + "</font><font color=\"#1890ff\">" + 0 + "</font><font color=\"#666666\">" + StringDao.getString("tip_21_0519_05") + "</font>");
        } else {
            int count = healthWarningModel.getUsedFreeTimes() + healthWarningModel.getUsedBuyTimes();
            spanned = Html.fromHtml(StringDao.getString("tip_21_0720_06") + "<font color=\"#1890ff\">" + count + "</font><font color=\"#666666\">" + StringDao.getString("tip_21_0720_07") + "</font><font color=\"#1890ff\">" + healthWarningModel.getDays() + "</font><font color=\"#666666\">" + StringDao.getString("tip_21_0519_05") + "</font>");
        }
        tvGuardianCount.setText(spanned);
    }

    /**
     * Loads the warning state. It stores the open type used by the card's click route and redraws
     * the card. Failure is ignored.
     */
    private void refreshHealthWarning() {
        new UserNet().getHealthWarning(new UserNet.OnGetHealthWarning() {
            @Override
            public void onSuccess(HealthWarningModel body, int open) {
                theOpenType = open;
                showHealthWaringData(body, open);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Stores both switches and the annual report model, then updates the promo bar and the report
     * banner.
     */
    private void refreshBlindBoxAndLuckyDrawSwitch() {
        new SysNet().getBlindBoxAndLuckyDrawSwitch(new SysNet.OnGetBlindBoxAndLuckyDrawSwitchCallBack() {
            @Override
            public void onSuccess(int blindBoxSwitch, int luckyDrawSwitch, AnnualReportModel aReportModel) {
                HomeFragment.this.blindBoxSwitch = blindBoxSwitch;
                HomeFragment.this.luckyDrawSwitch = luckyDrawSwitch;
                HomeFragment.this.aReportModel = aReportModel;
                showBlindBoxAndLuckyDraw(HomeFragment.this.blindBoxSwitch, HomeFragment.this.luckyDrawSwitch);
                isShowAReport(aReportModel);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * The icon is always loaded. Only luckyDrawSwitch decides whether the bar shows.
     */
    private void showBlindBoxAndLuckyDraw(int blindBoxSwitch, int luckyDrawSwitch) {
        ImageUtil.load(activity, R.mipmap.vip_zh, ivVip);
        if (luckyDrawSwitch != 0) {
            llVipBottom.setVisibility(View.VISIBLE);
        } else {
            llVipBottom.setVisibility(View.GONE);
        }
    }


    private void isShowAReport(AnnualReportModel aReportModel) {
        // The banner appears only for a logged-in user when is_open is 1. The report URL is then
        // kept under "annual_report".
        if (UserDao.hasLogin() && aReportModel.getIs_open() == 1) {
            rl_annual_report.setVisibility(View.VISIBLE);
            PreferencesUtils.putString("annual_report", aReportModel.getUrl());
            ImageUtil.load(getActivity(), aReportModel.getAndroid_banner_zh(), rl_annual_report);
        } else {
            rl_annual_report.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled results are ignored.
        if (resultCode != -1) {
            return;
        }
        // Only the customise screen's result, code 10001, rebuilds the card grid.
        if (requestCode == 10001) {
            refreshHomeItem();
        }
    }

    /**
     * When the fragment is shown again, the status line updates at once and the step summary
     * redraws 200 ms later, but only if hasFront is still set by then.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        showStatusText();
        new ThreadSupport().handel(new LeoTimerTask(new LeoTimerTask.LeoTimerTaskListener() {
            @Override
            protected void doIt() {
                if (HomeFragment.this.hasFront) {
                    showStepData();
                }
            }
        }), 200);
    }

    private void showStatusText() {
        try {
            // Does nothing when the fragment is not in front. Any exception is caught and dropped,
            // so event handlers calling this always carry on.
            if (!hasFront) {
                return;
            }
            // Maps the service's status text to a label. An unknown status leaves the current text
            // in place.
            switch (DeviceService.getBleStatus()) {
                case "无搜索无连接":
                    tvStatus.setText(StringDao.getString("device_wulianjie"));
                    break;
                case "搜索中":
                    tvStatus.setText(StringDao.getString("tip58"));
                    break;
                case "连接中":
                    tvStatus.setText(StringDao.getString("tip59"));
                    break;
                case "已连接":
                    tvStatus.setText("Wearfit Pro");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes one update record for each of the two targets, both starting at the current sync
     * window.
     */
    private void createDoUpdate() {
        HomeTools.INSTANCE.createDoUpdate("OSS", lastSyncTimestamp);
        HomeTools.INSTANCE.createDoUpdate("SERVER", lastSyncTimestamp);
    }

    private void syncData() {
        // With no device connected the refresh ends at once. The running flag is cleared and the
        // cards are rebuilt from stored data.
        if (!DeviceService.isConnected()) {
            LogUtils.e("设备未连接");
            mPullToRefreshLayout.finishRefresh();
            mPullToRefreshLayout.setTag(false);
            refreshHomeItem();
            return;
        }
        LogUtils.d("设备连接同步数据");
        // Sends a time sync order to the device first, before any data is requested.
        BleOrderBiz.setTimeSync();
        String eid = DeviceService.getCurrentDeviceMac();
        syncTimestamp = System.currentTimeMillis();
        // -1 means this device has never finished a sync.
        lastSyncTimestamp = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(eid), -1);
        // The window starts no more than 7 days back. A last sync older than that, or -1, is
        // clamped to now minus 7 days. Otherwise the window starts one day before the last sync,
        // so the two windows overlap. For example, a last sync 2 days ago gives a start 3 days
        // ago.
        long nowTime = System.currentTimeMillis();
        //只取7天以内的数据
        if ((DateSupport.addDay(nowTime, -7)) > lastSyncTimestamp) {
            lastSyncTimestamp = DateSupport.addDay(nowTime, -7);
        } else {
            lastSyncTimestamp = DateSupport.addDay(lastSyncTimestamp, -1);
        }
        PreferencesUtils.putLong(MyApp.getContext(), "GET_HEALTH_DATA_KEY", System.currentTimeMillis());
        // Requests heart rate data from the window start. Its write result continues the chain in
        // onBleWriteResultEvent.
        BleOrderBiz.setSyncDataHr(lastSyncTimestamp);
    }

    /**
     * Rebuilds the card list from stored data, passing friend locations when the cached friend
     * home bean has them.
     */
    private void refreshHomeItem() {
        ArrayList locationList = null;
        if (FriendTypeCastTool.INSTANCE.getFriendHomeBean() != null && FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList() != null) {
            locationList = FriendTypeCastTool.INSTANCE.getFriendHomeBean().getLocationList();
        }
        mHomeAdapterList.clear();
        mHomeAdapterList.addAll(GetDeviceDataBiz.getDeviceFeaturesList(locationList));
        // Inserts the location tip card at index 1 again, the same as in initViews.
        if (HomeTools.INSTANCE.isNeedShowLocationTip()) {
            mHomeAdapterList.add(1, new DeviceFeaturesModel(1167, 1, true));
        }
        homeItemAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the bean or its user list is null.
     */
    private void refreshFriendSummarizes(FriendHomeBean friendHomeBean) {
        if (friendHomeBean == null || friendHomeBean.getUserInfos() == null) {
            return;
        }
        ArrayList<String> avatarList = new ArrayList<>();
        for (int i = 0; i < friendHomeBean.getUserInfos().size(); i++) {
            // Keeps at most 3 avatars. For example, 5 friends give 3 avatars and a count of 5.
            if (i == 3) {
                break;
            }
            avatarList.add(friendHomeBean.getUserInfos().get(i).getUserAvatar());
        }
        if (friendHomeBean.getUserInfos() != null) {
            // Goes through refreshFamilyHealthHome, so the summary is cached and the pending
            // request count is reloaded too.
            refreshFamilyHealthHome(new FamilyHealthHomeModel(friendHomeBean.getUserInfos().size(), avatarList));
        }
    }
}
