/*
 * Hosts an AppDetailFragment, which gets no arguments, under a title bar whose back icon finishes
 * the activity.
 */
package com.renberia.xiaowustorysdk.module.other.activity;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.other.fragment.AppDetailFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class AppDetailActivity extends AbstractContainerActivity<AppDetailFragment> {

    @Override
    protected FragmentBean<AppDetailFragment> getFragmentBean() {
        return new FragmentBean<>(null, AppDetailFragment.class.getName(), null);
    }

    @Override
    protected boolean showTitleBar() {
        // Returning true makes the container show the title bar that onInitTitleBar configures
        // below.
        return true;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        getTitleBar().setTitleDes("关于我们");
        getTitleBar().setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        // The navigation icon calls finish() directly rather than going through onBack as
        // AgreementActivity's positive answer does.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
