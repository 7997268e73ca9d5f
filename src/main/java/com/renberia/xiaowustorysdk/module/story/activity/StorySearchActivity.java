/*
 * Hosts StorySearchFragment with no arguments and no title bar. Unlike the other story containers,
 * it does not implement StoryListener.
 */
package com.renberia.xiaowustorysdk.module.story.activity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StorySearchFragment;

public class StorySearchActivity extends AbstractContainerActivity<StorySearchFragment> {
    @Override
    protected FragmentBean<StorySearchFragment> getFragmentBean() {
        return new FragmentBean<>(null, StorySearchFragment.class.getName(), null);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
