/*
 * Account test screen with two text fields, one for a phone number and one for a verification
 * code. Each labelled button runs one account call and writes its outcome back through updateText.
 * initEvent builds the phone field, the buttons and the code field, and onClick dispatches on the
 * clicked view's tag. Most actions go through the SDK account API from ModuleManager, while
 * binding and deleting go straight to the HTTP service API with a ResponseCallBack.
 */
package com.dravavio.sdktest.account;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dravavio.comm.Global;
import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.UserInfoEntity;
import com.dravavio.qiwu.business.ILoginManager;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号登录测试
 */
public class AccountTestFragment extends ButtonTextFragment implements View.OnClickListener {

    /**
     * Phone input, read at click time by 获取验证码, 登录, 绑定账号 and 删除账号, so whatever it holds at that
     * moment is sent.
     */
    private EditText mEditPhoneText;
    /**
     * Code input, read and trimmed by 登录, 绑定账号 and 删除账号.
     */
    private EditText mEditCodeText;


    @Override
    protected void initEvent() {
        mEditPhoneText = new EditText(Global.getContext());
        mEditPhoneText.setTextColor(Color.BLACK);
        // A freshly constructed EditText has no layout params until they are set or it joins a
        // parent, so this check normally takes the fallback branch.
        ViewGroup.LayoutParams layoutParams = mEditPhoneText.getLayoutParams();
        if (layoutParams == null){
            // Full width with a fixed height of 160, which ViewGroup.LayoutParams measures in
            // pixels, not dp.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160);
        }
        mEditPhoneText.setLayoutParams(layoutParams);
        addView(mEditPhoneText);

        // Every button passes this fragment as its listener. onClick switches on the clicked
        // view's tag using these same strings, so keep both in step when renaming a button.
        addTextName("获取验证码", this);
        addTextName("登录", this);
        addTextName("退出登录", this);
        addTextName("获取用户信息", this);
        addTextName("更新用户信息", this);
        addTextName("切换用户", this);
        addTextName("静默登录", this);
        addTextName("绑定账号", this);
        addTextName("删除账号", this);
        crateText();


        mEditCodeText = new EditText(Global.getContext());
        mEditCodeText.setTextColor(Color.BLACK);
        ViewGroup.LayoutParams layoutParams1 = mEditCodeText.getLayoutParams();
        if (layoutParams1 == null){
            layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160);
        }
        mEditCodeText.setLayoutParams(layoutParams1);
        addView(mEditCodeText);
    }


    @Override
    public void onClick(View v) {
        // Both services are looked up again on every click. The casts assume ModuleManager returns
        // these interfaces for ids 4 and 7.
        ILoginManager iLoginManager = (ILoginManager) ModuleManager.getAppService(4);
        IQWSkillAPIManager iqwSkillAPIManager = (IQWSkillAPIManager) ModuleManager.getAppService(7);
        // The tag must be a String: any other type fails the cast, and a null tag makes the switch
        // throw NullPointerException. A tag that matches no case does nothing.
        switch ((String) v.getTag()) {
            case "登录":
                // The phone text is sent untrimmed while the code is trimmed, so stray spaces in
                // the phone field reach the call exactly as typed.
                iqwSkillAPIManager.getAccountApi().login(mEditPhoneText.getText().toString(), mEditCodeText.getText().toString().trim(), new APICallback<String>() {
                    @Override
                    public void onSucceed(String s) {
                        showLoginResult(s);
                    }

                    public void showLoginResult(String s) {
                        updateText(s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Errors render as code and message. For example, code 5 with message bad
                        // shows "code:5   msg:bad", with three spaces between the parts.
                        updateText("code:" + code + "   msg:" + error);
                    }
                });

                break;
            case "退出登录":
                iqwSkillAPIManager.getAccountApi().logout(new APICallback<String>() {
                    @Override
                    public void onSucceed(String s) {
                        showLogoutResult(s);
                    }

                    public void showLogoutResult(String s) {
                        updateText(s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        updateText("code:" + code + "   msg:" + error);
                    }
                });
                break;
            case "获取验证码":
                // Requests a code for the untrimmed phone text. That code is later read from the
                // second field by 登录, 绑定账号 and 删除账号.
                iqwSkillAPIManager.getAccountApi().getPhoneCode(mEditPhoneText.getText().toString(), new APICallback<String>() {
                    @Override
                    public void onSucceed(String s) {
                        showPhoneCodeResult(s);
                    }

                    public void showPhoneCodeResult(String s) {
                        updateText(s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Unlike the other branches, this one shows only the error message,
                        // without the numeric code.
                        updateText(error);
                    }
                });
                break;
            case "获取用户信息":
                iqwSkillAPIManager.getAccountApi().getUserInfo(new APICallback<UserInfoEntity>() {
                    @Override
                    public void onSucceed(UserInfoEntity userInfoEntity) {
                        showUserInfo(userInfoEntity);
                    }

                    public void showUserInfo(UserInfoEntity userInfoEntity) {
                        // A null result leaves the displayed text unchanged. Otherwise the
                        // entity's toString is both shown and logged.
                        if (userInfoEntity != null){
                            updateText(userInfoEntity.toString());
                            LogUtil.i("Tag","userInfoEntity:" + userInfoEntity);
                        }

                    }

                    @Override
                    public void onError(int code, String error) {
                        updateText("code:" + code + "   msg:" + error);
                    }
                });
                break;
            case "更新用户信息":
                // Always sends the fixed nickname "fdsa"; neither field is read.
                iqwSkillAPIManager.getAccountApi().updateNickName("fdsa", new APICallback<UserInfoEntity>() {
                    @Override
                    public void onSucceed(UserInfoEntity userInfoEntity) {
                        showUpdatedUserInfo(userInfoEntity);
                    }

                    public void showUpdatedUserInfo(UserInfoEntity userInfoEntity) {
                        if (userInfoEntity != null){
                            updateText(userInfoEntity.toString());
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        updateText("code:" + code + "   msg:" + error);
                    }
                });
                break;
            case "切换用户":
                ((ILoginManager) ModuleManager.getAppService(4)).changeUser("fdsa3", new APICallback<String>() {
                    @Override
                    public void onSucceed(String s) {
                        showChangeUserResult(s);
                    }

                    public void showChangeUserResult(String s) {
                        updateText("changeUser:" + s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        updateText("code:" + code + "   msg:" + error);
                    }
                });
                break;
            case "静默登录":
                ((IQWSkillAPIManager) ModuleManager.getAppService(7)).getAccountApi().login(new APICallback<String>() {
                    @Override
                    public void onSucceed(String s) {
                        showSilentLoginResult(s);
                    }

                    public void showSilentLoginResult(String s) {
                        updateText(s);
                    }

                    @Override
                    public void onError(int code, String error) {
                        updateText("code:" + code + "   msg:" + error);
                    }
                });
                break;
            case "绑定账号":
                // The request body keys are userPhone and smsCaptcha, both trimmed, taken from the
                // phone and code fields.
                Map<String, String> params = new HashMap<>();
                params.put("userPhone", mEditPhoneText.getText().toString().trim());
                params.put("smsCaptcha", mEditCodeText.getText().toString().trim());
                // Goes straight to the HTTP service API rather than the SDK account API. Failures
                // therefore arrive as an ApiException read through getCode and getMsg, not as a
                // code and string pair.
                ApiFactory.getInstance().getServiceApi().bindAccount(params).enqueue(new ResponseCallBack() {

                    @Override
                    public void onNext(ResponseBean responseBean, String s) {
                        // The success text is fixed; the ResponseBean and string passed to onNext
                        // are not inspected.
                        updateText("绑定成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        updateText("code:" + e.getCode() + "   msg:" + e.getMsg());
                    }
                });

                break;
            case "删除账号":
                // Sends the same trimmed phone and code as binding does, but as two positional
                // arguments instead of a map.
                ApiFactory.getInstance().getServiceApi().deleteAccount(mEditPhoneText.getText().toString().trim(),
                        mEditCodeText.getText().toString().trim()).enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean responseBean, String s) {
                        updateText("删除成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        updateText("code:" + e.getCode() + "   msg:" + e.getMsg());
                    }
                });
        }
    }

    @Override
    public String getClassName() {
        // Returns the title only; unlike the menu pages, it sets no child page name.
        return "账号登录测试";
    }
}
