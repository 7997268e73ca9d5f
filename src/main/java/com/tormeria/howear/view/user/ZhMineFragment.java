/*
 * Renders the user's "mine" profile page and routes taps on it to other screens. initData binds
 * the views, registers with EventBus, takes the cached medal list and builds the VIP pulse and
 * strip slide animations. initViews fills the static labels, and loadData starts network requests
 * whose callbacks redraw the page through showUserView and showMedalList. onResume also redraws
 * from the locally stored user. medalList is shared by showMedalList and the medal image taps. The
 * animationShow and animationHide flags let the scroll listener slide llVipBottom in and out
 * without restarting a slide already under way.
 */
package com.tormeria.howear.view.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.MyDataActivity;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.AnnualReportModel;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.common.network.entity.BasicResponse.UpAppModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshUserInfoEvent;
import com.tormeria.howear.model.event.RefreshViewEvent;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.view.app.AgentWebActivity;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.help.EditHelpActivity;
import com.tormeria.howear.view.app.setting.AboutActivity;
import com.tormeria.howear.view.app.setting.SettingActivity;
import com.tormeria.howear.view.businessactivities.LuckyDrawActivity;
import com.tormeria.howear.view.dialog.GoToAppStoreDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.grade.UserGradeActivity;
import com.tormeria.howear.view.user.medal.MedalActivity;
import com.tormeria.howear.view.user.medal.MedalDetailActivity;
import com.tormeria.howear.view.user.rank.RankActivity;
import com.tormeria.howear.view.user.report.ReportActivity;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;
import com.tormeria.feature.user.QrActivity;
import com.tormeria.feature.user.order.MyOrderActivity;
import com.tormeria.howear.view.user.user.UserInfoActivity;

