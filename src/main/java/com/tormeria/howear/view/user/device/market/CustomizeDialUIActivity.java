/*
 * Abstract screen for building a custom watch dial, split into three tabs (background, style,
 * position) in a ViewPager, with a preview area and an install button. Subclasses provide the data
 * through initViewPager, implement instal, and reflect install progress through startPush,
 * setProgress, installFail and installSuccess, which change only the button, the progress bar and
 * the loading dialog. The device resolution and shape type are static fields, read by the static
 * showStyle helper, which sizes and places the selected style image in one of three preview slots.
 * Tab labels and underlines are kept in step with the current page by selectChange, which runs on
 * swipes, on tab taps and once after the pager is set up.
 */
package com.tormeria.howear.view.user.device.market;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.howear.model.entity.sql.DialBgModel;
import com.tormeria.common.network.entity.device.DialPositionModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

//自定义表盘界面基类
public abstract class CustomizeDialUIActivity extends BaseFragmentActivity {
    /**
     * Device {width, height} in pixels, read by showStyle to choose the style image width. The
     * default {0,0} matches no case there, which leaves the width at -1.
     */
    public static int[] resolution = new int[]{0,0};
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_style_top)
    ImageView ivStyleTop;
    @BindView(R.id.iv_style_center)
    ImageView ivStyleCenter;
    @BindView(R.id.iv_style_bottom)
    ImageView ivStyleBottom;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Read by showStyle for the margins: 0 uses width/6, 1 and 2 use height/12, and any other
     * value leaves the margins as they are.
     */
    public static int shapeType;//表盘形状类型

    @Override
    protected int setLayout() {
        return R.layout.activity_customizedial;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // getIntArrayExtra returns null when the extra is absent, so the starting intent must
        // carry a two-element int array under "resolution" for showStyle to index it.
        resolution=getIntent().getIntArrayExtra("resolution");
        // Binding must happen before initViews and initListener use the bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        mTopBar.setTitle(StringDao.getString("tip81"));
        tvLabel1.setText(StringDao.getString("tip_1021_1"));
        tvLabel2.setText(StringDao.getString("tip_1021_2"));
        tvLabel3.setText(StringDao.getString("tip_1021_3"));
        // Puts the button into its idle install state.
        initBtnInstall();
    }



    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in sync when the user swipes between pages.
                selectChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The three tab rows select pages 0, 1 and 2, which initViewPager fills in the order
     * background, style, position. Changing the page fires onPageSelected, which updates the
     * labels.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_item2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_item3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.btn_install:
                instal();
                break;
        }
    }
    //安装表盘
    protected abstract void instal();

    /**
     * Idle state: the progress bar is hidden, and the filled background and white label are
     * restored. Both installFail and installSuccess return the button to this state.
     */
    public void initBtnInstall() {
        mProgressBar.setVisibility(View.GONE);
        btnInstall.setText(StringDao.getString("tip56"));
        btnInstall.setTextColor(getResources().getColor(R.color.white));
        btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
    }

    /**
     * The pager's pages, where the list index equals the tab index.
     */
    private List<Fragment> fragmentList;

    public void initViewPager(DeviceModel device, List<DialBgModel> dialBgList, List<DialStyleModel> dialStyleModels,
                              List<DialPositionModel> dialPositionModels) {
        // Fragments the manager already holds are reused so that restored pages are not
        // duplicated.
        fragmentList=mFragmentManager.getFragments();
        if (fragmentList==null||fragmentList.isEmpty()) fragmentList=new ArrayList<>();
        //如果没有这三个Fragment,则创建
        if (fragmentList.size()!=3) {
            for (int i=0;i<3;i++) {
                if (!findFragment(i)) {
                    fragmentList.add(i,getFragment(i,device, dialBgList,dialStyleModels,dialPositionModels));
                }
            }
        }
        //按顺序3个Fragment
        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 3 covers every other page, so all three fragments stay created while paging
        // and keep their EventBus subscriptions.
        mViewPager.setOffscreenPageLimit(3);
        // Syncs the labels with the initial page.
        selectChange();
    }

    //查找Fragment列表坐标中，是否有对应的Fragment
    private boolean findFragment(int position) {
        for (Fragment fragment : fragmentList) {
            if (position == 0 && fragment instanceof CustomizeDialBgFragment) return true;
            if (position == 1 && fragment instanceof CustomizeDialStyleFragment) return true;
            if (position == 2 && fragment instanceof CustomizeDialPositionFragment) return true;
        }
        return false;
    }
    //获取对应的Fragment
    private Fragment getFragment(int position,DeviceModel device, List<DialBgModel> dialBgList, List<DialStyleModel> dialStyleModels,
                                 List<DialPositionModel> dialPositionModels) {
        // device must be non-null here, because getMac is called on it for page 0.
        if (position==0) return CustomizeDialBgFragment.newInstance(device.getMac(), dialBgList);
        else if (position==1) return CustomizeDialStyleFragment.newInstance(dialStyleModels);
        else return CustomizeDialPositionFragment.newInstance(dialPositionModels);
    }
    /**
     * INVISIBLE rather than GONE keeps the space of the hidden underlines, so the tab layout does
     * not shift.
     */
    public void selectChange() {
        int select = mViewPager.getCurrentItem();
        tvLabel1.setTextColor(getResources().getColor(select == 0 ? R.color.color_00bbff : R.color.textGray));
        tvLabel2.setTextColor(getResources().getColor(select == 1 ? R.color.color_00bbff : R.color.textGray));
        tvLabel3.setTextColor(getResources().getColor(select == 2 ? R.color.color_00bbff : R.color.textGray));
        line1.setVisibility(select == 0 ? View.VISIBLE : View.INVISIBLE);
        line2.setVisibility(select == 1 ? View.VISIBLE : View.INVISIBLE);
        line3.setVisibility(select == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    //显示图片
    public static void showStyle(Activity activity, final int width, final int height, final ImageView ivStyleTop,
                                 final ImageView ivStyleCenter, final ImageView ivStyleBottom,String url, final int mLocation) {
       // Only the slot for mLocation 1 (top), 2 (center) or 3 (bottom) is shown. Any other value
       // hides all three slots, but the image is still sized and loaded into the bottom one.
       ivStyleTop.setVisibility(mLocation == 1 ? View.VISIBLE : View.INVISIBLE);
       ivStyleCenter.setVisibility(mLocation == 2 ? View.VISIBLE : View.INVISIBLE);
       ivStyleBottom.setVisibility(mLocation == 3 ? View.VISIBLE : View.INVISIBLE);
       //按设备分辨率决定风格图片的显示宽度
       int w=-1;
        if(resolution[0]==240&&resolution[1]==240||
                resolution[0]==360&&resolution[1]==360)
            w=width/2;
        else if(resolution[0]==80&&resolution[1]==160)
            w=width*2/3;
        else if(resolution[0]==135&&resolution[1]==240)
            w=width*2/3;
        else if(resolution[0]==240&&resolution[1]==288)
            w=width/2;
        else if(resolution[0]==240&&resolution[1]==283)
            w=width/2;
        else if(resolution[0]==320&&resolution[1]==380)
            w=width/2;
        else if(resolution[0]==320&&resolution[1]==385)
            w=width/2;
        final int finalW = w;
        // The decoded bitmap is used here only to read its width and height for sizing the slot.
        Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) (mLocation == 1 ? ivStyleTop : mLocation == 2 ? ivStyleCenter : ivStyleBottom).getLayoutParams();
                layoutParams.width= finalW;
                // The height keeps the bitmap's aspect ratio with integer truncation; for example,
                // w=180 and a 200x100 bitmap give 90.
                layoutParams.height=finalW*resource.getHeight()/resource.getWidth();
                if(shapeType==0)
                    layoutParams.setMargins(0,width/6,0,width/6);
                else if(shapeType==1)
                    layoutParams.setMargins(0,height/12,0,height/12);
                else if(shapeType==2)
                    layoutParams.setMargins(0,height/12,0,height/12);

                (mLocation == 1 ? ivStyleTop : mLocation == 2 ? ivStyleCenter : ivStyleBottom).setLayoutParams(layoutParams);
                // The url is loaded again through ImageUtil into the slot that was just resized.
                ImageUtil.load(activity, url, mLocation == 1 ? ivStyleTop : mLocation == 2 ? ivStyleCenter : ivStyleBottom);
            }
        });
    }

    public void  startPush(){
        // Disabling the button blocks repeated taps until installFail or installSuccess enables it
        // again.
        btnInstall.setEnabled(false);
        setProgress(StringDao.getString("tip75"),0);
    }

    //设置进度
    public void setProgress(String tip,int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        // The label is built from the tip text plus "..." and the percentage; for example,
        // progress 45 gives tip + "...45%".
        btnInstall.setText(tip+"..." + progress+"%");
        btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
        btnInstall.setTextColor(getResources().getColor(R.color.color_00aaff));
    }

    //安装失败
    public void installFail() {
        // The failure and success paths end in the same screen state: the dialog is dismissed, the
        // button is re-enabled and reset to idle.
        LoadingDialog.dismissLoading();
        btnInstall.setEnabled(true);
        initBtnInstall();
    }
    //安装成功
    public void installSuccess() {
        LoadingDialog.dismissLoading();
        btnInstall.setEnabled(true);
        initBtnInstall();
    }
}
