/*
 * Singleton facade over the service singleton for activation, login and logout, turning
 * asynchronous callbacks into results handed to a Consumer. Activation and login report a
 * JSON-shaped string holding a code and a message, while logout reports a Boolean. active() stores
 * the device and user IDs in the service before it starts activation.
 */
package com.renberia.xiaowustorysdk;

import androidx.core.util.Consumer;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;

public class UserAction {
    static UserAction instance;

    public static UserAction getInstance() {
        if (instance == null) {
            instance = new UserAction();
        }
        return instance;
    }

    public boolean isActive() {
        return QiWuService.getInstance().isActive();
    }

    public boolean isLogin() {
        return QiWuService.getInstance().isLogin();
    }


    public String getThirdUserDeviceId() {
        return QiWuService.getInstance().getThirdUserDeviceId();
    }

    public String getThirdUserId() {
        return QiWuService.getInstance().getThirdUserId();
    }


    public void active(String thirdUserDeviceId, String thirdUserId, Consumer<String> consumer) {

        QiWuService.getInstance().putThirdUserDeviceId(thirdUserDeviceId);
        QiWuService.getInstance().putThirdUserId(thirdUserId);

        QiWuService.getInstance().active(new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Success always yields code 10001, giving {"code":10001,"message":"success"}.
                consumer.accept("{\"code\":" + 10001 + ",\"message\":" + "\"success\"" + "}");
            }

            @Override
            public void onError(Error error) {
                // On failure the code appears twice; e.g. code 5 with info x gives
                // {"code":5,"message":"code:5 info:x"}.
                consumer.accept("{\"code\":" + error.getCode() + ",\"message\":" + "\"code:" + error.getCode()+" info:"+ error.getInfo() + "\"" + "}");
            }
        });
    }

    public void login(Consumer<String> consumer) {
        QiWuService.getInstance().wearfitLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                consumer.accept("{\"code\":" + 10001 + ",\"message\":" + "\"success\"" + "}");
            }

            @Override
            public void onError(Error error) {
                consumer.accept("{\"code\":" + error.getCode() + ",\"message\":" + "\"code:" + error.getCode()+" info:"+ error.getInfo() + "\"" + "}");
            }
        });
    }

    public void loginOut(Consumer<Boolean> consumer) {
        QiWuService.getInstance().logout(new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // The consumer receives true only on success; on error it is not called at all.
                consumer.accept(true);
            }

            @Override
            public void onError(Error error) {
            }
        });
    }
}
