/*
 * Shows one contact passed in the intent. From it the user can star them, edit their note name, or
 * open the health data, location, permission, settings or chat screens. initData reads the model
 * and binds the views, initViews renders the model, and every change goes through updateFriend,
 * which sends the Gson-serialized model with one key edited through QuanZiNet. The contactModel
 * field is the only shared state: handlers read it, and results and updates replace it before
 * calling initViews again to redraw.
 */
package com.tormeria.howear.view.discover.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.discover.chat.ChatActivity;
import com.tormeria.howear.view.user.user.SetNickNameActivity;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人界面
 */
public class ContactDetailActivity extends BaseActivity {

  @BindView(R.id.topBar)
  MyTopBar mTopBar;
  @BindView(R.id.ivAvatar)
  CircleImageView ivAvatar;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tv_nickName)
  TextView tvNickName;
  @BindView(R.id.tvId)
  TextView tvId;
  @BindView(R.id.ll_remarks)
  LinearLayout llRemarks;
  @BindView(R.id.mSwitch)
  Switch mSwitch;
  @BindView(R.id.ll_star)
  LinearLayout llStar;
  @BindView(R.id.ll_healthData)
  LinearLayout llHealthData;
  @BindView(R.id.ll_location)
  LinearLayout llLocation;
  @BindView(R.id.ll_send)
  LinearLayout llSend;
  @BindView(R.id.ll_message1)
  LinearLayout llMessage1;
  @BindView(R.id.ll_message2)
  LinearLayout llMessage2;
  @BindView(R.id.iv_send)
  ImageView ivSend;
  @BindView(R.id.tv_send)
  TextView tvSend;

  /**
   * Contact being shown; replaced after a successful update or a 10001 result, and read by every
   * click handler.
   */
  private IMContactModel contactModel;

  @Override
  protected int setLayout() {
    return R.layout.activity_contactdetail;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // initViews dereferences this without a null check, so the starter must put a serializable
    // model under the key contactModel.
    contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
    ButterKnife.bind(this);
    LeoSupport.fullScreen(activity, true);
    mTopBar.setStatusBarColor(getResources().getColor(R.color.white));

  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Reads views bound in initData, so initData must have run first. It is also called again with
    // null after each result or update, to redraw from the current model.
    ImageUtil.load(activity, contactModel.getAvatar(), ivAvatar);
    int friendDeleted = contactModel.getFriendDeleted();

    // The note name becomes the main name only when getFriendDeleted() is 1 and a note name
    // exists, and the user name then moves to the second line. Example: value 1 with a note set
    // shows both names, while value 0 shows only the user name.
    if (friendDeleted == 1 && !Is.isEmpty(contactModel.getNoteName())) {
      tvName.setText(contactModel.getNoteName());
      tvNickName.setText(contactModel.getUsername());
      tvNickName.setVisibility(View.VISIBLE);
    } else {
      tvName.setText(contactModel.getUsername());
      tvNickName.setVisibility(View.GONE);
    }

    tvId.setText(String.format("ID:%s", contactModel.getFriendId()));
    if (contactModel.getFriendDeleted() == 1) {
      llMessage1.setVisibility(View.VISIBLE);
      llMessage2.setVisibility(View.VISIBLE);
      ivSend.setVisibility(View.VISIBLE);
      mSwitch.setChecked(contactModel.getStar() == 1);
      llLocation.setVisibility(contactModel.getLocation() == 1 ? View.VISIBLE : View.GONE);
      llHealthData.setVisibility(contactModel.getFriendDataShow() == 1 ? View.VISIBLE : View.GONE);
      tvSend.setText("发消息");
    } else {
      llMessage1.setVisibility(View.GONE);
      llMessage2.setVisibility(View.GONE);
      ivSend.setVisibility(View.GONE);
      tvSend.setText("添加为朋友");
    }
  }

  @Override
  protected void initListener() {
    super.initListener();
    mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LogUtil.e("ContactDetail", "isChecked = " + isChecked);
        String json = new Gson().toJson(contactModel);
        try {
          // The new star value flips the model's value and is not taken from isChecked: star 1
          // sends 0, and anything else sends 1. The model itself changes only when updateFriend
          // succeeds.
          int star = (contactModel.getStar() == 1) ? 0 : 1;
          JSONObject jsonObject = new JSONObject(json);
          jsonObject.put("star", star);
          // If JSON parsing throws, the catch below swallows it and no request is sent.
          updateFriend(jsonObject.toString());
        } catch (JSONException e) {
        }

      }
    });


    mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
      @Override
      public void onClickBack() {
        finish();
      }

      @Override
      public void onClickMenu() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("contactModel", contactModel);
        // Request code 10001 makes onActivityResult read an updated contactModel back; 10002 below
        // makes it read a result string as the note name.
        JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle, 10001);
      }
    });
  }

  @OnClick({R.id.ll_remarks, R.id.ll_star, R.id.ll_healthData, R.id.ll_location, R.id.ll_send, R.id.ll_permission})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_remarks:
        Bundle bundle1 = new Bundle();
        bundle1.putString("nickName", contactModel.getNoteName());
        JumpUtil.go(activity, SetNickNameActivity.class, bundle1, 10002);
        break;
      case R.id.ll_healthData:
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("contactModel", contactModel);
        JumpUtil.go(activity, HealthDataActivity.class, bundle2);
        break;
      case R.id.ll_location:
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("contactModel", contactModel);
        JumpUtil.go(activity, CircleLocationActivity.class, bundle3);
        break;
      case R.id.ll_send:
        // Chat opens only when getFriendDeleted() is 1. In the other state the row reads 添加为朋友 and
        // the click returns without action.
        if(contactModel.getFriendDeleted() != 1){
          return;
        }
        JumpUtil.go(activity, ChatActivity.class);
        break;
      case R.id.ll_permission:
        Bundle bundle4 = new Bundle();
        bundle4.putSerializable("contactModel", contactModel);
        JumpUtil.go(activity, FriendPermissionActivity.class, bundle4, 10001);
        break;

    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK) {
      return;
    } else if (requestCode == 10001) {
      // Code 10001 is shared by the settings and permission screens, and both results are handled
      // the same way: the model is replaced wholesale and the screen redrawn.
      contactModel = (IMContactModel) data.getSerializableExtra("contactModel");
      initViews(null);
    } else if (requestCode == 10002) {
      // The edited note name is sent to the server rather than applied locally, so the model
      // changes only if updateFriend succeeds.
      String result = data.getStringExtra("result");
      String json = new Gson().toJson(contactModel);
      try {
        JSONObject jsonObject = new JSONObject(json);
        jsonObject.put("noteName", result);
        updateFriend(jsonObject.toString());
      } catch (JSONException e) {
      }
    }
  }

  /**
   * Shows a loading dialog until the callback arrives. On failure the server message is toasted
   * and initViews redraws from the unchanged model, which resets the switch. On success the JSON
   * that was sent itself becomes the new model.
   */
  public void updateFriend(String info) {
    LoadingDialog.showLoading(context);
    new QuanZiNet().updateFriend(info, new QuanZiNet.OnUpdateFriendCallBack() {
      @Override
      public void onFail(int code, String msg) {
        LoadingDialog.dismissLoading();
        Talk.showToast(msg);
        initViews(null);
      }

      @Override
      public void onSuccess() {
        LoadingDialog.dismissLoading();
        contactModel = new Gson().fromJson(info,IMContactModel.class);
        initViews(null);
      }
    });
  }
}
