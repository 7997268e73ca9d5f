/*
 * Hosts UserFeedBackFragment without a title bar. As its StoryListener, it opens ChatActivity for
 * a story the user picks.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryListener;
import com.renberia.xiaowustorysdk.module.user.fragment.UserFeedBackFragment;

public class UserFeedBackActivity extends AbstractContainerActivity<UserFeedBackFragment>
implements StoryListener {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<UserFeedBackFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserFeedBackFragment.class.getName(), null);
    }

    @Override
    public void onStartStory(StoryListItem storyListItem) {
        // Only the work name reaches ChatActivity, under the StoryName key; no other field of the
        // item is passed. A null item would throw here.
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName", storyListItem.getWorkName()).build(), ChatActivity.class);
    }
}
