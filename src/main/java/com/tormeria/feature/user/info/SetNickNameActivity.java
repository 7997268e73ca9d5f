/*
 * Edits the nickname: the field is prefilled from the "nickName" extra and filtered while typing.
 * The title bar's menu action returns the text as "result" unless it is empty, and the back action
 * just closes the screen.
 */
package com.tormeria.feature.user.info;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commonui.utils.InputFilterUtils;
import com.tormeria.feature.user.databinding.ActivitySetnicknameBinding;

public class SetNickNameActivity extends BaseActivity<NoViewModel, ActivitySetnicknameBinding> {

    @Override
    public void initViews() {
        String nickName = getIntent().getStringExtra("nickName");
        mBinding.etName.setText(nickName);
        mBinding.etName.setFilters(new InputFilter[]{InputFilterUtils.getInputFilterWithSpace(), InputFilterUtils.getInputFilterWithSpecial(), InputFilterUtils.getInputFilterWithEmoji(), InputFilterUtils.getInputFilterWithMaxLength(8)});
        mBinding.topBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }

            @Override
            public void onClickMenu() {
                String input = mBinding.etName.getText().toString();
                // Empty input shows a tip toast and keeps the screen open, so an empty name is
                // never returned.
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showShort(getString(R.string.tip9));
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
