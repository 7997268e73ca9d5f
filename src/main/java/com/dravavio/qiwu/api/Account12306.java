/*
 * Wraps the 12306 endpoints of the service API: login, login state and history, captcha
 * verification, account and passenger verification, passenger lookup, account switching and
 * logout. Each request is stored in mResponseBeanCall before it is enqueued so cancel() can reach
 * it. That field holds only the most recently started call, so starting a new request replaces the
 * reference to any earlier one. Most methods pass the raw data string to the caller; the two
 * passenger-verification methods instead parse it into a list of Passenger12306VerifyCode.
 */
package com.dravavio.qiwu.api;

import android.text.TextUtils;

import com.dravavio.comm.util.GsonUtil;
import com.dravavio.comm.util.LogUtil;
import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.bean.request.RequestQueryItemBean;
import com.dravavio.qiwu.bean.response.Passenger12306VerifyCode;
import com.dravavio.qiwu.http.ApiException;
import com.dravavio.qiwu.http.ApiFactory;
import com.dravavio.qiwu.http.response.ResponseCallBack;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 12306相关的接口
 */
public class Account12306 {
    public static String TAG = "Account12306";
    /**
     * The request most recently started by any method of this instance. Most callbacks reset it to
     * null when their call finishes.
     */
    private Call<ResponseBean> mResponseBeanCall;

