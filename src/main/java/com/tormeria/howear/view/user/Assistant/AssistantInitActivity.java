/*
 * Lets the user set the last period start date, the cycle length and the period length, then
 * uploads them and stores them locally. showUserInfo fills three text views from the stored record
 * or from defaults, and the pickers rewrite those views. saveMenstruation parses the same text
 * back, so each view must hold a yyyy-MM-dd date or a number followed by the assistant_tian
 * suffix. The record is changed before the upload. A failed upload reloads it from UserDao and
 * redraws, while a successful one saves it, sets RESULT_OK and closes the screen.
 */
package com.tormeria.howear.view.user.Assistant;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.sql.UserModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * 生理期设置
 */
public class AssistantInitActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_spacingDay)
    TextView tvSpacingDay;
    @BindView(R.id.tv_holdDay)
    TextView tvHoldDay;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * Record edited by saveMenstruation; lastDate is in seconds.
     */
    private UserModel userModel;
    private List<String> intervalList;//周期数
    private List<String> lenList;//经期天数

    /**
     * Kept so that a picker still open can be dismissed before a new one is built.
     */
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;

    @Override
    protected int setLayout() {
        return R.layout.activity_assistantinit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // setEnterTransition exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //允许使用transitions
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }

        userModel = UserDao.getUser();

        intervalList = new ArrayList<>();
        // The pre-increment makes the entries run from 15 to 100 days, 86 in all, so index = days
        // - 15.
        for (int i = 14, len = 100; i < len; ) {
            intervalList.add(++i + StringDao.getString("assistant_tian"));
        }

        lenList = new ArrayList<>();
        // Entries run from 1 to 31 days, so index = days - 1.
        for (int i = 0, len = 31; i < len; ) {
            lenList.add(++i + StringDao.getString("assistant_tian"));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("assistant_shengliqizhushou"));
        tv1.setText(StringDao.getString("assistant_tip1"));
        tv2.setText(StringDao.getString("assistant_tip2"));
        tv3.setText(StringDao.getString("assistant_tip3"));
        btnSave.setText(StringDao.getString("assistant_baocun"));

        LeoSupport.fullScreen(activity, true);

        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        showUserInfo();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView();
            }
        });

        tvSpacingDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPickerView(1);
            }
        });

        tvHoldDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsPickerView(2);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMenstruation();
            }
        });
    }

    private void showUserInfo(){
        // A lastDate of 0 means nothing was saved yet, so today, 30 days and 7 days are shown as
        // defaults.
        if (userModel.getLastDate() == 0L) {
            tvTime.setText(DateSupport.toString(new Date(), "yyyy-MM-dd"));
            tvSpacingDay.setText("30" + StringDao.getString("assistant_tian"));
            tvHoldDay.setText("7" + StringDao.getString("assistant_tian"));
        } else {
            // Stored seconds are turned back into milliseconds for formatting.
            tvTime.setText(DateSupport.toString(userModel.getLastDate() * 1000L, "yyyy-MM-dd"));
            tvSpacingDay.setText(userModel.getIntervals() + StringDao.getString("assistant_tian"));
            tvHoldDay.setText(userModel.getLen() + StringDao.getString("assistant_tian"));
        }
    }

    /**
     * 时间选择器
     */
    public void showTimePickerView() {
        // Any earlier picker is dismissed so only one is on screen.
        if (timePickerView != null) {
            timePickerView.dismiss();
        }

        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Written in the same pattern that saveMenstruation parses.
                tvTime.setText(DateSupport.toString(date, "yyyy-MM-dd"));
            }
        }).setCancelColor(getResources().getColor(R.color.textGray))
                .setSubmitColor(getResources().getColor(R.color.color_f87f83))
                .build();

        timePickerView.show();
    }

    /**
     * 选项选择器
     *
     * @param type 1-周期数，2-经期天数
     */
    private void showOptionsPickerView(final int type) {
        if (optionsPickerView != null) {
            optionsPickerView.dismiss();
        }

        int positon = 0;
        // The picker opens on the current value: the number is stripped of its suffix and mapped
        // to a list index, e.g. 30 gives index 30 - 15 = 15 in intervalList and 7 gives index 6 in
        // lenList; only the cycle index is clamped at 0.
        if (type == 1) {
            //周期数列表从15天开始
            positon = Math.max(0, Integer.valueOf(tvSpacingDay.getText().toString().replace(StringDao.getString("assistant_tian"), "")) - 15);
        } else if (type == 2) {
            positon = Integer.valueOf(tvHoldDay.getText().toString().replace(StringDao.getString("assistant_tian"), "")) - 1;
        }

        optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == 1) {
                    // options1 is the index chosen in the single column; the list text, suffix
                    // included, is copied back.
                    tvSpacingDay.setText(intervalList.get(options1));
                } else if (type == 2) {
                    tvHoldDay.setText(lenList.get(options1));
                }
            }
        }).setCancelColor(getResources().getColor(R.color.textGray))
                .setSubmitColor(getResources().getColor(R.color.color_f87f83))
                .build();

        optionsPickerView.setPicker(type == 1 ? intervalList : lenList);
        optionsPickerView.setSelectOptions(positon);
        optionsPickerView.show();
    }

    private void saveMenstruation() {
        // The shown date is parsed to milliseconds and stored in seconds, the unit showUserInfo
        // and AssistantActivity expect.
        long lastDate = (DateSupport.String2Data(tvTime.getText().toString(), "yyyy-MM-dd").getTime()) / 1000L;
        // Integer.valueOf throws NumberFormatException if the text holds anything besides the
        // number and the suffix.
        int interval = Integer.valueOf(tvSpacingDay.getText().toString().replace(StringDao.getString("assistant_tian"), ""));
        int len = Integer.valueOf(tvHoldDay.getText().toString().replace(StringDao.getString("assistant_tian"), ""));

        // Requires at least 14 days between the end of the period and the next cycle; e.g.
        // interval 20 with len 7 leaves 13, so a toast shows and nothing is saved, while 30 and 7
        // leaves 23 and passes.
        if ((interval - len) < 14) {
            Talk.showToast(StringDao.getString("tip13"));
            return;
        }

        LoadingDialog.showLoading(context);

        // The shared record is changed before the upload, so the failure path must reload it to
        // discard these values.
        userModel.setIntervals(interval);
        userModel.setLastDate(lastDate);
        userModel.setLen(len);

        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);

                //还原
                userModel = UserDao.getUser();
                showUserInfo();
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();

                // Only a successful upload persists the record locally.
                UserDao.editUser(userModel);
                // Marks the result as OK for any caller waiting on it.
                setResult(RESULT_OK);
                finishAfterTransition();
            }
        });
    }
}