import java.util.List;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.SquareImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhMineFragment extends BaseFragment {
    @BindView(R.id.tbOpenVip)
    TextView tbOpenVip;
    @BindView(R.id.im_isVip)
    ImageView imIsVip;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_medalCount)
    TextView tvMedalCount;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.iv_jiantou)
    ImageView ivJiantou;
    @BindView(R.id.ll_medalContent)
    View llMedalContent;
    @BindView(R.id.ll_medal)
    View llMedal;
    @BindView(R.id.iv_image1)
    SquareImageView ivImage1;
    @BindView(R.id.iv_image2)
    SquareImageView ivImage2;
    @BindView(R.id.iv_image3)
    SquareImageView ivImage3;
    @BindView(R.id.iv_image4)
    SquareImageView ivImage4;
    @BindView(R.id.iv_image5)
    SquareImageView ivImage5;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_gradeTip)
    TextView tvGradeTip;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.mMarqueeView)
    TextView mMarqueeView;
    @BindView(R.id.tvWearfit)
    TextView tvWearfit;
    @BindView(R.id.ll_vip_bottom)
    View llVipBottom;
    @BindView(R.id.tvLuckDrawString)
    TextView tvLuckDrawString;
    /**
     * Last lucky-draw switch value received from the server; it is written only in the loadData
     * callback, and 0 hides the bottom strip.
     */
    private int luckyDrawSwitch;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvIntegralString)
    TextView tvIntegralString;
    @BindView(R.id.ivGiveIntegralString)
    TextView ivGiveIntegralString;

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

    /**
     * Pulses ivVip. It is started in onStart only while the bottom strip is visible, and paused in
     * onStop and when the close icon is tapped.
     */
    private AnimatorSet animatorSet;
    /**
     * Starts as the HttpDao cache and is replaced when getMineMedalList succeeds. The first five
     * entries fill the five image slots, and taps on those slots pass entries by the same index.
     */
    private List<MedalModel.MedalListBean> medalList;
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    /**
     * True from the start to the end of the matching slide. The scroll listener checks it, so a
     * slide in progress is not restarted by every scroll event, which would snap the strip back to
     * its starting offset.
     */
    private boolean animationShow = false;
    private boolean animationHide = false;

    /**
     * Reuses a fragment already attached under the tag, so a restored instance is not duplicated.
     * With a null manager or an empty tag, or when nothing is found under the tag, a fresh
     * instance is returned.
     */
    public static ZhMineFragment newInstance(FragmentManager fragmentManager, String tag) {
        ZhMineFragment fragment = fragmentManager != null && !Is.isEmpty(tag)
                ? (ZhMineFragment) fragmentManager.findFragmentByTag(tag)
                : null;
        return fragment == null ? new ZhMineFragment() : fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_zh;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come first, because the animators below take ivVip as their target and
        // would get a null view without it.
        ButterKnife.bind(this,view);
        // Paired with the unregister call in onDestroy; the two Subscribe methods below only
        // receive events between those calls.
        EventBus.getDefault().register(this);
        // The cached list is shown until the network reply arrives. It may be null, which
        // showMedalList treats the same as empty.
        medalList = HttpDao.getMedalList();
        // 创建ObjectAnimator进行缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivVip, "scaleX", 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivVip, "scaleY", 1f, 1.1f, 1f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(2000);
        // With RELATIVE_TO_SELF, 1f means one full width of the strip. A 300px wide strip
        // therefore starts 300px to the right and slides to 0, with no vertical movement.
        translateAniShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        //设置动画持续时长
        translateAniShow.setDuration(500);
        translateAniShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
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
        // The mirror of the show slide: it moves from 0 to one width to the right, so the strip
        // leaves the screen sideways.
        translateAniHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        //设置动画持续时长
        translateAniHide.setDuration(500);
        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationHide = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE is set only after the slide ends, so the strip stays drawn while it
                // moves out. INVISIBLE rather than GONE is what the scroll listener looks for when
                // sliding it back in.
                animationHide = false;
                // A strip set to GONE by switch 0 or the close icon never matches that check, so
                // it stays hidden when scrolling.
                llVipBottom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only sets label texts from StringDao. onRefreshViewEvent also calls it with a null
        // bundle, so nothing here may depend on the bundle.
        LogUtils.d("initViews");
        tv4.setText(StringDao.getString("tip_21_0116_3"));
        tv5.setText(StringDao.getString("tip_21_0116_4"));
        tv6.setText(StringDao.getString("ranking"));
        tv7.setText(StringDao.getString("health_reports"));
        tv8.setText(StringDao.getString("tip_21_0116_5"));
        tv9.setText(StringDao.getString("tip_21_0116_6"));
        tv10.setText(StringDao.getString("setting_shezhi"));
        tv11.setText(StringDao.getString("tip_21_0116_7"));
        tv12.setText(StringDao.getString("tip_21_0116_8"));
        tv13.setText(StringDao.getString("setting_guanyu"));
        tv13.setText(StringDao.getString("setting_guanyu"));
        tv14.setText(StringDao.getString("tip_21_0517_04"));
        tv15.setText(StringDao.getString("tip_21_0617_01"));
        tvIntegralString.setText(StringDao.getString("tip_21_0519_01"));
        ivGiveIntegralString.setText(StringDao.getString("tip_21_0709_liu_25"));
        tvLuckDrawString.setText(StringDao.getString("tip_21_0709_liu_26"));
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Redraws from the stored user each time the page becomes visible, so changes saved by
        // other screens appear without waiting for the network.
        showUserView();
    }


    @Override
    protected void loadData() {
        // On failure nothing changes, and the strip keeps whatever visibility the layout gave it.
        new SysNet().getBlindBoxAndLuckyDrawSwitch(new SysNet.OnGetBlindBoxAndLuckyDrawSwitchCallBack() {
            @Override
            public void onSuccess(int isSwitch, int luckyDrawSwitch, AnnualReportModel annualReportModel) {
                ZhMineFragment.this.luckyDrawSwitch = luckyDrawSwitch;
                showBlindBoxAndLuckyDraw(ZhMineFragment.this.luckyDrawSwitch);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
        new UserNet().getMineMedalList(new UserNet.OnGetMineMedalListCallBack() {
            @Override
            public void onFail(int i, String s) {
                LogUtil.e("dev0130", "code = " + i + "    msg = " + s);
                // Falls back to the cached list size as the count, so the count text matches the
                // images that are shown.
                showMedalList(medalList != null ? medalList.size() : 0);
            }

            @Override
            public void onSuccess(int totolCount, List<MedalModel.MedalListBean> medalListBeans) {
                medalList = medalListBeans;
                // The server total can exceed five. Only the first five images are shown, while
                // the count text shows the full total.
                showMedalList(totolCount);
            }
        });
        // Uses grade type 1. showUserView reads HttpDao.getGradeModel(1), so the same type
        // argument appears on both sides.
        new UserNet().getGrade(1, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(GradeModel grade) {
                showUserView();
            }
        });
        // When this check fails, both the member info request and the integral request are
        // skipped. The three requests above are already sent by then.
        if (!new UserNet().canGetMembersUserInfo()) return;
        new UserNet().getMembersUserInfo(new UserNet.OnGetMembersUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel user) {
                showUserView();
            }
        });
        new UserNet().getUserIntegralInfo(new UserNet.OnGetUserIntegralInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel integralScore) {
                showUserView();
            }
        });
    }

    /**
     * 0 gives GONE and any other value gives VISIBLE. The VIP image is loaded in both cases.
     */
    private void showBlindBoxAndLuckyDraw(int luckyDrawSwitch) {
        if (luckyDrawSwitch == 0) {
            llVipBottom.setVisibility(View.GONE);
        } else {
            llVipBottom.setVisibility(View.VISIBLE);
        }
        ImageUtil.load(activity, R.mipmap.vip_zh, ivVip);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // At the top of the page the strip slides in; scrolled away from the top it slides out.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    // Only a strip hidden by the hide slide (INVISIBLE) comes back. Visibility is
                    // set right after starting the animation so the view is drawn while it slides
                    // in.
                    if (!animationShow && llVipBottom.getVisibility() == View.INVISIBLE) {
                        llVipBottom.startAnimation(translateAniShow);
                        llVipBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Starts the hide slide only from VISIBLE and only when no hide slide is under
                    // way. The listener's end callback then sets INVISIBLE.
                    if (!animationHide && llVipBottom.getVisibility() == View.VISIBLE) {
                        llVipBottom.startAnimation(translateAniHide);
                    }
                }
            }
        });
    }

    /**
     * Routes each tap by view id. Most destinations require a login; without one the user is sent
     * to the login screen and the method returns before the destination is opened.
     */
    @OnClick({2131363412, 2131364418, 2131362238, 2131362215, 2131363444, 2131363474, 2131363476, 2131363478,
            2131363401, 2131363514, 2131363485, 2131363428, 2131363513, 2131363379, 2131362316, 2131362317, 2131362318,
            2131362319, 2131362320, 2131363515, 2131363516, 2131362297, 2131363459, 2131363359, 2131363352, 2131363360})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llIntegral:
            case R.id.llGiveIntegral:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, IntegrationActivity.class);
                break;
            case R.id.llLuckDraw:
                // The page and the lang parameter follow CommonUtil.isZh(), and both variants
                // carry the stored token as a query parameter.
                String link = CommonUtil.isZh()
                        ? String.format("https://h5.prizeapp.example/luckdraw/index.html?token=%s&lang=zh", UserDao.getToken())
                        : String.format("https://h5.prizeapp.example/luckdraw/indexen.html?token=%s&lang=en", UserDao.getToken());
                // Opened with an empty title.
                AgentWebActivity.openByUrl(activity, "", link, true);
                break;
            case R.id.ll_myOrder:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MyOrderActivity.class);
                break;
            case R.id.ll_vip_bottom:
                JumpUtil.go(activity, LuckyDrawActivity.class);
                break;
            case R.id.ll_updata:
                checkApk();
                break;
            case R.id.im_qr:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, QrActivity.class);
                break;
            case R.id.iv_close:
                // Pauses the pulse and hides the strip with GONE. onStart then will not restart
                // the pulse, since it requires VISIBLE, and the scroll listener will not slide the
                // strip back.
                if (animatorSet != null && !animatorSet.isPaused()) {
                    animatorSet.pause();
                }
                llVipBottom.setVisibility(View.GONE);
                break;
            case R.id.ll_medal:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MedalActivity.class);
                break;
            case R.id.iv_image1:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }

                // This slot needs at least one medal; otherwise callOnClick runs llMedal's handler
                // and opens the medal list. For example, with 3 medals a tap on image 4 fails the
                // size check and opens the list.
                if (medalList == null || medalList.size() < 1) {
                    llMedal.callOnClick();
                    return;
                }
                Bundle bundle = new Bundle();
                // The medal at the slot's index is passed as a Serializable under the key
                // MedalListBean.
                bundle.putSerializable("MedalListBean", medalList.get(0));
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
                break;
            case R.id.iv_image2:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if (medalList == null || medalList.size() < 2) {
                    llMedal.callOnClick();
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("MedalListBean", medalList.get(1));
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
                break;
            case R.id.iv_image3:

                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if (medalList == null || medalList.size() < 3) {
                    llMedal.callOnClick();
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("MedalListBean", medalList.get(2));
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
                break;
            case R.id.iv_image4:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if (medalList == null || medalList.size() < 4) {
                    llMedal.callOnClick();
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("MedalListBean", medalList.get(3));
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
                break;
            case R.id.iv_image5:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if (medalList == null || medalList.size() < 5) {
                    llMedal.callOnClick();
                    return;
                }
                bundle = new Bundle();
                bundle.putSerializable("MedalListBean", medalList.get(4));
                JumpUtil.go(activity, MedalDetailActivity.class, bundle);
                break;

            case R.id.ll_user:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserInfoActivity.class);
                break;
            case R.id.ll_vip:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, BecomeVIPActivity.class);
                break;
            case R.id.ll_grade:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserGradeActivity.class);
                break;
            case R.id.ll_issue:
                JumpUtil.go(activity, EditHelpActivity.class, true);
                break;
            case R.id.ll_setting:
                JumpUtil.go(activity, SettingActivity.class);
                break;
            case R.id.ll_about:
                JumpUtil.go(activity, AboutActivity.class);
                break;
            case R.id.ll_report:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                bundle = new Bundle();
                // The title comes from StringDao, and an empty mac string is passed.
                bundle.putString("title", StringDao.getString("qinyou_jiankangbaogao"));
                bundle.putString("mac", "");
                JumpUtil.go(activity, ReportActivity.class, bundle);
                break;
            case R.id.ll_ranking:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, RankActivity.class);
                break;
            case R.id.ivAvatar:
            case R.id.tvName:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserInfoActivity.class);
                break;
            case R.id.ll_data:
                JumpUtil.go(activity, MyDataActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 1 triggers a redraw; events of any other type are ignored.
        if (event.getType() == 1) {
            showUserView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Reapplies every label text, the same way as at view setup.
        initViews(null);
    }

    /**
     * Reads the stored user. With no user it shows the default avatar and the tip6 name and hides
     * the id, leaving the grade, VIP and medal views as they were.
     */
    private void showUserView() {
        UserModel user = UserDao.getUser();
        if (user == null) {
            ImageUtil.load(activity, R.mipmap.image_default_avatar, ivAvatar);
            tvName.setText(StringDao.getString("tip6"));
            tvId.setVisibility(View.GONE);
        } else {
            ImageUtil.load(activity, user.getAvatar(), ivAvatar);
            // An isVip value of 1 selects the shown icon; any other value selects the hidden one.
            imIsVip.setImageResource(user.getIsVip() == 1 ? R.mipmap.icon_isvip_zh_show : R.mipmap.icon_isvip_zh_hide);
            tvName.setText(user.getNickname());
            tvId.setVisibility(View.VISIBLE);
            tvId.setText("ID：" + user.getUid());
            tvGrade.setText("LV" + user.getLevelNum());
            // The grade block is skipped while no grade is cached, so the bar keeps its previous
            // values until getGrade succeeds and showUserView runs again.
            GradeModel gradeModel = HttpDao.getGradeModel(1);
            if (gradeModel != null) {
                // The maximum is need plus current, so need is the remaining experience. With
                // current 40 and need 60, the maximum is 100, the progress is 40 and the text is
                // "40/100". The int casts drop any fractions.
                mProgressBar.setMax((int) (gradeModel.getNeedExperience() + gradeModel.getExperienceNum()));
                mProgressBar.setProgress((int) gradeModel.getExperienceNum());
                tvGradeTip.setText((int) gradeModel.getExperienceNum() + "/" + (int) (gradeModel.getNeedExperience() + gradeModel.getExperienceNum()));
            }
            String stringCurrent;
            if (user.getIsVip() == 1) {
                // The due time is compared in epoch seconds. More than 7 days (604800 s) left
                // picks the first text pair; anything less, including an expired time, picks the
                // second. For example, due in 3 days gives 259200, which is not above 604800, so
                // the second pair is used.
                if (user.getDueTime() - (System.currentTimeMillis() / 1000) > 7 * 24 * 3600) {
                    stringCurrent = StringDao.getString("tip_21_0526_liu_2");
                    tbOpenVip.setText(StringDao.getString("tip_21_0602_liu_3"));
                } else {
                    stringCurrent = StringDao.getString("tip_21_0709_liu_23");
                    tbOpenVip.setText(StringDao.getString("tip_21_0524_liu_3"));
                }
            } else {
                stringCurrent = StringDao.getString("tip_21_0709_liu_24");
                tbOpenVip.setText(StringDao.getString("tip_21_0517_03"));
            }
            tvWearfit.setText("Wearfit · VIP");
            mMarqueeView.setText(stringCurrent);
            tvMedalCount.setTextColor(getResources().getColor(R.color.color_999999));
            ivJiantou.setImageResource(R.mipmap.ic_jiantou_right_999999);
            tvMedalCount.setText(StringDao.getString("tip_21_0116_9") + " " + user.getMedalNum()
                    + " " + StringDao.getString("tip_21_0116_10"));
            // Uses the stored user's medal count. This overwrites the count text set from the
            // network total in loadData, unless the medal list is empty.
            showMedalList(user.getMedalNum());
            tvIntegral.setText(String.valueOf(user.getIntegralScore()));
        }
    }

    private void showMedalList(int totolCount) {
        // A null or empty list hides the whole section and returns early, leaving the count text
        // untouched.
        if (medalList == null || medalList.isEmpty()) {
            llMedalContent.setVisibility(View.GONE);
            return;
        }
        tvMedalCount.setText(StringDao.getString("tip_21_0116_9") + " " + totolCount + " "
                + StringDao.getString("tip_21_0116_10"));
        llMedalContent.setVisibility(View.VISIBLE);
        // Each of the five slots is shown only when the list reaches its index; a list of 2 shows
        // slots 1 and 2 and hides 3 to 5. A drawable from getDrawable(context) is preferred, with
        // getMedalImage as the fallback when it is null.
        if (medalList.size() >= 1) {
            ivImage1.setVisibility(View.VISIBLE);
            Object zhImage = medalList.get(0).getDrawable(context);
            ImageUtil.load(activity, zhImage != null ? zhImage : medalList.get(0).getMedalImage(), ivImage1);
        } else {
            ivImage1.setVisibility(View.GONE);
        }
        if (medalList.size() >= 2) {
            ivImage2.setVisibility(View.VISIBLE);
            Object zhImage = medalList.get(1).getDrawable(context);
            ImageUtil.load(activity, zhImage != null ? zhImage : medalList.get(1).getMedalImage(), ivImage2);
        } else {
            ivImage2.setVisibility(View.GONE);
        }
        if (medalList.size() >= 3) {
            ivImage3.setVisibility(View.VISIBLE);
            Object zhImage = medalList.get(2).getDrawable(context);
            ImageUtil.load(activity, zhImage != null ? zhImage : medalList.get(2).getMedalImage(), ivImage3);
        } else {
            ivImage3.setVisibility(View.GONE);
        }
        if (medalList.size() >= 4) {
            ivImage4.setVisibility(View.VISIBLE);
            Object zhImage = medalList.get(3).getDrawable(context);
            ImageUtil.load(activity, zhImage != null ? zhImage : medalList.get(3).getMedalImage(), ivImage4);
        } else {
            ivImage4.setVisibility(View.GONE);
        }
        if (medalList.size() >= 5) {
            ivImage5.setVisibility(View.VISIBLE);
            Object zhImage = medalList.get(4).getDrawable(context);
            ImageUtil.load(activity, zhImage != null ? zhImage : medalList.get(4).getMedalImage(), ivImage5);
        } else {
            ivImage5.setVisibility(View.GONE);
        }
    }

    private void checkApk() {
        // The loading dialog is dismissed in both callbacks, so it closes on success and on
        // failure alike.
        LoadingDialog.showLoading(context);
        new SysNet().checkApk(new SysNet.OnCheckApkCallBack() {
            @Override
            public void onSuccess(UpAppModel model) {
                LoadingDialog.dismissLoading();
                GoToAppStoreDialog.showGoToAppStoreDialog(context, activity, model);
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
        // Starts the pulse when it is not running or is paused, but only while the strip is
        // VISIBLE, so a strip hidden by the close icon stays still.
        if (animatorSet != null && (!animatorSet.isRunning() || animatorSet.isPaused())
                && llVipBottom.getVisibility() == View.VISIBLE) {
            animatorSet.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop");
        // Pauses the pulse while the page is not shown; onStart starts it again.
        if (animatorSet != null && !animatorSet.isPaused()) {
            animatorSet.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
        // Ends the registration made in initData, so no further events reach this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
