/*
 * Collects a body weight from two wheels, one for whole numbers 1 to 300 and one for tenths .0 to
 * .9, and turns the two picked labels back into a float. Starting values come from the launching
 * intent: a "weight" extra preselects both wheels, otherwise the first wheel starts at 60. The
 * wheel listeners keep position1 and position2 current, and the next button reads them. Depending
 * on isInit, the weight is either returned to the caller as the "result" extra or forwarded to
 * SetMotionActivity together with the profile fields read in initData.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

/**
 * @ClassName SetWeightActivity
 * @Description 设置体重界面
 */
public class SetWeightActivity extends BaseActivity {

    private static final String TAG = "SetWeightActivity";
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.mWheelView2)
    WheelView mWheelView2;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    /**
     * Wheel labels: index i of mList1 holds the text of i + 1, and index i of mList2 holds "."
     * followed by i.
     */
    private List<String> mList1;
    private List<String> mList2;
    /**
     * Selected indexes into mList1 and mList2, kept in step with the wheels by the listeners in
     * initListener; position2 stays 0 unless a starting weight sets it.
     */
    private int position1,position2;
    private int areaId;
    private String token;
    /**
     * Decides both whether the back button is shown and where the next button sends the weight.
     */
    private boolean isInit;
    private int sex;
    private String birthday;
    private int height;

    @Override
    protected int setLayout() {
        return R.layout.activity_setweight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        // These values are not used on this screen and are only carried into the bundle for
        // SetMotionActivity when isInit is true. Missing extras give areaId 0, sex 1, height 0 and
        // null strings.
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
        height = getIntent().getIntExtra("height", 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tv1.setText(StringDao.getString("set_tizhong"));
        tvTip.setText(StringDao.getString("set_tip5"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mList1 = new ArrayList<>();
        // Builds "1" to "300", so the label for a whole weight w sits at index w - 1.
        for (int i = 1; i < 301; i++) {
            mList1.add(String.valueOf(i));
        }

        mWheelView1.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(40);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter(mList1));

        mList2 = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            // Builds ".0" to ".9" so a tenths label can be appended straight onto a whole-number
            // label.
            mList2.add(String.format(".%s", i));
        }

        mWheelView2.setTextColorCenter(getResources().getColor(R.color.color_00bbff));
        mWheelView2.setTextColorOut(getResources().getColor(R.color.textGray));
        mWheelView2.setTextSize(40);
        mWheelView2.setCyclic(false);
        mWheelView2.setDividerColor(getResources().getColor(R.color.transp));
        mWheelView2.setAdapter(new ArrayWheelAdapter(mList2));

        //默认的体重
        float weight = getIntent().getFloatExtra("weight", -1);
        Log.e(TAG, "initViews: weight = " + weight);
        // A value of -1 marks a missing extra. For example, 65.5 gives integer 65, position1 64
        // and position2 (655 - 650) = 5; with no extra, position1 59 selects "60".
        if (weight != -1) {
            int integer = (int) weight;
            position1 = integer - 1;
            position2 = (int) (weight * 10 - integer * 10);
        }else{
            position1 = 59;
        }
        Log.e(TAG, "initViews: position1 = " + position1 + ",position2" + position2);
        mWheelView1.setCurrentItem(position1);
        mWheelView2.setCurrentItem(position2);
        // The back button and its divider line are shown only when isInit is true, and the button
        // just finishes this screen.
        btnLast.setVisibility(isInit ? View.VISIBLE : View.GONE);
        line.setVisibility(isInit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {

        //监听选择的内容 -》 与点击确定后对应
        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each listener stores the index its wheel settled on, so the next button reads
                // the latest selection.
                position1 = index;
            }
        });

        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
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
                // Joins the two labels and parses them, so "65" and ".5" become 65.5f. The dot
                // comes from mList2, so parsing does not depend on the locale.
                float weight =
                        Float.valueOf(String.format("%s%s", mList1.get(position1), mList2.get(position2)));
                Log.e(TAG, "onClick: weight = " + weight );
                // Not in the init chain: return the weight under "result" with RESULT_OK and
                // close.
                if (!isInit) {
                    Intent intent = new Intent();
                    intent.putExtra("result",weight);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // In the init chain, every collected field is passed on along with the new
                    // weight.
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday", birthday);
                    bundle.putInt("height", height);
                    bundle.putFloat("weight", weight);
                    JumpUtil.go(activity, SetMotionActivity.class, bundle);
                }
            }
        });

    }

}
