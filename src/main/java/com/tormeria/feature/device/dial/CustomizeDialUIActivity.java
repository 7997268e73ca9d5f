/*
 * Base screen for building a custom dial: a three-page ViewPager (background, style and position
 * fragments) with matching tab labels, plus an install button whose look follows push progress.
 * Subclasses implement install() and call initViewPager once their lists are ready. During a push
 * they call startPush, then setProgress, then installFail or installSuccess to drive the button.
 * The static resolution and shapeType fields are read by showStyle when it sizes a preview
 * overlay; initData fills resolution from the launching intent.
 */
package com.tormeria.feature.device.dial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.DebouncingUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.common.storage.model.CustomDialModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.databinding.ActivityCustomizedialBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表盘支持分辨率
 */
public abstract class CustomizeDialUIActivity extends BaseActivity<BaseViewModel, ActivityCustomizedialBinding> {

    /**
     * Picks the margin rule in showStyle: 0 uses width/6, while 1 and 2 use height/12. Any other
     * value leaves the margins unchanged. Being static, it is shared by every instance.
     */
    public static int shapeType = 0;
    /**
     * Dial size as {width, height}. It is read only by showStyle and overwritten in initData from
     * the intent extra "resolution".
     */
    public static int[] resolution = new int[]{0, 0};

