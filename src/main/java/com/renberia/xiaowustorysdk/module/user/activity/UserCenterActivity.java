/*
 * Hosts UserCenterFragment and turns its listener callbacks into navigation. Favourites, history,
 * ranking, user info detail, orders and settings each start their own activity through
 * ActivityUtils.startActivity and leave this screen on the stack. Logout is the one callback that
 * closes screens instead of opening one.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryFavouriteActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryHistoryActivity;
import com.renberia.xiaowustorysdk.module.story.activity.StoryRankActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserCenterFragment;

public class UserCenterActivity extends AbstractContainerActivity<UserCenterFragment> implements UserCenterFragment.UserCenterListener {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<UserCenterFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserCenterFragment.class.getName(), null);
    }

    @Override
    public void onLogout() {
        // The toast is shown before the activities close; a toast is not tied to an activity, so
        // it stays visible after they finish.
        ToastUtils.show("退出登录");
        // Finishes every tracked activity, this one included, so nothing from the stack is left to
        // return to.
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void onStartFavouriteStory() {
        ActivityUtils.startActivity(StoryFavouriteActivity.class);
    }

    @Override
    public void onStartHistoryStory() {
        ActivityUtils.startActivity(StoryHistoryActivity.class);
    }

    @Override
    public void onStartUserInfoDetail() {
        // Leads to UserInfoDetailActivity, from which nickname changes and account destruction are
        // reached.
        ActivityUtils.startActivity(UserInfoDetailActivity.class);
    }

    @Override
    public void onStartRankStory() {
        ActivityUtils.startActivity(StoryRankActivity.class);
    }

    @Override
    public void onStartUserOrder() {
        // UserOrderActivity shows the order tabs.
        ActivityUtils.startActivity(UserOrderActivity.class);
    }

    @Override
    public void onStartUserSetting() {
        ActivityUtils.startActivity(UserSettingActivity.class);
    }
}
