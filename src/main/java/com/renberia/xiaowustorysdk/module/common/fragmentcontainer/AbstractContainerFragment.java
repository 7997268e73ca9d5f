/*
 * Fragment counterpart of the container activity: it nests one child fragment, built from the
 * subclass's FragmentBean, in the shared container layout, with an optional title bar. In
 * onSupportCreate the title bar is added first when showTitleBar() says so. The child is then
 * added to fragmentContainer through the child fragment manager, but only if no fragment matching
 * the bean exists there yet.
 */
package com.renberia.xiaowustorysdk.module.common.fragmentcontainer;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.utils.FragmentUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;

public abstract class AbstractContainerFragment<T extends Fragment> extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.qiwu_fragment_container;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        if (showTitleBar()) {
            ViewGroup titleBarLayout = (ViewGroup) findViewById(R.id.titleBarLayout);
            // Passing the parent with attach set to false yields layout params for the bar without
            // adding it twice.
            TitleBar titleBar = (TitleBar) getLayoutInflater().inflate(R.layout.qiwu_include_title_bar,
                    titleBarLayout, false);
            titleBarLayout.addView(titleBar, titleBar.getLayoutParams());
            getTitleBar();
        }
        // The lookup guards against a duplicate child when this fragment is recreated with saved
        // state.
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
     * 子Fragment是否需要显示titlebar
     *
     * @return boolean
     */
    protected abstract boolean showTitleBar();
}
