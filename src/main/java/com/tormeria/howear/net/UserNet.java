/*
 * Wraps the app's HTTP endpoints for accounts, profile, medals, rankings, family and friend links,
 * membership, points and guard orders, with one public method and one callback interface per call.
 * Each OkHttp-based method builds its URL from Constants.getServiceUrl(), usually adds the UserDao
 * token header, sends JSON or form data, and accepts the reply only when its JSON code is 200.
 * Transport errors report 10001, exceptions while parsing or inside a callback report -100, and
 * any other code passes through. In most authenticated calls code 401 also posts a TokenFailEvent.
 * Some successes update UserDao, HttpDao, IntegralTaskDao, HealthWarningDao or day stamps in
 * PreferencesUtils.
 */
package com.tormeria.howear.net;

import android.graphics.Bitmap;
import android.util.Log;

import com.evnovio.kutil.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.dao.HealthWarningDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.IntegralTaskDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.family.FamilyHealthModel;
import com.tormeria.common.network.entity.friend.FamilyMemberModel;
import com.tormeria.common.network.entity.other.HeathInfoModel;
import com.tormeria.howear.model.entity.helthwarning.HealthWarningModel;
import com.tormeria.howear.model.entity.other.ClassAccessModel;
import com.tormeria.common.network.entity.user.GradeModel;
import com.tormeria.common.network.entity.healthwarning.GuardianOrderModel;
import com.tormeria.howear.model.entity.other.GuardianPackagePriceModel;
import com.tormeria.howear.model.entity.other.HealthToolUrlModel;
import com.tormeria.howear.model.entity.other.IntegralListModel;
import com.tormeria.howear.model.entity.other.LocationModel;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.common.network.entity.QrCodeModel;
import com.tormeria.common.network.entity.RankingModel;
import com.tormeria.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.tormeria.howear.model.entity.other.StatisticalRecordsModel;
import com.tormeria.howear.model.entity.other.UserIntegralRecordModel;
import com.tormeria.howear.model.entity.other.UserRecentlyInfoModel;
import com.tormeria.common.network.entity.user.VipPayModel;
import com.tormeria.howear.model.entity.other.VipPriceModel;
import com.tormeria.howear.model.entity.question.QuestionSubmitResultListEntity;
import com.tormeria.howear.model.entity.sport.SportResultModel;
import com.tormeria.howear.model.entity.sql.IntegralTaskModel;
import com.tormeria.howear.model.entity.sql.SportMedalModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.network.entity.user.UserIntegralInfo;
import com.tormeria.howear.model.event.TokenFailEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.common.PreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Holds no fields besides constants, so instances are interchangeable and can be created freely.
 * Every method returns at once and reports later through its callback, so the callback object must
 * stay ready for either outcome.
 */
public class UserNet {
    /**
     * Sixty seconds in milliseconds (1000 * 60 = 60000), used as connect, read and write timeout
     * by most calls. feedback uses two thirds of it, 40000 ms, and getHealthyInfo sets no timeouts
     * at all, so the library defaults apply there.
     */
    public static final long DEFAULT_TIMEOUT = 1000 * 60;
    /**
     * Twenty seconds (20000 ms), used only by login and platformlogin, so a sign-in attempt gives
     * up sooner than other calls.
     */
    public static final long LOGIN_TIMEOUT = 1000 * 20;
    /**
     * Compared with the code field inside the JSON reply body, not with the HTTP status line. When
     * they match, a TokenFailEvent is posted before onFail is called.
     */
    public static final int TOKEN_FAIL = 401;

    /**
     * onFail receives 10001 when the request itself fails, -100 when the reply cannot be parsed or
     * a callback throws, and otherwise the server's code with a message built by StringDao.
     * onSuccess receives the user parsed from the data object.
     */
    public interface OnLoginCallBack {
        void onFail(int code, String message);

        void onSuccess(UserModel model);
    }

