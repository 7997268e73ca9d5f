/*
 * Builds the user's "mine" page: the profile header, VIP status, grade progress, up to five medal
 * images and a list of menu entries that each open another screen. initData binds the views,
 * registers for EventBus and builds the animations. initViews and initListener read the bound
 * views, so they need that binding to have run first. loadData asks the network for medals, grade
 * and member info, and each success redraws the header from local storage through showUserView. A
 * scroll listener slides a floating bottom entry in and out, and onViewClicked routes taps,
 * sending logged-out users to login and otherwise possibly showing an ad afterwards.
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

import com.tormeria.howear.MyDataActivity;
import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.common.network.entity.BasicResponse.UpAppModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshUserInfoEvent;
import com.tormeria.howear.model.event.RefreshViewEvent;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.help.EditHelpActivity;
import com.tormeria.howear.view.app.setting.AboutActivity;
import com.tormeria.howear.view.app.setting.SettingActivity;
import com.tormeria.howear.view.dialog.GoToAppStoreDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.grade.UserGradeActivity;
import com.tormeria.howear.view.user.medal.MedalActivity;
import com.tormeria.howear.view.user.medal.MedalDetailActivity;
import com.tormeria.howear.view.user.rank.RankActivity;
import com.tormeria.howear.view.user.report.ReportActivity;
import com.tormeria.howear.view.user.user.BecomeVIPActivity;
import com.tormeria.howear.view.user.user.QrActivity;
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

public class OverseasMineFragment extends BaseFragment {


    @BindView(R.id.tv15)
    TextView tv15;
    /**
     * Five fixed medal slots that showMedalList fills in list order; tapping slot n opens medal n
     * of medalList.
     */
    @BindView(R.id.iv_image1)SquareImageView ivImage1;
    @BindView(R.id.iv_image2)SquareImageView ivImage2;
    @BindView(R.id.iv_image3)SquareImageView ivImage3;
    @BindView(R.id.iv_image4)SquareImageView ivImage4;
    @BindView(R.id.iv_image5)SquareImageView ivImage5;
    /**
     * Medal section entry; the medal slots also trigger it with callOnClick when they have no
     * medal to show.
     */
    @BindView(R.id.ll_medal)View llMedal;
    /**
     * Medal row container, set to GONE whenever medalList is null or empty.
     */
    @BindView(R.id.ll_medalContent)View llMedalContent;
    /**
     * Set true in each animation's onAnimationStart and false in onAnimationEnd, so the scroll
     * listener does not restart an animation that is still running.
     */
    private boolean     animationShow   = false;
    private boolean     animationHide   = false;

    /**
     * The show animation moves the view from one full own width to the right (fromX 1.0 of itself)
     * to its place (0.0); the hide animation does the reverse. Both leave y unchanged and last 500
     * ms.
     */
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    /**
     * Starts as the cached list from HttpDao and is replaced by a successful network load; may be
     * null, so every reader checks it before indexing.
     */
    private List<MedalModel.MedalListBean>    medalList;


    /**
     * Returns the fragment already registered under the tag, so a recreated host reuses it instead
     * of adding a second copy; a null manager, an empty tag or no match gives a new instance.
     */
    public static OverseasMineFragment newInstance(FragmentManager manager, String tag) {
        OverseasMineFragment fragment;
        if(manager != null && !Is.isEmpty(tag)){
            fragment = (OverseasMineFragment) manager.findFragmentByTag(tag);
        }else{
            fragment = null;
        }
        return fragment == null ? new OverseasMineFragment() : fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Binding must come before any field use below, because the listeners and animators refer
        // to bound views; the EventBus registration here is undone in onDestroy.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The cached list lets the medal row draw before the network answers, and it is the
        // fallback when that request fails.
        medalList = HttpDao.getMedalList();

        //缩放动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivVip,"scaleX",1.0f,1.1f,1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivVip,"scaleY",1.0f,1.1f,1.0f);
        animatorX.setRepeatCount(ObjectAnimator.INFINITE);
        animatorY.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.setDuration(2000);


        //显示动画
        translateAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(500);
        // The flag brackets the run so that repeated scroll-to-top events during the 500 ms slide
        // are ignored.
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
        //隐藏动画
        translateAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        translateAniHide.setDuration(500);
        // Mirrors the show listener; its end is also where the bottom entry is actually hidden.
        translateAniHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationHide = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationHide = false;
                // INVISIBLE rather than GONE keeps the entry eligible to slide back in, because
                // the scroll listener only shows it from INVISIBLE.
                llVipBottom.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    //初始化view
    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Text is set in code from resources, so onRefreshViewEvent can reapply all of it by
        // calling this method again.
        tv4.setText(StringUtils.getString(R.string.tip_21_0116_3));
        tv5.setText(StringUtils.getString(R.string.tip_21_0116_4));
        tv6.setText(StringUtils.getString(R.string.ranking));
        tv7.setText(StringUtils.getString(R.string.health_reports));
        tv8.setText(StringUtils.getString(R.string.tip_21_0116_5));
        tv9.setText(StringUtils.getString(R.string.tip_21_0116_6));
        tv10.setText(StringUtils.getString(R.string.setting_shezhi));
        tv11.setText(StringUtils.getString(R.string.tip_21_0116_7));
        tv12.setText(StringUtils.getString(R.string.tip_21_0116_8));
        tv13.setText(StringUtils.getString(R.string.setting_guanyu));
        tv13.setText(StringUtils.getString(R.string.setting_guanyu));
        tv14.setText(StringUtils.getString(R.string.tip_21_0517_04));
        tv15.setText(StringUtils.getString(R.string.tip_21_0617_01));


        // The VIP image resource is picked by CommonUtil.isZh, one for Chinese and one for other
        // languages.
        if(CommonUtil.isZh()){
            ImageUtil.load(activity, R.mipmap.integration_zh,ivVip);
        }else{
            ImageUtil.load(activity, R.mipmap.integration_en,ivVip);
        }

        // Draws the header from locally stored user data right away, before loadData's requests
        // return.
        showUserView();
    }

    /**
     * Reports page start or end to analytics when a host switches fragments by hide and show,
     * where onResume is not called again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            PageEventManager
                    .get()
                    .onPageEnd(PageEventConstants.PAGE_MINE);
        }else{
            PageEventManager
                    .get()
                    .onPageStart(PageEventConstants.PAGE_MINE);
        }
    }


    /**
     * Also reports page start when the fragment resumes, for example when returning from another
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageEventManager
                .get()
                .onPageStart(PageEventConstants.PAGE_MINE);
    }

    @Override
    protected void loadData() {

        // On failure the count shown is the size of the cached list; on success both the list and
        // the server's count are used. Example: a failure with 3 cached medals shows "3".
        new UserNet().getMineMedalList(new UserNet.OnGetMineMedalListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("liu0130","code = "+code+"    msg = "+msg);
                showMedalList(medalList != null ? medalList.size() : 0);
            }

            @Override
            public void onSuccess(int medalCount, List<MedalModel.MedalListBean> medalListBeans) {
                medalList = medalListBeans;
                showMedalList(medalCount);
            }
        });

        // The grade model passed to onSuccess is not used; showUserView reads it back through
        // HttpDao.getGradeModel(1), so both places use the same key 1.
        new UserNet().getGrade(1, new UserNet.OnGetGradeCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(GradeModel gradeModel) {
                showUserView();
            }
        });

        //如果不能获取会员信息 则不再继续此处逻辑
        if(!new UserNet().canGetMembersUserInfo()){
            return;
        }

        new UserNet().getMembersUserInfo(new UserNet.OnGetMembersUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel userModel) {
                showUserView();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        //滑动监听
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollY == 0){
                    if(!animationShow && llVipBottom.getVisibility() == View.INVISIBLE){
                        llVipBottom.startAnimation(translateAniShow);
                        // Made VISIBLE right after the slide starts, so the view is drawn while it
                        // moves in from the right.
                        llVipBottom.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(!animationHide && llVipBottom.getVisibility() == View.VISIBLE){
                        llVipBottom.startAnimation(translateAniHide);
                    }
                }
            }
        });
    }

    private void showUserView() {
        // With no stored user, the header shows a placeholder avatar and guest name, hides the ID
        // and returns early, leaving the VIP, grade and medal views as they were.
        UserModel userModel = UserDao.getUser();
        if(userModel == null){
            ImageUtil.load(activity, R.mipmap.image_default_avatar,ivAvatar);
            tvName.setText(StringUtils.getString(R.string.tip6));
            tvId.setVisibility(View.GONE);
            return;
        }

        ImageUtil.load(activity, userModel.getAvatar(),ivAvatar);
        // getIsVip() == 1 picks the VIP badge image; any other value shows the non-VIP image.
        imIsVip.setImageResource(userModel.getIsVip() == 1 ? R.mipmap.icon_isvip_show : R.mipmap.icon_isvip_hide);
        tvName.setText(userModel.getNickname());
        tvId.setVisibility(View.VISIBLE);
        tvId.setText("ID："+userModel.getUid());
        tvGrade.setText("LV"+userModel.getLevelNum());

        // The bar maximum is current experience plus what is still needed. Example: 40 earned and
        // 60 needed gives max 100, progress 40 and the text "40/100". The int casts drop any
        // fraction.
        GradeModel gradeModel = HttpDao.getGradeModel(1);
        if(gradeModel != null){
            mProgressBar.setMax((int) (gradeModel.getNeedExperience() + gradeModel.getExperienceNum()));
            mProgressBar.setProgress((int) gradeModel.getExperienceNum());
            tvGradeTip.setText((int) gradeModel.getExperienceNum()+"/"+(int) (gradeModel.getNeedExperience() + gradeModel.getExperienceNum()));
        }
        String vipStr;
        if(userModel.getIsVip() != 1){
            vipStr =  StringUtils.getString(R.string.tip_21_0517_01) + "·" + StringUtils.getString(R.string.tip_21_0517_02);
            tvOpenVip.setText(StringUtils.getString(R.string.tip_21_0522_16));
        }else{
            // getDueTime is compared with the current time in seconds; more than 7 days (604800 s)
            // left picks the first text pair. Example: 3 days left (259200 s) or an expiry already
            // past both take the else branch.
            if(userModel.getDueTime() - System.currentTimeMillis()/1000 > 7*24*60*60){
                vipStr = StringUtils.getString(R.string.tip_21_0526_liu_2)+"·"+StringUtils.getString(R.string.tip_21_0526_liu_3);
                tvOpenVip.setText(StringUtils.getString(R.string.tip_21_0602_liu_3));
            }else{
                vipStr = StringUtils.getString(R.string.tip_21_0526_liu_1);
                tvOpenVip.setText(StringUtils.getString(R.string.tip_21_0524_liu_3));
            }
        }
        mMarqueeView.setText(vipStr);

        // Resets the count colour and arrow icon each time the header is redrawn.
        tvMedalCount.setTextColor(getResources().getColor(R.color.color_999999));
        ivJiantou.setImageResource(R.mipmap.ic_jiantou_right_999999);
        tvMedalCount.setText(StringUtils.getString(R.string.tip_21_0116_9) + " " + userModel.getMedalNum() + " " + StringUtils.getString(R.string.tip_21_0116_10));
        // When the medal list is non-empty, showMedalList rewrites the count text with the same
        // number; when it is empty, the text from the line above stays but its container is
        // hidden.
        showMedalList(userModel.getMedalNum());
    }

    /**
     * count is only the number displayed and can differ from medalList.size(). Slot i is shown
     * when the list has at least i entries. Each slot loads the local drawable from
     * getDrawable(context) if there is one, else getMedalImage(). Example: 3 medals show slots 1
     * to 3 and set slots 4 and 5 to GONE.
     */
    private void showMedalList(int count) {

        // An empty or missing list hides the whole row and leaves the count text unchanged.
        if(medalList == null || medalList.isEmpty()){
            llMedalContent.setVisibility(View.GONE);
        }else{
            tvMedalCount.setText(StringUtils.getString(R.string.tip_21_0116_9) + " " + count + " " + StringUtils.getString(R.string.tip_21_0116_10));
            llMedalContent.setVisibility(View.VISIBLE);
            if(medalList.size() >= 1){
                ivImage1.setVisibility(View.VISIBLE);
                Object  imImg = medalList.get(0).getDrawable(context);
                ImageUtil.load(activity, imImg == null?medalList.get(0).getMedalImage():imImg,ivImage1);
            }else{
                ivImage1.setVisibility(View.GONE);
            }

            if(medalList.size() >= 2){
                ivImage2.setVisibility(View.VISIBLE);
                Object  imImg = medalList.get(1).getDrawable(context);
                ImageUtil.load(activity, imImg == null?medalList.get(1).getMedalImage():imImg,ivImage2);
            }else{
                ivImage2.setVisibility(View.GONE);
            }

            if(medalList.size() >= 3){
                ivImage3.setVisibility(View.VISIBLE);
                Object  imImg = medalList.get(2).getDrawable(context);
                ImageUtil.load(activity, imImg == null?medalList.get(2).getMedalImage():imImg,ivImage3);
            }else{
                ivImage3.setVisibility(View.GONE);
            }

            if(medalList.size() >= 4){
                ivImage4.setVisibility(View.VISIBLE);
                Object  imImg = medalList.get(3).getDrawable(context);
                ImageUtil.load(activity, imImg == null?medalList.get(3).getMedalImage():imImg,ivImage4);
            }else{
                ivImage4.setVisibility(View.GONE);
            }

            if(medalList.size() >= 5){
                ivImage5.setVisibility(View.VISIBLE);
                Object  imImg = medalList.get(4).getDrawable(context);
                ImageUtil.load(activity, imImg == null?medalList.get(4).getMedalImage():imImg,ivImage5);
            }else{
                ivImage5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Taps that need a login go to LoginActivity and return early, which also skips the ad step at
     * the end; taps that reach the end of the switch run that ad step.
     */
    @OnClick({R.id.tv_openVip,R.id.tv_name,R.id.iv_avatar, R.id.ll_myOrder,R.id.ll_data,R.id.ll_vip,R.id.iv_close,R.id.ll_vip_bottom,R.id.ll_ranking,R.id.ll_report,R.id.ll_setting,R.id.ll_issue,R.id.ll_updata,R.id.ll_about,R.id.iv_image1,R.id.iv_image2,R.id.iv_image3,R.id.iv_image4,R.id.iv_image5,R.id.ll_medal,R.id.im_qr,R.id.ll_user,R.id.ll_grade,R.id.ll_integration})
    public void onViewClicked(View view) {
        // 积分入口：需登录，不展示广告
        if(view.getId() == R.id.ll_vip_bottom || view.getId() == R.id.ll_integration){
            if(!UserDao.hasLogin()){
                JumpUtil.go(activity, LoginActivity.class);
                return;
            }
            if(view.getId() == R.id.ll_vip_bottom) {
                PageEventManager
                        .get()
                        .onEventMessage(PageEventConstants.EVENT_MINE_FLOAT_ICON);
            }else{
                PageEventManager
                        .get()
                        .onEventMessage(PageEventConstants.EVENT_DEVICE_POINTS_DRAW);
            }

            JumpUtil.go(activity, IntegrationActivity.class);
            return;
        }


        // Entries without a login check (data, setting, issue, update, about) open for logged-out
        // users too.
        switch (view.getId()) {
            case R.id.ll_myOrder:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MyOrderActivity.class);
                break;
            case R.id.ll_data:
                JumpUtil.go(activity, MyDataActivity.class);
                break;
            case R.id.ll_vip:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                PageEventManager
                        .get()
                        .onEventMessage(PageEventConstants.EVENT_MINE_VIP);
                JumpUtil.go(activity, BecomeVIPActivity.class);
                break;
            case R.id.ll_ranking:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, RankActivity.class);
                break;
            case R.id.ll_report:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                // The report screen receives its title and a "mac" string through the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", StringUtils.getString(R.string.qinyou_jiankangbaogao));
                bundle.putString("mac","");
                JumpUtil.go(activity, ReportActivity.class, bundle);
                break;
            case R.id.ll_grade:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserGradeActivity.class);
                break;
            case R.id.ll_setting:
                JumpUtil.go(activity, SettingActivity.class);
                break;
            case R.id.ll_issue:
                JumpUtil.go(activity, EditHelpActivity.class,true);
                break;
            case R.id.ll_updata:
                //检查app更新
                checkApk();
                break;
            case R.id.ll_about:
                JumpUtil.go(activity,AboutActivity.class);
                break;
            case R.id.iv_close:
                // Closing pauses the pulse and sets the entry to GONE. That state keeps both the
                // scroll listener and onStart from bringing it back for as long as this view stays
                // GONE.
                if(animatorSet != null && !animatorSet.isPaused()){
                    animatorSet.pause();
                }
                llVipBottom.setVisibility(View.GONE);
                break;
            case R.id.iv_avatar:
            case R.id.tv_name:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserInfoActivity.class);
                break;
            case R.id.im_qr:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, QrActivity.class);
                break;
            case R.id.ll_user:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserInfoActivity.class);
                break;
            case R.id.iv_image1:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                // A tap on an empty slot calls callOnClick on the medal section, which runs this
                // method again for ll_medal, opens MedalActivity and runs the ad step there.
                // Returning here keeps the ad step from running a second time.
                if(medalList == null || medalList.size() < 1){
                    llMedal.callOnClick();
                    return;
                }
                bundle = new Bundle();
                // The chosen medal is passed whole, as a Serializable under the key
                // "MedalListBean".
                bundle.putSerializable("MedalListBean",medalList.get(0));
                JumpUtil.go(activity, MedalDetailActivity.class,bundle);
                break;
            case R.id.iv_image2:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if(medalList == null || medalList.size() < 2){
                    llMedal.callOnClick();
                    return;
                }

                bundle = new Bundle();
                bundle.putSerializable("MedalListBean",medalList.get(1));
                JumpUtil.go(activity, MedalDetailActivity.class,bundle);
                break;
            case R.id.iv_image3:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if(medalList == null || medalList.size() < 3){
                    llMedal.callOnClick();
                    return;
                }

                bundle = new Bundle();
                bundle.putSerializable("MedalListBean",medalList.get(2));
                JumpUtil.go(activity, MedalDetailActivity.class,bundle);
                break;
            case R.id.iv_image4:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if(medalList == null || medalList.size() < 4){
                    llMedal.callOnClick();
                    return;
                }


                bundle = new Bundle();
                bundle.putSerializable("MedalListBean",medalList.get(3));
                JumpUtil.go(activity, MedalDetailActivity.class,bundle);
                break;
            case R.id.iv_image5:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                if(medalList == null || medalList.size() < 5){
                    llMedal.callOnClick();
                    return;
                }


                bundle = new Bundle();
                bundle.putSerializable("MedalListBean",medalList.get(4));
                JumpUtil.go(activity, MedalDetailActivity.class,bundle);
                break;
            case R.id.ll_medal:
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MedalActivity.class);
                break;
            default:
                break;
        }

        // The ad is skipped only when the app is in overseas mode and the current device has
        // getIsFreeAd() == 1; with no current device the ad is shown.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel != null && MyApp.isOverseas && deviceModel.getIsFreeAd() == 1) {
            return;
        }
        MyApp.showAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 1 redraws the header; other types are ignored.
        if(event.getType() == 1){
            showUserView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Reapplies all texts, the VIP image and the header by running initViews again; the null
        // bundle is not read there.
        initViews(null);
    }

    /**
     * The loading dialog is shown before the request, and both callbacks dismiss it before showing
     * their result.
     */
    private void checkApk() {
        LoadingDialog.showLoading(context);
        new SysNet().checkApk(new SysNet.OnCheckApkCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UpAppModel upAppModel) {
                LoadingDialog.dismissLoading();
                // The update dialog receives the server's model as it was returned, with no check
                // on its content here.
                GoToAppStoreDialog.showGoToAppStoreDialog(context,activity,upAppModel);
            }
        });
    }

    /**
     * Built in initData; the lifecycle methods check it for null before use.
     */
    private AnimatorSet animatorSet;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_overseas;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the pulse when it is not running or is paused, but only while the bottom entry
        // is VISIBLE, so a closed or slid-away entry stays still.
        if(animatorSet != null){
            if((!animatorSet.isRunning() || animatorSet.isPaused()) && llVipBottom.getVisibility() == View.VISIBLE){
                animatorSet.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(animatorSet != null){
            // Pauses the pulse whenever the fragment stops; onStart resumes it under the
            // conditions above.
            if(!animatorSet.isPaused()){
                animatorSet.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData; without it the bus would keep delivering events
        // to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Views bound by ButterKnife in initData; they are read by initViews, showUserView, the scroll
     * listener and the click handler.
     */
    @BindView(R.id.mMarqueeView)            TextView    mMarqueeView;
    @BindView(R.id.mNestedScrollView)       NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_vip_bottom)           View        llVipBottom;
    @BindView(R.id.iv_vip)                  ImageView   ivVip;
    @BindView(R.id.iv_avatar)               CircleImageView   ivAvatar;
    @BindView(R.id.im_isVip)                ImageView   imIsVip;
    @BindView(R.id.tv_medalCount)           TextView    tvMedalCount;
    @BindView(R.id.tv_name)                 TextView    tvName;
    @BindView(R.id.tv_id)                   TextView    tvId;
    @BindView(R.id.iv_jiantou)              ImageView   ivJiantou;
    @BindView(R.id.mProgressBar)            ProgressBar         mProgressBar;
    @BindView(R.id.tv_grade)                TextView            tvGrade;
    @BindView(R.id.tv_gradeTip)             TextView            tvGradeTip;
    @BindView(R.id.tv4)                     TextView            tv4;
    @BindView(R.id.tv5)                     TextView            tv5;
    @BindView(R.id.tv6)                     TextView            tv6;
    @BindView(R.id.tv7)                     TextView            tv7;
    @BindView(R.id.tv8)                     TextView            tv8;
    @BindView(R.id.tv9)                     TextView            tv9;
    @BindView(R.id.tv10)                    TextView            tv10;
    @BindView(R.id.tv11)                    TextView            tv11;
    @BindView(R.id.tv12)                    TextView            tv12;
    @BindView(R.id.tv13)                    TextView            tv13;
    @BindView(R.id.tv14)                    TextView            tv14;
    @BindView(R.id.tv_openVip)              TextView            tvOpenVip;
}
