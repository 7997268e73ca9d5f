/*
 * Hosts StoryFavouriteFragment with no arguments and no title bar. It is also the StoryListener
 * that the fragment reports a chosen story to.
 */
package com.renberia.xiaowustorysdk.module.story.activity;

import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryFavouriteFragment;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryListener;

public class StoryFavouriteActivity extends AbstractContainerActivity<StoryFavouriteFragment> implements StoryListener {
    @Override
    protected FragmentBean<StoryFavouriteFragment> getFragmentBean() {
        return new FragmentBean<>(null, StoryFavouriteFragment.class.getName(), null);
    }

    @Override
    public void onStartStory(StoryListItem listItem) {
        // Any open ChatActivity is finished first. A new one is then started with the chosen
        // story's work name under "StoryName", so the chat restarts on that story.
        ActivityUtils.finishActivity(ChatActivity.class);
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName",listItem.getWorkName()).build(), ChatActivity.class);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
