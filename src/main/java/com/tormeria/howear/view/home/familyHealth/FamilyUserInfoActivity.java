/*
 * Shows one family member's avatar, nickname and user id, and lets the user rename them or change
 * their sharing. The intent extra type picks the mode: with 1, the seven switches set which data
 * functions the member may see, and the button saves them; otherwise the switches are hidden and
 * the button stops following the member. Each switch adds or removes one function id on the
 * FamilyMemberModel held in memory, and the save sends that model's ids. Changes that succeed are
 * posted on EventBus, so FamilyHealthActivity can rename or remove the member's row.
 */
package com.tormeria.howear.view.home.FamilyHealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.Event.CancelAttentionEvent;
import com.tormeria.howear.model.Event.ChangeFamilyUserInfoEvent;
import com.tormeria.howear.model.FamilyMemberModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.user.SetNickNameActivity;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyUserInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.mSwitch1)
    Switch mSwitch1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.mSwitch2)
    Switch mSwitch2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.mSwitch3)
    Switch mSwitch3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mSwitch4)
    Switch mSwitch4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.mSwitch5)
    Switch mSwitch5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.mSwitch6)
    Switch mSwitch6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.mSwitch7)
    Switch mSwitch7;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;



    /**
     * Received from the intent and changed in place by the switches and by renames; every request
     * reads its user id and function ids.
     */
    private FamilyMemberModel familyMemberModel;
    // 1: a member who follows me (permissions are editable); otherwise a member I follow
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_familyuserinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing type extra defaults to 0, the mode for a member the user follows.
        type = getIntent().getIntExtra("type", 0);
        familyMemberModel = (FamilyMemberModel) getIntent().getSerializableExtra("familyMemberModel");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        tv1.setText(StringDao.getString("tip_21_0427_01"));
        tv2.setText(StringDao.getString("tip_21_0427_02"));
        tv3.setText(StringDao.getString("main_yundong"));
        tv4.setText(StringDao.getString("tip_21_0427_03"));
        tv5.setText(StringDao.getString("heart_rate"));
        tv6.setText(StringDao.getString("blood_pressure"));
        tv7.setText(StringDao.getString("blood_oxygen"));
        tv8.setText(StringDao.getString("sleep"));
        tv9.setText(StringDao.getString("home_tizhong"));



        // Called again after a successful rename, so it redraws from familyMemberModel each time.
        ImageUtil.load(activity, familyMemberModel.getAvatar(), ivAvatar);
        tvName.setText(familyMemberModel.getNickname());
        tvMessage.setText(String.valueOf(familyMemberModel.getUserId()));

        if (type == 1) {
            mTopBar.setTitle(StringDao.getString("tip_21_0427_05"));
            btnNext.setText(StringDao.getString("device_wancheng"));
            btnNext.setTextColor(getResources().getColor(R.color.color_00bbff));
            mNestedScrollView.setVisibility(View.VISIBLE);

            // Each switch reflects whether the model already holds its function id: 27, 5, 3, 4, 7
            // and 46 for switches 2 to 7.
            mSwitch2.setChecked(familyMemberModel.isSupport(27));
            mSwitch3.setChecked(familyMemberModel.isSupport(5));
            mSwitch4.setChecked(familyMemberModel.isSupport(3));
            mSwitch5.setChecked(familyMemberModel.isSupport(4));
            mSwitch6.setChecked(familyMemberModel.isSupport(7));
            mSwitch7.setChecked(familyMemberModel.isSupport(46));

            // The all switch starts on only when all six data switches are on.
            mSwitch1.setChecked(mSwitch2.isChecked() &&
                    mSwitch3.isChecked() &&
                    mSwitch4.isChecked() &&
                    mSwitch5.isChecked() &&
                    mSwitch6.isChecked() &&
                    mSwitch7.isChecked());
        } else {
            mTopBar.setTitle(StringDao.getString("tip_21_0426_15"));
            btnNext.setText(StringDao.getString("tip_21_0426_16"));
            btnNext.setTextColor(getResources().getColor(R.color.red));
            // INVISIBLE hides the permission switches but keeps their space in the layout.
            mNestedScrollView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mSwitch1.setOnCheckedChangeListener(this);
        mSwitch2.setOnCheckedChangeListener(this);
        mSwitch3.setOnCheckedChangeListener(this);
        mSwitch4.setOnCheckedChangeListener(this);
        mSwitch5.setOnCheckedChangeListener(this);
        mSwitch6.setOnCheckedChangeListener(this);
        mSwitch7.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The all switch changes nothing on the model itself; setting switches 2 to 7 fires this
        // listener again for each one, and those calls add or remove the ids.
        switch (compoundButton.getId()) {
            case R.id.mSwitch1:
                mSwitch2.setChecked(b);
                mSwitch3.setChecked(b);
                mSwitch4.setChecked(b);
                mSwitch5.setChecked(b);
                mSwitch6.setChecked(b);
                mSwitch7.setChecked(b);
                break;
            case R.id.mSwitch2:
                // On adds the function id to the model and off deletes it; nothing is sent until
                // the button is pressed.
                if (b) {
                    familyMemberModel.addFunctionId(27);
                } else {
                    familyMemberModel.deleteFunctionId(27);
                }
                break;
            case R.id.mSwitch3:
                if (b) {
                    familyMemberModel.addFunctionId(5);
                } else {
                    familyMemberModel.deleteFunctionId(5);
                }
                break;
            case R.id.mSwitch4:
                if (b) {
                    familyMemberModel.addFunctionId(3);
                } else {
                    familyMemberModel.deleteFunctionId(3);
                }
                break;
            case R.id.mSwitch5:
                if (b) {
                    familyMemberModel.addFunctionId(4);
                } else {
                    familyMemberModel.deleteFunctionId(4);
                }
                break;
            case R.id.mSwitch6:
                if (b) {
                    familyMemberModel.addFunctionId(7);
                } else {
                    familyMemberModel.deleteFunctionId(7);
                }
                break;
            case R.id.mSwitch7:
                if (b) {
                    familyMemberModel.addFunctionId(46);
                } else {
                    familyMemberModel.deleteFunctionId(46);
                }
                break;
        }
    }


    @OnClick({R.id.btn_next, R.id.iv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (type == 1) {
                    // A null nickname saves the permissions under the current nickname and closes
                    // the screen on success.
                    editAttentionMe(null);
                } else {
                    cancelAttention();
                }
                break;
            case R.id.iv_edit:
                Bundle bundle = new Bundle();
                bundle.putString("nickName", familyMemberModel.getNickname());
                // 10002: request code for the nickname result
                JumpUtil.go(activity, SetNickNameActivity.class, bundle, 10002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 10002 is handled; the new nickname comes in the
        // "result" extra.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 10002:
                        String nickname = data.getStringExtra("result");
                        // Members who follow the user are renamed through the same call that saves
                        // permissions, and the others through editMyAttention.
                        if (type == 1) {
                            editAttentionMe(nickname);
                        } else {
                            editMyAttention(nickname);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Renames a member the user follows. On success it updates the model, redraws the header, and
     * posts ChangeFamilyUserInfoEvent so list rows with that user id get the new name.
     */
    private void editMyAttention(final String nickName) {
        LoadingDialog.showLoading(context);
        new UserNet().editMyAttention(String.valueOf(familyMemberModel.getUserId()), nickName, new UserNet.OnEditMyAttentionCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                familyMemberModel.setNickname(nickName);
                initViews(null);
                EventBus.getDefault().post(new ChangeFamilyUserInfoEvent(familyMemberModel.getUserId(), nickName));
            }
        });
    }

    /**
     * Saves the follower's function ids and remarks as one JSON string. With nickName null or
     * empty, remarks keeps the current nickname and the screen closes on success. With a new
     * nickname, the model is renamed, the header is redrawn and the change is posted instead.
     */
    private void editAttentionMe(final String nickName) {
        LoadingDialog.showLoading(context);

        String remarks = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("attentionUserId", familyMemberModel.getUserId());
            // Sends the ids as the model holds them now, including every switch change made on
            // this screen.
            jsonObject.put("dataFunctionIds", familyMemberModel.getDataFunctionIds());
            jsonObject.put("remarks", Is.isEmpty(nickName) ? familyMemberModel.getNickname() : nickName);
            remarks = jsonObject.toString();
        } catch (JSONException e) {
        }


        new UserNet().editAttentionMe(remarks, new UserNet.OnEditAttentionMeCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip8"));
                if (Is.isEmpty(nickName)) {
                    finish();
                } else {
                    familyMemberModel.setNickname(nickName);
                    initViews(null);
                    EventBus.getDefault().post(new ChangeFamilyUserInfoEvent(familyMemberModel.getUserId(), nickName));
                }
            }
        });
    }

    /**
     * Stops the relation with this member. On success CancelAttentionEvent removes the member's
     * rows from FamilyHealthActivity before this screen closes.
     */
    private void cancelAttention() {
        LoadingDialog.showLoading(context);

        new UserNet().delAttention(String.valueOf(familyMemberModel.getUserId()), new UserNet.OnDelAttentionCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                EventBus.getDefault().post(new CancelAttentionEvent(familyMemberModel.getUserId()));
                finish();
            }
        });
    }
}
