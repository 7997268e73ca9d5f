/*
 * Lets the user choose the unit system, stored as 1 or 2 in the user's unit field, from two
 * mutually exclusive rows. The stored user is loaded once in initData. Each row tap writes the
 * chosen value into that model, sends it to the server through UserNet, and the tick icons are
 * redrawn from the model. A successful save is written through UserDao, refreshes UnitConvertUtils
 * and posts a RefreshUnitEvent that SettingActivity uses to update its unit label; a failure
 * reloads the stored user and redraws.
 */
package com.tormeria.howear.view.app.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshUnitEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位的设置
 */
public class UnitActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.iv_item1)
    ImageView ivItem1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv_item2)
    ImageView ivItem2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * Edited in place before each request and read without a null check, so a stored user is
     * expected; SettingActivity requires a login before opening this screen.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_unit;
    }

    @Override
    protected void loadData() {

    }

    /**
     * ButterKnife attaches this handler to both rows during bind. Row 1 requests unit 1 and row 2
     * requests unit 2; tapping the row that is already selected still sends a request.
     */
    @OnClick({R.id.ll_item1, R.id.ll_item2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                setPrivacy(userModel.getHealthType(), userModel.getListType(), 1);
                break;
            case R.id.ll_item2:
                setPrivacy(userModel.getHealthType(), userModel.getListType(), 2);
                break;
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle bundle) {
        mTopBar.setTitle(StringDao.getString("unit_danwei"));
        tv1.setText(StringDao.getString("unit_gongzhi"));
        tv2.setText(StringDao.getString("unit_tip1"));
        tv3.setText(StringDao.getString("unit_yingzhi"));
        tv4.setText(StringDao.getString("unit_tip2"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        setItemView();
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
    }

    /**
     * 互斥选择
     */
    public void setItemView() {
        // A unit of 1 ticks the first row and 2 ticks the second; any other value leaves both rows
        // unticked.
        ImageUtil.load(activity, userModel.getUnit() == 1 ? R.drawable.ic_select_show : R.drawable.ic_select_hide, ivItem1);
        ImageUtil.load(activity, userModel.getUnit() == 2 ? R.drawable.ic_select_show : R.drawable.ic_select_hide, ivItem2);
    }

    /**
     * 修改状态
     */
    private void setPrivacy(int healthType, int listType, int unit) {
        // The dialog stays visible until onFail or onSuccess dismisses it.
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(listType);
        userModel.setUnit(unit);

        // The stored user is updated only in onSuccess, after the server accepts the change.
        new UserNet().upUserInfo(userModel.toChangeString(9), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // Drops the edited model in favor of what UserDao returns, so the ticks follow the
                // stored value.
                userModel = UserDao.getUser();
                setItemView();
                Log.e("hu0123", "修改单位失败！");
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // Saved before the event is posted, because SettingActivity's handler reads the
                // user from UserDao.
                UserDao.editUser(userModel);
                UnitConvertUtils.getInstance().setUser(); //重新设置单位值，更新页面
                EventBus.getDefault().post(new RefreshUnitEvent());
                setItemView();
                Log.e("hu0123", "修改单位成功！");
            }
        });
    }
}
