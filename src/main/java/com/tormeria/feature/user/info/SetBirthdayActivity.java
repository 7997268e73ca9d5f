/*
 * Lets the user pick a birth date on a wheel date picker and shows the matching age in years.
 * initViews reads the start date from the "birthday" extra in epoch seconds, falling back to
 * 1995-01-01, styles the picker and seeds it through two delayed posts. initListener then keeps
 * birthdayStr and the age label in step with each selection. birthdayStr is the shared state, kept
 * in yyyy-MM-dd form. The next button either returns it to the caller or, during initial setup
 * (isInit), forwards it with the other registration extras to SetHeightActivity.
 */
package com.tormeria.feature.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.user.databinding.ActivitySetbirthdayBinding;

import java.util.Calendar;
import java.util.Locale;

public class SetBirthdayActivity extends BaseActivity<NoViewModel, ActivitySetbirthdayBinding> {
    private final static String DATE_FORMAT = "yyyy-MM-dd";
    private int areaId;
    private String token;
    private boolean isInit;
    private String birthdayStr;
    private boolean fromProfileGuide;
    private int sex;

    @Override
    public void initViews() {
        // A value of -1 means no birthday was passed. The extra holds seconds, so it is scaled to
        // milliseconds before formatting: for example, 86400 becomes 86400000 ms, one day after
        // the epoch.
        long birthday = getIntent().getLongExtra("birthday", -1);
        if (birthday != -1) {
            birthdayStr = DateUtil.toString(birthday * 1000, DATE_FORMAT);
        }
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        fromProfileGuide = getIntent().getBooleanExtra("fromProfileGuide", false);
        sex = getIntent().getIntExtra("sex", 0);
        int sex2 = UserDao.getUser().getGender();
        // A nonzero "sex" extra wins over the stored user's gender. Only the value 1 picks the boy
        // avatar; any other value shows the girl one.
        int showSex = sex != 0 ? sex : sex2;
        mBinding.titleBar.setCallBack(() -> finishAfterTransition());
        mBinding.ivUserSex.setBackgroundDrawable(showSex == 1
                ? AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_s)
                : AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_s));
        mBinding.mWheelDatePicker.setSelectedItemTextColor(getResources().getColor(R.color.color_ff7300));
        mBinding.mWheelDatePicker.setItemTextColor(getResources().getColor(R.color.color_999999));
        mBinding.mWheelDatePicker.setItemTextSize(UIHelper.dp2px(26));
        mBinding.btnNext.setBackground(getResources().getDrawable(R.drawable.shape_ff7300_r6));
        mBinding.mWheelDatePicker.setCurved(false);
        mBinding.mWheelDatePicker.setVisibleItemCount(3);
        int year, month, day;
        mBinding.mWheelDatePicker.setYearStart(1900);
        int year_now = Calendar.getInstance().get(Calendar.YEAR);
        mBinding.mWheelDatePicker.setYearEnd(year_now);
        // With no birthday the default is 1995-1-1. The string is built with zero padding, so
        // it reads "1995-01-01".
        if (TextUtils.isEmpty(birthdayStr)) {
            year = 1995;
            month = 1;
            day = 1;
            LogUtils.e(TAG, "initViews: year = " + year + "," + "month = " + month + ", day = " + day);
            birthdayStr = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month, day);
        } else {
            Calendar calendar = DateUtil.String2Calendar(birthdayStr, DATE_FORMAT);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so January's 0 becomes 1 to match the 1-based month
            // handed to setYearAndMonth.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        LogUtils.i(TAG, "initViews: year = " + year + "," + "month = " + month + ", day = " + day);
        LogUtils.i(TAG, "birthdayStr = " + birthdayStr);
        // The age label is filled from birthdayStr now, before the picker has been seeded, so it
        // already matches the starting date.
        mBinding.tvAge.setText(getBirthdayToAge(birthdayStr) + getString(R.string.tip_22_0105_01));
        mBinding.mWheelDatePicker.getTextViewYear().setText(getString(R.string.pilao_nian));
        mBinding.mWheelDatePicker.getTextViewYear().setTextColor(getResources().getColor(R.color.color_ff7300));
        mBinding.mWheelDatePicker.getTextViewMonth().setText(getString(R.string.pilao_yue));
        mBinding.mWheelDatePicker.getTextViewMonth().setTextColor(getResources().getColor(R.color.color_ff7300));
        mBinding.mWheelDatePicker.getTextViewDay().setText(getString(R.string.pilao_ri));
        mBinding.mWheelDatePicker.getTextViewDay().setTextColor(getResources().getColor(R.color.color_ff7300));
        mBinding.mWheelDatePicker.getWheelDayPicker().setCyclic(true);
        // The lambdas below can only capture effectively final values, and year, month and day are
        // assigned in two branches, so they are copied first.
        int finalYear = year;
        int finalMonth = month;
        new Handler().postDelayed(() -> {
            mBinding.mWheelDatePicker.setYearAndMonth(finalYear, finalMonth);
        }, 50);

        int finalDay = day;
        // The day is posted with a longer delay than the year and month, so it is applied after
        // them.
        new Handler().postDelayed(() -> {
            mBinding.mWheelDatePicker.setSelectedDay(finalDay);
        }, 100);
        initListener();
    }

    private void initListener() {
        mBinding.mWheelDatePicker.setOnDateSelectedListener((picker, date) -> {
            // Each picked date overwrites birthdayStr, which the next button sends as is.
            birthdayStr = DateUtil.toString(date, DATE_FORMAT);
            mBinding.tvAge.setText(getBirthdayToAge(birthdayStr) + getString(R.string.tip_22_0105_01));
        });

        mBinding.btnNext.setOnClickListener(v -> {
            // When isInit is false the screen edits an existing profile: it hands back only the
            // date string under "result" with RESULT_OK and closes.
            if (!isInit) {
                Intent intent = new Intent();
                intent.putExtra("result", birthdayStr);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                bundle.putString("token", token);
                bundle.putBoolean("isInit", isInit);
                bundle.putBoolean("fromProfileGuide", fromProfileGuide);
                bundle.putInt("sex", sex);
                bundle.putString("birthday", birthdayStr);
                // During registration the bundle carries everything gathered so far, and the page
                // event is sent after navigation starts.
                Navigator.start(context, SetHeightActivity.class, bundle);
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_SET_BIRTH);
            }

        });
    }

    /**
     * Returns the whole years between birthday and today as a string: the year difference, less
     * one if this year's birthday has not yet come. For example, born on the 15th of a month and
     * checked on the 10th of that same month 30 years later gives 30 - 1 = 29.
     */
    private String getBirthdayToAge(String birthday) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        Calendar born = DateUtil.String2Calendar(birthday, DATE_FORMAT);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // A later month than the birth month means the birthday has already passed this year.
        if (now.get(Calendar.MONTH) > born.get(Calendar.MONTH)) {
            return age + "";
        } else {
            if (now.get(Calendar.MONTH) == (born.get(Calendar.MONTH))) {
                // In the birth month the birthday day itself counts as passed, because the
                // comparison uses >=.
                if (now.get(Calendar.DAY_OF_MONTH) >= born.get(Calendar.DAY_OF_MONTH)) {
                    return age + "";
                }
            }
            // Reached for an earlier month, or for the same month before the birth day.
            return (age - 1) + "";
        }
    }
}
