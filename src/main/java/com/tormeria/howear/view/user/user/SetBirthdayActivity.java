/*
 * Lets the user choose a birth date on a wheel picker and passes it on as a "yyyy-MM-dd" string.
 * initData reads the starting date and the values carried along from the launching intent.
 * initViews then seeds the picker from birthdayStr, or from a fixed default, so it relies on
 * initData having run first. The date-selected listener keeps birthdayStr in step with the wheel.
 * On next, isInit picks the path: either hand the string back to the caller as a result, or carry
 * it with area, token and sex on to SetHeightActivity.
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

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.toolSupport.LeoSupport;

public class SetBirthdayActivity extends BaseActivity {
    private static final String TAG = "SetBirthdayActivity";

    @BindView(R.id.mWheelDatePicker)
    WheelDatePicker mWheelDatePicker;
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

    /**
     * The chosen date as "yyyy-MM-dd". It is null until set from the intent, from the default in
     * initViews, or by the picker listener.
     */
    private String birthdayStr;
    /**
     * True sends next forward to SetHeightActivity and shows the back button; false makes next
     * return the date as this screen's result.
     */
    private boolean isInit;
    private int areaId;
    private int sex;
    private String token;

    @Override
    protected int setLayout() {
        return R.layout.activity_setbirthday;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before initViews touches any bound view.
        ButterKnife.bind(this);
        // birthday extra is given in seconds
        long times=getIntent().getLongExtra("birthday",-1);
        // -1 means the extra was absent. Otherwise seconds become milliseconds before formatting,
        // e.g. an extra of 86400 becomes 86400000.
        if (times!=-1){
            birthdayStr=DateSupport.toString(times*1000,"yyyy-MM-dd");
        }
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        // Sex defaults to 1 when absent; this screen only passes it along.
        sex = getIntent().getIntExtra("sex", 1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv1.setText(StringDao.getString("set_chushengriqi"));
        tv2.setText(StringDao.getString("set_tip2"));
        btnLast.setText(StringDao.getString("set_shangyibu"));
        btnNext.setText(StringDao.getString("set_xiayibu"));

        // The layout is drawn full screen, so the statusBar spacer is sized to the real status bar
        // height to keep content below it.
        LeoSupport.fullScreen(activity, true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mWheelDatePicker.setSelectedItemTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.setCurved(true);
        // These values are the default used when no birthday arrived; they format as "1990-08-01",
        // so birthdayStr is never empty after this block.
        int year = 1990;
        int month=8;
        int day=1;
        if(Is.isEmpty(birthdayStr)) {
            Log.e(TAG, "initViews: year = "+year +",month = "+ month + ", day = " + day );
            birthdayStr = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month, day);

        } else {
            Calendar calendar = DateSupport.String2Calendar(birthdayStr, "yyyy-MM-dd");
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to match the 1-based month of the
            // default; e.g. "1990-08-01" gives MONTH 7, stored as 8.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        Log.e(TAG, "initViews: year = "+year +",month = "+ month + ", day = " + day );
        Log.e(TAG, "birthdayStr = "+ birthdayStr);

        // Because birthdayStr is already set to the shown date, next yields a value even if the
        // wheel is never moved.
        mWheelDatePicker.setSelectedYear(year);
        mWheelDatePicker.setSelectedMonth(month);
        mWheelDatePicker.setSelectedDay(day);
        mWheelDatePicker.getTextViewYear().setText(StringDao.getString("pilao_nian"));
        mWheelDatePicker.getTextViewYear().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewYear().setPadding(0,26,0,0);
        mWheelDatePicker.getWheelYearPicker().setItemTextSize(100);
        mWheelDatePicker.getTextViewMonth().setText(StringDao.getString("pilao_yue"));
        mWheelDatePicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewMonth().setPadding(0,26,0,0);
        mWheelDatePicker.getWheelMonthPicker().setItemTextSize(100);
        mWheelDatePicker.getTextViewDay().setText(StringDao.getString("pilao_ri"));
        mWheelDatePicker.getTextViewDay().setTextColor(getResources().getColor(R.color.color_00bbff));
        mWheelDatePicker.getTextViewDay().setPadding(0,26,0,0);
        mWheelDatePicker.getWheelDayPicker().setItemTextSize(100);
        // The back button and its divider line appear only on the isInit path.
        btnLast.setVisibility(isInit ? View.VISIBLE : View.GONE);
        line.setVisibility(isInit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mWheelDatePicker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                // Each wheel change overwrites birthdayStr, so next sends the date last shown.
                birthdayStr = DateSupport.toString(date, "yyyy-MM-dd");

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
                if (!isInit) {
                    Intent intent = new Intent();
                    intent.putExtra("result", birthdayStr);
                    // -1 is the value of Activity.RESULT_OK; the caller reads the date from the
                    // "result" extra.
                    setResult(-1, intent);
                    finish();

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("areaId", areaId);
                    bundle.putString("token", token);
                    bundle.putBoolean("isInit", isInit);
                    bundle.putInt("sex", sex);
                    bundle.putString("birthday", birthdayStr);

                    // These keys match the extras SetHeightActivity reads; birthday now travels as
                    // the formatted string, not as the seconds value this screen accepts.
                    JumpUtil.go(activity, SetHeightActivity.class, bundle);
                }

            }
        });
    }
}
