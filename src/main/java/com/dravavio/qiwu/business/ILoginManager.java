/*
 * Declares the login module's device activation, login, user switching, token and saved-state
 * operations. A nested listener receives either one of the event constants below or an error code
 * with a message.
 */
package com.dravavio.qiwu.business;

import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.business.bean.EquipmentInfo;

public interface ILoginManager {
    void activate(ILoginListener loginListener);

    void login(APICallback<String> callback);

    void login(String phoneNumber, String code, ILoginListener loginListener);

    void changeUser(String extraId,APICallback<String> callback);

    void clearActivate();

    void deleteLogin();

    void addUserInfo(ResponseBean bean, String userId, String phoneNumber);

    void logout(ILoginListener loginListener);

    void refreshToken();

    EquipmentInfo getEquipmentInfo();

    void saveUserInfo(EquipmentInfo mUserInfo);

    /**
     * LoginManager reports AC_SUCCESS after activation, LOGIN_SUCCESS after phone login and
     * LOGOUT_SUCCESS after logout.
     */
    interface ILoginListener {
        int RC_SUCCESS = 0;
        int AC_SUCCESS = 1;
        int LOGIN_SUCCESS = 2;
        int LOGOUT_SUCCESS = 3;

        void notify(int eventType);

        void notifyError(int errorCode, String errorMsg);
    }
}
