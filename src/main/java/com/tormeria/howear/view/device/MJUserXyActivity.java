/*
 * Shows the activity_m_j_user_xy layout as a screen with no views to set up, no data to load and
 * no presenter.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;

import com.tormeria.howear.R;
import com.tormeria.howear.remote.base.BaseActivity;
import com.tormeria.howear.remote.base.mvp.BasePresenter;

public class MJUserXyActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_m_j_user_xy;
    }

    @Override
    protected void initViews(Bundle bundle) {

    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null, so this screen runs without any presenter at all.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
