/*
 * Lets the user choose a daily step goal on a wheel and, during registration, saves the profile
 * gathered across the previous screens. initData maps an incoming goalNum to a wheel index and
 * subscribes to the view model's update result, and initViews fills the wheel from the motionArr
 * resource. The field position is shared by the wheel listener, the label and the button. The
 * button posts a common event, then either returns the chosen value or, with isInit, builds a
 * UserModel and calls userAllInfoUpdate. Only a successful result runs next(), which opens
 * InterestLabelActivity.
 */
package com.tormeria.feature.user.info;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.tormeria.common.EventMgr;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.DateUtil;
import com.tormeria.commonui.R;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.user.databinding.ActivitySetmotionBinding;
import com.tormeria.feature.user.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SetMotionActivity extends BaseActivity<UserInfoViewModel, ActivitySetmotionBinding> {
    private final List<Integer> mList = new ArrayList<>();
    private int position;
    private int areaId;
    private boolean isInit;
    private boolean fromProfileGuide;
    private int sex;
    private String birthday;
    private int height;
    private float weight;

    @Override
    public void initData() {
        if (getIntent().hasExtra("goalNum")) {
            // Integer division maps the goal to an index: 5000 gives 5 - 1 = 4, and 5500 also
            // gives 4. Without the extra the index is 4, the same as for 5000.
            position = (getIntent().getIntExtra("goalNum", 1000) / 1000) - 1;
        } else {
            position = 4;
        }
        LogUtils.e(TAG, "initData: position = " + position);
        areaId = getIntent().getIntExtra("areaId", 0);
        isInit = getIntent().getBooleanExtra("isInit", false);
        fromProfileGuide = getIntent().getBooleanExtra("fromProfileGuide", false);
        // Here sex defaults to 1, unlike the 0 default on the earlier screens.
        sex = getIntent().getIntExtra("sex", 1);
        birthday = getIntent().getStringExtra("birthday");
        // Height and weight default to 0 when the extras are absent.
        height = getIntent().getIntExtra("height", 0);
        weight = getIntent().getFloatExtra("weight", 0);

        // next() runs only for a successful update result.
        mViewModel.getUserAllInfoUpdateResult().observe(this, booleanStringPair -> {
            if (booleanStringPair != null && Boolean.TRUE.equals(booleanStringPair.getFirst())) {
                next();
            }
        });

    }

    @Override
    public void initViews() {
        for (int i : getResources().getIntArray(com.tormeria.feature.user.R.array.motionArr)) {
            mList.add(i);
        }
        mBinding.mWheelView.setItemsVisibleCount(5);
        mBinding.mWheelView.setTextColorCenter(getResources().getColor(R.color.color_ec7445));
        mBinding.mWheelView.setTextColorOut(getResources().getColor(R.color.textGray));
        mBinding.mWheelView.setTextSize(26);
        mBinding.mWheelView.setCurrentItem(position);
        mBinding.mWheelView.setDividerColor(getResources().getColor(R.color.transp));
        mBinding.mWheelView.setAdapter(new ArrayWheelAdapter<Integer>(mList));
        // The label works out (position + 1) * 1000 from the index, while the button sends
        // mList.get(position). The two agree only when the array entry at index i equals (i + 1) *
        // 1000.
        mBinding.tvMotion.setText(String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.user_motion_daily), ((position + 1) * 1000), getString(R.string.user_motion_step)));
        initListener();
    }

    private void initListener() {
        // The lambda parameter shadows the field, hence the explicit this.position.
        mBinding.mWheelView.setOnItemSelectedListener(position -> {
            this.position = position;
            mBinding.tvMotion.setText(String.format(Locale.ENGLISH, "%s %s %s", getString(R.string.user_motion_daily), ((this.position + 1) * 1000), getString(R.string.user_motion_step)));
        });

        mBinding.btnNext.setOnClickListener(v -> {
            int integer = mList.get(position);
            // The common event is posted before the edit-or-register split, so it fires in both
            // cases.
            EventMgr.getCommonEvent().post(1);
            if (!isInit) {
                Intent intent = new Intent();
                intent.putExtra("result", String.valueOf(integer));
                setResult(RESULT_OK, intent);
                finish();
            } else {
                saveUserInfo(integer);
            }

        });
        mBinding.topBar.setCallBack(() -> finish());
    }

    private void saveUserInfo(int integer) {
        UserModel userModel = UserDao.getUser();
        userModel.setAreaId(areaId);
        // The yyyy-MM-dd string from SetBirthdayActivity is parsed back and stored as epoch
        // seconds, the same unit SetBirthdayActivity reads its "birthday" extra in.
        userModel.setBirthday(DateUtil.String2Data(birthday, "yyyy-MM-dd").getTime() / 1000);
        userModel.setGender(sex);
        userModel.setGoalNum(integer);
        userModel.setHeight(height);
        userModel.setWeight(weight);
        userModel.setUnit(1);
        userModel.setHealthType(1);
        userModel.setListType(2);
        // The outcome arrives through getUserAllInfoUpdateResult, which initData observes.
        // Navigation waits for that callback instead of happening here.
        mViewModel.userAllInfoUpdate(userModel, 1);
    }

    public void next() {
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_SET_GOAL);
        Bundle bundle = new Bundle();
        // Only fromProfileGuide is carried on; the other registration extras stop at this screen.
        bundle.putBoolean("fromProfileGuide", fromProfileGuide);
        Navigator.start(context, InterestLabelActivity.class, bundle);
    }
}
