/*
 * Edits a card name: the field is pre-filled from the "nickName" extra, and the title bar's menu
 * action returns the text to the caller under "result" with RESULT_OK. Back finishes without
 * setting a result.
 */
package com.tormeria.feature.device.nfc;

import android.content.Intent;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.databinding.ActivityEditCardNameBinding;

public class EditCardNameActivity extends BaseActivity<BaseViewModel, ActivityEditCardNameBinding> {
    @Override
    protected void initData() {
        super.initData();
        setStatusBarColor(false);

        mBinding.mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        mBinding.mTopBar.setMenuText("保存");
        // Failures while reading the extra or filling the field are only logged, so the screen
        // still opens with its listeners attached.
        try {
            Intent intent = getIntent();
            String nickName = intent.getStringExtra("nickName");
            mBinding.etName.setText(nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // An empty field keeps the screen open with a toast; whitespace-only text passes
                // this check and is returned as it is.
                if (mBinding.etName.getText().length() == 0) {
                    ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip9));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", mBinding.etName.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
