/*
 * Lets the user change settings for one chat contact: a star toggle, a note name, permission
 * settings, and deleting the friend. The contact arrives as a serialized IMContactModel extra, and
 * a Gson JSON snapshot of it is kept at start. Each edit copies the model to JSON, changes one key
 * and sends it through updateFriend. Only when the server accepts does the sent JSON replace the
 * model and the switch get redrawn. A back press compares the model's JSON with the snapshot to
 * decide whether to report a change.
 */
package com.tormeria.howear.view.discover.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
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
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.user.SetNickNameActivity;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoSettingActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ll_remarks)
    LinearLayout llRemarks;
    @BindView(R.id.ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.mSwitch)
    Switch mSwitch;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.tv_del)
    TextView tvDel;

    /**
     * Current contact. It is replaced as a whole after a successful update, or when the permission
     * screen returns one.
     */
    private IMContactModel contactModel;
    /**
     * JSON of the contact as it was received, compared in onBackPressed to detect any accepted
     * change.
     */
    private String data;
    @Override
    protected int setLayout() {
        return R.layout.activity_contactinfosetting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        // The snapshot must be taken here, before any edit, so that onBackPressed compares against
        // the starting state.
        data = new Gson().toJson(contactModel);
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity,true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only a star value of exactly 1 shows as on; 0 or any other value shows as off. This runs
        // again after every update attempt to bring the switch back in line with the model.
        mSwitch.setChecked(contactModel.getStar() == 1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Nothing to do when the switch already matches the model (e.g. set from initViews)
                if((contactModel.getStar() == 1 && isChecked) || (contactModel.getStar() == 0 && !isChecked)){
                    return;
                }
                LogUtil.e("ContactInfo","isChecked = "+isChecked);
                String data = new Gson().toJson(contactModel);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // This flips the stored value rather than using isChecked: star 1 becomes 0,
                    // and anything else becomes 1. For example, star 0 with the switch turned on
                    // sends star 1.
                    jsonObject.put("star", contactModel.getStar() == 1 ? 0 : 1);
                    // The model is left untouched until the server accepts. When initViews later
                    // sets the switch to match the model, the guard above stops a second request.
                    updateFriend(jsonObject.toString());
                } catch (JSONException e) {
                }
            }
        });
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // The top-bar back closes the screen directly, without the change check done in
                // onBackPressed.
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    /**
     * The request codes 10001 and 10002 used here are the ones onActivityResult matches.
     */
    @OnClick({R.id.ll_remarks, R.id.ll_permission, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_permission:
                Bundle dataP = new Bundle();
                dataP.putSerializable("contactModel",contactModel);
                JumpUtil.go(activity, FriendPermissionActivity.class,dataP,10001);
                break;
            case R.id.tv_del:
                delFriend();
                break;
            case R.id.ll_remarks:
                Bundle dataN = new Bundle();
                dataN.putString("nickName",contactModel.getNoteName());
                JumpUtil.go(activity, SetNickNameActivity.class,dataN,10002);
                break;
        }
    }

    /**
     * Deletes the friend by id behind a loading dialog. On failure the server's message is toasted
     * and this screen stays; on success the circle screen is opened.
     */
    private void delFriend() {
        LoadingDialog.showLoading(context);
        new QuanZiNet().delFriend(contactModel.getFriendId(), new QuanZiNet.OnDelFriendCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                JumpUtil.go(activity, CircleActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the model as it is.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case 10001:
                // The contact returned by the permission screen replaces the local copy, and
                // initViews then syncs the star switch to it.
                contactModel = (IMContactModel) data.getSerializableExtra("contactModel");
                initViews(null);
                break;
            case 10002:
                // The new note name is sent the same way as a star change: the model is copied to
                // JSON, noteName is overwritten, and the result is sent as an update.
                String nick = data.getStringExtra("result");
                String dataN = new Gson().toJson(contactModel);
                try {
                    JSONObject jsonObject = new JSONObject(dataN);
                    jsonObject.put("noteName", nick);
                    updateFriend(jsonObject.toString());
                } catch (JSONException e) {
                }
                break;
        }
    }

    /**
     * Sends the full contact JSON. On success the parameter, not the field, is parsed into the
     * model, so the model reflects only what the server accepted. On failure initViews rolls the
     * switch back to the unchanged model.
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
        // Because whole JSON strings are compared, any field changed through an accepted update or
        // a returned contact counts. RESULT_OK is set only then, and no data intent is attached.
        String data1 = new Gson().toJson(contactModel);
        if(!data1.equals(data)){
            setResult(RESULT_OK);
        }
        finish();
    }
}
