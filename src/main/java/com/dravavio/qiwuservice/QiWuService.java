/*
 * Singleton facade that the app calls for account, story, chat, payment, advertising, feedback and
 * configuration requests, with results delivered through APICallback. init must run first: it
 * reads channel ids, secrets, crypto keys and endpoints from RegistryManager into the QiWu, Smaato
 * and JiaoYou requesters, then restores saved credentials from QiWuStorage. Activation saves a
 * device token under the ".Default" id. Guest, wearfit and phone logins set the new token, fetch
 * the user profile, then save login state and token under the server's user id. An invalid token
 * or a change of third-party identity wipes the current user's stored data, resets both stored
 * states and the requester's credentials, and only the token case notifies registered listeners.
 * Most other methods forward to a requester and return whatever String that call returns.
 */
package com.dravavio.qiwuservice;

import android.os.Build;
import android.text.TextUtils;

import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuentity.ChatPayInfo;
import com.dravavio.qiwuentity.Dialogue;
import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuentity.Guide;
import com.dravavio.qiwuentity.Label;
import com.dravavio.qiwuentity.MainAdInfo;
import com.dravavio.qiwuentity.Npc;
import com.dravavio.qiwuentity.OrderConfirm;
import com.dravavio.qiwuentity.OrderListItem;
import com.dravavio.qiwuentity.RecommendTipsEntity;
import com.dravavio.qiwuentity.SkillPayInfo;
import com.dravavio.qiwuentity.StoryBanner;
import com.dravavio.qiwuentity.StoryInfo;
import com.dravavio.qiwuentity.StoryList;
import com.dravavio.qiwuentity.StoryListItem;
import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.FeedBackImageInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.AccountCancelConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.AgreementConfigs;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.AppCheckUpdateEntity;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.AppShareConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.FeedBackItemInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.FeedBackListInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.GuidePageSettingConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.New_OrderInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.NormalRequester;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.PayPageSettingEntity;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.QiWuAdConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SearchDataEntity;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.ShareBodyEntity;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.SplashAdConfig;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.WeikePayInfo;
import com.dravavio.qiwuentity.hudongxiaoshuo.mobile.WorkAdConfig;
import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.AppUtils;
import com.dravavio.tool.utils.DeviceUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.PhoneUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One eagerly created instance shares a single QiWuStorage and a single set of requesters, so a
 * credential change made by any method affects every later request from any caller.
 */
public class QiWuService {

    /**
     * Passed as the third Error argument when an error is built here from a non-zero retcode.
     */
    private static final String TAG = "QiWuService";
    /**
     * Built when the class loads; the constructor is private, so getInstance is the only way to
     * reach the service.
     */
    private static QiWuService instance = new QiWuService();
    public static QiWuService getInstance() {
        return instance;
    }

    /**
     * State codes stored for both login and activation. isLogin and isActive compare against
     * LOGIN_STATE_SUCCESS, and a state that was never stored is read as LOGIN_STATE_ERROR_UNKNOWN.
     */
    public static final int LOGIN_STATE_SUCCESS = 0;
    /**
     * Stored only when guest or wearfit login returns retcode 30037; isGuestLoginFailedExistedUser
     * reads it back.
     */
    public static final int LOGIN_STATE_ERROR_EXISTED_USER = 1;
    public static final int LOGIN_STATE_ERROR_UNKNOWN = -1;


    /**
     * Package-private. Tokens and user info are kept per user id, and the ".Default" id holds the
     * token obtained by active().
     */
    QiWuStorage qiWuStorage = new QiWuStorage();
    private QiWuRequester qiWuRequester = new QiWuRequester();
    /**
     * Both are assigned in the constructor but stay unconfigured until init() sets their
     * endpoints.
     */
    private SmaatoRequester smaatoRequester;
    private JiaoYouRequester jiaoYouRequester;
    /**
     * LinkedHashSet keeps one entry per listener even if it is registered twice, and dispatch
     * follows registration order.
     */
    private final Set<OnTokenInvalidListener> onTokenInvalidListeners;
    private final Set<OnUserInfoChangedListener> onUserInfoChangedListeners;

    private QiWuService() {

        // The requester reports token events here. An invalid token tears down the whole session
        // and then tells the registered listeners.
        qiWuRequester.setTokenListener(new QiWuRequester.TokenListener() {
            @Override
            public void onTokenInvalid() {
                // The id is read before clearing because cleanUserInfo needs the id whose data it
                // removes.
                String uid = getCurUserId();
                cleanUserInfo(uid);
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                getQiWuStorage().putActiveState(LOGIN_STATE_ERROR_UNKNOWN);
                // The requester's uid and token are cleared so later requests go out without the
                // rejected credentials. Listeners run last, so they see the fully reset state.
                getQiWuRequester().setUid(null);
                getQiWuRequester().setToken(null, null, null);
                dispatchOnTokenInvalidListener();
            }

            // Left empty, so an expired-token report changes no stored state here.
            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onTokenChanged(String type, String token, String refreshToken) {
                // The refreshed token is saved under whatever id is current. That is the server
                // user id after a login, or ".Default" after activation alone, which is the same
                // key init reads back.
                getQiWuStorage().putToken(getQiWuStorage().getCurUserId(), type, token, refreshToken);
            }
        });


        smaatoRequester = new SmaatoRequester();
        jiaoYouRequester = new JiaoYouRequester();
        onTokenInvalidListeners = new LinkedHashSet<>();
        onUserInfoChangedListeners = new LinkedHashSet<>();
    }

    /**
     * Uses the installed app's version name as the version sent by both channel setups.
     */
    public void init() {
        init(AppUtils.getAppVersionName());
    }

