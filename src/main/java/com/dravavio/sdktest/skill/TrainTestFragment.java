/*
 * Tests train ticket cancellation with a single button that calls the train API's cancel with a
 * fixed order id and reason and logs the reply. No test result is recorded and the text is never
 * updated.
 */
package com.dravavio.sdktest.skill;

import android.view.View;

import com.dravavio.comm.test.ButtonTextFragment;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.module.skill.IQWSkillAPIManager;

public class TrainTestFragment extends ButtonTextFragment implements View.OnClickListener {

    private IQWSkillAPIManager mAppService;

    @Override
    protected void initEvent() {
        mAppService = (IQWSkillAPIManager) ModuleManager.getAppService(7);

        addTextName("取消订单", this);
    }

    @Override
    public void onClick(View v) {
        String text = (String) v.getTag();
        switch (text) {
            case "取消订单":
                // The train API is fetched from the skill service on each click, and both
                // arguments are literals, so every press sends the same request.
                mAppService.getTrain().cancel("t202108091807068769095e0", "行程取消", new APICallback() {

                    @Override
                    public void onSucceed(Object data) {
                        String s = (String) data;
                        // The log tag is the literal string "TAG", not a class constant.
                        LogUtil.i("TAG", "onSucceed:" + s);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.i("TAG", "onError:" + code + "  msg:" + msg);
                    }
                });
                break;
        }

    }

    @Override
    public String getClassName() {
        return "火车票api测试";
    }
}
