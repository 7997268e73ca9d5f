/*
 * Lets the user pick one of two options for each of two visibility settings, then saves the choice
 * to the server. initData reads the stored user. Each option row calls setPrivacy with one setting
 * changed and the other values carried over. setPrivacy edits the model and sends it through
 * UserNet, then either persists it in UserDao or reloads the stored user. setItemView redraws four
 * check icons from the model after the screen is built and after every request.
 */
package com.tormeria.howear.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ll_item1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item2)
    LinearLayout llItem2;
    @BindView(R.id.ll_item3)
    LinearLayout llItem3;
    @BindView(R.id.ll_item4)
    LinearLayout llItem4;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.iv_item3)
    ImageView ivItem3;
    @BindView(R.id.iv_item4)
    ImageView ivItem4;

    /**
     * The click handlers, setPrivacy and setItemView all dereference this field, so
     * UserDao.getUser must return a user before the screen draws.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding happens here, ahead of initViews, because setItemView writes into ivItem1 to
        // ivItem4 there.
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("privacy_yingsi"));
        tv1.setText(StringDao.getString("privacy_tip1"));
        tv2.setText(StringDao.getString("privacy_jinzijikejian"));
        tv3.setText(StringDao.getString("privacy_qinyoukejian"));
        tv4.setText(StringDao.getString("privacy_tip2"));
        tv5.setText(StringDao.getString("privacy_jinqinyoukejian"));
        tv6.setText(StringDao.getString("privacy_quanqiuyonghukejian"));

        LeoSupport.fullScreen(activity, true);//全屏显示
        mTopBar.setStatusBarColor(activity.getResources().getColor(R.color.bg));
        setItemView();
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        llItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 1 and 2 change only the health type, to 2 and 1 respectively, keeping the
                // list type and unit.
                setPrivacy(2,userModel.getListType(),userModel.getUnit());
            }
        });
        llItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrivacy(1,userModel.getListType(),userModel.getUnit());
            }
        });
        llItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 3 and 4 change only the list type, to 2 and 1 respectively, keeping the
                // health type and unit.
                setPrivacy(userModel.getHealthType(),2,userModel.getUnit());
            }
        });
        llItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrivacy(userModel.getHealthType(),1,userModel.getUnit());
            }
        });
    }

    private void setPrivacy(int  healthType ,int  listType ,int unit){
        // The model is edited before the request is sent, so until a callback runs it holds values
        // the server has not yet accepted.
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(listType);
        userModel.setUnit(unit);
        new UserNet().upUserInfo(userModel.toChangeString(11), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // On failure the edited model is replaced by whatever UserDao.getUser returns, and
                // the icons are redrawn from that replacement.
                userModel = UserDao.getUser();
                setItemView();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Only a successful request writes the edited model to local storage.
                UserDao.editUser(userModel);
                setItemView();
            }
        });
    }

    /**
     * Works like two radio groups. Icon 1 shows for health type 2 and icon 2 for health type 1;
     * icons 3 and 4 do the same for list type. Any other value hides both icons of its pair.
     * Example: tapping row 1 while the list type is 1 gives health 2 and list 1, so icons 1 and 4
     * show and icons 2 and 3 are hidden.
     */
    public void setItemView(){
        ImageUtil.load(activity,userModel.getHealthType()==2?R.drawable.ic_select_show:R.drawable.ic_select_hide,ivItem1);
        ImageUtil.load(activity,userModel.getHealthType()==1?R.drawable.ic_select_show:R.drawable.ic_select_hide,ivItem2);
        ImageUtil.load(activity,userModel.getListType()==2?R.drawable.ic_select_show:R.drawable.ic_select_hide,ivItem3);
        ImageUtil.load(activity,userModel.getListType()==1?R.drawable.ic_select_show:R.drawable.ic_select_hide,ivItem4);
    }
}
