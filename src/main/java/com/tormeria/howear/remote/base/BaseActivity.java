/*
 * Base activity that gives each screen a presenter and a fixed setup order. onCreate registers the
 * activity with AppManager, builds the presenter through initPresenter and attaches this activity
 * as its view, locks portrait, inflates setLayout, then calls initData, initViews, loadData and
 * initListener in that order before going full screen. onDestroy undoes the registration and
 * detaches the presenter. getResources resets the configuration to defaults on every call.
 */
package com.tormeria.howear.remote.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.evnovio.kutil.AppManager;
import com.tormeria.howear.remote.base.mvp.BasePresenter;
import com.tormeria.howear.remote.base.mvp.BaseView;

import javax.annotation.Nullable;

import leo.work.support.base.application.BaseApplication;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.toolSupport.LeoSupport;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    private T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView; Android
        // throws if a feature is requested after content has been added.
        if (Build.VERSION.SDK_INT >= 21) {
            //启用内容转场
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        LogUtil.e("=======================>" + getClass().getName());
        AppManager.getAppManager().addActivity(this);
        // initPresenter may return null, in which case no view is attached and getPresenter
        // returns null.
        mPresenter = initPresenter();
        if (mPresenter != null)
            mPresenter.attachView(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//限制竖屏显示
        setContentView(setLayout());

        // Subclass hooks run in this fixed order; loadData and initListener do nothing unless
        // overridden.
        initData(savedInstanceState);

        initViews(savedInstanceState);

        loadData();

        initListener();
        LeoSupport.fullScreen(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        if (mPresenter != null) {
            // Clears the presenter's weak reference to this activity.
            mPresenter.detachView();
        }
    }

    protected T getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BaseApplication.getApplication().onRestoreBiz();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 每次获取资源时重置为默认配置
     */
    @Override
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration, so user settings such
        // as font scale are overwritten on every resource access.
        final Resources resources = super.getResources();
        final Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    protected int getFragmentContentId() {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }


    /**
     * 此方法用于初始化MVP-presenter
     */
    protected abstract T initPresenter();

    /**
     * 此方法用于设置布局
     */
    protected abstract int setLayout();

    /**
     * 此方法用于初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 此方法用户初始化view
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected void loadData() {

    }

    /**
     * 初始化监听
     */
    protected void initListener() {
    }
}
