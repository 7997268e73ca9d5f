/*
 * Wraps the headset endpoints of the app's server: activating a device, listing bound devices and
 * connection records, fetching the details or stored location of one device, unbinding, saving a
 * location and checking for firmware updates. Each request sends the user token from UserDao as a
 * header with 60-second timeouts and reads a JSON envelope of code, msg and data. Code 200 yields
 * the parsed data, any other code goes to onFail with a looked-up message, and 401 additionally
 * posts a TokenFailEvent on the default EventBus. Transport errors are reported as 10001 and
 * unreadable answers as -100, both with the same generic string. The Map- and BaseObserver-based
 * overloads at the end run the same requests and pass each outcome to answer, which turns it into
 * Rx observer calls.
 */
package com.tormeria.howear.net;

import com.apkfuns.logutils.LogUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.BaseResult;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.howear.model.event.TokenFailEvent;
import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.newframe.module.main.model.HeadSetUpdateInfo;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.util.ResponseErrorUtils;
import com.tormeria.common.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.support.common.LogUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 耳机设备相关的网络请求类
 */
public class HeadSetBleNet {

    /**
     * 激活 头戴式设备
     *
     * @param bluetoothName
     * @param sn
     * @param mac
     * @param deviceActivateCallBack
     */
    public void activateHeadSetDevice(String bluetoothName, String sn, String mac, OnActivateHeadSetCallBack deviceActivateCallBack) {
        // Gson serialises this map into a flat JSON object that becomes the request body, so these
        // keys are the field names the endpoint receives.
        Map<String, String> map = new HashMap<>();
        map.put("bluetoothName", bluetoothName);
        map.put("mac", mac);
        map.put("sn", sn);
        String contentJson = new Gson().toJson(map);

        LogUtils.e("激活耳机设备:    content = " + contentJson
                + "url = " + Constants.getServiceUrl());

        // POST with a JSON body; the token is read from UserDao at call time, so each request
        // carries whatever token is stored when it starts.
        OkHttpUtils.postString()
                .url(Constants.getServiceUrl() + "/headset/manage/saveHeadsetInfo")
                .addHeader("token", UserDao.getToken())
                .content(contentJson)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    // A failed call is reported as code 10001 with the generic tip, never with the
                    // exception's own message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        deviceActivateCallBack.onFail(10001,
                                StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.e("激活耳机设备:    response = " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws when code is missing or not numeric, which lands in
                            // the catch below as -100.
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                // For 401 the TokenFailEvent is posted before onFail is called, so
                                // listeners of that event run in addition to the caller's own
                                // failure handling.
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                // getString throws if msg is absent, which turns a server error
                                // code into -100 instead.
                                String msg = jsonObject.getString("msg");
                                deviceActivateCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                            } else {
                                // An exception thrown by onSuccess itself is also caught below, so
                                // the caller would then receive onFail(-100) after onSuccess.
                                deviceActivateCallBack.onSuccess();
                            }
                        } catch (Exception e) {
                            // -100 covers malformed JSON and missing fields; the exception itself
                            // is dropped.
                            deviceActivateCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * 激活设备 回调
     */
    public interface OnActivateHeadSetCallBack {
        void onSuccess();

        /**
         * code is the server code, or 10001 for a transport failure, or -100 for an unreadable
         * answer; tip is display text.
         */
        void onFail(int code, String tip);
    }

    /**
     * 获取用户的设备列表
     *
     * @param onGetUserDeviceListCallBack
     */
    public void getUserDeviceList(OnGetUserDeviceListCallBack onGetUserDeviceListCallBack) {
        // GET with no parameters; the user is identified only by the token header.
        OkHttpUtils.get()
                .url(Constants.getServiceUrl() + "/headset/manage/getBluetoothNameList")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onGetUserDeviceListCallBack.onFail(10001, StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.e("获取用户设备列表:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                onGetUserDeviceListCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                // The return keeps the error path from also decoding data.
                                return;
                            }
                            Gson gson = new Gson();
                            // data must be a JSON array; an object or null there makes
                            // getJSONArray throw and the caller gets -100. The TypeToken is needed
                            // because a generic List type cannot be passed as a plain class, and
                            // an empty array yields an empty list.
                            List<HeadSetDeviceModel> deviceModels = gson.fromJson(jsonObject.getJSONArray("data").toString(),
                                    new TypeToken<List<HeadSetDeviceModel>>() {
                                    }.getType());
                            onGetUserDeviceListCallBack.onSuccess(deviceModels);
                        } catch (Exception e) {
                            onGetUserDeviceListCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * 获取用户的设备列表 回调
     */
    public interface OnGetUserDeviceListCallBack {
        /**
         * Receives the list decoded from data, which may be empty.
         */
        void onSuccess(List<HeadSetDeviceModel> deviceModels);

        void onFail(int code, String tip);
    }

    /**
     * 获取用户耳机设备连接记录列表
     *
     * @param onRecordDeviceListCallBack
     */
    public void getRecordDeviceList(OnRecordDeviceListCallBack onRecordDeviceListCallBack) {
        OkHttpUtils.get()
                .url(Constants.getServiceUrl() + "/headset/manage/getConnectRecordList")
                .addHeader("token", UserDao.getToken())
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRecordDeviceListCallBack.onFail(10001, StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e("获取设备连接记录列表:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                onRecordDeviceListCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            Gson gson = new Gson();
                            // Decoded like the device list but into HeadSetDeviceInfo elements.
                            List<HeadSetDeviceInfo> deviceModels = gson.fromJson(jsonObject.getJSONArray("data").toString(),
                                    new TypeToken<List<HeadSetDeviceInfo>>() {
                                    }.getType());

                            onRecordDeviceListCallBack.onSuccess(deviceModels);
                        } catch (Exception e) {
                            onRecordDeviceListCallBack.onFail(-100,
                                    StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });

    }

    /**
     * 耳机设备连接记录列表 回调
     */
    public interface OnRecordDeviceListCallBack {
        void onSuccess(List<HeadSetDeviceInfo> deviceModels);

        void onFail(int code, String tip);
    }


    /**
     * 获取指定耳机信息
     *
     * @param bleName
     * @param onDeviceInfoCallBack
     */
    public void getDeviceInfoForBleName(String bleName, OnDeviceInfoCallBack onDeviceInfoCallBack) {
        // The device is chosen by Bluetooth name, sent as a query parameter.
        OkHttpUtils.get()
                .url(Constants.getServiceUrl() + "/headset/manage/getHeadsetDetails")
                .addHeader("token", UserDao.getToken())
                .addParams("bluetoothName", bleName)
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("onError");
                        onDeviceInfoCallBack.onFail(10001, StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e("获取指定蓝牙信息:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                onDeviceInfoCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }

                            Gson gson = new Gson();
                            // Here data must be a JSON object; an array or a null data field
                            // throws and becomes -100.
                            HeadSetDeviceInfo deviceInfo = gson.fromJson(jsonObject.getJSONObject("data").toString(),
                                    HeadSetDeviceInfo.class);
                            onDeviceInfoCallBack.onSuccess(deviceInfo);
                        } catch (Exception e) {
                            onDeviceInfoCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });

    }

    /**
     * 耳机设备信息
     */
    public interface OnDeviceInfoCallBack {

        void onSuccess(HeadSetDeviceInfo deviceInfo);

        void onFail(int code, String tip);
    }


    /**
     * 解除耳机设备绑定
     *
     * @param sn
     * @param onUnBoundCallBack
     */
    public void unBoundHeadSetDevice(String sn, OnUnBoundCallBack onUnBoundCallBack) {
        // Unbinding is a GET keyed by serial number; success carries no data, so only the code of
        // the answer is checked.
        OkHttpUtils.get()
                .url(Constants.getServiceUrl() + "/headset/manage/unbind")
                .addHeader("token", UserDao.getToken())
                .addParams("sn", sn)
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUnBoundCallBack.onFail(10001, StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e("解除绑定:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                onUnBoundCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            onUnBoundCallBack.onSuccess();
                        } catch (Exception e) {
                            onUnBoundCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });

    }

    /**
     * 解除绑定 回调
     */
    public interface OnUnBoundCallBack {
        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * 获取指定耳机地址信息
     *
     * @param sn
     * @param onHeadsetAddressInfoCallBack
     */
    public void getHeadsetAddressInfo(String sn, OnHeadsetAddressInfoCallBack onHeadsetAddressInfoCallBack) {
        // Same handling as getDeviceInfoForBleName, but keyed by serial number and decoded into
        // the same HeadSetDeviceInfo type.
        OkHttpUtils.get()
                .url(Constants.getServiceUrl() + "/headset/manage/getHeadsetAddressInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("sn", sn)
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onHeadsetAddressInfoCallBack.onFail(10001, StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e("获取指定蓝牙耳机地址信息:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                onHeadsetAddressInfoCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }

                            Gson gson = new Gson();
                            HeadSetDeviceInfo deviceInfo = gson.fromJson(jsonObject.getJSONObject("data").toString(),
                                    HeadSetDeviceInfo.class);
                            onHeadsetAddressInfoCallBack.onSuccess(deviceInfo);
                        } catch (Exception e) {
                            onHeadsetAddressInfoCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });

    }

    /**
     * 获取耳机地址信息
     */
    public interface OnHeadsetAddressInfoCallBack {

        void onSuccess(HeadSetDeviceInfo deviceInfo);

        void onFail(int code, String tip);
    }

    /**
     * 保存耳机地址信息
     *
     * @param sn
     * @param gatherTime
     * @param longitudeLatitude
     * @param detailAddress
     * @param deviceActivateCallBack
     */
    public void saveHeadsetAddressInfo(String sn, String gatherTime, String longitudeLatitude, String detailAddress
            , OnsaveHeadsetAddressInfoCallBack deviceActivateCallBack) {
        // All four values are strings, including the time and the coordinates, which travel as the
        // caller gives them, with both coordinates in the one longitudeLatitude field; nothing
        // here formats or validates them.
        Map<String, String> map = new HashMap<>();
        map.put("detailAddress", detailAddress);
        map.put("gatherTime", gatherTime);
        map.put("longitudeLatitude", longitudeLatitude);
        map.put("sn", sn);
        String contentJson = new Gson().toJson(map);

        LogUtils.e("保存耳机位置信息:    content = " + contentJson);

        // Same envelope handling as activateHeadSetDevice: onSuccess only on code 200, nothing
        // read from data.
        OkHttpUtils.postString()
                .url(Constants.getServiceUrl() + "/headset/manage/saveHeadsetAddressInfo")
                .addHeader("token", UserDao.getToken())
                .content(contentJson)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        deviceActivateCallBack.onFail(10001,
                                StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.e("保存耳机位置信息:    response = " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                deviceActivateCallBack.onFail(code, StringDao.getErrorMsg(code, msg));
                            } else {
                                deviceActivateCallBack.onSuccess();
                            }
                        } catch (Exception e) {
                            deviceActivateCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });
    }

    /**
     * 保存耳机地址信息 回调
     */
    public interface OnsaveHeadsetAddressInfoCallBack {
        void onSuccess();

        void onFail(int code, String tip);
    }

    /**
     * 检测蓝牙耳机fota更新
     *
     * @param version
     * @param bluetoothName
     * @param onUpdateCallBack
     */
    public void update(String version, String bluetoothName, OnUpdateCallBack onUpdateCallBack) {
        // The system language code from LanguageUtils (for example "en") is sent as locale,
        // together with the current firmware version and Bluetooth name as query parameters.
        OkHttpUtils.get()
                .url(Constants.getServiceUrl() + "/headset/manage/firmware/update")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", LanguageUtils.getSystemLanguage().getLanguage())
                .addParams("version", version)
                .addParams("bluetoothName", bluetoothName)
                .build()
                .connTimeOut(60000).readTimeOut(60000).writeTimeOut(60000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onUpdateCallBack.onFail(10001, StringUtils.getString(R.string.tip_1026_1));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            com.blankj.utilcode.util.LogUtils.e("获取指定蓝牙耳机地址信息:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                String msg = jsonObject.getString("msg");
                                // Unlike the other requests, the error text here comes from
                                // ResponseErrorUtils rather than StringDao.
                                onUpdateCallBack.onFail(code, ResponseErrorUtils.getErrorMsg(code, msg));
                                return;
                            }

                            Gson gson = new Gson();
                            // data is decoded as one HeadSetUpdateInfo object; a missing or
                            // non-object data field becomes -100.
                            HeadSetUpdateInfo deviceInfo = gson.fromJson(jsonObject.getJSONObject("data").toString(),
                                    HeadSetUpdateInfo.class);
                            onUpdateCallBack.onSuccess(deviceInfo);
                        } catch (Exception e) {
                            onUpdateCallBack.onFail(-100, StringUtils.getString(R.string.tip_1026_1));
                        }
                    }
                });

    }

    /**
     * 固件更新 回调
     */
    public interface OnUpdateCallBack {

        void onSuccess(HeadSetUpdateInfo deviceInfo);

        void onFail(int code, String tip);
    }

    /*
     * The same requests for the callers that take the answer as the server's BaseResult through an
     * Rx observer: a server code comes as onNext, a failed or unreadable answer (10001, -100) as
     * onError.
     */
    private static <T> void answer(BaseObserver<T> observer, int code, String tip, T data) {
        // Only 10001 and -100 become onError, with the tip as the IOException message. For
        // example, a server answer with code 401 arrives as onNext carrying a BaseResult with code
        // 401, not as onError. A server that itself returned 10001 or -100 would also go to
        // onError, since the codes are not told apart.
        if (code == 10001 || code == -100) {
            observer.onError(new IOException(tip));
        } else {
            // A null tip becomes "" so the result's message is never null; each request leads to
            // exactly one onNext or onError here, and answer never calls onComplete.
            observer.onNext(new BaseResult<>(tip == null ? "" : tip, code, data));
        }
    }

    /**
     * Reads bluetoothName, sn and mac from the map; an absent key passes null on to the request
     * body.
     */
    public void activateHeadSetDevice(Map<String, String> map, BaseObserver<Object> observer) {
        activateHeadSetDevice(map.get("bluetoothName"), map.get("sn"), map.get("mac"), new OnActivateHeadSetCallBack() {
            @Override
            public void onSuccess() {
                answer(observer, 200, "", null);
            }

            @Override
            public void onFail(int code, String tip) {
                answer(observer, code, tip, null);
            }
        });
    }

    /**
     * Success is reported as a BaseResult with message "", code 200 and the decoded list.
     */
    public void getUserDeviceList(BaseObserver<List<HeadSetDeviceModel>> observer) {
        getUserDeviceList(new OnGetUserDeviceListCallBack() {
            @Override
            public void onSuccess(List<HeadSetDeviceModel> deviceModels) {
                answer(observer, 200, "", deviceModels);
            }

            @Override
            public void onFail(int code, String tip) {
                answer(observer, code, tip, null);
            }
        });
    }

    /**
     * Same conversion as getUserDeviceList, carrying the connection-record list.
     */
    public void getRecordDeviceList(BaseObserver<List<HeadSetDeviceInfo>> observer) {
        getRecordDeviceList(new OnRecordDeviceListCallBack() {
            @Override
            public void onSuccess(List<HeadSetDeviceInfo> deviceModels) {
                answer(observer, 200, "", deviceModels);
            }

            @Override
            public void onFail(int code, String tip) {
                answer(observer, code, tip, null);
            }
        });
    }

    /**
     * Success carries the decoded HeadSetDeviceInfo; failures carry null data.
     */
    public void getDeviceInfoForBleName(String bleName, BaseObserver<HeadSetDeviceInfo> observer) {
        getDeviceInfoForBleName(bleName, new OnDeviceInfoCallBack() {
            @Override
            public void onSuccess(HeadSetDeviceInfo deviceInfo) {
                answer(observer, 200, "", deviceInfo);
            }

            @Override
            public void onFail(int code, String tip) {
                answer(observer, code, tip, null);
            }
        });
    }

    /**
     * The failure text arrives under the name msg here but is passed to answer the same way as tip
     * elsewhere.
     */
    public void unBoundHeadSetDevice(String sn, BaseObserver<Object> observer) {
        unBoundHeadSetDevice(sn, new OnUnBoundCallBack() {
            @Override
            public void onSuccess() {
                answer(observer, 200, "", null);
            }

            @Override
            public void onFail(int code, String msg) {
                answer(observer, code, msg, null);
            }
        });
    }

    /**
     * Success carries the stored location as a HeadSetDeviceInfo.
     */
    public void getHeadsetAddressInfo(String sn, BaseObserver<HeadSetDeviceInfo> observer) {
        getHeadsetAddressInfo(sn, new OnHeadsetAddressInfoCallBack() {
            @Override
            public void onSuccess(HeadSetDeviceInfo deviceInfo) {
                answer(observer, 200, "", deviceInfo);
            }

            @Override
            public void onFail(int code, String tip) {
                answer(observer, code, tip, null);
            }
        });
    }

    /**
     * Reads sn, gatherTime, longitudeLatitude and detailAddress from the map; an absent key passes
     * null.
     */
    public void saveHeadsetAddressInfo(Map<String, String> map, BaseObserver<Object> observer) {
        // All four arguments are strings, so their order must match saveHeadsetAddressInfo's
        // parameters; a swap would still compile.
        saveHeadsetAddressInfo(map.get("sn"), map.get("gatherTime"), map.get("longitudeLatitude"), map.get("detailAddress"),
                new OnsaveHeadsetAddressInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        answer(observer, 200, "", null);
                    }

                    @Override
                    public void onFail(int code, String tip) {
                        answer(observer, code, tip, null);
                    }
                });
    }

}
