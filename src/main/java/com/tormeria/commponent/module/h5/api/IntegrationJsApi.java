/*
 * Exposes methods to page JavaScript under the name getName returns. buckleIntegral reads a score
 * from a JSON string, subtracts it from the stored user's integral score and saves the user.
 */
package com.tormeria.commponent.module.h5.api;

import android.webkit.JavascriptInterface;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.commponent.module.h5.JsApi;

import org.json.JSONObject;

public class IntegrationJsApi extends JsApi {
    private static final String TAG = "AndroidInterface";
    @Override
    public String getName() {
        return "android";
    }

    @JavascriptInterface
    public void openAdvert(){

    }


    @JavascriptInterface
    public void buckleIntegral(String jsonStr) {
        try {
            LogUtils.i(TAG,"jsonStr = " + jsonStr);

            JSONObject jsonObject = new JSONObject(jsonStr);
            int score = jsonObject.getInt("score"); //商品已扣除的智能币
            // A negative score leaves the user unchanged, and 0 subtracts nothing. Example: a
            // stored 100 and a score of 30 save 70.
            if (score < 0) {
                return;
            }

            UserModel userModel = UserDao.getUser();
            if(userModel != null){
                // 扣除商品消耗的智能币
                userModel.setIntegralScore(userModel.getIntegralScore()-score);
                UserDao.editUser(userModel);
            }

        } catch (Exception e) {
            // Invalid JSON or a missing or unparsable score ends up here and is only logged, so
            // the page gets no error back.
            LogUtils.i(TAG, "buckleIntegral failed, jsonStr = " + jsonStr + ", error = " + e);
        }
    }

}
