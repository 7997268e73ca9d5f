/*
 * Runs the headset-mode main screen. It shows one of four fragments in a single frame, each built
 * on first use, and keeps the bottom tab icons and text colors in step with the choice. The int
 * field position is the shared state. llClick, onNewIntent and a saved bundle set it, and select
 * then restyles the tabs and calls selectFragment, which records the shown fragment in mFragment
 * and mFragmentTAG. Startup also requests location permissions, checks whether the user still
 * needs to pick a country, and shows the discover tab only when a server switch allows it. The
 * back key goes through a two-press check that sends the user to the home screen.
 */
package com.tormeria.howear.newframe.module.main.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.tormeria.howear.R;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.databinding.ActivityHeadsetBinding;
import com.tormeria.howear.model.entity.other.AnnualReportModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.newframe.module.main.fragment.HeadSetHomeFragment;
import com.tormeria.howear.newframe.module.main.fragment.HeadSetMineFragment;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.service.AMapLocationService;
import com.tormeria.howear.tool.PermissionTool;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.base.BaseActivity;
import com.tormeria.howear.view.discover.DiscoverFragment;
import com.tormeria.howear.view.sport.SportFragment;
import com.tormeria.howear.view.user.user.SelectCountryActivity;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;

public class HeadsetActivity extends BaseActivity{
  private static final String TAG = "HeadsetActivity";
  /**
   * Tab ids held in position. select maps each id to its fragment and throws for any other value,
   * and onNewIntent accepts exactly the range 1 to 4.
   */
  public static final int HEAD_PHONE_MODULE = 0x01;
  public static final int SPORT_MODULE = 0x02;
  public static final int DISCOVER_MODULE = 0x03;
  public static final int MINE_MODULE = 0x04;
  /**
   * Static, so every instance of this activity shares one two-press window. A timer clears the
   * flag two seconds after the first press.
   */
  private static boolean isExit = false;

  /**
   * String form of the tab id last shown by selectFragment, such as "4" for the mine tab.
   * onSaveInstanceState stores it under currentTab.
   */
  public  String mFragmentTAG = "1";
  /**
   * Fragment now shown in the frame. selectFragment hides it before showing another, and the save
   * and restore paths hide it and set it to null.
   */
  public  Fragment mFragment = null;
  FragmentManager mFragmentManager;

  private HeadSetHomeFragment homeFragment;
  private SportFragment sportFragment;
  private DiscoverFragment discoverFragment;
  private HeadSetMineFragment mineFragment;

  private Drawable homeShow, homeHide, sportShow, sportHide, mineShow, mineHide, home_find_on, home_find_off;

  /**
   * Currently selected tab id. The screen starts on the headset tab, 1.
   */
  public int position = 1;

  /**
   * Last youtube value from the switch request. A value of 0 hides the discover tab.
   */
  private int youtubeSwich = 0;

  ActivityHeadsetBinding mBinding;

  @Override
  protected void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    LeoSupport.fullScreen(this,true);
    PreferencesUtils.putString("connect_state", "4");
    MyApp.restoreDeviceService(MyApp.getContext());
    MyApp.isHeadSet = true;
    mFragmentManager = getSupportFragmentManager();
    homeShow = getDrawable(R.drawable.home_headset_1);
    homeHide = getDrawable(R.drawable.home_headset_2);
    sportShow = getDrawable(R.drawable.ic_sport_show2);
    sportHide = getDrawable(R.drawable.ic_sport_hide2);
    mineShow = getDrawable(R.drawable.ic_mine_show2);
    mineHide = getDrawable(R.drawable.ic_mine_hide);
    home_find_on = getDrawable(R.drawable.home_find_on2);
    home_find_off = getDrawable(R.drawable.home_find_off2);

    mBinding.setActivity(this);
    // Only logs the saved tab; the tab is actually restored just below.
    if (savedInstanceState != null) {
      int test1 = savedInstanceState.getInt("position",1);
      LogUtils.d("bundle = " + test1);
    }

