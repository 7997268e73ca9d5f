/*
 * Runs the main screen's five-tab bottom bar. Each tab is a layout holding an icon and a label.
 * The selected tab is kept in position, which is saved across recreation. select() restyles all
 * five tabs and then swaps the matching fragment into mFrameLayout. Each fragment is created only
 * the first time its tab is selected and is then reused. select runs on every onResume and on
 * every tab click. The back key uses a two-press rule: the first press shows a toast, and a second
 * press within 2 seconds sends the user to the home screen.
 */
package com.tormeria.howear.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.bluetooth.AutoConnectLogBiz;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.module.friend.ui.fragment.HomeScreenMapFragment;
import com.tormeria.howear.view.device.DeviceZhFragment;
import com.tormeria.howear.view.dialog.WhiteListTipDialog;
import com.tormeria.howear.view.discover.DiscoverFragment;
import com.tormeria.howear.view.home.HomeFragment;
import com.tormeria.howear.view.sport.SportFragment;
import com.tormeria.howear.view.user.ZhMineFragment;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.base.activity.BaseFragmentActivity;
import leo.work.support.base.fragment.BaseFragment;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;

public class MainUIActivity extends BaseFragmentActivity {

    private static final String TAG = "MainUIActivity";
    private HomeFragment homeFragment;
    private SportFragment sportFragment;
    private DiscoverFragment discoverFragment;
    private DeviceZhFragment deviceZhFragment;
    /**
     * Typed as BaseFragment but filled with a ZhMineFragment in select().
     */
    private BaseFragment mineFragment;
    /**
     * One selected ("show") and one unselected ("hide") icon per tab; tab 5 uses the home_find
     * pair below.
     */
    private Drawable homeShow, homeHide, sportShow, sportHide, deviceShow, deviceHide, mineShow, mineHide;
    private Drawable home_find_on,home_find_off;
    /**
     * Selected tab, from 1 to 5; written in onSaveInstanceState and read back in initData.
     */
    public int position = 1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.iv_tab5)
    ImageView ivTab5;
    @BindView(R.id.tv_tab5)
    TextView tvTab5;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Found in the layout by id instead of being created with the tabs; the cast is applied to
     * whatever findFragmentById returns.
     */
    HomeScreenMapFragment mapFragment;
    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        homeShow = getDrawable(R.drawable.ic_home_show);
        homeHide = getDrawable(R.drawable.ic_home_hide);
        sportShow = getDrawable(R.drawable.ic_sport_show);
        sportHide = getDrawable(R.drawable.ic_sport_hide);
        deviceShow = getDrawable(R.drawable.ic_device_show);
        deviceHide = getDrawable(R.drawable.ic_device_hide);
        mineShow = getDrawable(R.drawable.ic_mine_show);
        mineHide = getDrawable(R.drawable.ic_mine_hide);

        home_find_on=getDrawable(R.drawable.home_find_on);
        home_find_off=getDrawable(R.drawable.home_find_off);
        mapFragment = (HomeScreenMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentScreenShotMap);

        LeoSupport.fullScreen(activity, true);


        // A fresh launch starts on tab 1 and may show the whitelist tip. A recreated activity
        // restores the saved tab (default 1) and skips the tip.
        if (savedInstanceState == null) {
            position = 1;
            if (!AppConfigDao.getConfig().isWhiteList()) {//显示白名单的提示
                WhiteListTipDialog.showWhiteListTipDialog(context, activity);
            }
        } else {
            position = savedInstanceState.getInt("position", 1);
        }

    }

    @Override
    protected void initViews(Bundle bundle) {
        tvTab1.setText(StringDao.getString("main_shouye"));
        tvTab2.setText(StringDao.getString("main_yundong"));
        tvTab3.setText(StringDao.getString("tip_21_0113_1"));
        tvTab4.setText(StringDao.getString("main_wode"));
        // Unlike the other four tabs, this label is a literal and not a StringDao lookup.
        tvTab5.setText("发现");
    }

    @Override
    protected void initListener() {
        super.initListener();
        llTab4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so ll_tab4's click handler does not also
                // switch to tab 4.
                AutoConnectLogBiz.getInstance().output();
                return true;
            }
        });
    }

    /**
     * The styling loop sets every tab, so exactly one tab is highlighted. A position outside 1 to
     * 5 leaves all five unhighlighted and changes no fragment.
     */
    public void select() {
        ivTab1.setImageDrawable(position == 1 ? homeShow : homeHide);
        ivTab2.setImageDrawable(position == 2 ? sportShow : sportHide);
        ivTab3.setImageDrawable(position == 3 ? deviceShow : deviceHide);
        ivTab4.setImageDrawable(position == 4 ? mineShow : mineHide);
        ivTab5.setImageDrawable(position == 5 ? home_find_on : home_find_off);
        tvTab1.setTextColor(getResources().getColor(position == 1 ? R.color.color_1890ff : R.color.text_black));
        tvTab2.setTextColor(getResources().getColor(position == 2 ? R.color.color_1890ff : R.color.text_black));
        tvTab3.setTextColor(getResources().getColor(position == 3 ? R.color.color_1890ff : R.color.text_black));
        tvTab4.setTextColor(getResources().getColor(position == 4 ? R.color.color_1890ff : R.color.text_black));
        tvTab5.setTextColor(getResources().getColor(position == 5 ? R.color.color_1890ff : R.color.text_black));
        switch (position) {
            case 1:
                if (homeFragment == null) {
                    // Each factory gets the fragment manager and the position as a string, for
                    // example "1" for this tab.
                    homeFragment = HomeFragment.newInstance(mFragmentManager, String.valueOf(position));
                }
                // selectFragment receives the container id, the cached fragment and the position.
                selectFragment(R.id.mFrameLayout, homeFragment, position);
                break;
            case 2:
                if (sportFragment == null) {
                    sportFragment = SportFragment.newInstance(mFragmentManager, String.valueOf(position));
                }
                selectFragment(R.id.mFrameLayout, sportFragment, position);
                break;
            case 3:
                if (deviceZhFragment == null) {
                    deviceZhFragment = DeviceZhFragment.newInstance(mFragmentManager, String.valueOf(position));
                }
                selectFragment(R.id.mFrameLayout, deviceZhFragment, position);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = ZhMineFragment.newInstance(mFragmentManager, String.valueOf(position));

                }
                selectFragment(R.id.mFrameLayout, mineFragment, position);
                break;
            case 5:
                if (discoverFragment == null) {
                    Log.e(TAG, "select: discoverFragment = " + discoverFragment);
                    discoverFragment = DiscoverFragment.newInstance(mFragmentManager, String.valueOf(position));

                }
                Log.e(TAG, "select: position" + position);
                selectFragment(R.id.mFrameLayout, discoverFragment, position);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the first place select() runs after creation; it also restores the highlighted
        // tab and fragment after recreation.
        select();
        Log.e(TAG, "onResume: ");
        //刷新提示框
        WhiteListTipDialog whiteListTipDialog = WhiteListTipDialog.getInstance();
        if (whiteListTipDialog != null && whiteListTipDialog.isShowing()) {
            whiteListTipDialog.onResume();
        }
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4,R.id.ll_tab5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                position = 1;
                select();
                break;
            case R.id.ll_tab2:
                position = 2;
                select();
                break;
            case R.id.ll_tab3:
                position = 3;
                select();
                break;
            case R.id.ll_tab4:
                position = 4;
                select();
                break;
            case R.id.ll_tab5:
                position = 5;
                select();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: ");
        // super.onKeyDown is never called, and false is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
             exitBy2Click();
        }
        return false;
    }

    /**
     * Static, so the two-press window is shared by all instances.
     */
    private static boolean isExit = false;

    private void exitBy2Click() {
        if (!isExit) {
            // Example: a press at 0 ms shows the toast, a press at 1500 ms opens the home screen,
            // and a press at 2500 ms shows the toast again.
            isExit = true;
            Talk.showToast(StringDao.getString("tip7"));
            Timer tExit = new Timer();
            // The task runs on the Timer's own thread after 2000 ms and reopens the window.
            tExit.schedule(new TimerTask() {

                public void run() {
                    isExit = false;

                }
            }, 2000);
        } else {
            // Starts the launcher's home intent; this activity is not finished, so it stays in its
            // task.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);


        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The position is stored before super, under the key that initData reads on recreation.
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }
}
