/*
 * Runs the points screen: it shows the user's score, a seven-step sign-in strip and three task
 * lists, and it hosts a rewarded video ad and a banner ad. initData binds views, builds the lists
 * from IntegralTaskDao and creates both ads. loadData fetches the user's points and then the task
 * list, and each success redraws from local storage (UserDao, IntegralTaskDao). Sign-in, reward
 * claims and EventBus events all end in the same two redraw methods, showUserIntegralInfo and
 * refreshIntegralTaskList. A per-day counter in preferences and a static timestamp limit how often
 * the video ad can be shown or reloaded.
 */
package com.tormeria.howear.view.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.api.DxAd;
import com.dx.api.DxAdType;
import com.dxsdk.ad.DxAdError;
import com.dxsdk.ad.IDxAdListener;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.IntegralTaskBiz;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.IntegralTaskDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.AdvertShowedEvent;
import com.tormeria.howear.model.event.OpenAdvertEvent;
import com.tormeria.howear.model.event.RefreshIntegralEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.adapter.IntegrationAdapter;
import com.tormeria.howear.view.app.AgentWebActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.IntegrationSignDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.user.IntegrationRecordActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @DESC : 积分界面
 */
public class IntegrationActivity extends BaseActivity implements IntegrationAdapter.OnIntegrationAdapterCallBack {

    private static final String TAG = IntegrationActivity.class.getSimpleName();
    /**
     * Ad slot passed to every video loadAd and showAd call, so the reload in onAdDismissed and the
     * throttled reload in showVideoAd use the same slot as the first load.
     */
    private String videoCode = "10000050";
    /**
     * Set just before showAd so that onAdDismissed can report how many seconds the video was on
     * screen.
     */
    private long videoStartTime;
    private DxAd dxVideoAd;
    private DxAd dxBannerAd;

