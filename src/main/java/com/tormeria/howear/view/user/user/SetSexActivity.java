/*
 * Lets the user pick one of two labels on a WheelView, then either returns the choice to the
 * caller or carries it on through sign-up. initData reads areaId, token and isInit from the intent
 * and starts sex at 1. The wheel listener keeps sex as the selected index plus one. The next
 * button chooses between the two exits according to isInit.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.toolSupport.LeoSupport;

public class SetSexActivity extends BaseActivity {
    private int areaId;
    private String token;
    private boolean isInit;
    private int sex;
    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected int setLayout() {
        return R.layout.activity_setsex;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // Falls back to 0 when the intent carries no areaId.
        this.areaId = getIntent().getIntExtra("areaId", 0);
        this.token = getIntent().getStringExtra("token");
        this.isInit = getIntent().getBooleanExtra("isInit", false);
        // Set to 1, matching the first wheel entry, until a selection event arrives.
        this.sex = 1;
    }

    @Override
    protected void initViews(Bundle bundle) {
        tv1.setText(StringDao.getString("set_xingbie"));
        tv2.setText(StringDao.getString("set_tip1"));
        btnNext.setText(StringDao.getString("registered_xiayibu"));
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Gives the statusBar placeholder the height returned by Get.getStatusBarHeight.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        List<String> dataList = new ArrayList<>();
        // List order fixes the mapping: index 0 gives sex 1 and index 1 gives sex 2.
        dataList.add("♂ "+StringDao.getString("nan"));
        dataList.add("♀ "+StringDao.getString("nv"));
        {
            mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
            mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
            mWheelView.setTextSize(30);
            // Non-cyclic, so the wheel stops at both ends instead of wrapping around.
            mWheelView.setCyclic(false);
            mWheelView.setDividerColor(getResources().getColor(R.color.transp));
            mWheelView.setAdapter(new ArrayWheelAdapter<>(dataList));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                sex = index+1;
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without isInit, the screen acts as a picker: it returns gender through setResult
                // and closes. With isInit, as SetPasswordActivity sets after registration, it
                // forwards all four values to SetBirthdayActivity and stays open.
                if (!isInit){
                    Intent intent = new Intent();
                    intent.putExtra("gender", sex);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    JumpUtil.go(activity, SetBirthdayActivity.class, bundle);
                }
            }
        });
    }
}