    /**
     * @apiNote 12306 账号登录
     */
    public void login(String account, String password, final APICallback<String> apiCallback) {
        // Assigned before enqueue so that cancel() can abort the request as soon as it is in
        // flight.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().login12306(account,password);
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                // Cleared before the caller is notified. If the caller starts a new request from
                // inside its callback, that new reference is therefore not wiped out afterwards.
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                // Logs the full response payload before it is passed on unparsed.
                LogUtil.i(TAG,"data:"+data);
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 获取当前12306账号是否已登录且有效
     */
    public void getLogin12306Sate(final APICallback<String> apiCallback) {
        // Reports whether the current 12306 account is logged in and valid. The server's answer is
        // returned as the raw data string.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().getLogin12306State();
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                LogUtil.i(TAG,"data:"+data);
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 获取历史的12306账号登录记录
     */
    public void getLogin12306History(final APICallback<String> apiCallback) {
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().getLogin12306History();
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 发这验证码验证给12306
     *
     * @param randCode  验证码
     * @param answerSeq 验证码key
     * @param apiCallback 回调类
     */
    public void verification(final String randCode, final String answerSeq, final APICallback<String> apiCallback) {
        // Both captcha values are sent as given, with no local checks.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().verify12306Code(randCode, answerSeq);
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 获取账号状态
     *
     * @param orderId 订单id 非必须
     */
    public void getVerifyAccountState(final String orderId, final APICallback<String> apiCallback) {
        // orderId is optional and is passed through even when null or empty.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().getVerifyAccountState(orderId);
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 获取乘车人的验证码
     *
     * @param orderNo    出票的订单号
     * @param queryInfo  具体的查询内容
     * @param syncUpdate 是否同步更新本地数据
     */
    public void getPassengerVerifyCode(final String orderNo, final RequestQueryItemBean queryInfo, final boolean syncUpdate, final APICallback<List<Passenger12306VerifyCode>> apiCallback) {
        // The request goes ahead if orderNo is non-empty, or if queryInfo has a mobileNo of
        // exactly 11 characters. For example, an empty orderNo with a 10-character mobileNo fails
        // with code 60 and sends nothing. An empty orderNo with an 11-character mobileNo sends
        // only queryItem and reload.
        if (TextUtils.isEmpty(orderNo) && !(queryInfo != null && !TextUtils.isEmpty(queryInfo.getMobileNo()) && queryInfo.getMobileNo().length() == 11)) {
            if (apiCallback != null) {
                apiCallback.onError(60, "getPassengerVerifyCode orderId and  queryItem's mobileNo is error parameters");
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderId", orderNo);
        }
        // The length check applies only when orderNo is empty. With an orderNo present, any
        // non-empty mobileNo adds queryItem, so an 8-character one is still sent alongside
        // orderId.
        if (queryInfo != null && !TextUtils.isEmpty(queryInfo.getMobileNo())) {
            map.put("queryItem", GsonUtil.toJson(queryInfo));
        }
        // syncUpdate is sent as the string "true" or "false".
        map.put("reload", syncUpdate + "");
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().getPassengerVerifyCode(map);
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            // Unlike most methods in this class, neither callback here clears mResponseBeanCall.
            // It keeps pointing at this call after it completes until another request replaces it.
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                // The data is parsed into a list of Passenger12306VerifyCode, using the same
                // TypeToken approach as the other list results.
                Type type = new TypeToken<List<Passenger12306VerifyCode>>() {
                }.getType();
                List<Passenger12306VerifyCode> passengerCodes = GsonUtil.fromJson(data, type);
                if (apiCallback != null) {
                    apiCallback.onSucceed(passengerCodes);
                }
            }

        });
    }

    /**
     * 获取乘车人的验证结果
     *
     * @param orderNo    出票的订单号
     * @param queryInfo  具体的查询内容
     * @param syncUpdate 是否同步更新本地数据
     */
    public void getPassengerVerifyResult(final String orderNo, final RequestQueryItemBean queryInfo, final boolean syncUpdate, final APICallback<List<Passenger12306VerifyCode>> apiCallback) {
        // Uses the same validation as getPassengerVerifyCode. Failure also gives error code 60 and
        // sends no request.
        if (TextUtils.isEmpty(orderNo) && !(queryInfo != null && !TextUtils.isEmpty(queryInfo.getMobileNo()) && queryInfo.getMobileNo().length() == 11)) {
            if (apiCallback != null) {
                apiCallback.onError(60, "getPassengerVerifyResult orderId and  queryItem's mobileNo is error parameters");
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderId", orderNo);
        }
        if (queryInfo != null && !TextUtils.isEmpty(queryInfo.getMobileNo())) {
            map.put("queryItem", GsonUtil.toJson(queryInfo));
        }
        map.put("reload", syncUpdate + "");
        // Builds the same parameter map as getPassengerVerifyCode and differs only in the
        // endpoint. Its callbacks also leave mResponseBeanCall set.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().getPassengerVerifyResult(map);
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                Type type = new TypeToken<List<Passenger12306VerifyCode>>() {
                }.getType();
                List<Passenger12306VerifyCode> passengerCodes = GsonUtil.fromJson(data, type);
                if (apiCallback != null) {
                    apiCallback.onSucceed(passengerCodes);
                }
            }

        });
    }

    /**
     * 查询12306乘车人
     */
    public void queryPassengerInfo(final APICallback<String> apiCallback) {
        // The reload flag is always sent as the string "false", so callers cannot ask this query
        // to refresh.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().queryPassengerInfo(false + "");
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 切换已登录的12306账号
     *
     * @param loginHistory 登录历史记录
     */
    public void changeAccount(final String loginHistory, final APICallback<String> apiCallback) {
        // The chosen login-history entry is sent as the string given, unparsed.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().changeAccount12306(loginHistory);
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * 12306退出登录
     */
    public void logout(final APICallback<String> apiCallback) {
        // Logs out of the 12306 account; the server's data is returned unparsed.
        mResponseBeanCall = ApiFactory.getInstance().getServiceApi().logout12306();
        mResponseBeanCall.enqueue(new ResponseCallBack() {
            @Override
            public void onError(ApiException e) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onError(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onNext(ResponseBean response, String data) {
                mResponseBeanCall = null;
                if (apiCallback != null) {
                    apiCallback.onSucceed(data);
                }
            }

        });
    }

    /**
     * Cancels only when the stored call has already been executed, which enqueue does, and then
     * clears the field. Does nothing if no request is stored or the last one has already been
     * cleared by its callback.
     */
    public void cancel() {
        if (mResponseBeanCall != null) {
            if (mResponseBeanCall.isExecuted()) {
                mResponseBeanCall.cancel();
                mResponseBeanCall = null;
            }
        }
    }
}
