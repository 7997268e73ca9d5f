/*
 * Shows five on/off permission and alert settings for one contact and sends changes to the server.
 * As on the contact settings screen, the received contact is kept both as a model and as a JSON
 * snapshot. Each update is built by copying the model to JSON and flipping one key, and the sent
 * JSON becomes the model only after the server accepts it. initViews maps each 0/1 field to a
 * switch and runs again after every update attempt. onBackPressed reports RESULT_OK when the model
 * differs from the snapshot.
 */
package com.tormeria.howear.view.discover.circle;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.net.QuanZiNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendPermissionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.mSwitch1)
    Switch mSwitch1;
    @BindView(R.id.mSwitch2)
    Switch mSwitch2;
    @BindView(R.id.mSwitch3)
    Switch mSwitch3;
    @BindView(R.id.mSwitch4)
    Switch mSwitch4;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.mSwitch5)
    Switch mSwitch5;

    /**
     * Replaced as a whole only after an update succeeds.
     */
    private IMContactModel contactModel;
    /**
     * JSON of the contact as received, compared against on the way back.
     */
    private String data;
    @Override
    protected int setLayout() {
        return R.layout.activity_friendpermission;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        data = new Gson().toJson(contactModel);
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity,true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the value 1 shows as on; any other value shows as off. Running this again after a
        // failed update moves the switches back to the unchanged model.
        mSwitch1.setChecked(contactModel.getDataShow() == 1);
        mSwitch2.setChecked(contactModel.getTemperatureAlert() == 1);
        mSwitch3.setChecked(contactModel.getBloodOxygenAlert() == 1);
        mSwitch4.setChecked(contactModel.getBloodPressureAlert() == 1);
        mSwitch5.setChecked(contactModel.getLocation() == 1);
        // The alert thresholds shown to the user are fixed text here; they are not read from the
        // model.
        tvTip.setText("当该好友的体温异常（体温<36.0℃，体温>37.3℃）、血氧异常（血氧<90%）、血压异常（收缩压>140，收缩压<90，舒张压<80）时，APP会发消息通知您。");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // The top-bar back closes the screen without the change check that onBackPressed
                // does.
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
        // One listener, this activity, serves all five switches and tells them apart by the view's
        // id.
        mSwitch1.setOnCheckedChangeListener(this);
        mSwitch2.setOnCheckedChangeListener(this);
        mSwitch3.setOnCheckedChangeListener(this);
        mSwitch4.setOnCheckedChangeListener(this);
        mSwitch5.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The JSON starts from the current model and only one key is changed, so every other
        // setting is sent to the server as it already is.
        String data = new Gson().toJson(contactModel);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each case returns early when the switch already matches the model
            switch (buttonView.getId()){
                case R.id.mCheckBox1:
                    if((contactModel.getDataShow() == 1 && isChecked) || (contactModel.getDataShow() == 0 && !isChecked)){
                        return;
                    }
                    // This flips the stored value: 1 becomes 0, and anything else becomes 1. For
                    // example, dataShow 0 sends dataShow 1.
                    jsonObject.put("dataShow", contactModel.getDataShow() == 1 ? 0 : 1);
                    break;
                case R.id.mCheckBox2:
                    if((contactModel.getTemperatureAlert() == 1 && isChecked) || (contactModel.getTemperatureAlert() == 0 && !isChecked)){
                        return;
                    }
                    jsonObject.put("temperatureAlert", contactModel.getTemperatureAlert() == 1 ? 0 : 1);
                    break;
                case R.id.mCheckBox3:
                    if((contactModel.getBloodOxygenAlert() == 1 && isChecked) || (contactModel.getBloodOxygenAlert() == 0 && !isChecked)){
                        return;
                    }
                    jsonObject.put("bloodOxygenAlert", contactModel.getBloodOxygenAlert() == 1 ? 0 : 1);
                    break;
                case R.id.mCheckBox4:
                    if((contactModel.getBloodPressureAlert() == 1 && isChecked) || (contactModel.getBloodPressureAlert() == 0 && !isChecked)){
                        return;
                    }
                    jsonObject.put("bloodPressureAlert", contactModel.getBloodPressureAlert() == 1 ? 0 : 1);
                    break;
                case R.id.mCheckBox5:
                    if((contactModel.getLocation() == 1 && isChecked) || (contactModel.getLocation() == 0 && !isChecked)){
                        return;
                    }
                    jsonObject.put("location", contactModel.getLocation() == 1 ? 0 : 1);
                    break;
                default:
                    break;
            }
            // Sends the edited JSON; the model itself is not changed at this point.
            updateFriend(jsonObject.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * On success the sent JSON, taken from this parameter, becomes the model. On failure the model
     * is kept and initViews resets the switches to it.
     */
    public void updateFriend(String data) {
        LoadingDialog.showLoading(context);
        new QuanZiNet().updateFriend(data , new QuanZiNet.OnUpdateFriendCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                initViews(null);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                contactModel = new Gson().fromJson(data,IMContactModel.class);
                initViews(null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        String data1 = new Gson().toJson(contactModel);
        // Any accepted change makes the JSON differ from the snapshot, and only then is RESULT_OK
        // set, with no data intent attached.
        if(!data1.equals(data)){
            setResult(RESULT_OK);
        }
        finish();
    }
}
