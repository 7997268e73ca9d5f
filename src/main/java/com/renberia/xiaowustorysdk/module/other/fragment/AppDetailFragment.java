/*
 * Shows an about screen from its layout and fills the version label with a fixed string once it is
 * created.
 */
package com.renberia.xiaowustorysdk.module.other.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class AppDetailFragment extends BaseFragment {

    public AppDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_app_detail;
    }

    private TextView versionNameView;
    private View privacyAgreementView;
    private View contactView;
    private View userAgreementView;

    private void initListener() {
    }
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The label text is written here as a literal, not read from package information.
        versionNameView.setText("V 1.3.10");

    }
}