    // A fresh start opens the headset tab. A recreated activity returns to the saved tab, or to 1
    // if the key is missing.
    if (null == savedInstanceState) {
      position = 1;
    } else {
      position = savedInstanceState.getInt("position", 1);
    }
    LogUtils.d("position = " + position);
    // select reads the drawables loaded above and uses mBinding, so it must come after both.
    select();
    requestPermissionsWithLocation();
    refreshBlindBoxAndLuckyDrawSwitch();
  }

  /**
   * 请求定位权限，已授权时再请求后台定位并检查国家
   **/
  private void  requestPermissionsWithLocation() {
    // When foreground location is not yet held, this requests it. A grant re-enters the method,
    // which then takes the granted branch, because isGranted is now true. A denial is only logged.
    String[] stringArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    if (!PermissionUtils.isGranted(stringArray)) {
      PermissionUtils.permission(stringArray).callback(new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
          requestPermissionsWithLocation();
        }

        @Override
        public void onDenied() {
          com.blankj.utilcode.util.LogUtils.e("requestPermissionsWithLocation", "拒绝定位权限了");
        }
      }).request();
    } else {
      // With foreground location held, this asks for background location and then checks the
      // stored user's info value for country selection.
      requestPermissionsWithBackgroundLocation();

      UserModel userModel = UserDao.getUser();
      // With no stored user, the country check is skipped.
      if (userModel != null){
        // 2 是没有国家
        int regonState = userModel.getInfo();
        if (regonState == 2) {
          //没有国家就调用修改国家的界面
          selectCountry();
        }
      }
    }
  }

  /**
   *  选择国家
   */
  private void selectCountry() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isInit",true);
    JumpUtil.go(activity, SelectCountryActivity.class,bundle);
  }

  private void  requestPermissionsWithBackgroundLocation() {
    // Background location is a separate permission only from Android 10 (Q), so on older versions
    // the method returns at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      return;
    }
    String[] stringArray = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    if (!PermissionUtils.isGranted(stringArray)) {
      // The result callback is empty, so nothing here depends on whether the user grants it.
      PermissionUtils.permission(stringArray).callback((isAllGranted, granted, deniedForever, denied) -> {
      }).request();
    }
  }

  //开启GPS定位权限
  private void getGpsPermission() {
    // GPS starts through the location service singleton only when both foreground permissions are
    // held and it is not already running, so repeated onResume calls do not restart it. Otherwise
    // the method requests both of them plus background location, with request code 10002.
    if (PermissionsSupport.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)) {
      if (!AMapLocationService.getInstance().isMapStart()) {
        AMapLocationService.getInstance().startGpsLocation();
      }
    } else {
      PermissionsSupport.getPermissions(this, 10002, Manifest.permission.ACCESS_FINE_LOCATION,
              Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtils.d("onResume");
    // The tab is reapplied on each resume. When the tab has not changed, selectFragment skips the
    // fragment work, and only the icons and colors are set again.
    select();
    PreferencesUtils.putString("device_type", "1");
    getGpsPermission();
  }

  @Override
  protected View setLayoutView() {
    // initData, initViews and select all use mBinding, so they depend on it having been inflated
    // here.
    mBinding = ActivityHeadsetBinding.inflate(getLayoutInflater());
    return mBinding.getRoot();
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Labels follow the view names: tab4 is mine and tab5 is discover, the same mapping llClick
    // uses.
    mBinding.tvTab1.setText(StringUtils.getString(R.string.main_shouye));
    mBinding.tvTab2.setText(StringUtils.getString(R.string.main_yundong));
    mBinding.tvTab4.setText(StringUtils.getString(R.string.main_wode));
    mBinding.tvTab5.setText(StringUtils.getString(R.string.main_faxian));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only logs whether the permissions were granted; nothing is retried from here.
    LogUtils.d("onRequestPermissionsResult 权限是否开启: " + PermissionTool.INSTANCE.requestPermissionCheck(context, permissions, grantResults));
  }

  // 请求开关
  private void refreshBlindBoxAndLuckyDrawSwitch() {
    // Of the values returned, only youtube is used: 0 hides the discover tab container and any
    // other value shows it. On failure nothing changes, so the tab keeps the visibility it already
    // has.
    new SysNet().getBlindBoxAndLuckyDrawSwitch(new SysNet.OnGetBlindBoxAndLuckyDrawSwitchCallBack() {
      @Override
      public void onSuccess(int blindBox, int luckyDraw, AnnualReportModel annualReportModel, int youtube) {
        youtubeSwich = youtube;
        Log.e(TAG, "onSuccess youtube Swich: " + youtubeSwich);
        if (youtubeSwich == 0) {
          mBinding.llTab5.setVisibility(View.GONE);
        } else {
          mBinding.llTab5.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onFail(int errCode, String message) {
      }
    });
  }

  public void llClick(View view){
    // Ids other than the four tab containers leave position unchanged and do not call select.
    switch (view.getId()){
      case R.id.ll_tab1:
        position = HEAD_PHONE_MODULE;
        select();
        break;
      case R.id.ll_tab2:
        position = SPORT_MODULE;
        select();
        break;
      case R.id.ll_tab4:
        position = MINE_MODULE;
        select();
        break;
      case R.id.ll_tab5:
        position = DISCOVER_MODULE;
        select();
        break;
    }
  }

  public void select(){
    // Each tab gets its highlighted icon and the color_1890ff text color only when its id equals
    // position; every other tab gets the hidden icon and text_black.
    mBinding.ivTab1.setImageDrawable(position == HEAD_PHONE_MODULE ? homeShow:homeHide);
    mBinding.ivTab2.setImageDrawable(position == SPORT_MODULE ? sportShow:sportHide);
    mBinding.ivTab5.setImageDrawable(position == DISCOVER_MODULE ? home_find_on:home_find_off);
    mBinding.ivTab4.setImageDrawable(position == MINE_MODULE ? mineShow:mineHide);

    mBinding.tvTab1.setTextColor(getResources().getColor(position == HEAD_PHONE_MODULE?R.color.color_1890ff:R.color.text_black));
    mBinding.tvTab2.setTextColor(getResources().getColor(position == SPORT_MODULE ?R.color.color_1890ff:R.color.text_black));
    mBinding.tvTab5.setTextColor(getResources().getColor(position == DISCOVER_MODULE ?R.color.color_1890ff:R.color.text_black));
    mBinding.tvTab4.setTextColor(getResources().getColor(position == MINE_MODULE ?R.color.color_1890ff:R.color.text_black));

    // Each fragment is created the first time its tab is chosen and reused afterwards. It is
    // passed its tab id as a string, for example "2" for the sport tab, and selectFragment uses
    // the same value as its tag.
    switch (position){
      case HEAD_PHONE_MODULE:
        if (null == homeFragment) homeFragment = HeadSetHomeFragment.newInstance(mFragmentManager, String.valueOf(position));
        selectFragment(R.id.mFrameLayout, homeFragment,position);
        break;
      case SPORT_MODULE:
        if (null == sportFragment) sportFragment = SportFragment.newInstance(mFragmentManager, String.valueOf(position));
        selectFragment(R.id.mFrameLayout, sportFragment,position);
        break;
      case DISCOVER_MODULE:
        if (null == discoverFragment) discoverFragment = DiscoverFragment.newInstance(mFragmentManager, String.valueOf(position));
        selectFragment(R.id.mFrameLayout, discoverFragment,position);
        break;
      case MINE_MODULE:
        if (null == mineFragment) mineFragment = HeadSetMineFragment.newInstance(mFragmentManager, String.valueOf(position));
        selectFragment(R.id.mFrameLayout, mineFragment,position);
        break;
      default:
        // A position outside 1 to 4 throws here. onNewIntent range-checks its extra, so it never
        // sets such a value.
        throw new IllegalStateException("Unexpected value: " + position);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every key, back included, returns false without calling super.onKeyDown. The back key first
    // triggers the two-press check.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      exitBy2Click();
    }
    return false;
  }

  private void  exitBy2Click() {
    // The first press shows a hint and opens a two-second window. A second press inside that
    // window starts the home screen, which moves the app to the background without finishing this
    // activity.
    if (!isExit) {
      isExit = true;
      Talk.showToast(StringUtils.getString(R.string.tip7));
      new Timer().schedule(new TimerTask() {
        @Override
        public void run() {
          isExit = false;
        }
      }, 2000);
    } else {
      // ACTION_MAIN with CATEGORY_HOME starts the home screen.
      Intent exit = new Intent(Intent.ACTION_MAIN);
      exit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      exit.addCategory(Intent.CATEGORY_HOME);
      startActivity(exit);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The tab id is saved first, so that initData on recreation can reopen the same tab.
    outState.putInt("position", position);
    // Hiding the current fragment and clearing mFragment means the next selectFragment call does
    // not treat any fragment as already current, so it shows the chosen one.
    if (outState != null && !mFragmentTAG.equals("")) {
      if (mFragment != null) {
        mFragmentManager.beginTransaction().hide(mFragment).commitAllowingStateLoss();
        mFragment = null;
      }
      outState.putString("currentTab", mFragmentTAG);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Mirrors the save path: if a fragment is still recorded, it is hidden and forgotten before
    // the base restore runs.
    if (!mFragmentTAG.equals("") && savedInstanceState != null) {
      if (mFragment != null) {
        mFragmentManager.beginTransaction().hide(mFragment).commitAllowingStateLoss();
        mFragment = null;
      }
      String currentTab = savedInstanceState.getString("currentTab");
    }
    MyApp.getApplication().onRestoreBiz();
    super.onRestoreInstanceState(savedInstanceState);
  }

  public void selectFragment(int id, Fragment oldFragment, int mTAG) {
    // Does nothing when the requested fragment is already current. Otherwise it hides the current
    // one, then adds oldFragment under tag mTAG if it is not yet attached, or shows it if it is.
    // Each step commits its own transaction with commitAllowingStateLoss, so it does not throw
    // after state is saved, but a change made then can be lost.
    if (mFragment != oldFragment) {
      if (mFragment != null) {
        mFragmentManager.beginTransaction().hide(mFragment).commitAllowingStateLoss();
      }
      if (!oldFragment.isAdded() && !oldFragment.isVisible() && !oldFragment.isRemoving()) {
        mFragmentManager.beginTransaction().add(id, oldFragment, String.valueOf(mTAG)).commitAllowingStateLoss();
      } else {
        mFragmentManager.beginTransaction().show(oldFragment).commitAllowingStateLoss();
      }
      // Recording the fragment and its tag here is what lets the next call hide it and skip a
      // repeat selection.
      mFragment = oldFragment;
      mFragmentTAG = String.valueOf(mTAG);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    LogUtils.d("onNewIntent");
    // An index extra from 1 to 4 switches to that tab; for example, 3 selects discover. A missing
    // extra gives -1, which leaves the current tab in place.
    int index = intent.getIntExtra("index",-1);
    if (index >= 1 && index <= 4) {
      position = index;
      select();
    }
  }


  @Override
  protected void onDestroy() {
    // Adds no teardown of its own, and a two-second timer started by exitBy2Click may still run
    // after this.
    super.onDestroy();
  }
}
