/*
 * Screen where the top bar's callback goes back and the commit button shows a long toast, then
 * closes the activity.
 */
package com.tormeria.module.over.view;

import android.widget.Toast;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.module.over.R;
import com.tormeria.module.over.databinding.ActivityJuBaoBinding;

public class JuBaoActivity extends BaseActivity<BaseViewModel, ActivityJuBaoBinding> {

    @Override
    protected void initViews() {
        mBinding.mTopBar.setCallBack(this::onBackPressed);
        mBinding.btCommit.setOnClickListener(v -> {
            // Nothing is sent before the toast, and finish closes the screen right after it.
            Toast.makeText(JuBaoActivity.this, getString(R.string.tip_22_0212_09), Toast.LENGTH_LONG).show();
            finish();
        });
    }
}
