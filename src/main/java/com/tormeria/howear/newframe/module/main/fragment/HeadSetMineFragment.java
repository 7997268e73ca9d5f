/*
 * Shows the signed-in user's name, ID and avatar on a profile screen and sends taps on its rows to
 * the login, profile, settings, help or about screens. ButterKnife.bind in initData fills the
 * @BindView fields. initViews then labels them with localized strings, and showUserView fills them
 * from UserDao on each onResume. onResume and onPause report the start and end of the same page to
 * PageEventManager. Clicks reach onViewClicked through the view binding class.
 */
package com.tormeria.howear.newframe.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.howear.module.event.PageEventManager;
import com.tormeria.howear.newframe.module.main.activity.HeadSetUserSettingActivity;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.help.EditHelpActivity;
import com.tormeria.howear.view.app.setting.AboutActivity;
import com.tormeria.howear.view.user.user.UserInfoActivity;

import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.widget.CircleImageView;

/**
 * <pre>
 *    desc   : 个人中心
 * </pre>
 */
public class HeadSetMineFragment extends BaseFragment {

    /**
     * Returns the fragment already registered under the tag, or a new one.
     */
    public static HeadSetMineFragment newInstance(FragmentManager fm, String tag) {

        // Starts null so that an absent FragmentManager or an empty tag both fall through to a new
        // instance; a fragment of another class registered under the tag would make the cast throw
        // ClassCastException.
        HeadSetMineFragment fragment = null;
        if (fm != null && !Is.isEmpty(tag)){
            fragment = (HeadSetMineFragment) fm.findFragmentByTag(tag);
        }

        return fragment == null
                ? new HeadSetMineFragment()
                : fragment;

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine_headset;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtils.d("initData");
        // initViews calls setText on tv9 to tv13, so it relies on this bind having already run.
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LogUtils.d("initViews");

        tv9.setText(StringUtils.getString(R.string.tip_21_0116_6));
        tv10.setText(StringUtils.getString(R.string.setting_shezhi));
        tv11.setText(StringUtils.getString(R.string.help_feedback));
        tv13.setText(StringUtils.getString(R.string.setting_guanyu));

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume");
        // Rereads the user each time the fragment returns to the foreground, so changes stored
        // through UserDao in the meantime appear on return.
        showUserView();

        PageEventManager.get().onPageStart(PageEventConstants.PAGE_EAR_MINE);
    }



    @Override
    public void onPause() {
        super.onPause();

        // Pairs with onPageStart in onResume, using the same page constant.
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_EAR_MINE);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    private void showUserView(){

        UserModel user = UserDao.getUser();
        // With no stored user nothing is changed, so the name, ID and avatar keep whatever the
        // layout or an earlier call set.
        if (user != null){
            tvName.setText(user.getNickname());
            // Builds the label as the fixed prefix plus the uid; for example, uid 1024 shows as
            // ID：1024.
            tv_id.setText("ID：" + user.getUid());
            ImageUtil.load(getLifecycleActivity(), user.getAvatar(), ivAvatar);
        }
    }

    @OnClick({R.id.ll_user, R.id.ivAvatar, R.id.tvName, R.id.ll_setting, R.id.ll_issue, R.id.ll_about})
    public void onViewClicked(View id) {
        // The isFromEar flag travels only to the ll_user and ll_issue targets; the avatar, the
        // name and the logged-out path open their screens without it.
        Bundle b = new Bundle();
        b.putBoolean("isFromEar", true);
        switch (id.getId()) {
            // Avatar and name share one branch by falling through, and both check login before
            // choosing which screen to open.
            case R.id.ivAvatar:
            case R.id.tvName:
                if (!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                }else {
                    JumpUtil.go(activity, UserInfoActivity.class);
                }
                break;
            case R.id.ll_user:
                if (!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                }else {
                    JumpUtil.go(activity, UserInfoActivity.class, b);
                }
                break;
            case R.id.ll_setting:
                JumpUtil.go(activity, HeadSetUserSettingActivity.class);
                break;
            case R.id.ll_issue:
                JumpUtil.go(activity, EditHelpActivity.class, b, true);
                break;
            case R.id.ll_about:
                JumpUtil.go(activity, AboutActivity.class);
                break;

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
    }

    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_issue)
    LinearLayout ll_issue;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_13)
    TextView tv13;
}
