/*
 * Base activity that shows one fragment, described by a FragmentBean from the subclass, inside the
 * shared container layout, with an optional title bar above it. onSupportCreate first inflates the
 * title bar when showTitleBar() is true. It then adds the fragment to fragmentContainer under the
 * bean's tag, unless a fragment matching that bean is already present.
 */
package com.renberia.xiaowustorysdk.module.common.fragmentcontainer;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.utils.FragmentUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseActivity;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public abstract class AbstractContainerActivity<T extends Fragment> extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.qiwu_fragment_container;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        if (showTitleBar()) {
            ViewGroup titleBarLayout = findViewById(R.id.titleBarLayout);
            // Inflating against titleBarLayout without attaching resolves the bar's layout params,
            // which addView then applies.
            MyTitleBar titleBar = (MyTitleBar) getLayoutInflater().inflate(R.layout.qiwu_include_title_bar,
                    titleBarLayout, false);
            titleBarLayout.addView(titleBar, titleBar.getLayoutParams());
            getTitleBar();
        }
        // Skipping the add when the fragment is already found keeps a restored instance from
        // getting a second copy.
        if (FragmentBeans.findFragment(getChildFragmentManager(), getFragmentBean()) == null) {
            FragmentUtils.add(getChildFragmentManager(), FragmentBeans.newFragment(getFragmentBean()),
                    R.id.fragmentContainer, getFragmentBean().getFragmentTag(), false, false);
        }
    }

    /**
     * 要装载到容器中的Fragment描述
     *
     * @return FragmentBean T
     */
    protected abstract FragmentBean<T> getFragmentBean();

    /**
     * 子Activity是否需要显示titlebar
     *
     * @return boolean
     */
    protected abstract boolean showTitleBar();
}
