/*
 * Account operations for the SDK client. Each method either enqueues a Retrofit call from
 * ApiFactory's service API and relays the ResponseCallBack outcome to an APICallback, or hands off
 * to the ILoginManager returned by ModuleManager.getAppService(4). Typed results are parsed from
 * the response data with GsonUtil; otherwise the raw data string, the server message or the whole
 * ResponseBean is passed on. Errors pass on the ApiException code and message unchanged. The
 * callbacks built here check for a null APICallback, so passing null still sends the request but
 * gives no notification.
 */
package com.dravavio.qiwu.api;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.qiwu.params.DateParser;
import com.dravavio.qiwu.base.ModuleManager;
import com.dravavio.qiwu.bean.AccountEntity;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.UserInfoEntity;
import com.dravavio.qiwu.bean.skillbean.PassengerEntity;
import com.dravavio.qiwu.business.ILoginManager;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Credentials;
import retrofit2.Call;

public class Account {

    private static final String TAG = "Account";
    public void getPhoneCode(String phone,APICallback<String> apiCallback) {
        // Credentials.basic builds an HTTP Basic authorization value with the phone as user name
        // and an empty password. This is how the phone number reaches this endpoint.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getPhoneCode(Credentials.basic(phone, ""));
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                // On success the caller receives the server's message text, not the data payload.
                String message = response.getMessage();
                if (apiCallback != null) {
                    apiCallback.onSucceed(message);
                }

            }

        });
    }

    /**
     * Login runs through the login manager's listener rather than a direct HTTP call here.
     */
    public void login(String phoneNumber, String verificationCode, APICallback<String> apiCallback) {
        ((ILoginManager) ModuleManager.getAppService(4)).login(phoneNumber, verificationCode,new ILoginManager.ILoginListener() {
            @Override
            public void notify(int state) {
                // Only state 2 is reported as success. Any other state passed to notify produces
                // no callback at all, so the caller hears nothing until state 2 or an error
                // arrives.
                if (state == 2) {
                    if (apiCallback != null) {
                        apiCallback.onSucceed("登录成功");
                    }
                }
            }

            @Override
            public void notifyError(int code, String message) {
                if (apiCallback != null) {
                    apiCallback.onError(code, message);
                }
            }
        });
    }

    public void logout(APICallback<String> apiCallback) {
        ((ILoginManager) ModuleManager.getAppService(4)).logout(new ILoginManager.ILoginListener() {
            @Override
            public void notify(int state) {
                // Logout success is state 3. As with login, other states are silently ignored.
                if (state == 3) {
                    if (apiCallback != null) {
                        apiCallback.onSucceed("退出登录成功");
                    }
                }
            }

            @Override
            public void notifyError(int code, String message) {
                if (apiCallback != null) {
                    apiCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * The APICallback goes straight to the login manager, so null handling and result values
     * depend on that implementation, not on this class.
     */
    public void changeUser(String phoneNumber, APICallback<String> apiCallback){
        ((ILoginManager) ModuleManager.getAppService(4)).changeUser(phoneNumber, apiCallback);
    }

    /**
     * This overload takes no credentials and leaves the whole login flow to the manager.
     */
    public void login(APICallback<String> apiCallback){
        ((ILoginManager) ModuleManager.getAppService(4)).login(apiCallback);
    }

    public void getUserInfo(APICallback<UserInfoEntity> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getUserInfo();
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                // The data payload is parsed as a single UserInfoEntity object.
                UserInfoEntity userInfoEntity = GsonUtil.fromJson(data, UserInfoEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(userInfoEntity);
                }

            }

        });
    }

    public void updateNickName(String nickName, final APICallback<UserInfoEntity> apiCallback) {
        // The request body has the single key "nickName". On success the server's updated user
        // info is parsed and returned, as in getUserInfo.
        Map<String,String> body = new HashMap<>();
        body.put("nickName",nickName);
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().updateNickName(body);
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                UserInfoEntity userInfoEntity = GsonUtil.fromJson(data, UserInfoEntity.class);
                if (apiCallback != null) {
                    apiCallback.onSucceed(userInfoEntity);
                }

            }

        });
    }

    /**
     * 绑定三方token
     * @param accountEntity 三方用户信息
     */
    public void bindThirdPartyToken(AccountEntity accountEntity, final APICallback<String> apiCallback){
        // accountEntity must be non-null because its getters are called directly. expiresIn is
        // turned into a string so that every field fits the String-to-String body map.
        HashMap<String,String> body = new HashMap<>();
        body.put("iotProvider", accountEntity.getIotProvider());
        body.put("userId", accountEntity.getUserId());
        body.put("accessToken", accountEntity.getAccessToken());
        body.put("refreshToken", accountEntity.getRefreshToken());
        body.put("expiresIn", String.valueOf(accountEntity.getExpiresIn()));
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().bindThirdPartyToken(body);
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    // The raw data string is returned unparsed.
                    apiCallback.onSucceed(data);
                }
            }
        });
    }


    public void updateAppVersion(String os, final APICallback<ResponseBean> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().updateAppVersion(os);
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    // The whole ResponseBean is passed on, so the caller reads the version fields
                    // itself.
                    apiCallback.onSucceed(response);
                }
            }
        });
    }

    public void getPassenger(final APICallback<List<PassengerEntity>> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().getPassenger();
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    // A TypeToken is needed because a plain Class literal cannot express the
                    // generic List<PassengerEntity> type for Gson. Parsing is skipped entirely
                    // when no callback is given.
                    Type type = new TypeToken<List<PassengerEntity>>() {
                    }.getType();
                    List<PassengerEntity> passengerEntities = GsonUtil.fromJson(data, type);
                    apiCallback.onSucceed(passengerEntities);
                }
            }
        });
    }

    public void addPassenger(PassengerEntity passengerEntity, final APICallback<String> apiCallback) {
        // DateParser.toRequestBody turns the entity into the HTTP request body. deletePassenger
        // builds its body the same way and differs only in the endpoint it calls.
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().addPassenger(DateParser.toRequestBody(passengerEntity));
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }

    public void deletePassenger(PassengerEntity passengerEntity, final APICallback<String> apiCallback) {
        Call<ResponseBean> call = ApiFactory.getInstance().getServiceApi().deletePassenger(DateParser.toRequestBody(passengerEntity));
        call.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }
        });
    }
}
