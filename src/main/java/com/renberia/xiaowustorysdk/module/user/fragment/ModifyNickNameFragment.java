/*
 * Edits the signed-in user's nickname. The input is prefilled from the service's cached user info,
 * and the confirm button checks the length locally so only a passing name is sent to the service.
 * A successful update is reported on the UI thread to the nearest parent that implements
 * ModifyNickNameListener, and a failure shows the server's message as a toast.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;

public class ModifyNickNameFragment extends BaseFragment {


    /**
     * onSupportCreate dereferences both views, so they must be set before it runs.
     */
    private TextView            confirmView;
    private EditText            inputNickNameView;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_modify_nickname;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        confirmView.setOnClickListener(v -> {
            if(checkName(inputNickNameView.getText().toString())) {
                QiWuService.getInstance().updateUserName(inputNickNameView.getText().toString(), new APICallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If no parent implements the listener, the success goes
                                // unreported.
                                if(getParentBehavior(ModifyNickNameListener.class) != null) {
                                    getParentBehavior(ModifyNickNameListener.class).onModifyNickSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Error error) {
                        ToastUtils.show(error.getInfo());
                    }
                });
            }
            // Runs on every click, including when checkName rejected the name.
            hideSoftInput(inputNickNameView);
        });

        // The field is prefilled only when logged in; otherwise it keeps whatever the layout gives
        // it.
        if(QiWuService.getInstance().isLogin()) {
            inputNickNameView.setText(QiWuService.getInstance().getUserInfo().getNickName());
        }
    }

    /**
     * Accepts 2 to 8 UTF-16 chars as counted by String.length, with spaces included, so "ab"
     * passes and a 9-char name fails with a toast.
     */
    private boolean checkName(String inputNickName) {
        if (inputNickName.length() < 2 || inputNickName.length() > 8) {
            ToastUtils.show("昵称格式不正确，请重新输入");
            return false;
        }
        return true;
    }

    public interface ModifyNickNameListener {
        void onModifyNickSuccess();
    }
}
