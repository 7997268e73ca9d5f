/*
 * Hosts ModifyNickNameFragment under a visible title bar with a back arrow and closes once the
 * fragment reports that the nickname was changed.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.view.View;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.ModifyNickNameFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class ModifyNickNameActivity extends AbstractContainerActivity<ModifyNickNameFragment> implements ModifyNickNameFragment.ModifyNickNameListener {
    @Override
    protected boolean showTitleBar() {
        // Returning true gives onInitTitleBar a bar to configure.
        return true;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes( "修改昵称");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        // The arrow calls onBackPressed, so it behaves exactly like the system back key.
        titleBar.getNavigationView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
    }

    @Override
    protected FragmentBean<ModifyNickNameFragment> getFragmentBean() {
        return new FragmentBean<>(null,ModifyNickNameFragment.class.getName(),null);
    }

    @Override
    public void onModifyNickSuccess() {
        // Finishing returns to the launching screen, such as UserInfoDetailActivity, which starts
        // this one from onModifyNickName.
        finish();
    }
}