    /**
     * Must run before any request. It configures QiWu channel, crypto and endpoint, then the
     * Smaato endpoint, then JiaoYou channel, crypto and endpoint, all from RegistryManager keys,
     * and finally restores saved credentials. A key missing from the registry is passed on as
     * whatever RegistryManager returns for it.
     */
    public void init(String appVersion) {
        getQiWuRequester().setChannel(RegistryManager.getInstance().get("/QiWu/Service/ChannelId"), RegistryManager.getInstance().get("/QiWu/Service/Secret"), appVersion);
        getQiWuRequester().setDecryptEncrypt(
                RegistryManager.getInstance().get("/QiWu/Service/DecryptKey"),
                RegistryManager.getInstance().get("/QiWu/Service/DecryptIv"),
                RegistryManager.getInstance().get("/QiWu/Service/EncryptKey"),
                RegistryManager.getInstance().get("/QiWu/Service/EncryptIv")
        );
        getQiWuRequester().setAPI(
                RegistryManager.getInstance().get("/QiWu/Service/Schema"),
                RegistryManager.getInstance().get("/QiWu/Service/Host"),
                RegistryManager.getInstance().get("/QiWu/Service/Port")
        );

        // Smaato广告
        getSmaatoRequster().setAPI(
                RegistryManager.getInstance().get("/Smaato/Service/Schema"),
                RegistryManager.getInstance().get("/Smaato/Service/Host"),
                RegistryManager.getInstance().get("/Smaato/Service/Port")
        );

        // 交友
        getJiaoYouRequster().setChannel(RegistryManager.getInstance().get("/JiaoYou/Service/ChannelId"), RegistryManager.getInstance().get("/JiaoYou/Service/Secret"), appVersion);
        getJiaoYouRequster().setDecryptEncrypt(
                RegistryManager.getInstance().get("/JiaoYou/Service/DecryptKey"),
                RegistryManager.getInstance().get("/JiaoYou/Service/DecryptIv"),
                RegistryManager.getInstance().get("/JiaoYou/Service/EncryptKey"),
                RegistryManager.getInstance().get("/JiaoYou/Service/EncryptIv")
        );
        getJiaoYouRequster().setAPI(
                RegistryManager.getInstance().get("/JiaoYou/Service/Schema"),
                RegistryManager.getInstance().get("/JiaoYou/Service/Host"),
                RegistryManager.getInstance().get("/JiaoYou/Service/Port")
        );


        // A logged-in user gets back their own token and uid. Otherwise the ".Default" token is
        // restored without a uid, so a device that is activated but not logged in keeps its
        // activation token across restarts.
        if (isLogin()) {
            String uid = getQiWuStorage().getCurUserId();
            getQiWuRequester().setToken(
                    getQiWuStorage().getTokenType(uid),
                    getQiWuStorage().getAccessToken(uid),
                    getQiWuStorage().getRefreshToken(uid)
            );
            getQiWuRequester().setUid(uid);
        } else {
            getQiWuRequester().setToken(
                    getQiWuStorage().getTokenType(".Default"),
                    getQiWuStorage().getAccessToken(".Default"),
                    getQiWuStorage().getRefreshToken(".Default")
            );
        }
    }

    /**
     * Activation state, set by active(); it is separate from login state. A missing value returns
     * false.
     */
    public boolean isActive() {
        Integer state = getQiWuStorage().getActiveState();
        return state != null && state.equals(LOGIN_STATE_SUCCESS);
    }


    /**
     * True only when the stored login state equals LOGIN_STATE_SUCCESS, which guest, wearfit and
     * phone login write only after user info has been fetched.
     */
    public boolean isLogin() {
        return getLoginState() == LOGIN_STATE_SUCCESS ;
    }

    /**
     * Reports the state left by a guest or wearfit login that got retcode 30037.
     */
    public boolean isGuestLoginFailedExistedUser()  {
        return getLoginState() == LOGIN_STATE_ERROR_EXISTED_USER;
    }

    /**
     * A missing stored state maps to LOGIN_STATE_ERROR_UNKNOWN (-1), so a fresh install reads as
     * not logged in.
     */
    private int getLoginState() {
        Integer state = getQiWuStorage().getLoginState();
        return state == null ? LOGIN_STATE_ERROR_UNKNOWN : state;
    }

    /**
     * Clears storage only. Every caller here also resets the stored states and the requester's uid
     * and token itself.
     */
    private void cleanUserInfo(String uid) {
        getQiWuStorage().clearUser(uid);
    }

    public QiWuStorage getQiWuStorage() {
        return qiWuStorage;
    }

    public String getCurUserId() {
        return getQiWuStorage().getCurUserId();
    }

    /**
     * Reads the registry directly, using the same key init passes to setChannel, rather than any
     * stored value.
     */
    public String getChannelId(){
        return RegistryManager.getInstance().get("/QiWu/Service/ChannelId");
    }

    /**
     * Returns null while not logged in, even if a cached UserInfo exists for the current id.
     */
    public UserInfo getUserInfo() {
        if (!isLogin()) {
            return null;
        }
        return getQiWuStorage().getUserInfo(getQiWuStorage().getCurUserId());
    }

    /**
     * A different device id wipes the session only when an earlier id was stored. For example,
     * stored "A" and new "B" clears the current user, while stored "" and new "B", or stored "B"
     * and new "B", changes nothing before saving.
     */
    public void putThirdUserDeviceId(String deviceId) {
        if (!TextUtils.isEmpty(getThirdUserDeviceId())
                && !getThirdUserDeviceId().equals(deviceId)) {
            // User data, login state and requester credentials are reset only when a current user
            // id exists.
            if (!TextUtils.isEmpty(getCurUserId())) {
                cleanUserInfo(getCurUserId());
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                getQiWuRequester().setUid(null);
                getQiWuRequester().setToken(null, null, null);
            }
            // Activation state is reset on any device change, even with no current user, so the
            // next wearfitLogin activates again before logging in.
            getQiWuStorage().putActiveState(LOGIN_STATE_ERROR_UNKNOWN);
        }
        // Saved in every case, including the first call, when no earlier id exists.
        getQiWuStorage().putThirdUserDeviceId(deviceId);
    }

    /**
     * Preset channel id is only stored and read back here; nothing in this class sends it.
     */
    public String getPresetChannelId(){
        return getQiWuStorage().getPresetChannelId();
    }

    public void putPresetChannelId(String presetChannelId){
        getQiWuStorage().putPresetChannelId(presetChannelId);
    }

    public String getThirdUserDeviceId() {
        // Maps a stored null to "", so callers and the equality check in putThirdUserDeviceId
        // never see null.
        return getQiWuStorage().getThirdUserDeviceId() == null ? "" : getQiWuStorage().getThirdUserDeviceId();
    }

    /**
     * Same rule as putThirdUserDeviceId, keyed on the third-party user id. Here activation state
     * is reset only when a current user id exists, not on every change.
     */
    public void putThirdUserId(String userId) {
        if (!TextUtils.isEmpty(getThirdUserId())
                && !getThirdUserId().equals(userId)) {
            LogUtils.d("用户信息发送变更");
            if (!TextUtils.isEmpty(getCurUserId())) {
                cleanUserInfo(getCurUserId());
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                getQiWuStorage().putActiveState(LOGIN_STATE_ERROR_UNKNOWN);
                getQiWuRequester().setUid(null);
                getQiWuRequester().setToken(null, null, null);
            }
        }
        // Saved in every case. getSerialNumber prefers this value, so activation after a change
        // sends the new id.
        getQiWuStorage().putThirdUserID(userId);
    }

