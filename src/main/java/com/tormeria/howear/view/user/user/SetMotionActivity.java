/*
 * Lets the user pick a daily step goal on a wheel from 1000 to 30000 in steps of 1000. The chosen
 * value either goes back to the calling screen or, during initial setup, is saved to the server
 * together with profile values passed in the Intent. initData reads the starting wheel index and
 * the profile extras, initViews fills the wheel, and the wheel listener keeps position in step
 * with the selection. On save, saveUserInfo uploads the profile, getUserInfo then fetches it, and
 * next chooses the following screen by login state.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshUserInfoEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.view.MainActivity;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class SetMotionActivity extends BaseActivity {

  private static final String TAG = "SetMotionActivity";
  @BindView(R.id.tv_1)
  TextView tv1;
  @BindView(R.id.tv_2)
  TextView tv2;
  @BindView(R.id.statusBar)
  View statusBar;
  @BindView(R.id.tv_Tip)
  TextView tvTip;
  @BindView(R.id.mWheelView)
  WheelView mWheelView;
  @BindView(R.id.btn_next)
  Button btnNext;

  /**
   * Wheel labels kept as strings; the selected one is read back by index and parsed to a number
   * when saving.
   */
  private List<String> mList;
  /**
   * Index into mList of the current selection, set from the Intent first and then updated by the
   * wheel listener.
   */
  private int position;
  private String token;
  /**
   * True during initial profile setup, where the Next button saves to the server instead of
   * returning a result.
   */
  private boolean isInit;
  /**
   * Profile values from earlier setup screens, used only when saving.
   */
  private int areaId, sex, height;
  private String birthday;
  private float weight;

  @Override protected int setLayout() {
    return R.layout.activity_setmotion;
  }

  @Override protected void initData(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    // A goalNum of 8000 gives 8000 / 1000 - 1 = 7, the "8000" entry; integer division drops any
    // remainder, so 8500 also gives 7.
    if (getIntent().hasExtra("goalNum")){
      // goal steps map to wheel index in 1000-step increments
      position = ((getIntent().getIntExtra("goalNum",1000) / 1000) - 1);
    }else{
      // Without a goalNum extra the wheel starts at index 4, the "5000" entry.
      position=4;
    }
    Log.e(TAG, "initData: position = " + position);
    areaId = getIntent().getIntExtra("areaId",0);
    token = getIntent().getStringExtra("token");
    isInit = getIntent().getBooleanExtra("isInit",false);
    sex = getIntent().getIntExtra("sex",1);
    birthday = getIntent().getStringExtra("birthday");
    height = getIntent().getIntExtra("height",0);
    weight = getIntent().getFloatExtra("weight",0);
  }

  @Override protected void initViews(Bundle savedInstanceState) {
    tv1.setText(StringDao.getString("set_yundongmubiao"));
    tv2.setText(StringDao.getString("set_bu"));
    tvTip.setText(StringDao.getString("set_tip3"));
    btnNext.setText(StringDao.getString("set_xiayibu"));

    // Draws the layout under the status bar, then sizes the statusBar placeholder to the status
    // bar height so the content starts below it.
    LeoSupport.fullScreen(activity, true);
    statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
    LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

    // Thirty entries in which index i holds (i + 1) * 1000, the inverse of the index mapping in
    // initData.
    mList = new ArrayList<>();
    mList.add("1000");
    mList.add("2000");
    mList.add("3000");
    mList.add("4000");
    mList.add("5000");
    mList.add("6000");
    mList.add("7000");
    mList.add("8000");
    mList.add("9000");
    mList.add("10000");

    mList.add("11000");
    mList.add("12000");
    mList.add("13000");
    mList.add("14000");
    mList.add("15000");
    mList.add("16000");
    mList.add("17000");
    mList.add("18000");
    mList.add("19000");
    mList.add("20000");

    mList.add("21000");
    mList.add("22000");
    mList.add("23000");
    mList.add("24000");
    mList.add("25000");
    mList.add("26000");
    mList.add("27000");
    mList.add("28000");
    mList.add("29000");
    mList.add("30000");

    mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
    mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
    mWheelView.setTextSize(30);
    mWheelView.setCurrentItem(position);
    mWheelView.setDividerColor(getResources().getColor(R.color.transp));
    mWheelView.setAdapter(new ArrayWheelAdapter<>(mList));
  }

  @Override protected void loadData() {

  }

  @Override protected void initListener() {
    mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override public void onItemSelected(int index) {
        position = index;
      }
    });
    btnNext.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Outside setup the choice goes back to the caller as a string under "result", for example
        // "12000".
        if (!isInit) {
          Intent intent = new Intent();
          intent.putExtra("result", mList.get(position));
          setResult(RESULT_OK, intent);
          finish();
        }else {
          saveUserInfo();
        }
      }
    });
  }

  /**
   * Copies the setup values into the stored user and uploads them. The loading dialog stays up
   * through the follow-up getUserInfo and is dismissed by whichever callback ends that chain, or
   * here if the upload fails.
   */
  private void saveUserInfo() {
    UserModel userModel = UserDao.getUser();
    // No stored user means there is no session, so log out and go to login before any dialog is
    // shown.
    if (userModel == null) {
      UserBiz.logout();
      JumpUtil.goByOnly(activity, LoginActivity.class);
      return;
    }
    LoadingDialog.showLoading(context);
    userModel.setAreaId(areaId);
    // The birthday extra is parsed as yyyy-MM-dd and sent in seconds, the milliseconds divided by
    // 1000.
    userModel.setBirthday(DateSupport.String2Data(birthday, "yyyy-MM-dd").getTime() / 1000);
    userModel.setGender(sex);
    // "12000" parses to 12000.0 and is cast to the int 12000.
    userModel.setGoalNum((int) Float.parseFloat(mList.get(position)));
    userModel.setHeight(height);
    userModel.setWeight(weight);
    userModel.setUnit(1);
    userModel.setHealthType(1);
    userModel.setListType(2);
    UserNet net = new UserNet();
    net.upUserInfo(userModel.toChangeString(1), new UserNet.OnUpUserInfoCallBack() {
      @Override public void onFail(int code, String tip) {
        LoadingDialog.dismissLoading();
        Talk.showToast(tip);
      }

      @Override public void onSuccess() {
        Talk.showToast(StringDao.getString("tip5"));
        getUserInfo();
      }
    });
  }

  /**
   * Fetches the user after a successful upload. Both callbacks call next, so the screen moves on
   * even when this fetch fails, after showing the error.
   */
  public void getUserInfo() {
    UserNet net = new UserNet();
    net.getUserInfo(new UserNet.OnGetUserInfoCallBack() {
      @Override public void onFail(int code, String tip) {
        LoadingDialog.dismissLoading();
        Talk.showToast(tip);
        next();
      }

      @Override public void onSuccess(UserModel user) {
        LoadingDialog.dismissLoading();
        next();
      }
    });
  }

  /**
   * A logged-in user goes to MainActivity and a RefreshUserInfoEvent with 2 is posted on the
   * default EventBus; otherwise the login screen opens.
   */
  public void next() {
    if (UserDao.hasLogin()) {
      JumpUtil.goByOnly(activity, MainActivity.class);
      EventBus.getDefault().post(new RefreshUserInfoEvent(2));
    } else {
      JumpUtil.goByOnly(activity, LoginActivity.class);
    }
  }
}
