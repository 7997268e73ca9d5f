/*
 * Singleton that keeps device activation and user login state in one EquipmentInfo and persists it
 * to user.dat under the external cache directory. Network calls (activate, both logins, logout,
 * refreshToken) run asynchronously. On success they write tokens into the saved user list and the
 * current user through addUserInfo or updateUserInfo, and both of those end in saveUserInfo. File
 * reads and writes are posted to one background Handler, so the constructor's load runs before any
 * later save. State 2 is set only by synTokenToEquipment; refreshToken and logout act only in that
 * state.
 */
package com.dravavio.qiwu.business;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.dravavio.comm.Global;
import com.dravavio.comm.util.EncryptUtils;
import com.dravavio.comm.util.FileUtil;
import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.AppConfig2;
import com.dravavio.qiwu.api.APICallback;
import com.dravavio.qiwu.base.Module;
import com.dravavio.qiwu.util.DeviceUtil;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.skillbean.MsgEntity;
import com.dravavio.qiwu.business.bean.EquipmentInfo;
import com.dravavio.qiwu.business.bean.UserInfo;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.api.ServiceApi;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.dravavio.qiwu.module.account.AccountManager;
import com.dravavio.qiwu.module.account.CallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager extends Module implements ILoginManager {
    private static final String TAG = LoginManager.class.getSimpleName();
    /**
     * Bound to the background looper. Loading and saving are posted here, so they run off the
     * caller's thread in the order they were posted.
     */
    private final Handler mHandler;
    private String fileName = "user.dat";
    private String userPath = Global.getExternalCacheDir() + "/qiwu/";
    //    mac地址
    private String mMac;
    //    IMEI
    private String mImei;
    //    Android ID
    private String mAndroidId;
    //    系统信息
    private String mAndroidInfo;
    /**
     * Replaced by loadUserInfo on the handler thread and by saveUserInfo from callers; volatile
     * makes the new reference visible to the other threads that read it.
     */
    private volatile EquipmentInfo mUserInfo = new EquipmentInfo();
    /**
     * Selects the current user. It is set by changeUser, by login responses and by the loaded
     * file, and cleared on logout. When it is empty, addUserInfo matches saved users by userId
     * instead.
     */
    private String extraId;
    /**
     * Retry counter for refreshThirdPartyToken. Success resets it to 0. After a failure it allows
     * three delayed retries; once it is used up, later failures do not retry until a success
     * resets it.
     */
    private int count;

    /**
     * The MD5 of the configured appKey and appSecret and the package name are stored so
     * loadUserInfo can reject a file written under other credentials or by another app. The uid
     * set here survives unless a loaded file replaces the whole object.
     */
    private LoginManager() {
        mUserInfo.setUid(createUid());
        mHandler = new Handler(Global.getBackgroundHandler().getLooper());
        mUserInfo.setAppKey(EncryptUtils.encryptMD5ToString(AppConfig2.appKey));
        mUserInfo.setAppSecret(EncryptUtils.encryptMD5ToString(AppConfig2.appSecret));
        mUserInfo.setActivatePackageName(Global.getPackageName());
        loadUserInfo();
    }

    /**
     * The holder class is initialized on the first call. JVM class initialization therefore
     * creates exactly one instance, with its file load, even when first calls are concurrent.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void activate(ILoginListener loginListener) {
        LogUtil.i(TAG, "activate");
        // When a serial number is required but AppConfig2.sn is empty, the call reports -40 at
        // once without any request.
        if (TextUtils.isEmpty(AppConfig2.sn) && AppConfig2.isSnRequired()) {
            loginListener.notifyError(-40, "设备激活失败 sn 未传入");
            return;
        }
        // When no serial number is required, sn is overwritten from the device on every call.
        if (!AppConfig2.isSnRequired()) {
            AppConfig2.sn = DeviceUtil.getSerialNumber();
        }
        // Device identifiers are read once and cached in fields for later calls; mAndroidId is
        // filled from getSerialNumber.
        if (TextUtils.isEmpty(mAndroidInfo)) {
            mAndroidInfo = DeviceUtil.getAndroidInfo();
        }
        if (TextUtils.isEmpty(mImei)) {
            mImei = DeviceUtil.getImei();
        }
        if (TextUtils.isEmpty(mAndroidId)) {
            mAndroidId = DeviceUtil.getSerialNumber();
        }
        if (TextUtils.isEmpty(mMac)) {
            mMac = DeviceUtil.getMacAddress();
        }
        ServiceApi serviceApi = ApiFactory.getInstance().getServiceApi();
        Call<ResponseBean> activate = serviceApi.activateDevice(
                mAndroidInfo,
                mImei,
                mAndroidId,
                mMac,
                mAndroidId,
                DeviceUtil.getDeviceInfo());
        activate.enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                ResponseBean responseBean = response.body();
                String error;
                // A null body leaves an empty error text, and a non-zero retcode uses the server
                // message; both report -40, while transport failures in onFailure report -30.
                if (responseBean == null) {
                    error = "";
                } else if (responseBean.getRetcode() == 0) {
                    LogUtil.i("wuqu_sdk_tag", "activateApp succeed");
                    // Stores the returned token as the activation token with user state 1 and
                    // saves. It then starts the third-party token refresh before notifying
                    // AC_SUCCESS.
                    updateUserInfo(responseBean, ILoginListener.AC_SUCCESS);
                    refreshThirdPartyToken();
                    if (loginListener != null) {
                        loginListener.notify(ILoginListener.AC_SUCCESS);
                    }
                    return;
                } else {
                    error = responseBean.getMessage();
                }
                LogUtil.i("wuqu_sdk_tag", "activateApp fail " + error);
                if (loginListener != null) {
                    loginListener.notifyError(-40, "设备激活失败 " + error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                LogUtil.i("wuqu_sdk_tag", "activateApp fail " + t.getMessage());
                if (loginListener != null) {
                    loginListener.notifyError(-30, "网络出错 ");
                }
            }
        });
    }

    /**
     * 使用 extraId（可为空）登录，获取 access_token
     */
    @Override
    public void login(APICallback<String> callback) {
        LogUtil.i(TAG, "login");
        // State 1 is set before the request, so refreshToken and logout do nothing until a
        // response is handled; on error the state stays 1.
        mUserInfo.setUserState(1);
        Map<String, String> map = new HashMap<>();
        // Without an extraId the request is sent with an empty map.
        if (!TextUtils.isEmpty(extraId)) {
            map.put("extraId", extraId);
        }
        ApiFactory.getInstance().getServiceApi()
                .login(map)
                .enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean responseBean, String data) {
                        // An extraId from the response replaces the local one only when it is
                        // non-empty. It must be set before addUserInfo, which keys the saved entry
                        // by it.
                        MsgEntity msgEntity = GsonUtil.fromJson(data, MsgEntity.class);
                        String extraId = msgEntity.getExtraId();
                        if (!TextUtils.isEmpty(extraId)) {
                            LoginManager.this.extraId = extraId;
                        }
                        addUserInfo(responseBean, msgEntity.getUserId(), "");
                        if (callback != null) {
                            callback.onSucceed("登录成功");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e.getCode(), e.getMsg());
                        }
                    }
                });
    }

    @Override
    /**
     * 使用用户名和密码(phoneNumber、code)登录
     */
    public void login(final String phoneNumber, String code, final ILoginListener loginListener) {
        LogUtil.i(TAG, "login phoneNumber");
        // Phone number and code are combined into an HTTP Basic credential: "Basic " followed by
        // the Base64 of "phone:code".
        String token = Credentials.basic(phoneNumber, code);
        ApiFactory.getInstance().getServiceApi()
                .loginWithCredentials(token)
                .enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean responseBean, String data) {
                        LogUtil.i(TAG, "header:" + responseBean.toString() + "   data:" + data);
                        MsgEntity msgEntity = GsonUtil.fromJson(data, MsgEntity.class);
                        // Unlike the no-argument login, the response's extraId is not stored here;
                        // the existing extraId field still keys the saved entry.
                        addUserInfo(responseBean, msgEntity.getUserId(), phoneNumber);
                        if (loginListener != null) {
                            loginListener.notify(ILoginListener.LOGIN_SUCCESS);
                        }
                        refreshThirdPartyToken();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (loginListener != null) {
                            loginListener.notifyError(e.getCode(), e.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks AccountManager to refresh the third-party token. It is called after activation, phone
     * login and deleteLogin.
     */
    private void refreshThirdPartyToken() {
        LogUtil.i(TAG, "refreshThirdPartyToken");
        AccountManager.getInstance().refreshThirdPartyToken(new CallBack() {
            @Override
            public void onSucceed() {
                count = 0;
                LogUtil.i(TAG, "bind onSucceed");
            }

            @Override
            public void onError(int code, String errorMsg) {
                LogUtil.i(TAG, "bind onError");
                // Each failure schedules one retry 30 000 ms later on the background handler. For
                // example, with count at 0, failures lead to retries at counts 0, 1 and 2; the
                // fourth check sees 3 and stops.
                Global.getBackgroundHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (count++ < 3) {
                            refreshThirdPartyToken();
                        }
                    }
                }, 30 * 1000);
            }
        });
    }

    @Override
    public void changeUser(String extraId, APICallback<String> callback) {
        // extraId is stored before the check, so an empty id still overwrites the field even
        // though the call fails with -80.
        this.extraId = extraId;
        List<UserInfo> userInfoS = mUserInfo.getUserInfoS();
        LogUtil.i(TAG, " changeUser  extraId:" + extraId + "   userInfoS:" + userInfoS);
        if (TextUtils.isEmpty(extraId)) {
            if (callback != null) {
                callback.onError(-80, "用户id 不能为null");
            }
            return;
        }
        // With no saved users, a new login runs under the new extraId.
        if (userInfoS == null) {
            login(callback);
            return;
        }
        UserInfo userInfo2 = null;
        // The loop does not stop at the first match, so when extraIds repeat the last matching
        // entry wins.
        for (int i = 0; i < userInfoS.size(); i++) {
            UserInfo userInfo = userInfoS.get(i);
            LogUtil.i(TAG, "userInfo:" + userInfo.getUserId());
            if (extraId.equals(userInfo.getExtraId())) {
                userInfo2 = userInfo;
            }
        }
        // When no saved user has this extraId, the current user becomes null. synTokenToEquipment
        // ignores null, so the top-level tokens and state stay. The object is saved, then a new
        // login runs under the new extraId.
        if (userInfo2 == null) {
            mUserInfo.setCurrentUserInfo(userInfo2);
            synTokenToEquipment(userInfo2);
            saveUserInfo(mUserInfo);
            login(callback);
            return;
        }
//        切换账号
        mUserInfo.setCurrentUserInfo(userInfo2);
        synTokenToEquipment(userInfo2);
        saveUserInfo(mUserInfo);
        refreshToken();
        if (callback != null) {
            callback.onSucceed("切换用户成功");
        }
    }

    @Override
    public void clearActivate() {
        LogUtil.i(TAG, "clearActivate");
        // State 0 keeps refreshToken and logout inactive; the tokens and the user list stay in the
        // saved file.
        mUserInfo.setUserState(0);
        saveUserInfo(mUserInfo);
    }

    @Override
    public void deleteLogin() {
        LogUtil.i(TAG, "deleteLogin");
        // State 1 also stops refreshToken and logout; only the third-party token refresh is
        // started again.
        mUserInfo.setUserState(1);
        saveUserInfo(mUserInfo);
        refreshThirdPartyToken();
    }

    @Override
    public void addUserInfo(ResponseBean responseBean, String userId, String phoneNumber) {
        // Builds the entry for the new tokens and makes it current. It then drops older entries
        // for the same user, appends the new one, copies its tokens to the top level with state 2,
        // and saves.
        UserInfo userInfo = new UserInfo();
        userInfo.setAccessToken(responseBean.getAccessToken());
        userInfo.setRefreshToken(responseBean.getRefreshToken());
        userInfo.setTokenType(responseBean.getTokenType());
        if (!TextUtils.isEmpty(extraId)) {
            userInfo.setExtraId(extraId);
        }
        userInfo.setPhoneNumber(phoneNumber);
        userInfo.setUserId(userId);
        mUserInfo.setCurrentUserInfo(userInfo);
        List<UserInfo> userInfoS = mUserInfo.getUserInfoS();
        if (userInfoS == null) {
            userInfoS = new ArrayList<>();
            mUserInfo.setUserInfoS(userInfoS);
        }
        // Entries are matched by extraId when one is set, otherwise by userId. The i-- after a
        // removal re-examines the element that shifted into that index, so every match goes. For
        // example, [A, A', B], where A and A' match, becomes [B] before the new entry is appended.
        if (!TextUtils.isEmpty(extraId)) {
            for (int i = 0; i < userInfoS.size(); i++) {
                UserInfo userInfo2 = userInfoS.get(i);
                if (extraId.equals(userInfo2.getExtraId())) {
                    userInfoS.remove(i);
                    i--;
                }
            }
        } else {
            for (int i = 0; i < userInfoS.size(); i++) {
                UserInfo userInfo2 = userInfoS.get(i);
                if (userId.equals(userInfo2.getUserId())) {
                    userInfoS.remove(i);
                    i--;
                }
            }
        }
        // The new entry always ends up last in the list.
        userInfoS.add(userInfo);
        synTokenToEquipment(userInfo);
        saveUserInfo(mUserInfo);
    }

    /**
     * Copies a user's tokens to the EquipmentInfo top-level fields, which refreshToken reads, and
     * marks state 2. Null input leaves everything unchanged.
     */
    private void synTokenToEquipment(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        LogUtil.i(TAG, "synTokenToEquipment:" + "切换账号:" + userInfo.getExtraId());
        mUserInfo.setUserState(2);
        mUserInfo.setTokenType(userInfo.getTokenType());
        mUserInfo.setRefreshToken(userInfo.getRefreshToken());
        mUserInfo.setAccessToken(userInfo.getAccessToken());
    }

    /**
     * 退出当前用户的登录，并从已保存的用户列表中移除该用户
     */
    @Override
    public void logout(final ILoginListener loginListener) {
        LogUtil.i(TAG, "logout");
        // Only state 2 sends the logout request; any other state reports 10000 without a request.
        if (mUserInfo.getUserState() == 2) {
            ApiFactory.getInstance().getServiceApi().logout()
                    .enqueue(new ResponseCallBack() {
                        @Override
                        public void onNext(ResponseBean headerBean, String data) {
                            // Removes just the first saved entry whose userId matches the current
                            // user; the current user reference itself stays set.
                            UserInfo userInfo = mUserInfo.getCurrentUserInfo();
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                                List<UserInfo> userInfoS = mUserInfo.getUserInfoS();
                                if (userInfoS != null) {
                                    for (int i = 0; i < userInfoS.size(); i++) {
                                        UserInfo userInfo2 = userInfoS.get(i);
                                        if (userInfo.getUserId().equals(userInfo2.getUserId())) {
                                            userInfoS.remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // extraId is cleared. updateUserInfo then stores the response token as
                            // the activation token and sets state 1, so later refreshToken calls
                            // return early.
                            extraId = "";
                            updateUserInfo(headerBean, ILoginListener.AC_SUCCESS);
                            if (loginListener != null) {
                                loginListener.notify(ILoginListener.LOGOUT_SUCCESS);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            if (loginListener != null) {
                                loginListener.notifyError(e.getCode(), e.getMsg());
                            }
                        }
                    });
        } else if (loginListener != null) {
            loginListener.notifyError(10000, "用户未登录");
        }
    }

    /**
     * 使用 refreshToken 刷新当前用户的 token，失败时 30 秒后重试
     */
    @Override
    public void refreshToken() {
        LogUtil.i(TAG, "refreshToken");
        if (mUserInfo.getUserState() != 2) {
            return;
        }
        ApiFactory.getInstance().getServiceApi()
                .refreshToken(mUserInfo.getTokenType() + " " + mUserInfo.getRefreshToken())
                .enqueue(new ResponseCallBack() {
                    @Override
                    public void onNext(ResponseBean responseBean, String data) {
                        LogUtil.i(TAG, "header:" + responseBean.toString() + "   data:" + data);
                        // The new tokens go through addUserInfo under the current user's id and
                        // phone number. That replaces the user's saved entry and the top-level
                        // tokens, so getCurrentUserInfo must be non-null here.
                        addUserInfo(
                                responseBean
                                ,mUserInfo.getCurrentUserInfo().getUserId()
                                ,mUserInfo.getCurrentUserInfo().getPhoneNumber()
                        );
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i(TAG, "onError:" + e.getMsg() + "     msg:" + e.getMsg());
                        // Retries have no limit, but each retry first re-checks state 2, so the
                        // loop ends once the state changes.
                        Global.getBackgroundHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshToken();
                            }
                        }, 30 * 1000);
                    }
                });
    }

    @Override
    public EquipmentInfo getEquipmentInfo() {
        return mUserInfo;
    }

    /**
     * For AC_SUCCESS only the activation token is taken; for LOGIN_SUCCESS the access and refresh
     * tokens are taken too. Both write the token type and set the state to the type value (1 or
     * 2). A uid is regenerated only when it is empty, and the object is saved.
     */
    private void updateUserInfo(ResponseBean responseBean, int type) {
        if (type == ILoginListener.AC_SUCCESS) {
            mUserInfo.setActivateToken(responseBean.getAccessToken());
        } else if (type == ILoginListener.LOGIN_SUCCESS) {
            mUserInfo.setActivateToken(mUserInfo.getActivateToken());
            mUserInfo.setAccessToken(responseBean.getAccessToken());
            mUserInfo.setRefreshToken(responseBean.getRefreshToken());
        }
        mUserInfo.setTokenType(responseBean.getTokenType());
        mUserInfo.setUserState(type);
        if (TextUtils.isEmpty(mUserInfo.getUid())) {
            mUserInfo.setUid(createUid());
        } else {
            mUserInfo.setUid(mUserInfo.getUid());
        }
        saveUserInfo(mUserInfo);
    }

    @Override
    public void saveUserInfo(EquipmentInfo userInfo) {
        // The field is swapped at once, but the write is posted. It therefore serializes whatever
        // mUserInfo holds when the handler runs, including any changes made in between.
        this.mUserInfo = userInfo;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(userPath, fileName);
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // The JSON is Base64-encoded twice with DEFAULT flags; loadUserInfo decodes it
                    // twice in the same order.
                    byte[] bs = Base64.encode(GsonUtil.toJson(mUserInfo).getBytes(), Base64.DEFAULT);
                    byte[] db = Base64.encode(bs, Base64.DEFAULT);
                    String path = userPath + fileName;
                    FileUtil.writeFile(path, db);
                } catch (Exception e) {
                    // Write failures are only printed; the in-memory state keeps its changes.
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadUserInfo() {
        // Runs on the handler thread after the constructor returns, so the constructor's defaults
        // are in use until this completes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                try {
                    byte[] db = FileUtil.readFile(userPath + fileName);
                    // A null or empty read keeps the defaults set in the constructor.
                    if (db == null || db.length <= 0) {
                        return;
                    }
                    byte[] bs = Base64.decode(db, Base64.DEFAULT);
                    byte[] data = Base64.decode(bs, Base64.DEFAULT);
                    String dataStr = new String(data, "UTF-8");
                    LogUtil.i(TAG, "data length:" + dataStr.length());
                    EquipmentInfo loadUserInfo = GsonUtil.fromJson(dataStr, EquipmentInfo.class);
                    // 仅当保存的数据属于当前应用及当前 appKey/appSecret 时才使用
                    boolean legal = loadUserInfo != null
                            && !TextUtils.isEmpty(AppConfig2.appKey)
                            && !TextUtils.isEmpty(AppConfig2.appSecret)
                            && Global.getPackageName().equals(loadUserInfo.getActivatePackageName())
                            && EncryptUtils.encryptMD5ToString(AppConfig2.appKey).equals(loadUserInfo.getAppKey())
                            && EncryptUtils.encryptMD5ToString(AppConfig2.appSecret).equals(loadUserInfo.getAppSecret());
                    // On a match the whole object is replaced, including uid and credentials, and
                    // extraId is restored from the current user. On a mismatch or a parse error
                    // the defaults stay.
                    if (legal) {
                        mUserInfo = loadUserInfo;
                        if (mUserInfo.getCurrentUserInfo() != null) {
                            LoginManager.this.extraId = mUserInfo.getCurrentUserInfo().getExtraId();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "loadUser mUserInfo:" + mUserInfo.toString());
                LogUtil.i(TAG, "loadUser time:" + (System.currentTimeMillis() - time));
            }
        });
    }

    /**
     * Falls back to a random UUID when the device id is null or empty, so the returned uid is
     * never empty.
     */
    private static String createUid() {
        String uid = DeviceUtil.getUniqueId();
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
        }
        return uid;
    }

    private static class InstanceHolder {
        private static LoginManager instance = new LoginManager();
    }
}