    public String getThirdUserId() {
        // A stored null is returned as "".
        return getQiWuStorage().getThirdUserID() == null ? "" : getQiWuStorage().getThirdUserID();
    }

    public void registerOnTokenInvalid(OnTokenInvalidListener listener) {
        // A listener added twice is kept once. It stays registered until unregisterOnTokenInvalid
        // is called with it.
        onTokenInvalidListeners.add(listener);
    }

    public void unregisterOnTokenInvalid(OnTokenInvalidListener listener) {
        onTokenInvalidListeners.remove(listener);
    }

    public void dispatchOnTokenInvalidListener() {
        // Iterates over a copy, so a listener that unregisters itself during the callback does not
        // modify the set being looped.
        List<OnTokenInvalidListener> l = new ArrayList<>(onTokenInvalidListeners);
        for (OnTokenInvalidListener listener : l) {
            listener.onTokenInvalid();
        }
    }

    public void registerOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        // Listeners are notified by bindPhone and updateUserName. queryUserInfo does not notify
        // them.
        onUserInfoChangedListeners.add(listener);
    }

    public void unregisterOnUserInfoChangedListener(OnUserInfoChangedListener listener) {
        onUserInfoChangedListeners.remove(listener);
    }

    public void dispatchOnUserInfoChangedListener(UserInfo userInfo) {
        // Iterates over a copy for the same reason as dispatchOnTokenInvalidListener. The UserInfo
        // passed is the one just written to storage.
        List<OnUserInfoChangedListener> l = new ArrayList<>(onUserInfoChangedListeners);
        for (OnUserInfoChangedListener listener : l) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    /**
     * Package-private so that only this package reaches the raw requesters; outside code goes
     * through the facade methods.
     */
    SmaatoRequester getSmaatoRequster() {
        return smaatoRequester;
    }

    QiWuRequester getQiWuRequester() {
        return qiWuRequester;
    }

    JiaoYouRequester getJiaoYouRequster(){
        return jiaoYouRequester;
    }


    /**
     * 基础接口
     */
    public String request(final String method, final String path, Object body, APICallback<String> callback) {
        // Generic call on the QiWu requester with an empty header map and the response body
        // returned as a String.
        return getQiWuRequester().baseRequest(method, path, new HashMap<>(), body, String.class, callback);
    }

    public boolean cancel(String tag) {
        // Passes the string through to the QiWu requester only; requests made through the JiaoYou
        // or Smaato requesters are not reached by this.
        return getQiWuRequester().cancel(tag);
    }

    /**
     * Pairs an InputStream with an int length; downLoadApk delivers one of these to its callback.
     */
    public static class ResponseFile implements Serializable {
        private InputStream data;
        private int len;

        public InputStream getData() {
            return data;
        }

        public void setData(InputStream data) {
            this.data = data;
        }

        public int getLen() {
            return len;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public ResponseFile(InputStream data, int len) {
            this.data = data;
            this.len = len;
        }
    }

    /**
     * Device activation. Sends the PhoneUtils Android info as the uuid, getSerialNumber() as the
     * serial, and the app version. On retcode 0 it stores the issued token as the ".Default"
     * identity.
     */
    public String active(APICallback<Void> callback) {

        String uuid = PhoneUtils.getAndroidInfo();

        return getQiWuRequester().activate(
                uuid,
                null,
                getSerialNumber(),
                null,
                null,
                AppUtils.getAppVersionName(),
                new APICallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {

                        int code = result.optInt("retcode");
                        if (code == 0) {
                            String tokenType = result.optString("tokenType");
                            String accessToken = result.optString("accessToken");
                            String refreshToken = result.optString("refreshToken");


                            // The order sets the state, makes ".Default" the current id, saves
                            // tokens under it, and then hands them to the requester. Because
                            // ".Default" is now current, later onTokenChanged saves also land
                            // there.
                            getQiWuStorage().putActiveState(LOGIN_STATE_SUCCESS);
                            getQiWuStorage().putCurUserId(".Default");
                            getQiWuStorage().putToken(".Default", tokenType, accessToken, refreshToken);

                            getQiWuRequester().setToken(tokenType, accessToken, refreshToken);
                            LogUtils.d("信息更换 " + tokenType);

                            callback.onSuccess(null);
                        }else {
                            // A non-zero retcode marks the device as not active and reports the
                            // server message with the retcode as the error's code argument.
                            getQiWuStorage().putActiveState(LOGIN_STATE_ERROR_UNKNOWN);
                            callback.onError(new Error(result.optString("message"), null, TAG, String.valueOf(code)));
                        }

                    }

                    @Override
                    public void onError(Error error) {
                        // A transport failure also clears activation, so the next wearfitLogin
                        // tries activate() again.
                        getQiWuStorage().putActiveState(LOGIN_STATE_ERROR_UNKNOWN);
                        callback.onError(error);
                    }
                }
        );
    }

    public String getBindPhone() {
        // Returns the phone last saved by putBindPhone or setLocalBindPhone.
        return getQiWuStorage().getUserBindPhone();
    }

    public void putBindPhone(String phone) {
        getQiWuStorage().putBindPhone(phone);
    }

    /**
     * Fallback chain: a non-empty third-party user id wins. Otherwise the platform serial is used,
     * through getSerial on API 26+ and Build.SERIAL below. Any exception there falls back to the
     * Android ID.
     */
    public String getSerialNumber() {

        if (!TextUtils.isEmpty(getQiWuStorage().getThirdUserID())) {
            return getQiWuStorage().getThirdUserID();
        }

        String serialNumber = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serialNumber = Build.getSerial();
            } else {
                serialNumber = Build.SERIAL;
            }
        } catch (Exception e) {
            serialNumber = DeviceUtils.getAndroidID();
        }
        // Compared case-insensitively after trimming, so " Unknown " also switches to the Android
        // ID.
        if (serialNumber.toLowerCase().trim().equals("unknown")) {
            serialNumber = DeviceUtils.getAndroidID();
        }
        // When the serial equals this fixed value it is replaced by the IMEI, but only if the IMEI
        // is non-empty; otherwise the fixed value is returned.
        if (serialNumber.equals("0123456789ABCDEF")) {
            if (!TextUtils.isEmpty(PhoneUtils.getIMEI())) {
                serialNumber = PhoneUtils.getIMEI();
            }
        }
        return serialNumber;
    }


    /**
     * Forwards the requester's outcome without touching storage or login state itself.
     */
    public void refreshLogin(APICallback<Void> callback) {
        getQiWuRequester().refreshLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 游客登录
     */
    public String guestLogin(APICallback<Void> callback) {
        // Guest login. On retcode 0 the session is saved only after the user profile is fetched.
        // Retcode 30037 sets LOGIN_STATE_ERROR_EXISTED_USER, and any other code sets
        // LOGIN_STATE_ERROR_UNKNOWN.
        return getQiWuRequester().guestLogin(new APICallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                int code = result.optInt("retcode");
                if (code == 0) {
                    String tokenType = result.optString("tokenType");
                    String accessToken = result.optString("accessToken");
                    String refreshToken = result.optString("refreshToken");

                    // The new token goes to the requester before queryUserInfo is issued, so the
                    // requester already holds it when the profile request is made.
                    getQiWuRequester().setToken(tokenType, accessToken, refreshToken);
                    queryUserInfo(new APICallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo result) {
                            // Uid, login state, current id and token are saved only now, keyed by
                            // the id the server returned, so init can restore them under that id.
                            getQiWuRequester().setUid(result.getId());
                            getQiWuStorage().putLoginState(LOGIN_STATE_SUCCESS);
                            getQiWuStorage().putCurUserId(result.getId());
                            getQiWuStorage().putToken(result.getId(), tokenType, accessToken, refreshToken);

                            callback.onSuccess(null);
                        }

                        @Override
                        public void onError(Error error) {

                            // The profile fetch failed, so login state is set to unknown, but the
                            // requester keeps the token set above.
                            getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                            callback.onError(error);
                        }
                    });

                } else if(code == 30037){
                    // The server message is passed to the callback, and the stored state lets
                    // callers check isGuestLoginFailedExistedUser later.
                    getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_EXISTED_USER);
                    callback.onError(new Error(result.optString("message"), null, TAG, String.valueOf(code)));
                }else{
                    getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                    callback.onError(new Error(result.optString("message"), null, TAG, String.valueOf(code)));
                }

            }

            @Override
            public void onError(Error error) {
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                callback.onError(error);
            }
        });
    }

    /**
     * 微克登录
     */
    public String wearfitLogin(APICallback<Void> callback) {
        // Activation comes first. When the device is not active, this returns the activate()
        // call's string and runs the login from inside its success callback.
        if (!isActive()) {
            return active(new APICallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    // The retry passes the isActive check because a successful activation stored
                    // LOGIN_STATE_SUCCESS. If activation fails, the error goes to the caller and
                    // no login is attempted.
                    wearfitLogin(callback);
                }

                @Override
                public void onError(Error error) {
                    callback.onError(error);
                }
            });
        }

        // Sends the third-party device and user ids, each of which is "" when unset, and then
        // follows the same token, profile and storage sequence as guestLogin.
        return getQiWuRequester().wearfitLogin(getThirdUserDeviceId(), getThirdUserId(), new APICallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {


                int code = result.optInt("retcode");
                if (code == 0) {
                    String tokenType = result.optString("tokenType");
                    String accessToken = result.optString("accessToken");
                    String refreshToken = result.optString("refreshToken");

                    getQiWuRequester().setToken(tokenType, accessToken, refreshToken);
                    LogUtils.d("微克登录");
                    queryUserInfo(new APICallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo result) {
                            getQiWuRequester().setUid(result.getId());
                            getQiWuStorage().putLoginState(LOGIN_STATE_SUCCESS);
                            getQiWuStorage().putCurUserId(result.getId());
                            getQiWuStorage().putToken(result.getId(), tokenType, accessToken, refreshToken);

                            callback.onSuccess(null);
                        }

                        @Override
                        public void onError(Error error) {

                            getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                            callback.onError(error);
                        }
                    });
                } else if(code == 30037){
                    // Same retcode rule as guest login: 30037 is stored as
                    // LOGIN_STATE_ERROR_EXISTED_USER.
                    getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_EXISTED_USER);
                    callback.onError(new Error(result.optString("message"), null, TAG, String.valueOf(code)));
                }else{
                    getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                    callback.onError(new Error(result.optString("message"), null, TAG, String.valueOf(code)));
                }

            }

            @Override
            public void onError(Error error) {
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                callback.onError(error);
            }
        });
    }

    public String smsCaptcha(String phone, APICallback<Void> callback) {
        // Passes "" as the requester's second argument.
        return getQiWuRequester().smsCaptcha(phone, "", new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(Error error) {
                // The error source code is compared as a string, so 20002 matches "20002". Only
                // that code has its info replaced with a fixed message before forwarding.
                if (String.valueOf(20002).equals(error.getSourceCode())) {
                    error.setInfo("验证码重试过多，请稍后");
                }
                callback.onError(error);
            }
        });
    }

    /**
     * 账号操作
     */
    public String login(String phone, String smsCode, APICallback<Void> callback) {
        // Phone plus SMS code login. Unlike guest and wearfit login there is no 30037 branch, so
        // any non-zero retcode sets LOGIN_STATE_ERROR_UNKNOWN.
        return getQiWuRequester().login(phone, smsCode, new APICallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                int code = result.optInt("retcode");
                if (code == 0) {
                    String tokenType = result.optString("tokenType");
                    String accessToken = result.optString("accessToken");
                    String refreshToken = result.optString("refreshToken");

                    // Set before the profile fetch, as in guestLogin; storage is written only
                    // after the profile arrives.
                    getQiWuRequester().setToken(tokenType, accessToken, refreshToken);

                    queryUserInfo(new APICallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo result) {
                            getQiWuRequester().setUid(result.getId());
                            getQiWuStorage().putLoginState(LOGIN_STATE_SUCCESS);
                            getQiWuStorage().putCurUserId(result.getId());
                            getQiWuStorage().putToken(result.getId(), tokenType, accessToken, refreshToken);

                            callback.onSuccess(null);
                        }

                        @Override
                        public void onError(Error error) {

                            getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                            callback.onError(error);
                        }
                    });
                }else{
                    getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                    callback.onError(new Error(result.optString("message"), null, TAG, String.valueOf(code)));
                }

            }

            @Override
            public void onError(Error error) {
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                callback.onError(error);
            }
        });
    }


    public String logout(APICallback<Void> callback) {
        return getQiWuRequester().logout(new APICallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Local cleanup happens only after the server confirms logout. On error, stored
                // user data, states and requester credentials are left as they were.
                String uid = getCurUserId();
                cleanUserInfo(uid);
                getQiWuStorage().putLoginState(LOGIN_STATE_ERROR_UNKNOWN);
                getQiWuStorage().putActiveState(LOGIN_STATE_ERROR_UNKNOWN);

                //增加登录注销App第一次进入弹窗条件
                RegistryManager.getInstance().put("/App/IsAgreement", String.valueOf(false));

                // Clearing the requester last leaves later requests with no uid or token, so a new
                // activation or login is needed.
                getQiWuRequester().setUid(null);
                getQiWuRequester().setToken(null, null, null);
                callback.onSuccess(null);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * A null or empty phone leaves the previously stored bind phone in place.
     */
    public void setLocalBindPhone(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getUserPhone())) {
            getQiWuStorage().putBindPhone(userInfo.getUserPhone());
        }
    }

    /**
     * Caches the profile under its own id and updates the bind phone, but does not notify
     * OnUserInfoChanged listeners. The login flows rely on this call to learn the server user id.
     */
    public String queryUserInfo(APICallback<UserInfo> callback) {
        return getQiWuRequester().userInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                getQiWuStorage().putUserInfo(result.getId(), result);
                setLocalBindPhone(result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * On success the returned profile replaces the cached one and listeners are notified before
     * the caller's callback runs.
     */
    public String bindPhone(String phone, String smsCode, APICallback<UserInfo> callback) {
        return getQiWuRequester().bindPhone(phone, smsCode, new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                getQiWuStorage().putUserInfo(result.getId(), result);
                setLocalBindPhone(result);
                dispatchOnUserInfoChangedListener(result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Logs the full returned profile as JSON, then caches it and notifies listeners the same way
     * bindPhone does.
     */
    public String updateUserName(String nickName,APICallback<UserInfo> callback){
        return getQiWuRequester().updateUserName(nickName, new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                LogUtils.d("获取用户信息  "+ JsonConverter.toJson(result));
                getQiWuStorage().putUserInfo(result.getId(), result);
                setLocalBindPhone(result);
                dispatchOnUserInfoChangedListener(result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 聊天系统操作
     */
    public String chat(String string, Map<String, String> paramLocation, APICallback<ChatMessage> callback) {
        // Turns the raw chat response into a ChatMessage whose list of messages is never null. A
        // response that is not parseable JSON becomes an Error with code "-1".
        return getQiWuRequester().chat(string, paramLocation, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setMessages(new ArrayList<Dialogue>());

                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("data");
                    // The whole data object is kept as the intent data only when data is a JSON
                    // object and not JSON null.
                    if (data != null && !json.isNull("data")) {
                        chatMessage.setIntentData(data.toString());
                    }

                    // Each dialogList entry becomes an NPC Dialogue with every "<br>" turned into
                    // a newline. For example, text "Hi<br>there" becomes "Hi", a newline, then
                    // "there". Missing or null audio and audioUrl become null.
                    if (data != null && !data.isNull("dialogList")) {
                        JSONArray dialogList = data.optJSONArray("dialogList");
                        for (int i = 0; i < dialogList.length(); i++) {
                            JSONObject item = dialogList.optJSONObject(i);
                            Dialogue dialogue = new Dialogue(
                                    item.optString("text").replaceAll("<br>", "\n"),
                                    item.isNull("audio") ? null : item.optString("audio"),
                                    item.isNull("audioUrl") ? null : item.optString("audioUrl"),
                                    Dialogue.SPEAKER_TYPE_NPC,
                                    item.optString("npcName")
                            );
                            chatMessage.getMessages().add(dialogue);
                        }
                    } else {
                        // When there is no data or no dialogList, a single system Dialogue is
                        // built from the top-level msg field, which is "" when absent.
                        Dialogue dialogue = new Dialogue(
                                json.optString("msg").replaceAll("<br>", "\n"),
                                null,
                                null,
                                Dialogue.SPEAKER_TYPE_SYSTEM,
                                null
                        );
                        chatMessage.getMessages().add(dialogue);
                    }

                    callback.onSuccess(chatMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Error error = new Error("后台数据解析失败", null, TAG, "-1");
                    callback.onError(error);
                }
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    /**
     * 故事搜索操作
     */
    public String queryBanner(final APICallback<List<StoryBanner>> callback) {
        // A response with no banner object yields an empty list rather than null.
        return getQiWuRequester().banner(new APICallback<QiWuRequester.BannerResponseBean>() {
            @Override
            public void onSuccess(QiWuRequester.BannerResponseBean result) {
                callback.onSuccess(result.banner == null ? new ArrayList<StoryBanner>() : result.banner.imgs);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    public String querySearchTips(APICallback<RecommendTipsEntity> callback) {
        // Passes the tips object straight through, with no storage or fallback.
        return getQiWuRequester().searchTips(new APICallback<RecommendTipsEntity>() {
            @Override
            public void onSuccess(RecommendTipsEntity recommendTips) {
                callback.onSuccess(recommendTips);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryLabel(APICallback<List<Label>> callback) {
        // Hands the caller's callback to the requester directly, so no wrapper sits in between.
        return getQiWuRequester().labels(callback);
    }

    public String queryStoryName(int pageIndex, int pageSize, String name, List<String> labels, APICallback<StoryList> callback) {
        // All three workSearch wrappers send the constant 1 as the fourth argument. This one adds
        // a name and labels.
        return getQiWuRequester().workSearch(pageIndex, pageSize, name, 1, labels, callback);
    }

    public String queryStory(int pageIndex, int pageSize, APICallback<StoryList> callback) {
        // Equivalent to queryStoryName with name "" and an empty label list.
        return getQiWuRequester().workSearch(pageIndex, pageSize, "", 1, new ArrayList<String>(), callback);
    }

    public String queryStoryListById(List<String> ids, APICallback<List<StoryListItem>> callback){
        // Looks up story list items by id through recommendList.
        return getQiWuRequester().recommendList(ids,callback);
    }

    public String queryStoryWithLabels(int pageIndex, int pageSize, List<String> labels, APICallback<StoryList> callback) {
        // Equivalent to queryStoryName with name "".
        return getQiWuRequester().workSearch(pageIndex, pageSize, "", 1, labels, callback);
    }

    public String queryFavouriteStory(int pageIndex, int pageSize, APICallback<StoryList> callback) {
        // The flat favourites list is wrapped in a StoryList whose page and pageCount are both set
        // to 1, whatever pageIndex was requested.
        return getQiWuRequester().workFav(pageIndex, pageSize, new APICallback<List<StoryListItem>>() {
            @Override
            public void onSuccess(List<StoryListItem> result) {
                StoryList storyList = new StoryList();
                storyList.setPage(1);
                storyList.setPageCount(1);
                storyList.setWorks(result);
                callback.onSuccess(storyList);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public void getSearchHistoryInfo(APICallback<List<SearchDataEntity>> callback){
        // Reads with "" as the argument. An empty string calls onError with a null Error, so
        // callers must accept null there; otherwise the text is parsed as a JSON array of
        // SearchDataEntity.
        String info = getQiWuStorage().getSearchHistoryInfo("");
        if (info.isEmpty()){
            callback.onError(null);
        }else {
            callback.onSuccess(JsonConverter.fromJsonArray(info,SearchDataEntity.class));
        }
    }

    public void putSearchHistoryInfo(String info){
        // Stores the given string as is. getSearchHistoryInfo later parses it as a JSON array, so
        // it should be in that form.
        getQiWuStorage().putSearchHistoryInfo(info);
    }

    //本地广告数据加载
    public SplashAdConfig getSplashAdInfo(String str){

        // Stored ad data that is empty or exactly "[]" is replaced by the argument itself before
        // parsing, so str serves as both the lookup argument and the fallback JSON.
        String localInfo =  getQiWuStorage().getLaunchAdInfo(str);
        if (localInfo.isEmpty() || "[]".equals(localInfo)){
            localInfo = str;
        }
        return JsonConverter.fromJson(localInfo, SplashAdConfig.class);
    }


    //获取开屏新图
    public String querySplashAdInfo(final APICallback<SplashAdConfig> callback) {
        // Sends the current user id, which is ".Default" after activation alone.
        return  getQiWuRequester().new_splashAdInfo(qiWuStorage.getCurUserId(), new APICallback<SplashAdConfig>() {
            @Override
            public void onSuccess(SplashAdConfig result) {

                // Only a result with at least one config is cached for getSplashAdInfo. The
                // callback still receives every result, including empty ones.
                if (null != result && result.getConfigs().size() > 0){
                    getQiWuStorage().putLaunchAdInfo(JsonConverter.toJson(result));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    public String queryMainListAdInfo(final APICallback<List<MainAdInfo>> callback){
        // Forwards the main list ad info without caching.
        return getQiWuRequester().MainListAdInfo(new APICallback<List<MainAdInfo>>() {
            @Override
            public void onSuccess(List<MainAdInfo> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryWorkAdInfo(String workId,APICallback<WorkAdConfig> callback){
        // Sends the work id together with the current user id from storage.
        return getQiWuRequester().new_WorkAdInfo(workId, qiWuStorage.getCurUserId(), new APICallback<WorkAdConfig>() {
            @Override
            public void onSuccess(WorkAdConfig result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    /**
     * 支付
     */
    public String queryOrderSkill(SkillPayInfo skillPayInfo, APICallback<String> callback) {
        // Forwards the order result string unchanged; turning it into a payment is left to the
        // caller.
        return getQiWuRequester().orderSkill(skillPayInfo, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryOrderChat(ChatPayInfo chatPayInfo, APICallback<String> callback) {
        // Same pass-through as queryOrderSkill, for chat purchases.
        return getQiWuRequester().orderChat(chatPayInfo, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryWXPrepay(String transId, APICallback<String> callback) {
        // Sends the fixed client type "APP" with the transaction id.
        return getQiWuRequester().wechatGet(transId, "APP",new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryALiPrepay(String transId, APICallback<String> callback) {
        // Sends "APP" the same way as queryWXPrepay.
        return getQiWuRequester().alipayGet(transId, "APP", new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryPayConfirm(String orderId, APICallback<OrderConfirm> callback) {
        // Forwards the confirmation object unchanged.
        return getQiWuRequester().orderConfirm(orderId, new APICallback<OrderConfirm>() {
            @Override
            public void onSuccess(OrderConfirm result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    /**
     * 获取历史故事
     */
    public String queryHistoryStory(int pageIndex, int pageSize, APICallback<StoryList> callback) {
        // Same wrapping as queryFavouriteStory: the history list is returned as a single page with
        // page and pageCount set to 1.
        return getQiWuRequester().workStored(pageIndex, pageSize, new APICallback<List<StoryListItem>>() {
            @Override
            public void onSuccess(List<StoryListItem> result) {
                StoryList storyList = new StoryList();
                storyList.setPage(1);
                storyList.setPageCount(1);
                storyList.setWorks(result);
                callback.onSuccess(storyList);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    /**
     * 获取故事信息
     */
    public String queryStoryInfo(String workId, APICallback<StoryInfo> callback) {
        // Passes the caller's callback straight to the requester.
        return getQiWuRequester().workInfo(workId, callback);
    }

    public String queryStoryNPC(String workId, APICallback<List<Npc>> callback) {
        // Each top-level key of the response becomes an Npc, with the key as its first argument
        // and that key's string value as its URL, in the order keys() yields them.
        return getQiWuRequester().workNpcImage(workId, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    List<Npc> npcs = new LinkedList<>();
                    JSONObject json = new JSONObject(result);
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String url = json.optString(key);
                        Npc npc = new Npc(key, url);
                        npcs.add(npc);
                    }

                    callback.onSuccess(npcs);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike chat, this parse error puts the exception class name in the third
                    // Error argument instead of TAG.
                    Error error = new Error("后台数据解析失败", null, e.getClass().getName(), "-1");
                    callback.onError(error);
                }
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryGuide(APICallback<Map<Integer, Guide>> callback) {
        // Builds a map from template index to guide. TreeMap keeps the keys in ascending index
        // order.
        return getQiWuRequester().guide(new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    Map<Integer, Guide> guideMap = new TreeMap<>();
                    JSONObject json = new JSONObject(result);
                    JSONArray templates = json.optJSONArray("templates");
                    for (int i = 0; i < templates.length(); i++) {
                        JSONObject template = templates.optJSONObject(i);
                        JSONArray guideElements = template.optJSONArray("guideElements");
                        for (int j = 0; j < guideElements.length(); j++) {
                            JSONObject guideElement = guideElements.optJSONObject(j);
                            // Only elements whose type is "MESSAGE" produce a Guide; other types
                            // are skipped.
                            if ("MESSAGE".equals(guideElement.optString("type"))) {
                                Guide guide = new Guide();
                                guide.setText(guideElement.optString("text"));
                                // The voice URL joins the API's guid_voice base and the element's
                                // textVoiceKey with "/". A base "v" and key "k1" give "v/k1".
                                guide.setVoiceUrl(getQiWuRequester().getAPI().guid_voice + "/" + guideElement.optString("textVoiceKey"));
                                // Keyed by template index, so when one template has several
                                // MESSAGE elements the last one wins.
                                guideMap.put(i, guide);
                            }
                        }
                    }

                    callback.onSuccess(guideMap);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Error error = new Error("后台数据解析失败", null, e.getClass().getName(), "-1");
                    callback.onError(error);
                }
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 故事收藏操作
     */
    public String deleteFavouriteStory(String workId, APICallback<Void> callback) {
        // Passes the caller's callback straight to the requester.
        return getQiWuRequester().deleteWorkFav(workId, callback);
    }

    public String addFavouriteStory(String workId, APICallback<Void> callback) {
        // Passes the caller's callback straight to the requester.
        return getQiWuRequester().addWorkFav(workId, callback);
    }

    /**
     * 订单操作
     */
    public String queryAllOrderList(String pageIndex, int pageSize, APICallback<List<OrderListItem>> callback) {
        // Both filters are null here. The int page size is sent as a string, so 20 becomes "20",
        // while pageIndex already arrives as a string.
        return getQiWuRequester().queryOrderList(null, null, pageIndex, String.valueOf(pageSize), new APICallback<List<OrderListItem>>() {
            @Override
            public void onSuccess(List<OrderListItem> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryUnpaidOrderList(String pageIndex, int pageSize, APICallback<List<OrderListItem>> callback) {
        // Same call as queryAllOrderList with "1" as the first filter argument.
        return getQiWuRequester().queryOrderList("1", null, pageIndex, String.valueOf(pageSize), new APICallback<List<OrderListItem>>() {
            @Override
            public void onSuccess(List<OrderListItem> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryOverdueOrderList(String pageIndex, int pageSize, APICallback<List<OrderListItem>> callback) {
        // Same call as queryAllOrderList with "3" as the first filter argument.
        return getQiWuRequester().queryOrderList("3", null, pageIndex, String.valueOf(pageSize), new APICallback<List<OrderListItem>>() {
            @Override
            public void onSuccess(List<OrderListItem> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryOrderInfo(String orderId, APICallback<New_OrderInfo> callback) {
        // Order details come from the requester's queryOrderSkill call.
        return getQiWuRequester().queryOrderSkill(orderId, new APICallback<New_OrderInfo>() {
            @Override
            public void onSuccess(New_OrderInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    //用户注销 ： 1,查询是否可以注销
    public String queryUserDeactivatefinal(final APICallback callback){
        // Uses a raw APICallback, so the result type is unchecked and reaches the caller as a
        // plain Object.
        return getQiWuRequester().queryUserDeactivate(new APICallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    //用户认证 申请注销
    public String userDeactivatefinal(String phone, String type , final APICallback<Void> callback){
        // Passes the phone and type on, and reports only success or failure.
        return getQiWuRequester().UserDeactivate(phone, type, new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String deleteStoreList(List<String> workId, final APICallback<Void> callback){
        // Sends the whole id list in one request; the result carries no data.
        return getQiWuRequester().deleteStoreList(workId, new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String deleteFavList(List<String> workId, final APICallback<Void> callback){
        // Same single-request shape as deleteStoreList, for favourites.
        return getQiWuRequester().deleteFavList(workId, new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * FAQ 操作
     */
    //上传反馈图片
    public String feedbackUpLoad(File[] mfile, APICallback<FeedBackImageInfo> callback) {
        // Uploads the given files in one request and forwards the returned image info.
        return getQiWuRequester().feedbackUpLoad(mfile, new APICallback<FeedBackImageInfo>() {
            @Override
            public void onSuccess(FeedBackImageInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String feedbackType(APICallback<String> callback) {
        // Returns the feedback types as a raw string for the caller to parse.
        return getQiWuRequester().feedbackType(new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    public String feedback(String type, String content, String contact, String phoneModel, String phoneVersion, String appVersion, List<String> resource, APICallback<Void> callback) {
        // Every field, including the resource list, is passed through unchanged.
        return getQiWuRequester().feedback(type, content, contact, phoneModel, phoneVersion, appVersion, resource, new APICallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String queryFeedBackInfo(String id, final APICallback<FeedBackItemInfo> apiCallback) {
        // Forwards the single feedback item unchanged.
        return getQiWuRequester().queryFeedbackInfo(id, new APICallback<FeedBackItemInfo>() {
            @Override
            public void onSuccess(FeedBackItemInfo result) {
                apiCallback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                apiCallback.onError(error);
            }
        });
    }

    public String queryFeedBackList(int pageIndex, int pageCount, final APICallback<FeedBackListInfo> apiCallback) {
        // pageIndex and pageCount are forwarded as given, with no checking here.
        return getQiWuRequester().queryFeedbackList(pageIndex, pageCount, new APICallback<FeedBackListInfo>() {
            @Override
            public void onSuccess(FeedBackListInfo result) {
                apiCallback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                apiCallback.onError(error);
            }
        });
    }

    public String queryWorkSeriesInfo(String seriesId, final APICallback<String> apiCallback) {
        // Returns series info as a raw string.
        return getQiWuRequester().workSeriesInfo(seriesId, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                apiCallback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                apiCallback.onError(error);
            }
        });
    }

    public String queryShengHanAsrConfig(final APICallback<String> callback) {
        // Extracts shenghanAsrConfigs.url. A missing object or key, or invalid JSON, is reported
        // as success with "" rather than as an error.
        return qiWuRequester.asrConfig(new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    callback.onSuccess(object.getJSONObject("shenghanAsrConfigs").getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onSuccess("");
                }
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }



    public String queryText(String id, final APICallback<NormalRequester> callback) {
        // Fetches through queryAccountCancelText with the given id.
        return qiWuRequester.queryAccountCancelText(id, new APICallback<NormalRequester>() {
            @Override
            public void onSuccess(NormalRequester result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }
    public String querytestText(String id, final APICallback<NormalRequester> callback) {
        // Same shape as queryText but calls queryTestText.
        return qiWuRequester.queryTestText(id, new APICallback<NormalRequester>() {
            @Override
            public void onSuccess(NormalRequester result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 账号注销配置
     */
    public String queryAccountCancelConfig(final APICallback<AccountCancelConfig> callback) {
        // Forwards the account-cancel configuration unchanged.
        return qiWuRequester.accountCancel(new APICallback<AccountCancelConfig>() {
            @Override
            public void onSuccess(AccountCancelConfig result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 协议
     */
    public String queryAgreement(final APICallback<AgreementConfigs> callback){
        // Forwards the agreement configuration unchanged.
        return qiWuRequester.queryAgreement(new APICallback<AgreementConfigs>() {
            @Override
            public void onSuccess(AgreementConfigs result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 协议弹窗
     */
    public String queryAgreementPopup(final APICallback<AgreementConfigs> callback){
        // Same result type as queryAgreement, fetched from the popup endpoint.
        return qiWuRequester.queryAgreementPopup(new APICallback<AgreementConfigs>() {
            @Override
            public void onSuccess(AgreementConfigs result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 软件分享信息
     */
    public String queryShareApp(final APICallback<AppShareConfig> callback){
        // Forwards the share configuration unchanged.
        return qiWuRequester.queryShareAPP(new APICallback<AppShareConfig>() {
            @Override
            public void onSuccess(AppShareConfig result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 请求价格信息
     */
    public String queryPrice(final APICallback<String> callback){
        // Returns the price information as a raw string.
        return qiWuRequester.queryPrice(new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 请求支付页配置
     */
    public String queryPayDes(String classType, final APICallback<PayPageSettingEntity> callback){
        // The classType argument selects which payment page configuration is requested.
        return qiWuRequester.queryPayDes(classType, new APICallback<PayPageSettingEntity>() {
            @Override
            public void onSuccess(PayPageSettingEntity result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


    public String queryXMLYToken(String appId, String appKey, final APICallback<String> apiCallback){
        // The timestamp is in whole seconds: 1234567 ms gives 1234.
        long timestamp = System.currentTimeMillis() / 1000;

        return getQiWuRequester().queryXMLYToken(appId, appKey, timestamp, new APICallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                try {

                    // Success requires code 200000 and a non-empty data.token. A missing field
                    // throws JSONException, which is reported as a parse error with code "-1".
                    if (result.getInt("code") == 200000){
                        JSONObject data = result.getJSONObject("data");
                        String token = data.getString("token");
                        if (!TextUtils.isEmpty(token)){
                            apiCallback.onSuccess(token);
                        }else {
                            // An empty token is reported as an error with "10001" as the second
                            // Error argument.
                            apiCallback.onError(new Error("token获取为null","10001",null, null));
                        }
                    }else {
                        // Other codes are forwarded with the server message and the code as text
                        // in the second Error argument.
                        apiCallback.onError(new Error(result.getString("message"), result.getInt("code") + "", null, null));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    apiCallback.onError(new Error("后台数据解析失败", null, e.getClass().getName(), "-1"));
                }
            }

            @Override
            public void onError(Error error) {
                apiCallback.onError(error);
            }
        });
    }


    public String queryWearfitPayConfirm(String orderId, APICallback<WeikePayInfo> callback) {
        // Forwards the WeikePayInfo for the given order unchanged.
        return getQiWuRequester().queryWearfitConfirm(orderId, new APICallback<WeikePayInfo>() {
            @Override
            public void onSuccess(WeikePayInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String adEventTracking(String url , APICallback<List<String>> callback){
        // Routed through the JiaoYou requester rather than the QiWu one, so it uses the JiaoYou
        // channel and endpoint configured in init.
        return getJiaoYouRequster().adEventTracking(url, new APICallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    public String downLoadApk(String path, long offset, APICallback<ResponseFile> callback){

        // The offset is passed to the JiaoYou requester unchanged; the result arrives as a
        // ResponseFile.
        return getJiaoYouRequster().downLoadApk(path, offset, new APICallback<ResponseFile>() {
            @Override
            public void onSuccess(ResponseFile result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }


        /**
         * App 版本升级
         */

    //检查版本升级
        public String queryCheckUpdate(final APICallback<AppCheckUpdateEntity> callback){
        // Forwards the update check result unchanged.
        return  getQiWuRequester().queryCheckUpdate(new APICallback<AppCheckUpdateEntity>() {
            @Override
            public void onSuccess(AppCheckUpdateEntity result) {
                callback.onSuccess(result);
            }
            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 引导页
     */

    //新版引导页
        public String queryNewGuide(APICallback<GuidePageSettingConfig> callback){

        // Unlike queryGuide, this returns the requester's GuidePageSettingConfig as is, with no
        // local parsing.
        return getQiWuRequester().queryGuide(new APICallback<GuidePageSettingConfig>() {
            @Override
            public void onSuccess(GuidePageSettingConfig result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Error error) {
                callback.onError(error);
            }
        });
    }

        /**
         * 获取广告详情数据请求
         */
        public String queryAdDetail(String vendor, String positionId, String workId, String type, APICallback<QiWuAdConfig> callback){
            // All four identifiers are passed through unchanged.
            return getQiWuRequester().queryAdDetail(vendor, positionId, workId, type, new APICallback<QiWuAdConfig>() {
                @Override
                public void onSuccess(QiWuAdConfig result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Error error) {
                    callback.onError(error);
                }
            });
        }

        /**
         * 获取smaato的内容
         *
         * */
        public String smaatoAdInfoText(String url, String publisherId, int width, int height, String userAgent , String ip , APICallback<List<String>> callback){
            // Uses the Smaato requester configured in init. The result is logged after the
            // caller's callback has run.
            return getSmaatoRequster().SmaatoTest(url, publisherId, width, height, userAgent, ip, new APICallback<List<String>>() {
                @Override
                public void onSuccess(List<String> result) {
                    callback.onSuccess(result);
                    LogUtils.d("info" + result.toString());
                }

                @Override
                public void onError(Error error) {
                    LogUtils.d("error" + error.toString());
                    callback.onError(error);
                }
            });
        }

        /**
         * 邀请分享
         */
        public String uidInvitedGenerate(String hash, String count, APICallback<ShareBodyEntity> callback){
            // Sends the current user id, which may be ".Default" when the device is only
            // activated.
            return getJiaoYouRequster().uidInvitedGenerate(getCurUserId(), hash, count, new APICallback<ShareBodyEntity>() {
                @Override
                public void onSuccess(ShareBodyEntity result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Error error) {
                    callback.onError(error);
                }
            });
        }

        //邀请分享记录保存
            public String uidInvitedToRecordSave(Map<String,String> headMap , String body , APICallback<String> callback){
            // Like uidInvitedGenerate, sends the current user id together with the caller's
            // headers and body.
            return getJiaoYouRequster().uidInvitedToRecordSave(getCurUserId(), headMap, body, new APICallback<String>() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Error error) {
                    callback.onError(error);
                }
            });
            }


}
