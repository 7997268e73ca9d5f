/*
 * One guide page that shows an image resource and a tip text, both supplied by the owning activity
 * through setData. initData binds the views against the fragment's inflated view. initViews then
 * loads the image with ImageUtil and sets the tip.
 */
package com.tormeria.howear.view.app.guide;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.util.ImageUtil;

import leo.work.support.base.fragment.BaseFragment;

public class GuideFragment extends BaseFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private int image;
    private String tip;

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImageUtil.load(activity, image, ivBg);
        tvTip.setText(tip);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only stores the values, so it must be called before initViews runs. The values are plain
     * fields rather than fragment arguments, so they are lost if the system recreates the
     * fragment.
     */
    public void setData(int image, String tip) {
        this.image = image;
        this.tip = tip;
    }
}
