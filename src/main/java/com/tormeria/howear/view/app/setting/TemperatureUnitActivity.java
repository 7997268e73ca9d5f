/*
 * Lets the user switch the temperature unit between 0, drawn as the Celsius option, and a non-zero
 * value, drawn as Fahrenheit. It loads the stored user once, draws the two options from its
 * temperature unit, and on each tap of the row flips the unit and sends the changed user to the
 * server through UserNet. On success it saves the user through UserDao, refreshes UnitConvertUtils
 * and posts a RefreshTemperatureUnitEvent that makes SettingActivity redraw. On failure it reloads
 * the stored user and redraws.
 */
package com.tormeria.howear.view.app.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshTemperatureUnitEvent;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class TemperatureUnitActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.tv_celsius)
    TextView tvCelsius;
    @BindView(R.id.tv_fahrenheit)
    TextView tvFahrenheit;
    @BindView(R.id.ll_temperature)
    LinearLayout llTemperature;

    /**
     * The working copy is edited before each request. SettingActivity opens this screen only after
     * UserDao.hasLogin() passes, and the methods below use this field without a null check.
     */
    private UserModel userModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_temperatureunit;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        userModel = UserDao.getUser();
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The title comes from the "title" extra that SettingActivity sets.
        mTopBar.setTitle(getIntent().getStringExtra("title"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        setItemView();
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

        // The whole row acts as a toggle: 1 becomes 0, and any other value, including 0, becomes
        // 1. The health type and list type are sent back unchanged.
        llTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int json = 0;
                if (userModel.getTemperatureUnit() == 1) {
                    json = 0;
                } else {
                    json = 1;
                }
                setPrivacy(userModel.getHealthType(), userModel.getListType(), json);
            }
        });
    }

    /**
     * Exactly one option is highlighted. A unit of 0 fills Celsius with the left rounded shape;
     * any other value fills Fahrenheit with the right one. The other option gets a transparent
     * background and accent-colored text.
     */
    public void setItemView() {
        int unit = userModel.getTemperatureUnit();
        tvCelsius.setTextColor(getResources().getColor(unit == 0 ? R.color.white : R.color.color_00bbff));
        tvCelsius.setBackgroundResource(unit == 0 ? R.drawable.shape_00bbff_left_r8 : R.color.transp);
        tvFahrenheit.setTextColor(getResources().getColor(unit == 0 ? R.color.color_00bbff : R.color.white));
        tvFahrenheit.setBackgroundResource(unit != 0 ? R.drawable.shape_00bbff_right_r8 : R.color.transp);
    }


    /**
     * 修改体温单位
     */
    private void setPrivacy(int healthType, int listType, int tempUnit) {
        // The dialog stays up until one of the callbacks dismisses it.
        LoadingDialog.showLoading(context);
        userModel.setHealthType(healthType);
        userModel.setListType(listType);
        userModel.setTemperatureUnit(tempUnit);

        // Sends the edited model; the stored user is written only in onSuccess, after the server
        // accepts the change.
        new UserNet().upUserInfo(userModel.toChangeString(10), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                // Replaces the edited model with whatever UserDao returns and redraws from it.
                userModel = UserDao.getUser();
                setItemView();
                Log.e("hu0123", "修改体温单位失败！");
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The user is saved before the event is posted, because SettingActivity's handler
                // re-reads the user from UserDao.
                UserDao.editUser(userModel);
                UnitConvertUtils.getInstance().setUser(); //重新设置单位值，更新页面
                EventBus.getDefault().post(new RefreshTemperatureUnitEvent());
                setItemView();
                Log.e("hu0123", "修改体温单位成功！");
            }
        });
    }
}