    /**
     * Static, so the reload throttle in showVideoAd is shared by every instance of this screen.
     * Zero means no throttled reload has happened yet in this process.
     */
    private static long mTime;

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.mRecyclerView3)
    RecyclerView mRecyclerView3;
    @BindView(R.id.im_lottery)
    ImageView im_lottery;
    @BindView(R.id.adBanner)
    FrameLayout adBanner;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_signCount)
    TextView tvSignCount;
    @BindView(R.id.tv_integral1)
    TextView tvIntegral1;
    @BindView(R.id.tv_integral2)
    TextView tvIntegral2;
    @BindView(R.id.tv_integral3)
    TextView tvIntegral3;
    @BindView(R.id.tv_integral4)
    TextView tvIntegral4;
    @BindView(R.id.tv_integral5)
    TextView tvIntegral5;
    @BindView(R.id.tv_integral6)
    TextView tvIntegral6;
    @BindView(R.id.tv_integral7)
    TextView tvIntegral7;
    @BindView(R.id.tv_integralSgin)
    TextView tvIntegralSgin;
    @BindView(R.id.ll_newUserTask)
    View llNewUserTask;

    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;

    /**
     * Each list is the exact object its adapter was built with. refreshIntegralTaskList refills it
     * in place and never reassigns it, so the adapter keeps seeing the current data.
     */
    private List<IntegralTaskModel> list;
    private List<IntegralTaskModel> list2;
    private List<IntegralTaskModel> list3;

    private IntegrationAdapter adapter;
    private IntegrationAdapter adapter2;
    private IntegrationAdapter adapter3;

    private UserModel userModel;
    /**
     * animatorSet pulses the lottery image and is driven by onStart and onStop; animatorSet2
     * pulses the sign button and is also started or paused by sign eligibility in
     * showUserIntegralInfo.
     */
    private AnimatorSet animatorSet;
    private AnimatorSet animatorSet2;


    @Override
    protected int setLayout() {
        return R.layout.activity_integration;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is matched by the unregister in onDestroy. Without it the two @Subscribe
        // methods below would never receive RefreshIntegralEvent or OpenAdvertEvent.
        EventBus.getDefault().register(this);
        // Binding must happen before the next calls, because refreshIntegralTaskList touches the
        // bound RecyclerViews and the banner ad is built around the bound adBanner container.
        ButterKnife.bind(this);
        IntegralTaskBiz.integralTaskDone(1);
        refreshIntegralTaskList();

        if (dxVideoAd == null) {
            // Only the video ad's callbacks feed the daily counter and the watch-time report; the
            // listener is created once and reused for every reload.
            dxVideoAd = new DxAd(this, new IDxAdListener() {
                @Override
                public void onAdShow() {
                    LogUtil.e("ADLOG", "Video onAdShow...");
                    Constants.zhAdStatistics("rewardedVideo", "onAdShow");
                    IntegralTaskBiz.integralTaskDone(11);
                    // Increments a counter stored under today's date formatted as yyyy-MM-dd plus
                    // "ShowAdCount". canShowInterstitialAd reads the same key, so after one show
                    // the count reaches 1 and further requests that day are refused. A new date
                    // gives a new key that starts at 0.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    int showCount = PreferencesUtils.getInt(MyApp.getContext(), date + "ShowAdCount", 0);
                    PreferencesUtils.putInt(MyApp.getContext(), date + "ShowAdCount", showCount + 1);
                }

                @Override
                public void onAdFailed(DxAdError dxAdError) {
                    LogUtil.e("ADLOG", "Video onAdFailed:" + dxAdError.toString());
                }

                @Override
                public void onAdReady() {
                    LogUtil.e("ADLOG", "Video onAdReady");
                }

                @Override
                public void onAdClick() {
                    LogUtil.e("ADLOG", "Video onAdClick");
                    Constants.zhAdStatistics("rewardedVideo", "onAdClick");

                }

                @Override
                public void onAdDismissed() {
                    LogUtil.e("ADLOG", "Video onAdDismissed");
                    // Reloads right away so the next showVideoAd finds the ad ready instead of
                    // hitting the not-ready path.
                    loadVideoAd();
                    // Elapsed time uses integer division, so a video dismissed 12,345 ms after
                    // showAd reports 12 seconds.
                    IntegralTaskBiz.integralTaskDone(30, (System.currentTimeMillis() - videoStartTime) / 1000, 0);
                }

                @Override
                public void onAdReward() {
                    LogUtil.e("ADLOG", "Video onAdReward");
                    Constants.zhAdStatistics("rewardedVideo", "onAdReward");
                    // Broadcasts the reward to other subscribers; this screen does not subscribe
                    // to AdvertShowedEvent itself.
                    EventBus.getDefault().post(new AdvertShowedEvent());
                }

            }, DxAdType.VIDEO);
        }
        LogUtil.e("ADLOG", "加载视频广告...");
        dxVideoAd.loadAd(videoCode);

        if (dxBannerAd == null) {
            // Unlike the video ad, the banner is given the adBanner container to render into. Its
            // callbacks only log and report statistics, plus the same task completion on show.
            dxBannerAd = new DxAd(this, adBanner, new IDxAdListener() {
                @Override
                public void onAdShow() {
                    LogUtil.e("ADLOG", "onAdShow");
                    Constants.zhAdStatistics("banner", "onAdShow");
                    IntegralTaskBiz.integralTaskDone(11);
                }

                @Override
                public void onAdFailed(DxAdError dxAdError) {
                    LogUtil.e("ADLOG", "onAdFailed:" + dxAdError.toString());
                }

                @Override
                public void onAdReady() {
                    LogUtil.e("ADLOG", "onAdReady");
                }

                @Override
                public void onAdClick() {
                    LogUtil.e("ADLOG", "onAdClick");
                    Constants.zhAdStatistics("banner", "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    LogUtil.e("ADLOG", "onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    LogUtil.e("ADLOG", "onAdReward");
                    Constants.zhAdStatistics("banner", "onAdReward");
                }

            }, DxAdType.BANNER);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Switches the activity to full-screen through LeoSupport, then fills the top bar and
        // fixed labels with localized strings from StringDao.
        LeoSupport.fullScreen(activity, true);
        mTopBar.setTitle(StringDao.getString("tip_21_0517_04"));
        mTopBar.setMenuText(StringDao.getString("tip_21_0519_29"));

        tv8.setText(StringDao.getString("tip_21_0519_01"));
        tv10.setText(StringDao.getString("tip_21_0519_02"));
        tv11.setText(StringDao.getString("tip_21_0519_03"));
        tv13.setText(StringDao.getString("tip_21_0519_06"));
        tv14.setText(StringDao.getString("tip_21_0519_07"));
        tv15.setText(StringDao.getString("tip_21_0519_13"));
        tv16.setText(StringDao.getString("tip_21_0519_21"));

        // Only the exact language code "zh" gets the Chinese lottery artwork; every other language
        // falls back to the English image.
        if (LanguageBiz.getLanguage().equals("zh")) {
            im_lottery.setImageResource(R.mipmap.ic_tolottery);
        } else {
            im_lottery.setImageResource(R.mipmap.ic_tolottery_en);
        }

        // Each pulse scales from 1 to 1.1 and back over 2000 ms and repeats forever, so it must be
        // paused explicitly, which onStop does.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(im_lottery, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(im_lottery, "scaleY", 1f, 1.1f, 1f);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(2000);
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(tvIntegralSgin, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(tvIntegralSgin, "scaleY", 1f, 1.1f, 1f);
        scaleXAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2);
        animatorSet2.setDuration(2000);

        // Does nothing if dxBannerAd has not been created yet or if the isShowAd preference is
        // off.
        showBanner();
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
                // Asks the server for the agreement URL. On failure it falls back to the copy
                // cached in HttpDao and shows the error toast only when nothing is cached.
                new UserNet().getIntegralAgreement(new UserNet.OnGetIntegralAgreementCallBack() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingDialog.dismissLoading();
                        String integralAgreement = HttpDao.getIntegralAgreement();
                        if (Is.isEmpty(integralAgreement)) {
                            Talk.showToast(errMsg);
                        } else {
                            WebActivity.openByUrl(activity, StringDao.getString("tip_21_0519_30"), integralAgreement);
                        }
                    }

                    @Override
                    public void onSuccess(String agreement) {
                        LoadingDialog.dismissLoading();
                        WebActivity.openByUrl(activity, StringDao.getString("tip_21_0519_30"), agreement);
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The dialog shown here is dismissed in getIntegralList's callbacks, which both outcomes
        // below lead to.
        LoadingDialog.showLoading(context);
        new UserNet().getUserIntegralInfo(new UserNet.OnGetUserIntegralInfoCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                Talk.showToast(errMsg);
                // Even when the points request fails the task list is still fetched, so the screen
                // is never left without tasks or with the dialog stuck open.
                getIntegralList();
            }

            @Override
            public void onSuccess(UserModel userModel) {
                // Redraws from UserDao rather than from the callback's userModel argument, so it
                // relies on the stored user being current.
                showUserIntegralInfo();
                getIntegralList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to this screen so that points earned elsewhere show up without a
        // network call.
        showUserIntegralInfo();
        if (dxVideoAd != null) {
            dxVideoAd.onResume();
        }
        if (dxBannerAd != null) {
            dxBannerAd.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animatorSet != null) {
            // Starts the set when it is idle or paused; sign-button pulsing is left to
            // showUserIntegralInfo.
            if (!animatorSet.isRunning() || animatorSet.isPaused()) {
                animatorSet.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dxVideoAd != null) {
            dxVideoAd.onPause();
        }
        if (dxBannerAd != null) {
            dxBannerAd.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (animatorSet != null) {
            // Pausing rather than cancelling keeps the infinite animators cheap while hidden;
            // onStart and showUserIntegralInfo start them again.
            if (!animatorSet.isPaused()) {
                animatorSet.pause();
            }
        }

        if (animatorSet2 != null) {
            if (!animatorSet2.isPaused()) {
                animatorSet2.pause();
            }
        }

        if (dxVideoAd != null) {
            dxVideoAd.onStop();
        }
        if (dxBannerAd != null) {
            dxBannerAd.onStop();
        }
    }

    private void getIntegralList() {
        new UserNet().getIntegralList(new UserNet.OnGetIntegralListCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errMsg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The server call only reports success here, and the lists are then reread from
                // IntegralTaskDao, so the redraw reflects whatever that call stored locally.
                refreshIntegralTaskList();
            }
        });
    }

    @OnClick({R.id.im_lottery, R.id.ll_integrationExchange, R.id.tv_integralSgin, R.id.ll_integrationRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_lottery: {
                // The lottery page is opened in a web view with the user's token, picking the
                // Chinese or English page from CommonUtil.isZh.
                String url = CommonUtil.isZh() ? String.format("https://h5.luckdraw.example/luckdraw/index.html?token=%s&lang=zh", UserDao.getToken()) : String.format("https://h5.luckdraw.example/luckdraw/indexen.html?token=%s&lang=en", UserDao.getToken());
                AgentWebActivity.openByUrl(activity, "", url, true);
            }
            break;
            case R.id.ll_integrationExchange:
                // The exchange entry shows a message only and navigates nowhere.
                Talk.showToast(StringDao.getString("tip_21_0602_liu_2"));
                break;
            case R.id.tv_integralSgin:
                integralSign();
                break;
            case R.id.ll_integrationRecord:
                JumpUtil.go(activity, IntegrationRecordActivity.class);
                break;
        }
    }

    private void showUserIntegralInfo() {
        // Caches the stored user in the userModel field; integralSign bails out while this is
        // null, so signing needs at least one successful redraw.
        userModel = UserDao.getUser();
        if (userModel == null) {
            return;
        }
        tvIntegral.setText(String.valueOf(userModel.getIntegralScore()));
        tvSignCount.setText(StringDao.getString("tip_21_0519_04") + userModel.getSignCount() + StringDao.getString("tip_21_0519_05"));
        int signCount = userModel.getSignCount();

        // Cell n of the seven-cell strip is filled once signCount reaches n. For signCount 3,
        // cells 1 to 3 are filled and cells 4 to 7 stay grey; a count of 0 leaves all grey and any
        // count of 7 or more fills all.
        tvIntegral1.setBackgroundResource(signCount >= 1 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);
        tvIntegral2.setBackgroundResource(signCount >= 2 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);
        tvIntegral3.setBackgroundResource(signCount >= 3 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);
        tvIntegral4.setBackgroundResource(signCount >= 4 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);
        tvIntegral5.setBackgroundResource(signCount >= 5 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);
        tvIntegral6.setBackgroundResource(signCount >= 6 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);
        tvIntegral7.setBackgroundResource(signCount >= 7 ? R.drawable.shape_round__1890ff : R.drawable.shape_round__e9eaeb);

        tvIntegral1.setTextColor(getResources().getColor(signCount >= 1 ? R.color.white : R.color.color_333333));
        tvIntegral2.setTextColor(getResources().getColor(signCount >= 2 ? R.color.white : R.color.color_333333));
        tvIntegral3.setTextColor(getResources().getColor(signCount >= 3 ? R.color.white : R.color.color_333333));
        tvIntegral4.setTextColor(getResources().getColor(signCount >= 4 ? R.color.white : R.color.color_333333));
        tvIntegral5.setTextColor(getResources().getColor(signCount >= 5 ? R.color.white : R.color.color_333333));
        tvIntegral6.setTextColor(getResources().getColor(signCount >= 6 ? R.color.white : R.color.color_333333));
        tvIntegral7.setTextColor(getResources().getColor(signCount >= 7 ? R.color.white : R.color.color_333333));

        // Filled cells show the plain step number and unfilled ones show a plus, so signCount 3
        // reads 1, 2, 3, +4, +5, +6, +7.
        tvIntegral1.setText(signCount >= 1 ? "1" : "+1");
        tvIntegral2.setText(signCount >= 2 ? "2" : "+2");
        tvIntegral3.setText(signCount >= 3 ? "3" : "+3");
        tvIntegral4.setText(signCount >= 4 ? "4" : "+4");
        tvIntegral5.setText(signCount >= 5 ? "5" : "+5");
        tvIntegral6.setText(signCount >= 6 ? "6" : "+6");
        tvIntegral7.setText(signCount >= 7 ? "7" : "+7");

        //设置签到按钮
        boolean isCanSign = new UserBiz().canSignStatus(userModel);
        // The sign button pulses only while a sign-in is allowed; otherwise it is paused, faded to
        // half opacity and disabled, which also blocks onViewClicked from calling integralSign.
        if (animatorSet2 != null) {
            if (isCanSign) {
                if (!animatorSet2.isRunning() || animatorSet2.isPaused()) {
                    animatorSet2.start();
                }
            } else {
                if (!animatorSet2.isPaused()) {
                    animatorSet2.pause();
                }
            }
        }
        tvIntegralSgin.setAlpha(isCanSign ? 1 : 0.5f);
        tvIntegralSgin.setEnabled(isCanSign);
        tvIntegralSgin.setText(StringDao.getString(isCanSign ? "tip_21_0527_liu_1" : "tip_21_0601_liu_1"));
    }

    /**
     * 刷新任务列表
     */
    private void refreshIntegralTaskList() {
        // The first call creates each adapter around a fresh list. Later calls clear and refill
        // that same list and notify the adapter, which keeps the adapter's reference valid and
        // avoids building new adapters.
        if (mRecyclerView.getAdapter() == null) {
            list = IntegralTaskDao.findTasks(1);
            adapter = new IntegrationAdapter(context, list, this);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            list.clear();
            list.addAll(IntegralTaskDao.findTasks(1));
            adapter.notifyDataSetChanged();
        }
        // Counts tasks whose isOver equals 1. An empty list gives count 0, which equals its size,
        // so an empty new-user section is hidden as well.
        int count = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsOver() == 1) {
                    count++;
                }
            }
        }
        // the new-user section is hidden once every task in it is over
        llNewUserTask.setVisibility(list == null || count == list.size() ? View.GONE : View.VISIBLE);

        // Lists 2 and 3 follow the same create-once, refill-later pattern as list 1, without any
        // visibility rule.
        if (mRecyclerView2.getAdapter() == null) {
            list2 = IntegralTaskDao.findTasks(2);
            adapter2 = new IntegrationAdapter(context, list2, this);
            mRecyclerView2.setAdapter(adapter2);
            mRecyclerView2.setLayoutManager(new LinearLayoutManager(context));
        } else {
            list2.clear();
            list2.addAll(IntegralTaskDao.findTasks(2));
            adapter2.notifyDataSetChanged();
        }

        if (mRecyclerView3.getAdapter() == null) {
            list3 = IntegralTaskDao.findTasks(3);
            adapter3 = new IntegrationAdapter(context, list3, this);
            mRecyclerView3.setAdapter(adapter3);
            mRecyclerView3.setLayoutManager(new LinearLayoutManager(context));
        } else {
            list3.clear();
            list3.addAll(IntegralTaskDao.findTasks(3));
            adapter3.notifyDataSetChanged();
        }
    }

    private void integralSign() {
        if (userModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        // The next step is read again from UserDao, not the cached field: going from 2 sign-ins to
        // 3 sends 3, and on success passes 2 to getSignIntegral for the dialog.
        final int signCount = UserDao.getUser().getSignCount() + 1;
        new UserNet().integralSgin(signCount, new UserNet.OnIntegralSginCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errMsg);
            }

            @Override
            public void onSuccess(int integralScore) {
                LoadingDialog.dismissLoading();
                // Updates the cached user with the new count, the sign time in epoch seconds and
                // the score returned by the server, then persists it. showUserIntegralInfo rereads
                // it from UserDao and redraws the strip and button.
                userModel.setSignCount(signCount);
                userModel.setAppTime((int) (System.currentTimeMillis() / 1000));
                userModel.setIntegralScore(integralScore);
                UserDao.saveUser(userModel);
                showUserIntegralInfo();
                IntegrationSignDialog.showIntegrationSignDialog(activity, IntegralTaskBiz.getSignIntegral(signCount - 1));
            }
        });
    }


    @Override
    public void onClickGo(int taskId, IntegralTaskModel model) {
        // Navigation for a task is entirely delegated to IntegralTaskBiz based on the model;
        // taskId is not used here.
        IntegralTaskBiz.jumpIntegralTask(activity, model);
    }

    @Override
    public void onClickReceive(int taskId, IntegralTaskModel model) {
        LoadingDialog.showLoading(context);
        // A claim is sent as a one-item batch holding the current time in epoch seconds, the
        // task's id and its score. On success, score and lists are redrawn from local storage.
        List<SaveBatchIntegralRecordModel> list1 = new ArrayList<>();
        list1.add(new SaveBatchIntegralRecordModel(System.currentTimeMillis() / 1000, model.getId(), model.getTaskScore()));
        new UserNet().saveBatchIntegralRecord(list1, new UserNet.OnSaveBatchIntegralRecordCallBack() {
            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(errMsg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                showUserIntegralInfo();
                refreshIntegralTaskList();
            }
        });
    }


    /**
     * Delivered on the main thread because both redraw methods touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshIntegralEvent(RefreshIntegralEvent event) {
        showUserIntegralInfo();
        refreshIntegralTaskList();
    }

    public void loadVideoAd() {
        if (dxVideoAd != null) {
            dxVideoAd.loadAd(videoCode);
        }
    }

    /**
     * Static check against the daily counter written in the video onAdShow. It returns false and
     * shows a toast once at least one video has been shown today.
     */
    private static boolean canShowInterstitialAd() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        int showCount = PreferencesUtils.getInt(MyApp.getContext(), date + "ShowAdCount", 0);

        if (showCount >= 1) {
            Log.e("ADLOG", "加载广告:展示过了");
            Talk.showToast(StringDao.getString("tip_21_0604_liu_1"));
            return false;
        }
        return true;
    }

    public void showVideoAd() {
        if (!canShowInterstitialAd())
            return;

        if (dxVideoAd == null) {
            Talk.showToast(StringDao.getString("tip_21_0531_liu_1"));
            return;
        }
        // When the ad is not ready, the user always sees the toast, but the reload is throttled
        // through the static mTime.
        if (!dxVideoAd.isReady()) {
            LogUtil.e("ADLOG", "video ad is not ready");
            long nowTime = System.currentTimeMillis();
            // reload at most once every 3 seconds
            boolean isExpireTime = !(0 != mTime && nowTime - mTime <= 3000);
            if (isExpireTime) {
                mTime = nowTime;
                dxVideoAd.loadAd(videoCode);
            }
            Talk.showToast(StringDao.getString("tip_21_0531_liu_1"));

            return;
        }
        LogUtil.e("ADLOG", "展示视频广告...");
        // Set immediately before showAd so that onAdDismissed measures from this moment.
        videoStartTime = System.currentTimeMillis();
        dxVideoAd.showAd(videoCode);

        Constants.zhAdStatistics("rewardedVideo", "showAd");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenAdvertEvent(OpenAdvertEvent event) {
        // Only shows the video while hasFront is true, so an event posted while this screen is in
        // the background is ignored.
        if (hasFront) {
            showVideoAd();
        }
    }

    private void showBanner() {
        Log.e(TAG, "showBanner 1: ");
        // The isShowAd preference defaults to false, so the banner stays empty until that flag has
        // been stored as true.
        Boolean isShowAd = PreferencesUtils.getBoolean(MyApp.getContext(), "isShowAd", false);
        if (!isShowAd)
            return;
        if (dxBannerAd != null) {
            dxBannerAd.showAd("10000048");

            Constants.zhAdStatistics("banner", "showAd");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity, and both ad objects get
        // their onDestory call to release their resources.
        EventBus.getDefault().unregister(this);
        if (dxVideoAd != null) {
            dxVideoAd.onDestory();
        }
        if (dxBannerAd != null) {
            dxBannerAd.onDestory();
        }
    }

}