    /**
     * Posts account and password as a JSON object with the shorter LOGIN_TIMEOUT and no token
     * header, since no session exists yet. The returned UserModel is only handed to the caller;
     * nothing here stores it or its token, so the caller must save it before any method that sends
     * UserDao.getToken() is used.
     */
    public void login(String account, String password, final OnLoginCallBack callBack) {
        // The map holds Object values, but both entries are strings, so Gson writes two JSON
        // string fields, e.g. {"account":"a","password":"p"}, in whatever order the HashMap
        // iterates.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("account", account);
        jsonParams.put("password", password);

        // postString sends the JSON text as the raw request body with the given media type.
        // build() returns a call whose three timeouts are set per request, and execute queues it
        // and later invokes exactly one of the two callback methods.
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/login")
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(LOGIN_TIMEOUT)
                .readTimeOut(LOGIN_TIMEOUT)
                .writeTimeOut(LOGIN_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        // Network-level failure such as a timeout or no connection yields the
                        // fixed code 10001 and a generic text from StringDao. The exception itself
                        // is dropped, so its cause is not passed on.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Logs the whole raw reply, user data included, through LogUtil before
                            // parsing.
                            LogUtil.e("liu1019", "user/login:" + s);
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // Any envelope code other than 200 counts as a refusal.
                            // StringDao.getErrorMsg receives both the code and the server's msg so
                            // it can choose the text shown. getString throws if msg is absent,
                            // which lands in the catch below and becomes -100.
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            // Gson maps the data object onto UserModel by field name; fields
                            // absent from the reply keep their default values.
                            UserModel model = new Gson().fromJson(dataJson.toString(), UserModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnPlatformloginCallBack {
        void onFail(int code, String message);

        void onSuccess(UserModel model);
    }

    /**
     * Third-party sign-in: sends avatar, nickname, openId, the platform number as text and the
     * current time in epoch seconds, all as JSON strings, with LOGIN_TIMEOUT and no token. The
     * reply is parsed exactly as in login and is likewise not stored here.
     */
    public void platformlogin(String avatar, String nickname, String openId, int platform, final OnPlatformloginCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("avatar", avatar);
        jsonParams.put("nickname", nickname);
        jsonParams.put("openId", openId);
        jsonParams.put("platform", String.valueOf(platform));
        // Integer division turns milliseconds into whole epoch seconds, dropping the remainder
        // rather than rounding, e.g. 12345678 ms becomes "12345". It is sent as text because the
        // map holds String values.
        jsonParams.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/platformlogin")
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(LOGIN_TIMEOUT)
                .readTimeOut(LOGIN_TIMEOUT)
                .writeTimeOut(LOGIN_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            UserModel model = new Gson().fromJson(dataJson.toString(), UserModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnRegisterCallBack {
        void onFail(int code, String message);

        void onSuccess(UserModel model);
    }

    /**
     * Creates an account from account, areaId, password and verification code. Every value, areaId
     * included, is sent as a JSON string, e.g. areaId 3 becomes "3", and a seconds timestamp is
     * added. Uses DEFAULT_TIMEOUT, unlike the two sign-in calls, and returns the new UserModel
     * without storing it.
     */
    public void register(String account, int areaId, String password, String code, final OnRegisterCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("account", account);
        jsonParams.put("areaId", String.valueOf(areaId));
        jsonParams.put("password", password);
        jsonParams.put("code", code);
        // new Date().getTime() reads the same clock as System.currentTimeMillis(), so this is
        // epoch seconds like every other timestamp in this class.
        jsonParams.put("timestamp", String.valueOf(new Date().getTime() / 1000));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/register")
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            UserModel model = new Gson().fromJson(dataJson.toString(), UserModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnSendcodeCallBack {
        void onFail(int code, String message);

        void onSuccess(String tips);
    }

    /**
     * Asks the server to send a verification code to source with a GET whose last path segment is
     * source. The value is placed into the path exactly as given, with no encoding done here. The
     * data field, read as text, is handed to onSuccess as tips.
     */
    public void sendcode(String source, final OnSendcodeCallBack callBack) {
        String url = String.format("%s/user/sendcode/%s", Constants.getServiceUrl(), source);
        // A plain GET: the only input is in the path, so no body, query parameters or token header
        // are added.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // Only a missing data key fails here; it ends in the catch and becomes
                            // onFail(-100).
                            callBack.onSuccess(jsonObject.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetCaptchaCallBack {
        void onFail(int code, String message);

        void onSuccess(Bitmap bitmap);
    }

    /**
     * Fetches an image as a Bitmap through BitmapCallback, with the token header. There is no JSON
     * envelope on this path, so no server code is read and any decoded image counts as success.
     */
    public void getCaptcha(final OnGetCaptchaCallBack callBack) {
        // The token header is read from UserDao while the request is built; a token saved after
        // this call is not seen by this request.
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/user/auth/off/getCaptcha")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int i) {
                        // The try only guards the callback itself: an exception thrown by
                        // onSuccess is reported as onFail(-100) after onSuccess has already
                        // started.
                        try {
                            callBack.onSuccess(bitmap);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnLogoutSendCodeCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Posts the captcha text the user entered under the key verifyCode, with the token header. A
     * non-200 reply passes the server's raw msg to onFail without StringDao.getErrorMsg, and code
     * 401 posts no TokenFailEvent here.
     */
    public void logoutSendCode(String captcha, final OnLogoutSendCodeCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("verifyCode", captcha);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/auth/off/getCode")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // The raw server msg is used as the message, so the text shown is
                            // whatever the server sent.
                            if (code != 200) {
                                callBack.onFail(code, jsonObject.getString("msg"));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnOffLoginCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Posts the received code plus a seconds timestamp to the account-cancellation endpoint with
     * the token header. As in logoutSendCode, the server msg reaches onFail unchanged and code 401
     * gets no special event. Nothing local is cleared on success; clearing the stored user is left
     * to the caller.
     */
    public void offLogin(String number, final OnOffLoginCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("code", number);
        jsonParams.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/auth/off/user")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, jsonObject.getString("msg"));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnVerificationCallBack {
        void onFail(int code, String message);

        void onSuccess(String tips);
    }

    /**
     * Checks a code for an account without a session: source is sent under the key account, type
     * as its decimal text, and no token header is attached. The text of the data field is returned
     * as tips.
     */
    public void verification(String source, String code, int type, final OnVerificationCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("account", source);
        jsonParams.put("code", code);
        jsonParams.put("type", String.valueOf(type));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/verification")
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess(jsonObject.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnQrCodeCallBack {
        void onFail(int code, String message);

        void onSuccess(QrCodeModel model);
    }

    /**
     * Fetches the user's QR code data with the token header. After parsing, the raw data JSON is
     * stored with HttpDao.saveHttpCache under "user/auth/qrcode", so it can be read back later
     * without a request.
     */
    public void qrCode(final OnQrCodeCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/user/auth/qrcode")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                // 401 means the stored token was refused. The event goes out on
                                // the default EventBus before onFail, so every subscriber hears of
                                // it regardless of how this caller handles the failure.
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            QrCodeModel model = new Gson().fromJson(dataJson.toString(), QrCodeModel.class);

                            // Parsing comes before caching, so a data object Gson cannot map
                            // throws first and nothing is written to the cache.
                            HttpDao.saveHttpCache("user/auth/qrcode", dataJson.toString());
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnForgetPasswordCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Resets a password without a session: account, new password and code go out as JSON strings
     * with no token header. Success carries no data.
     */
    public void forgetPassword(String source, String newPassword, String code, final OnForgetPasswordCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("account", source);
        jsonParams.put("password", newPassword);
        jsonParams.put("code", code);

        // No token header here, so a 401 envelope is not specially handled; any non-200 code
        // simply goes to onFail.
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/repassword")
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnChangePasswordCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Changes the signed-in user's password using the token plus a code; the current password is
     * not part of the body. With the shared 401 handling, a refused token both posts
     * TokenFailEvent and reports onFail(401, message).
     */
    public void changePassword(String newpassword, String code, final OnChangePasswordCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("newPassword", newpassword);
        jsonParams.put("code", code);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/auth/password")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnBindAccountCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Links an account to the current session (token header) using the account, its code and a
     * password, all as JSON strings. Success has no payload and nothing local is updated, so
     * refreshing the stored user afterwards, for example with getUserInfo, is up to the caller.
     */
    public void bindAccount(String user, String captcha, String password, final OnBindAccountCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("account", user);
        jsonParams.put("code", captcha);
        jsonParams.put("password", password);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/auth/bind/account")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnFeedbackCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Sends a multipart form with the issue text, app version, system, problemType and every entry
     * of files under the form field "file". The form and files go through post(), not
     * postString(), so the body is form data rather than JSON.
     */
    public void feedback(String smsg, String appVersion, String system, Map<String, File> files, int problem, final OnFeedbackCallBack callBack) {
        // Timeouts are DEFAULT_TIMEOUT * 2 / 3; the multiplication happens first in long
        // arithmetic, giving 60000 * 2 / 3 = 40000 ms, so no precision is lost to integer
        // division.
        OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/user/auth/feedback")
                .addHeader("token", UserDao.getToken())
                .addParams("issue", smsg)
                .addParams("appVersion", appVersion)
                .addParams("system", system)
                .files("file", files)
                .addParams("problemType", String.valueOf(problem))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT * 2 / 3)
                .readTimeOut(DEFAULT_TIMEOUT * 2 / 3)
                .writeTimeOut(DEFAULT_TIMEOUT * 2 / 3)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetCompleteCallBack {
        void onFail(int code, String message);

        void onSuccess(int status);
    }

    /**
     * Reads data.status from the /auth/subject/ service that submitQuestionnaire also posts to,
     * and hands the integer to the caller. No meaning is given to status values here; the caller
     * interprets them.
     */
    public void getComplete(final OnGetCompleteCallBack callBack) {
        // post() with no parameters sends an empty form body; only the token header identifies the
        // user.
        OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/auth/subject/getComplete")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // Logs the raw reply at debug level before parsing.
                        Log.d("yangang", "getComplete========" + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            // getInt throws if status is absent or cannot be converted to an int,
                            // which ends in onFail(-100).
                            int status = dataJson.getInt("status");
                            callBack.onSuccess(status);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnSubmitQuestionnaireCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Posts the answers list together with device details (Bluetooth name, MAC, major version), a
     * code, the language and a seconds timestamp. answers is serialized by Gson as a JSON array of
     * each entity's fields, while every other value is a JSON string.
     */
    public void submitQuestionnaire(List<QuestionSubmitResultListEntity> answers, String bluetoothName, String code, String majorVersion, String mac, final OnSubmitQuestionnaireCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("answers", answers);
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("bluetoothName", bluetoothName);
        // code is already a String, so String.valueOf only changes a null into the text "null",
        // which is then sent rather than left out.
        jsonParams.put("code", String.valueOf(code));
        // locale is only the language part from Get.getLanguage(); every locale parameter in this
        // class uses the same source, so all requests agree on the language sent.
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("mac", mac);
        jsonParams.put("majorVersion", majorVersion);

        // The body is serialized once for the log and again for the request; both come from the
        // same map and give the same text.
        Log.d("yangang", "submit=========" + new Gson().toJson(jsonParams));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/auth/subject/submit")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetUserInfoCallBack {
        void onFail(int code, String message);

        void onSuccess(UserModel model);
    }

    /**
     * Loads the full profile with a GET. A seconds timestamp is added as a query parameter, which
     * also makes each request URL distinct.
     */
    public void getUserInfo(final OnGetUserInfoCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/user/auth/personal/allInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            LogUtil.e("liu1019","user/auth/personal/allInfo:"+s);
                            JSONObject jsonObject = new JSONObject(s);
                            LogUtil.e("liu0801",jsonObject.toString());
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            // The parsed model is passed to UserDao.saveUserByInfo, and the
                            // callback then receives UserDao.getUser(), the stored user after that
                            // save, not the freshly parsed object. Whatever getUser returns,
                            // including null, is what onSuccess gets.
                            UserDao.saveUserByInfo(new Gson().fromJson(dataJson.toString(), UserModel.class));
                            UserModel model = UserDao.getUser();
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnChangeAvatarCallBack {
        void onFail(int code, String message);

        void onSuccess(String data);
    }

    /**
     * Uploads the image as the multipart field "file", using the file's own name as the upload
     * file name. file must be non-null because getName() is called while the request is built,
     * before any callback exists. On success the data text goes to the caller and nothing local is
     * updated.
     */
    public void changeAvatar(File file, final OnChangeAvatarCallBack callBack) {
        OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/user/auth/avatar")
                .addHeader("token", UserDao.getToken())
                .addFile("file", file.getName(), file)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess(jsonObject.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnUpUserInfoCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Sends data verbatim as the JSON body, so the caller must build a complete, valid object;
     * nothing here parses, checks or stores it. Success carries no data.
     */
    public void upUserInfo(String data, final OnUpUserInfoCallBack callBack) {
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/user/v2/auth/personal/userAllInfoUpdate")
                .addHeader("token", UserDao.getToken())
                .content(data)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * onSuccess receives the whole catalogue parsed from the data array.
     */
    public interface OnGetMedalListCallBack {
        void onFail(int code, String message);

        void onSuccess(List<MedalModel> medalModels);
    }


    /**
     * Fetches the medal catalogue for the current language. The data array is parsed into
     * MedalModel items and then cached under "user/auth/medal"; if the array is absent,
     * getJSONArray throws before anything is cached.
     */
    public void getMedalList(final OnGetMedalListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/user/auth/medal")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // The anonymous TypeToken subclass keeps the generic List<MedalModel>
                            // type at runtime, which Gson needs to build MedalModel elements
                            // instead of generic maps.
                            List<MedalModel> models = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<MedalModel>>() {
                            }.getType());

                            HttpDao.saveHttpCache("user/auth/medal", jsonObject.getJSONArray("data").toString());
                            callBack.onSuccess(models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * count is read from data.count apart from the list, so it need not equal medalModels.size().
     */
    public interface OnGetMineMedalListCallBack {
        void onFail(int code, String message);

        void onSuccess(int count, List<MedalModel.MedalListBean> medalModels);
    }


    /**
     * Reads the user's shown medals: data.count and data.list are read separately and delivered
     * together. Only the list is cached, under "user/auth/showmedal"; the count is not kept, so
     * anything rebuilt from that cache has to obtain it again.
     */
    public void getMineMedalList(final OnGetMineMedalListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/user/auth/showmedal")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            int count = jsonObject.getJSONObject("data").getInt("count");
                            List<MedalModel.MedalListBean> models = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), new TypeToken<List<MedalModel.MedalListBean>>() {
                            }.getType());

                            HttpDao.saveHttpCache("user/auth/showmedal", jsonObject.getJSONObject("data").getJSONArray("list").toString());
                            callBack.onSuccess(count, models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetRankingByGlobalCommonCallBack {
        void onFail(int code, String message);

        void onSuccess(RankingModel rankingModels);
    }

    /**
     * Fetches one page of the global ranking with the token header. page goes out as a query
     * parameter in whatever numbering the server expects, and the whole data object is parsed into
     * a single RankingModel.
     */
    public void getRankingByGlobalCommon(int page, final OnGetRankingByGlobalCommonCallBack callBack) {
        String url = String.format("%s/ranking/v2/global", Constants.getServiceUrl());
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("page", String.valueOf(page))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            RankingModel models = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), RankingModel.class);
                            callBack.onSuccess(models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnSetLikeCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Sends a praise operation for userID as a PUT through HttpURLConnection on a new thread
     * instead of through OkHttpUtils. Both callbacks therefore run on that background thread, and
     * any UI work inside them must be moved to the main thread by the caller.
     */
    public void setLike(int operate, final String function, final String userID, final OnSetLikeCallBack
            callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = null;
                    String strResult = "";
                    // operate and userId are both sent as JSON strings, e.g. operate 1 becomes
                    // "1".
                    Map<String, String> jsonParams = new HashMap<>();
                    jsonParams.put("operate", String.valueOf(operate));
                    jsonParams.put("userId", userID);
                    String url = String.format("%s/ranking/v2/praise", Constants.getServiceUrl());
                    URL uri = new URL(url);
                    conn = (HttpURLConnection) uri.openConnection();
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    // Only the connect timeout is set (5000 ms); no read timeout is set, so
                    // reading follows HttpURLConnection's default.
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("PUT");// 请求方式
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    // The UTF-8 charset named here matches the UTF-8 OutputStreamWriter below, so
                    // the body bytes and the declared encoding agree.
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    conn.setRequestProperty("token", UserDao.getToken());
                    String data = new Gson().toJson(jsonParams);
                    // The body must be written and the writer closed before getResponseCode,
                    // because asking for the status sends the request and ends the output phase.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));
                    pw.write(data);
                    pw.flush();
                    pw.close();
                    String line;
                    System.out.println(conn.getResponseCode());
                    // HTTP 200 only means the transport succeeded; the JSON code inside the body
                    // is still checked below, exactly as in the OkHttp-based calls.
                    if (conn.getResponseCode() == 200) {

                        InputStreamReader in_reader = new InputStreamReader(conn.getInputStream());
                        BufferedReader bf = new BufferedReader(in_reader);
                        // Lines are concatenated without separators, which JSON tolerates because
                        // line breaks there are only whitespace, e.g. "{\"code\":" + "200}" parses
                        // as one object.
                        while ((line = bf.readLine()) != null) {
                            strResult = strResult + line;
                        }
                        in_reader.close();
                        conn.disconnect();
                        JSONObject jsonObject = new JSONObject(strResult);
                        int code = jsonObject.getInt("code");
                        if (code != 200) {
                            if (code == TOKEN_FAIL) {
                                EventBus.getDefault().post(new TokenFailEvent());
                            }
                            callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            return;
                        }
                        // Before success is reported, IntegralTaskBiz.integralTaskDone is called
                        // with the task number 10, so a successful praise also records that points
                        // task as done.
                        IntegralTaskBiz.integralTaskDone(10);
                        callBack.onSuccess();
                        conn.disconnect();
                    } else {
                        // For any HTTP status other than 200, the first line of the error stream
                        // is read and discarded, a TokenFailEvent is posted and onFail receives
                        // the HTTP status with StringDao.getErrorMsg(status, null).
                        BufferedReader in_err = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                        in_err.readLine();
                        in_err.close();
                        EventBus.getDefault().post(new TokenFailEvent());
                        callBack.onFail(conn.getResponseCode(), StringDao.getErrorMsg(conn.getResponseCode(), null));
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
        }).start();
    }

    public interface OnGetSportDetailCallBack {
        void onFail(int code, String message);

        void onSuccess(SportResultModel model);
    }

    /**
     * Posts a form asking for one workout's details by movementType, optionally narrowed by syncId
     * and by a maxType and maxValue pair. The whole data object becomes a SportResultModel and
     * nothing is cached.
     */
    public void getSportDetail(int type, String id, int maxType, String maxValue, final OnGetSportDetailCallBack callBack) {
        PostFormBuilder formBuilder = OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/movement/auth/movementDesc")
                .addHeader("token", UserDao.getToken())
                .addParams("movementType", String.valueOf(type));
        // syncId is added only when Is.isEmpty(id) is false, so an empty id leaves the field out
        // instead of sending an empty value.
        if (!Is.isEmpty(id)) {
            formBuilder = formBuilder.addParams("syncId", id);
        }

        // maxType and maxValue go out only together: maxType 0 or an empty maxValue drops both.
        // For example (3, "") and (0, "12") send neither, while (3, "12") sends both.
        if (maxType != 0 && !Is.isEmpty(maxValue)) {
            // addParams returns the builder, and the result is reassigned so the chain continues
            // correctly whichever branches ran.
            formBuilder = formBuilder.addParams("maxType", String.valueOf(maxType))
                    .addParams("maxValue", maxValue);
        }

        formBuilder.build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            SportResultModel models = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), SportResultModel.class);
                            callBack.onSuccess(models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetGradeCallBack {
        void onFail(int code, String message);

        void onSuccess(GradeModel gradeModel);
    }

    /**
     * Decides whether getGrade may use the network. Only type 1 is throttled: it may fetch when no
     * day stamp is stored or the stored "yyyy-MM-dd" text differs from today's, e.g. yesterday's
     * stamp allows a fetch and today's does not. Every other type always returns true.
     */
    private boolean canGetGrade(int getGradeType) {
        switch (getGradeType) {
            case 1:
                String timeStr = PreferencesUtils.getString("user_level_time_str");
                if (Is.isEmpty(timeStr)) {
                    return true;
                }

                String today = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
                // The check is plain text equality of day strings, so any stored value other than
                // today's date, including one from a future date, allows a fetch.
                return !timeStr.equals(today);
            default:
                return true;
        }
    }

    /**
     * Returns grade info, preferring the HttpDao copy when canGetGrade reports that today's fetch
     * is done. If that copy is null, it falls through to the network, so an empty cache never
     * leaves the caller without an answer.
     */
    public void getGrade(int getGradeType, final OnGetGradeCallBack callBack) {
        if (!canGetGrade(getGradeType)) {
            // The cache is read with the fixed argument 1, which is the only type canGetGrade can
            // refuse, so this branch is reached only for type 1.
            GradeModel model = HttpDao.getGradeModel(1);
            if (model != null) {
                callBack.onSuccess(model);
                return;
            }
        }

        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/user/auth/grade/getgradeInfo/" + getGradeType)
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            GradeModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), GradeModel.class);
                            // The data JSON is cached under a key that includes the grade type,
                            // e.g. "user/auth/grade/getgradeInfo/1" for type 1.
                            HttpDao.saveHttpCache("user/auth/grade/getgradeInfo/" + getGradeType, jsonObject.getJSONObject("data").toString());

                            // The day stamp is written after any successful fetch, whatever
                            // getGradeType was, so a success for another type also makes
                            // canGetGrade(1) return false for the rest of the day.
                            PreferencesUtils.putString("user_level_time_str", DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetStatisticalRecordsCallBack {
        void onFail(int code, String message);

        void onSuccess(StatisticalRecordsModel records);
    }

    /**
     * Fetches the summed records for one sportType, sent as a query parameter, and parses the data
     * object into StatisticalRecordsModel; nothing is cached.
     */
    public void getStatisticalRecords(int sportType, final OnGetStatisticalRecordsCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/movement/auth/movementOneCount")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType", String.valueOf(sportType))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            StatisticalRecordsModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), StatisticalRecordsModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetSportAllSumCallBack {
        void onFail(int code, String message);

        void onSuccess(List<SportMedalModel> models);
    }

    /**
     * Fetches per-sport totals from movementHomeSum; the data array is parsed into SportMedalModel
     * items, cached under "movement/auth/movementHomeSum" and only then delivered.
     */
    public void getSportAllSum(final OnGetSportAllSumCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/movement/auth/movementHomeSum")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // The TypeToken names ArrayList, so Gson builds an ArrayList, which
                            // fits the List type the callback declares.
                            List<SportMedalModel> models = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<SportMedalModel>>() {
                            }.getType());

                            HttpDao.saveHttpCache("movement/auth/movementHomeSum", jsonObject.getJSONArray("data").toString());
                            callBack.onSuccess(models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetClassAccessCallBack {
        void onFail(int code, String message);

        void onSuccess(List<ClassAccessModel> list);
    }

    /**
     * Fetches class access entries for the current language as a list of ClassAccessModel. Unlike
     * the medal and sport totals calls, the result is not cached.
     */
    public void getClassAccess(final OnGetClassAccessCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/movementClass/auth/getClassAccess")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<ClassAccessModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<ClassAccessModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHealthToolCallBack {
        void onFail(int code, String message);

        void onSuccess(List<HealthToolUrlModel> List);
    }

    /**
     * Queries /sys/appFunctionSwitch with functionType fixed at "1" and the current language,
     * returning a list of HealthToolUrlModel. Nothing is cached.
     */
    public void getHealthToolAccess(final OnGetHealthToolCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/sys/appFunctionSwitch")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("functionType", String.valueOf(1))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<HealthToolUrlModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<HealthToolUrlModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetFamilyHealtHealthsCallBack {
        void onFail(int code, String message);

        void onSuccess(List<FamilyHealthModel> data);
    }

    /**
     * Fetches family health entries between two timestamps that are sent exactly as given, in
     * whatever unit the caller uses; both bounds are logged first. The data array is cached under
     * "familyHealth/healths" without the range in the key, so a later fetch with a different range
     * replaces it.
     */
    public void getFamilyHealtHealths(long startNumber, long endNumber, final OnGetFamilyHealtHealthsCallBack
            callBack) {
        LogUtil.e("beginTimestamp"+startNumber);
        LogUtil.e("endTimestamp"+endNumber);
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/familyHealth/healths")
                .addHeader("token", UserDao.getToken())
                .addParams("beginTimestamp", String.valueOf(startNumber))
                .addParams("endTimestamp", String.valueOf(endNumber))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<FamilyHealthModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<FamilyHealthModel>>() {
                            }.getType());

                            HttpDao.saveHttpCache("familyHealth/healths", jsonObject.getJSONArray("data").toString());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAddAttentionCallBack {
        void onFail(int code, String message);

        void onSuccess(FamilyMemberModel model);
    }

    /**
     * Sends a follow request for sendModel's user, with its nickname as remarks and its data
     * function id text. The reply data is not read.
     */
    public void addAttention(FamilyMemberModel sendModel, final OnAddAttentionCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        String str = sendModel.getDataFunctionIds();
        // A null string, the literal text "null" or an empty string all become "[]"; any other
        // value is sent as is. Because the map holds Strings, Gson writes the list as a JSON
        // string, e.g. "dataFunctionIds":"[1,2]", not as an array.
        if (str == null || str.equals("null") || str.isEmpty()) {
            str = "[]";
        }
        jsonParams.put("dataFunctionIds",
                str);
        // getUserId() is converted with String.valueOf, so the id travels as text like every other
        // field in this body.
        jsonParams.put("requestUserId", String.valueOf(sendModel.getUserId()));
        jsonParams.put("remarks", sendModel.getNickname());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/familyHealth/addAttention")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            // sendModel is returned rather than anything from the reply, so the
                            // caller's own object stands for the new relation.
                            callBack.onSuccess(sendModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnDelAttentionCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Removes a follow relation by posting the given user id as requestUserId; success carries no
     * data and no local store is touched.
     */
    public void delAttention(String attentionUserd, final OnDelAttentionCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("requestUserId", attentionUserd);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/familyHealth/delAttention")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetMyAttentionsCallBack {
        void onFail(int code, String message);

        void onSuccess(List<FamilyMemberModel> list);
    }

    /**
     * Lists the members the user follows as FamilyMemberModel items parsed from the data array;
     * the result is not cached.
     */
    public void getMyAttentions(final OnGetMyAttentionsCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/familyHealth/myAttentions")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<FamilyMemberModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<FamilyMemberModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetAttentionMesCallBack {
        void onFail(int code, String message);

        void onSuccess(List<FamilyMemberModel> list);
    }

    /**
     * Lists FamilyMemberModel entries from /familyHealth/attentionMes; parsing is the same as in
     * getMyAttentions and nothing is cached.
     */
    public void getAttentionMes(final OnGetAttentionMesCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/familyHealth/attentionMes")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<FamilyMemberModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<FamilyMemberModel>>() {
                            }.getType());


                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnFamilyHealthVerifyCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Answers a follow request with a form POST of attentionUserId and operate. status is sent as
     * its decimal text, no meaning is given to its values here, and both inputs are logged first.
     */
    public void familyHealthVerify(String myattenionuserid, int status, final OnFamilyHealthVerifyCallBack callBack) {
        Log.i("NetUser", "familyHealthVerify: attentionUserId" + myattenionuserid);
        Log.i("NetUser", "operate" + String.valueOf(status));
        OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/familyHealth/verify")
                .addHeader("token", UserDao.getToken())
                .addParams("attentionUserId", myattenionuserid)
                .addParams("operate", String.valueOf(status))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAttentionMeInfoCallBack {
        void onFail(int code, String message);

        void onSuccess(FamilyMemberModel model);
    }

    /**
     * Fetches one FamilyMemberModel for the given user id, passed as a query parameter; the id is
     * logged before the request.
     */
    public void attentionMeInfo(String attentionMeUserId, final OnAttentionMeInfoCallBack callBack) {
        Log.i("NetuSER", "attentionMeUserId: " + attentionMeUserId);
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/familyHealth/attentionMeInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("attentionMeUserId", attentionMeUserId)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            FamilyMemberModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), FamilyMemberModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnEditAttentionMeCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    /**
     * Posts the caller's JSON text verbatim as the body. Despite the parameter name it is a
     * String, so the caller must serialize the model first, e.g. with Gson.
     */
    public void editAttentionMe(String familyMemberModel, final OnEditAttentionMeCallBack callBack) {

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/familyHealth/editAttentionMe")
                .addHeader("token", UserDao.getToken())
                .content(familyMemberModel)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnFamilyHealthUserInfoCallBack {
        void onFail(int code, String message);

        void onSuccess(FamilyMemberModel model);
    }

    /**
     * Looks up a user by searchCode, sent as userMark, and builds the FamilyMemberModel by hand
     * from fields of data rather than with Gson.
     */
    public void familyHealthUserInfo(String searchCode, final OnFamilyHealthUserInfoCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/familyHealth/userInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("userMark", searchCode)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
                            int id = jsonObject.getJSONObject("data").getInt("id");
                            String nickname = jsonObject.getJSONObject("data").getString("nickname");
                            String avatar = jsonObject.getJSONObject("data").getString("avatar");

                            // The status field is read into a local named gender and passed as the
                            // fourth constructor argument, with null for the fifth. Each getInt or
                            // getString throws if its key is absent, which ends in onFail(-100).
                            int gender = jsonObject.getJSONObject("data").getInt("status");
                            FamilyMemberModel familyMemberModel = new FamilyMemberModel(id,nickname,avatar,gender,null);
                            callBack.onSuccess(familyMemberModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHeathInfoListCallBack {
        void onFail(int code, String message);

        void onSuccess(List<HeathInfoModel> list);
    }

    /**
     * Fetches a list of HeathInfoModel for infoType and the current language; infoType is passed
     * through as given and nothing is cached.
     */
    public void getHeathInfoList(String infoType, final OnGetHeathInfoListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getHeathInfoList")
                .addHeader("token", UserDao.getToken())
                .addParams("infoType", infoType)
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<HeathInfoModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<HeathInfoModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Public day gate for membership info, checked against the "user_vip_time_str" stamp that
     * getMembersUserInfo writes after a success. getMembersUserInfo does not call this itself, so
     * a caller wanting one fetch per day must check it first. Returns true when no stamp exists or
     * it differs from today's "yyyy-MM-dd" text.
     */
    public boolean canGetMembersUserInfo() {
        String timeStr = PreferencesUtils.getString("user_vip_time_str");
        if (Is.isEmpty(timeStr)) {
            return true;
        }

        String today = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        return !timeStr.equals(today);
    }


    public interface OnFindUserInformationCallBack {
        void onFail(int code, String msg);

        void onSuccess(FamilyMemberModel model);
    }

    /**
     * Looks up a user by userMake, sent as userMark, on the relatives-and-friends endpoint. Unlike
     * familyHealthUserInfo, the data object is mapped onto FamilyMemberModel by Gson.
     */
    public void findUserInformation(String userMake, final OnFindUserInformationCallBack callBack) {
        // The token is read once into a local, so the request uses whatever UserDao holds at the
        // moment of the call.
        String token = UserDao.getToken();
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/userInfo")
                .addHeader("token", token)
                .addParams("userMark", userMake)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            FamilyMemberModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), FamilyMemberModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnEditPermissionCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Updates a contact's permissions and remarks. All three values go out as JSON strings, userId
     * included, e.g. 42 becomes "42".
     */
    public void editPermission(String importantdata, String remark, long userId, final OnEditPermissionCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        // Strips every square bracket, so a list text like "[1, 2, 3]" becomes "1, 2, 3"; spaces
        // and other characters stay. importantdata must be non-null, or replaceAll throws before
        // any request is made.
        importantdata = importantdata.replaceAll("\\[", "").replaceAll("\\]", "");
        jsonParams.put("dataFunctionIds", importantdata);
        jsonParams.put("relativesFriendsRemarks", remark);
        jsonParams.put("relativesFriendsUserId", String.valueOf(userId));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/edit")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAddNewMemberCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Builds the same body as editPermission, bracket stripping included, and posts it to
     * /yam/relativesFriends/add to create the link instead of editing it.
     */
    public void addNewMember(String importantdata, String remark, long userId, final OnAddNewMemberCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        importantdata = importantdata.replaceAll("\\[", "").replaceAll("\\]", "");
        jsonParams.put("dataFunctionIds", importantdata);
        jsonParams.put("relativesFriendsRemarks", remark);
        jsonParams.put("relativesFriendsUserId", String.valueOf(userId));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/add")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGoToVerifyCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Answers a relatives-and-friends request: operate i and the requester's userId go out as JSON
     * strings. No meaning is assigned to the values of i here.
     */
    public void goToVerify(int i, long userId, final OnGoToVerifyCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("operate", String.valueOf(i));
        jsonParams.put("requestUserId", String.valueOf(userId));

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/verify")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * pendingList comes from data.pendingMember and completedList from data.completedMember.
     */
    public interface OnGetMemberManageCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<FamilyMemberModel> pendingList, List<FamilyMemberModel> completedList);
    }

    /**
     * Reads two arrays from data and delivers them as separate lists. If either array is absent,
     * getJSONArray throws and the whole call reports onFail(-100) with neither list.
     */
    public void getMemberManage(final OnGetMemberManageCallBack callBack) {
        String token = UserDao.getToken();
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/memberManage")
                .addHeader("token", token)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }
//                            待处理
                            List<FamilyMemberModel> pendingList = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("pendingMember").toString(), new TypeToken<ArrayList<FamilyMemberModel>>() {
                            }.getType());
//                            已同意
                            List<FamilyMemberModel> completedList = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("completedMember").toString(), new TypeToken<ArrayList<FamilyMemberModel>>() {
                            }.getType());


                            callBack.onSuccess(pendingList, completedList);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHandleNumberCallBack {
        void onFail(int code, String msg);

        void onSuccess(int data);
    }

    /**
     * Returns data as a plain int, read straight from the envelope rather than from a nested
     * object; a data value that cannot be read as an int ends in onFail(-100).
     */
    public void getHandleNumber(final OnGetHandleNumberCallBack callBack) {
        String token = UserDao.getToken();
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/handleNumber")
                .addHeader("token", token)
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            int data = jsonObject.getInt("data");
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHealthyInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(LocationModel locationModel, UserRecentlyInfoModel userRecentlyInfoVo);
    }

    /**
     * Fetches location and recent-info data for today with friendsUserId fixed at "0". This
     * request sets no timeouts, so the library defaults apply instead of DEFAULT_TIMEOUT.
     */
    public void getHealthyInfo(final OnGetHealthyInfoCallBack callBack) {
        // dayNo is today's date formatted as yyyyMMdd by TimeUtils, parsed to an int and turned
        // back into text. The round trip keeps the same eight digits, since a four-digit year
        // never starts with zero.
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/yam/relativesFriends/healthy")
                .addHeader("token", UserDao.getToken())
                .addParams("dayNo", String.valueOf(Integer.parseInt(TimeUtils.INSTANCE.toString(new Date(System.currentTimeMillis()), "yyyyMMdd"))))
                .addParams("friendsUserId", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

//                            位置信息
                            LocationModel locationModel = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONObject("locationVo").toString(), new TypeToken<LocationModel>() {
                            }.getType());
//                            近期信息
                            UserRecentlyInfoModel userRecentlyInfoVo=new Gson().fromJson(jsonObject.getJSONObject("data").getJSONObject("userRecentlyInfoVo").toString(), new TypeToken<UserRecentlyInfoModel>() {
                            }.getType());

                            // Both objects must exist under data, as locationVo and
                            // userRecentlyInfoVo; if either is absent, getJSONObject throws and
                            // onFail(-100) is reported instead of a partial result.
                            callBack.onSuccess(locationModel,userRecentlyInfoVo);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetMembersUserInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel model);
    }

    /**
     * Fetches membership status and merges it into the stored user through UserDao.saveUserByVip,
     * whose returned model is what the caller receives. It then stamps "user_vip_time_str" with
     * today's date for canGetMembersUserInfo.
     */
    public void getMembersUserInfo(final OnGetMembersUserInfoCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/members/getMembersUserInfo")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String data = jsonObject.getJSONObject("data").toString();
                            UserModel userModel = UserDao.saveUserByVip(new Gson().fromJson(data, UserModel.class));

                            // The stamp is written only after the save returned, so a failed parse
                            // or save leaves the gate open and the next check allows another
                            // fetch.
                            PreferencesUtils.putString("user_vip_time_str", DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetMemberskindListCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<VipPriceModel> models);
    }

    /**
     * Fetches membership offers as VipPriceModel items; appTime and locale go out as JSON strings
     * in a POST body rather than as query parameters.
     */
    public void getMemberskindList(final OnGetMemberskindListCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/members/getMemberskindList")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<VipPriceModel> models = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<VipPriceModel>>() {
                            }.getType());

                            callBack.onSuccess(models);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetMemberAgreementCallBack {
        void onFail(int code, String msg);

        void onSuccess(String agreement);
    }

    /**
     * Returns the membership agreement text read from data with getString. It is not cached,
     * unlike the points agreement in getIntegralAgreement.
     */
    public void getMemberAgreement(final OnGetMemberAgreementCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/members/getMemberAgreement")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess(jsonObject.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnMembersPayedCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel model);
    }

    /**
     * Reports a finished membership payment by orderNo, with signData sent as an empty string. The
     * reply's data is parsed as a user, stored through UserDao.saveUserByVip and returned. The
     * "user_vip_time_str" stamp is not touched here.
     */
    public void membersPayed(String orderNo, final OnMembersPayedCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("orderNo", orderNo);
        jsonParams.put("signData", "");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/members/callback/payed")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String data = jsonObject.getJSONObject("data").toString();
                            UserModel userModel = UserDao.saveUserByVip(new Gson().fromJson(data, UserModel.class));

                            callBack.onSuccess(userModel);


                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnOpenVIPCallBack {
        void onFail(int code, String msg);

        void onSuccess(VipPayModel vipPayModel);
    }

    /**
     * Creates a membership order. Because the map holds Objects, the two ids, userId and appTime
     * go out as JSON numbers while clientType, locale and payType are strings, e.g.
     * {"membersKindId":2,"clientType":"2",...}. The data object is parsed into VipPayModel.
     */
    public void openVIP(int membersKindId, int membersTypeId, String payType, int userId, final OnOpenVIPCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        // appTime is a long of epoch seconds here, unlike the string appTime used by most other
        // calls, so the server receives a number for it in this request only.
        jsonParams.put("appTime", (System.currentTimeMillis() / 1000));
        jsonParams.put("clientType", "2");
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("membersKindId", membersKindId);
        jsonParams.put("membersTypeId", membersTypeId);
        jsonParams.put("payType", payType);
        jsonParams.put("userId", userId);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/members/order")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            VipPayModel vipPayModel = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), VipPayModel.class);

                            callBack.onSuccess(vipPayModel);


                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * onSuccess receives the agreement text that was also written to the cache.
     */
    public interface OnGetIntegralAgreementCallBack {
        void onFail(int code, String msg);

        void onSuccess(String agreement);
    }

    /**
     * Returns the points agreement text and caches it under "vip/integral/getIntegralAgreement"
     * before delivering it, so the same text can be read back from HttpDao later.
     */
    public void getIntegralAgreement(final OnGetIntegralAgreementCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/integral/getIntegralAgreement")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String agreement = jsonObject.getString("data");
                            HttpDao.saveHttpCache("vip/integral/getIntegralAgreement", agreement);
                            callBack.onSuccess(agreement);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetUserIntegralInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(UserModel model);
    }

    /**
     * Parses data as UserIntegralInfo, not as UserModel, and hands it to
     * UserDao.saveUserByIntegral; the UserModel that call returns is what the caller receives.
     */
    public void getUserIntegralInfo(final OnGetUserIntegralInfoCallBack callBack) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/integral/getUserIntegralInfo")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String data = jsonObject.getJSONObject("data").toString();
                            UserModel userModel = UserDao.saveUserByIntegral(new Gson().fromJson(data, UserIntegralInfo.class));

                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * onSuccess takes no arguments because the tasks are stored in IntegralTaskDao; the caller
     * reads them from there afterwards.
     */
    public interface OnGetIntegralListCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Day gate for the points task list, keyed on "user_integrallist_time_str": true when no stamp
     * is stored or the stamp is not today's "yyyy-MM-dd" text.
     */
    private boolean canGetIntegralList() {
        String timeStr = PreferencesUtils.getString("user_integrallist_time_str");
        if (Is.isEmpty(timeStr)) {
            return true;
        }

        String today = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        return !timeStr.equals(today);
    }

    /**
     * Refreshes the local points task list at most once per day. The network is skipped only when
     * today's fetch is already stamped and IntegralTaskDao still holds tasks. Success carries no
     * data because results go into IntegralTaskDao.
     */
    public void getIntegralList(final OnGetIntegralListCallBack callBack) {
        // Both conditions are needed: a stamp equal to today with 5 stored tasks gives an
        // immediate onSuccess, while the same stamp with 0 stored tasks still fetches.
        if (!canGetIntegralList() && !IntegralTaskDao.getIntegralTaskList().isEmpty()) {
            callBack.onSuccess();
            return;
        }

        Map<String, String> jsonParams = new HashMap<>();
        // appTime is the start of the current local day, not the current instant: formatting to
        // "yyyy-MM-dd" and parsing back drops the time, so a call at 15:30 sends the epoch second
        // of 00:00 that day.
        String today = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        long todayData = DateSupport.String2Data(today, "yyyy-MM-dd").getTime();
        jsonParams.put("appTime", String.valueOf(todayData / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/integral/getIntegralList")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            IntegralListModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), IntegralListModel.class);
                            // IntegralTaskDao.add stores the parsed task list; the day stamps are
                            // written only after it returns, so a failed store leaves both stamps
                            // as they were.
                            IntegralTaskDao.add(model);
                            PreferencesUtils.putString("user_integrallist_time_str", DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            // A second key receives the same day string; this class never reads
                            // it.
                            PreferencesUtils.putString("user_integral_evenyday_time_str", DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * count is data.recordCount, read apart from the page list, so it can exceed models.size().
     */
    public interface OnGetUserIntegralRecordListCallBack {
        void onFail(int code, String msg);

        void onSuccess(int count, List<UserIntegralRecordModel> models);
    }

    /**
     * Fetches one page of point records. curPage and pageSize go out as JSON numbers, e.g. page 2
     * of 20 sends "curPage":2,"pageSize":20. The reply's recordCount comes with the page, so with
     * recordCount 45 and pageSize 20 the caller knows there are 3 pages.
     */
    public void getUserIntegralRecordList(int currentPage, int pageSize, final OnGetUserIntegralRecordListCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("curPage", currentPage);
        jsonParams.put("pageSize", pageSize);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/integral/getUserIntegralRecordList")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            List<UserIntegralRecordModel> list = new Gson().fromJson(jsonObject.getJSONObject("data").getJSONArray("recordList").toString(), new TypeToken<ArrayList<UserIntegralRecordModel>>() {
                            }.getType());
                            // recordCount is read after the list is parsed; if it is absent, the
                            // whole call fails with -100 even though the list parsed.
                            callBack.onSuccess(jsonObject.getJSONObject("data").getInt("recordCount"), list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnIntegralSginCallBack {
        void onFail(int code, String msg);

        void onSuccess(int data);
    }

    /**
     * Posts a sign-in with sginCount and sginTime as JSON numbers; sginTime is the epoch second of
     * today's local midnight, built as in getIntegralList, while appTime is the current instant as
     * a string. The integer in data is handed back as score.
     */
    public void integralSgin(int sginCount, final OnIntegralSginCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("sginCount", sginCount);
        String today = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd");
        long todayData = DateSupport.String2Data(today, "yyyy-MM-dd").getTime();
        jsonParams.put("sginTime", todayData / 1000);

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/integral/integralSgin")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            int score = jsonObject.getInt("data");
                            callBack.onSuccess(score);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnSaveBatchIntegralRecordCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Uploads finished point records as a JSON array. Only after the server accepts them is the
     * result mirrored locally: matching tasks are marked over and the summed scores are added to
     * the stored user's integral score.
     */
    public void saveBatchIntegralRecord(final List<SaveBatchIntegralRecordModel> list, final OnSaveBatchIntegralRecordCallBack callBack) {
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/vip/integral/saveBatchIntegralRecord")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(list))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // Example: records scoring 5 and 10 give score 15, and a stored
                            // integral score of 100 becomes 115. A record whose taskId has no
                            // local task still adds its score.
                            int score = 0;
                            // list is the same final reference sent in the body and is iterated
                            // only after the reply, so changes made to it in between change what
                            // is counted here.
                            for (SaveBatchIntegralRecordModel model : list) {
                                score += model.getTaskScore();
                                IntegralTaskModel taskModel = IntegralTaskDao.findTask(model.getTaskId());
                                if (taskModel != null) {
                                    // The updated task is written back through
                                    // IntegralTaskDao.setTask, so the over flag is kept in the
                                    // store.
                                    taskModel.setIsOver(1);
                                    IntegralTaskDao.setTask(taskModel);
                                }
                            }

                            // When no user is stored, the score is not applied anywhere, but
                            // onSuccess is still called.
                            UserModel userModel = UserDao.getUser();
                            if (userModel != null) {
                                userModel.setIntegralScore(userModel.getIntegralScore() + score);
                                UserDao.saveUser(userModel);
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHealthWarning {
        void onFail(int code, String msg);

        void onSuccess(HealthWarningModel model, int hasData);
    }

    /**
     * Fetches the guard settings and saves them through HealthWarningDao.saveHealthWarningInfo
     * before the callback runs, so code reading the DAO after onSuccess sees the new values.
     */
    public void getHealthWarning(final OnGetHealthWarning callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        String token = UserDao.getToken();

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/guard/get")
                .addHeader("token", token)
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // getJSONObject throws when data is absent or not an object; that
                            // reports onFail(-100) and leaves the stored settings unchanged.
                            String dataJson = jsonObject.getJSONObject("data").toString();
                            int hasData = dataJson == null ? 0 : 1;
                            HealthWarningModel model = new Gson().fromJson(dataJson, HealthWarningModel.class);


                            HealthWarningDao.saveHealthWarningInfo(model);
                            callBack.onSuccess(model, hasData);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });

    }


    public interface OnOpenHealthWarningCallBack {
        void onFail(int code, String msg);

        void onSuccess(HealthWarningModel model);
    }

    /**
     * Posts to /guard/guard/Add and returns the HealthWarningModel parsed from data. Unlike
     * getHealthWarning, the model is not saved to HealthWarningDao, so the caller must store it or
     * fetch again.
     */
    public void openHealthWarning(final OnOpenHealthWarningCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/guard/Add")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String dataJson = jsonObject.getJSONObject("data").toString();
                            HealthWarningModel model = new Gson().fromJson(dataJson, HealthWarningModel.class);

                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAddHealthWarningContactCallBack {
        void onFail(int code, String msg);

        void onSuccess(HealthWarningModel model);
    }

    /**
     * Adds a guard contact from contactNumber and contactType, both sent as given, and returns the
     * HealthWarningModel from data without storing it.
     */
    public void addHealthWarningContact(String contactNumber, String contactType, final OnAddHealthWarningContactCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("contactNumber", contactNumber);
        jsonParams.put("contactType", contactType);
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/contacts/Add")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String dataJson = jsonObject.getJSONObject("data").toString();
                            HealthWarningModel model = new Gson().fromJson(dataJson, HealthWarningModel.class);

                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * Parameter order is guardHomes first and guardTimes second.
     */
    public interface OnGetGuardianCountAndOpenCountCallBack {
        void onFail(int code, String msg);

        void onSuccess(String guardHomes, String guardTimes);
    }

    /**
     * Reads guardTimes and guardHomes as text from data and passes them to the callback with
     * guardHomes first, the reverse of the read order here; mixing up the two parameters in an
     * implementation shows each value in the other's place.
     */
    public void getGuardianCountAndOpenCount(final OnGetGuardianCountAndOpenCountCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/guard/Total")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String guardTimes = jsonObject.getJSONObject("data").getString("guardTimes");
                            String guardHomes = jsonObject.getJSONObject("data").getString("guardHomes");
                            callBack.onSuccess(guardHomes, guardTimes);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnDeleteHealthWarningCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Posts to /guard/guard/del; success carries no data and nothing is removed from
     * HealthWarningDao here, so the caller decides what local state to clear.
     */
    public void deleteHealthWarning(final OnDeleteHealthWarningCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/guard/del")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetGuardianPackageInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(GuardianPackagePriceModel model);
    }

    /**
     * Fetches guard products and delivers only the first array element as a
     * GuardianPackagePriceModel; an empty array makes get(0) throw, which reports onFail(-100).
     */
    public void getGuardianPackageInfo(final OnGetGuardianPackageInfoCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/product/info")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            // Only index 0 is read, so any further products in the array are not
                            // passed on.
                            GuardianPackagePriceModel model = new Gson().fromJson(jsonObject.getJSONArray("data").get(0).toString(), GuardianPackagePriceModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnCreateWeiXinGuardianOrderCallBack {
        void onFail(int code, String msg);

        void onSuccess(GuardianOrderModel model);
    }

    /**
     * Creates a guard order for guardProductId with payType "1" and clientType "2"; all values,
     * including the time and language, are JSON strings. The data object is parsed into
     * GuardianOrderModel and nothing is stored.
     */
    public void createWeiXinGuardianOrder(String guardProductId, final OnCreateWeiXinGuardianOrderCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("clientType", "2");
        jsonParams.put("guardProductId", guardProductId);
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("payType", "1");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/producer/weixinorder/")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            GuardianOrderModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), GuardianOrderModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnCreateAliPayGuardianOrderCallBack {
        void onFail(int code, String msg);

        void onSuccess(GuardianOrderModel model);
    }

    /**
     * Builds the same body as the order call above but with payType "2", posts it to its own order
     * endpoint, and parses the reply the same way.
     */
    public void createAliPayGuardianOrder(String guardProductId, final OnCreateAliPayGuardianOrderCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("clientType", "2");
        jsonParams.put("guardProductId", guardProductId);
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("payType", "2");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/producer/alipayorder/")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            GuardianOrderModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), GuardianOrderModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnCreatePayPalGuardianOrderCallBack {
        void onFail(int code, String msg);

        void onSuccess(GuardianOrderModel model);
    }

    /**
     * Builds the order body with payType "3"; the fields and reply parsing are otherwise identical
     * to the two order calls above.
     */
    public void createPayPalGuardianOrder(String guardProductId, final OnCreatePayPalGuardianOrderCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("clientType", "2");
        jsonParams.put("guardProductId", guardProductId);
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("payType", "3");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/producer/weixinorder/")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            GuardianOrderModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), GuardianOrderModel.class);
                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnWeiXinPaymentOrderCallBack {
        void onFail(int code, String msg);

        void onSuccess(HealthWarningModel model);
    }

    /**
     * Confirms a paid guard order by orderNo, with signData sent as an empty string, and returns
     * the guard settings from data as a HealthWarningModel. The result is not saved to
     * HealthWarningDao here.
     */
    public void weiXinPaymentOrder(String orderNo, final OnWeiXinPaymentOrderCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("orderNo", orderNo);
        jsonParams.put("signData", "");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/callback/weixinpay")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String dataJson = jsonObject.getJSONObject("data").toString();
                            HealthWarningModel model = new Gson().fromJson(dataJson, HealthWarningModel.class);

                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAliPayPaymentOrderCallBack {
        void onFail(int code, String msg);

        void onSuccess(HealthWarningModel model);
    }

    /**
     * Builds the same confirmation body as the previous call, orderNo plus an empty signData,
     * sends it to its own callback endpoint, and returns the HealthWarningModel without storing
     * it.
     */
    public void aliPayPaymentOrder(String orderNo, final OnAliPayPaymentOrderCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("orderNo", orderNo);
        jsonParams.put("signData", "");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/callback/alipay")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String dataJson = jsonObject.getJSONObject("data").toString();
                            HealthWarningModel model = new Gson().fromJson(dataJson, HealthWarningModel.class);

                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnPayPalPaymentOrderCallBack {
        void onFail(int code, String msg);

        void onSuccess(HealthWarningModel model);
    }

    /**
     * Builds the same confirmation body once more, orderNo and an empty signData, and parses data
     * into a HealthWarningModel without storing it.
     */
    public void payPalPaymentOrder(String orderNo, final OnPayPalPaymentOrderCallBack callBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("appTime", String.valueOf(System.currentTimeMillis() / 1000));
        jsonParams.put("locale", Get.getLanguage().getLanguage());
        jsonParams.put("orderNo", orderNo);
        jsonParams.put("signData", "");

        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/guard/callback/alipay")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(jsonParams))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(DEFAULT_TIMEOUT)
                .readTimeOut(DEFAULT_TIMEOUT)
                .writeTimeOut(DEFAULT_TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                                return;
                            }

                            String dataJson = jsonObject.getJSONObject("data").toString();
                            HealthWarningModel model = new Gson().fromJson(dataJson, HealthWarningModel.class);

                            callBack.onSuccess(model);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }
}