    /**
     * Shows only the ImageView matching mLocation (1 top, 2 center, 3 bottom) and hides the
     * others. The sizing callback resizes the bottom view for any value other than 1 or 2.
     */
    public static void showStyle(Activity mActivity, final int width, final int height, ImageView ivStyleTop, ImageView ivStyleCenter, ImageView ivStyleBottom, String url, final int mLocation) {
        // Glide.with rejects a destroyed Activity, so return before any view or request is
        // touched.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        ivStyleTop.setVisibility(mLocation == 1 ? View.VISIBLE : View.INVISIBLE);
        ivStyleCenter.setVisibility(mLocation == 2 ? View.VISIBLE : View.INVISIBLE);
        ivStyleBottom.setVisibility(mLocation == 3 ? View.VISIBLE : View.INVISIBLE);

        // Only 80x160 and 135x240 get two thirds of the width; every other resolution, listed or
        // not, gets half. For example, width 300 gives 200 for 80x160 and 150 for 240x240.
        final int targetWidth;
        if ((resolution[0] == 240 && resolution[1] == 240) || (resolution[0] == 360 && resolution[1] == 360)) {
            targetWidth = width / 2;
        } else if (resolution[0] == 80 && resolution[1] == 160) {
            targetWidth = (width * 2) / 3;
        } else if (resolution[0] == 135 && resolution[1] == 240) {
            targetWidth = (width * 2) / 3;
        } else if ((resolution[0] == 240 && resolution[1] == 288)) {
            targetWidth = width / 2;
        } else if ((resolution[0] == 240 && resolution[1] == 283)) {
            targetWidth = width / 2;
        } else if ((resolution[0] == 320 && resolution[1] == 380)) {
            targetWidth = width / 2;
        } else if ((resolution[0] == 320 && resolution[1] == 385)) {
            targetWidth = width / 2;
        } else {
            targetWidth = width / 2;
        }

        // The bitmap is loaded first only to read its aspect ratio. Integer math gives height =
        // targetWidth * h / w, so a 400x200 image at targetWidth 150 becomes 150x75.
        Glide.with(mActivity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ImageView mImageView = mLocation == 1 ? ivStyleTop : (mLocation == 2 ? ivStyleCenter : ivStyleBottom);
                // The cast requires the three ImageViews to sit inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
                layoutParams.width = targetWidth;
                layoutParams.height = targetWidth * resource.getHeight() / resource.getWidth();
                if (shapeType == 0) {
                    layoutParams.setMargins(0, width / 6, 0, width / 6);
                } else if (shapeType == 1) {
                    layoutParams.setMargins(0, height / 12, 0, height / 12);
                } else if (shapeType == 2) {
                    layoutParams.setMargins(0, height / 12, 0, height / 12);
                }
                mImageView.setLayoutParams(layoutParams);
                // Once the view is sized, the same URL is loaded into it for display.
                ImageUtil.load(mActivity, url, mImageView);
            }
        });

    }

    @Override
    protected void initData() {
        // Must run before showStyle, which branches on these values.
        resolution = getIntent().getIntArrayExtra("resolution");
    }

    @Override
    protected void initViews() {
        mBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mBinding.mTopBar.setTitle(StringUtils.getString(R.string.tip81));
        mBinding.tvLabel1.setText(StringUtils.getString(R.string.tip_1021_1));
        mBinding.tvLabel2.setText(StringUtils.getString(R.string.tip_1021_2));
        mBinding.tvLabel3.setText(StringUtils.getString(R.string.tip_1021_3));
        // Puts the button in its idle look before the listeners are attached.
        initBtnInstall();
        initListener();
    }


    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        // Swipes reach selectChange through this listener. The tab clicks below only change the
        // page, so the highlight also updates here.
        mBinding.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.llItem1.setOnClickListener(view -> mBinding.mViewPager.setCurrentItem(0));
        mBinding.llItem2.setOnClickListener(view -> mBinding.mViewPager.setCurrentItem(1));
        mBinding.llItem3.setOnClickListener(view -> mBinding.mViewPager.setCurrentItem(2));

        mBinding.btnInstall.setOnClickListener(view -> {
            // isValid returns false for a repeat call with the same key within 500 ms, so a double
            // tap starts only one install.
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) {
                return;
            }
            install();
        });
    }

    public void initBtnInstall() {
        mBinding.mProgressBar.setVisibility(View.GONE);
        mBinding.btnInstall.setText(StringUtils.getString(R.string.tip56));
        mBinding.btnInstall.setTextColor(getResources().getColor(R.color.white));
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r12);
    }

    private List<Fragment> fragmentList;

    /**
     * mDeviceModel must be non-null. The order of adding fixes the page indices (0 background, 1
     * style, 2 position) that the tab clicks and selectChange rely on.
     */
    public void initViewPager(final DeviceModel mDeviceModel, List<CustomDialModel> dialList, List<DialStyleModel> dialStyleList, List<DialPositionModel> dialPositionList) {
        fragmentList = new ArrayList<>();
        fragmentList.add(CustomizeDialBgFragment.newInstance(mDeviceModel.getMac(), dialList));
        fragmentList.add(CustomizeDialStyleFragment.newInstance(dialStyleList));
        fragmentList.add(CustomizeDialPositionFragment.newInstance(dialPositionList));
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mBinding.mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count keeps all three fragments attached, so switching pages
        // does not recreate them.
        mBinding.mViewPager.setOffscreenPageLimit(fragmentList.size());//缓存
        // The page listener does not fire for the initial page, so the first highlight is set
        // here.
        selectChange();
    }

    public void selectChange() {
        // The current page gets the accent label color and a visible underline. The other two tabs
        // are greyed and their lines hidden.
        int mPage = mBinding.mViewPager.getCurrentItem();
        mBinding.tvLabel1.setTextColor(getResources().getColor(mPage == 0 ? R.color.color_ec7445 : R.color.textGray));
        mBinding.tvLabel2.setTextColor(getResources().getColor(mPage == 1 ? R.color.color_ec7445 : R.color.textGray));
        mBinding.tvLabel3.setTextColor(getResources().getColor(mPage == 2 ? R.color.color_ec7445 : R.color.textGray));

        mBinding.line1.setVisibility(mPage == 0 ? View.VISIBLE : View.INVISIBLE);
        mBinding.line2.setVisibility(mPage == 1 ? View.VISIBLE : View.INVISIBLE);
        mBinding.line3.setVisibility(mPage == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 准备发送
     */
    public void startPush() {
        // The button stays disabled until installFail or installSuccess enables it again.
        mBinding.btnInstall.setEnabled(false);
        setProgress(StringUtils.getString(R.string.tip75), 0);
    }

    /**
     * 发送进度
     */
    public void setProgress(String msg, int progress) {
        mBinding.mProgressBar.setVisibility(View.VISIBLE);
        mBinding.mProgressBar.setProgress(progress);
        // With msg "Sending" and progress 40, the button reads "Sending...40%".
        mBinding.btnInstall.setText(msg + "..." + progress + "%");
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
        mBinding.btnInstall.setTextColor(getResources().getColor(R.color.color_ec7445));
    }

    /**
     * 发送失败
     */
    public void installFail() {
        // This is the same reset as installSuccess: enable the button and restore the idle look,
        // which also hides the progress bar.
        mBinding.btnInstall.setEnabled(true);
        initBtnInstall();
    }

    /**
     * 发送成功
     */
    public void installSuccess() {
        mBinding.btnInstall.setEnabled(true);
        initBtnInstall();
    }

    /**
     * 发送命令
     */
    protected abstract void install();

}
