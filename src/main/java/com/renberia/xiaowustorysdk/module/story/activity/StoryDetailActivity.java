/*
 * Hosts StoryDetailFaragment without a title bar and passes it, as its arguments, the bundle this
 * activity receives in onInitParam.
 */
package com.renberia.xiaowustorysdk.module.story.activity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.story.fragment.StoryDetailFaragment;

public class StoryDetailActivity extends AbstractContainerActivity<StoryDetailFaragment> {
    Bundle bundle;

    @Override
    public void onInitParam(Bundle savedInstanceState) {
        super.onInitParam(savedInstanceState);
        // getFragmentBean reads this field. If it runs before onInitParam, the fragment is created
        // with null arguments.
        this.bundle = savedInstanceState;
    }

    @Override
    protected FragmentBean<StoryDetailFaragment> getFragmentBean() {
        return new FragmentBean<>(null, StoryDetailFaragment.class.getName(), bundle);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
