/*
 * Lets the user pick a height from a wheel of 1 to 280 and sends it on to SetWeightActivity.
 * initData takes the height, the weight and the values carried along from the intent. initViews
 * builds the wheel and scrolls it to the starting height, and the item listener keeps height equal
 * to the selected index + 1. When isInit is false, next launches SetWeightActivity with request
 * code 10001. If that returns OK, this screen hands both height and the returned weight back to
 * its own caller in one result. When isInit is true, next passes area, token, sex and birthday
 * forward instead.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class SetHeightActivity extends BaseActivity {

    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_Tip)
    TextView tvTip;


	private List<String> mList ;
    /**
     * Height in the wheel's units; the item listener keeps it in step with the wheel.
     */
    private int height;
    /**
     * Weight from the intent, -1 when absent; it is forwarded only on the path where isInit is
     * false.
     */
    private float weight;
    private boolean isInit;
    private int areaId;
    private int sex;
    private String birthday;
    private String token;


    @Override
    protected int setLayout() {
        return R.layout.activity_setheight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        height = getIntent().getIntExtra("height", 1);
        weight=getIntent().getFloatExtra("weight", -1f);

        // A missing extra (default 1) or any value at or below 1 falls back to 170.
        if(height<=1) {
			height = 170;
        }
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        // birthday arrives as the "yyyy-MM-dd" string that SetBirthdayActivity puts in its bundle.
        birthday = getIntent().getStringExtra("birthday");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_shengao"));
        tv2.setText(StringDao.getString("set_limi"));
        tvTip.setText(StringDao.getString("set_tip4"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));


        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        // heights 1..280, item index is height - 1
        mList = new ArrayList<>();
        // i runs from 1 to 280, giving 280 labels.
        for (int i = 1; i <281; i++) {
            mList.add(String.valueOf(i));
        }
        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(30);
        mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter<String>(mList));
        // For example, the default 170 selects index 169.
        mWheelView.setCurrentItem(height-1);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // For example, index 0 gives height 1 and index 279 gives 280.
                height = index + 1;
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Bundle bundle = new Bundle();
                bundle.putInt("height", height);
                if(!isInit) {
                    bundle.putFloat("weight", weight);
                    // Request code 10001 must match the check in onActivityResult, which finishes
                    // this screen with the combined result.
                    JumpUtil.go(activity, SetWeightActivity.class, bundle,10001);

                } else {
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday",birthday);
                    // Weight is not forwarded on this path.
                    JumpUtil.go(activity, SetWeightActivity.class,bundle);
				}

            }
    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, and this screen stays open.
        if (resultCode!=RESULT_OK){
            return;
        }
        if (requestCode==10001){

            Intent intent = new Intent();
            intent.putExtra("height", height);
            // Height is this screen's current wheel value; weight comes from SetWeightActivity's
            // "result" extra, and is 0 if that extra is absent.
            intent.putExtra("weight", data.getFloatExtra("result", 0));
            setResult(RESULT_OK, intent);
            finish();

        }
    }

}
