/*
 * Lets the user pick a gender, stored in sex as 1 for boy, 2 for girl and 0 for none yet, and then
 * either returns it to the caller or moves on to the birthday step. The intent extras fix the
 * starting selection and decide which of the two exits the Next button takes. The two avatar tap
 * handlers and the Next handler all share the sex field. Next does nothing until sex is non-zero.
 */
package com.tormeria.feature.user.info;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.module.bi.PageEventConstants;
import com.tormeria.commponent.module.bi.PageEventManager;
import com.tormeria.feature.user.databinding.ActivitySetsexBinding;

/**
 * 设置性别界面
 */
public class SetSexActivity extends BaseActivity<NoViewModel, ActivitySetsexBinding> {

    /**
     * areaId and token are not read here; they are only passed on to SetBirthdayActivity when
     * isInit is true.
     */
    private int areaId;

    private String token;

    /**
     * isInit picks Next's exit: when false, the choice goes back to the caller as an activity
     * result; when true, the screen continues to the birthday step.
     */
    private boolean isInit = false;
    private boolean fromProfileGuide = false;

    /**
     * The initializer of 1 is always replaced in initViews by the "gender" extra, which defaults
     * to 0 (no selection).
     */
    private int sex = 1;

    @Override
    public void initViews() {
        areaId = getIntent().getIntExtra("areaId", 0);
        token = getIntent().getStringExtra("token");
        isInit = getIntent().getBooleanExtra("isInit", false);
        fromProfileGuide = getIntent().getBooleanExtra("fromProfileGuide", false);
        sex = getIntent().getIntExtra("gender", 0);
        mBinding.titleBar.setCallBack(this::finishAfterTransition);

        // Draws the starting selection. For example, gender 2 shows the selected girl avatar and
        // the girl label and enables Next; gender 0 leaves both avatars unselected and disables
        // Next with the pale background. Any other value matches no case, so the views keep their
        // layout defaults.
        switch (sex) {
            case 1:
                mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_s));
                mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_n));
                mBinding.btnNext.setEnabled(true);
                mBinding.tvSex.setText(getString(R.string.user_sex_boy));
                mBinding.btnNext.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_ff7300_r6));
                break;
            case 2:
                mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_n));
                mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_s));
                mBinding.btnNext.setEnabled(true);
                mBinding.tvSex.setText(getString(R.string.user_sex_girl));
                mBinding.btnNext.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_ff7300_r6));
                break;
            case 0:
                mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_n));
                mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_n));
                mBinding.btnNext.setEnabled(false);
                mBinding.btnNext.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_ffd9b9_r6));
                break;

        }
        // Each avatar tap selects its gender, deselects the other avatar, swaps the two label
        // colours and enables Next. The sex field is written last, and Next reads it from there.
        mBinding.ivBoy.setOnClickListener(view -> {
            mBinding.tvSex.setText(getString(R.string.user_sex_boy));
            mBinding.btnNext.setEnabled(true);
            mBinding.tvBoy.setTextColor(ContextCompat.getColor(context, R.color.color_ff7300));
            mBinding.tvGirl.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            mBinding.btnNext.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_ff7300_r6));
            mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_s));
            mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_n));

            sex = 1;
        });
        mBinding.ivGirl.setOnClickListener(view -> {
            mBinding.tvSex.setText(getString(R.string.user_sex_girl));
            mBinding.btnNext.setEnabled(true);
            mBinding.tvGirl.setTextColor(ContextCompat.getColor(context, R.color.color_ff7300));
            mBinding.tvBoy.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            mBinding.btnNext.setBackground(AppCompatResources.getDrawable(context, R.drawable.shape_ff7300_r6));
            mBinding.ivGirl.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatargirl_s));
            mBinding.ivBoy.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_avatarboy_n));

            sex = 2;
        });

        mBinding.btnNext.setOnClickListener(view -> {
            // Guards against a tap on Next when nothing has been chosen, for example with gender 0
            // and no avatar tapped yet.
            if (sex == 0) return;
            // When editing rather than registering, the choice goes back under the same "gender"
            // key this screen reads, and the screen closes.
            if (!isInit) {
                Intent intent = new Intent();
                intent.putExtra("gender", sex);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // In the registration path the choice is forwarded under the key "sex", not "gender",
            // together with the area, token and both flags, so the next step receives the same
            // context.
            Bundle bundle = new Bundle();
            bundle.putInt("areaId", areaId);
            bundle.putString("token", token);
            bundle.putBoolean("isInit", isInit);
            bundle.putBoolean("fromProfileGuide", fromProfileGuide);
            bundle.putInt("sex", sex);
            // The register-set-sex page event is logged only on the registration path, not when
            // the choice is returned to a caller.
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_REGISTER_SET_SEX);
            Navigator.start(this, SetBirthdayActivity.class, bundle);
        });
    }

}
