/*
 * Hosts StorySearchListFragment without a title bar and forwards it the bundle received in
 * onInitParam as its arguments. It implements StoryListener, so a picked result opens the chat
 * screen.
 */
package com.renberia.xiaowustorysdk.module.story.activity;

import android.os.Bundle;

import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.xiaowustorysdk.module.chat.ChatActivity;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryListener;
import com.renberia.xiaowustorysdk.module.story.fragment.StorySearchListFragment;

public class StorySearchListActivity extends AbstractContainerActivity<StorySearchListFragment> implements StoryListener {
    Bundle bundle;
    @Override
    public void onInitParam(Bundle savedInstanceState) {
        super.onInitParam(savedInstanceState);
        // getFragmentBean reads this field, so onInitParam has to run first. Otherwise the
        // fragment is created with null arguments.
        this.bundle = savedInstanceState;
    }

    @Override
    protected FragmentBean<StorySearchListFragment> getFragmentBean() {
        return new FragmentBean<>(null, StorySearchListFragment.class.getName(), bundle);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onStartStory(StoryListItem listItem) {
        // Closes the current ChatActivity before starting a new one. Only the work name is passed,
        // under "StoryName".
        ActivityUtils.finishActivity(ChatActivity.class);
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName",listItem.getWorkName()).build(), ChatActivity.class);
    }
}
