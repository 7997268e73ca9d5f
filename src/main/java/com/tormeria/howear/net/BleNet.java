/*
 * Wraps the app's server calls for paired devices, watch dials, orders, firmware checks and dial
 * payments, each as a method that builds an OkHttpUtils request against Constants.getServiceUrl()
 * and answers through its own nested callback interface. Every method follows one pattern: send
 * the request asynchronously with 60-second connect, read and write timeouts, read the code field
 * of the JSON reply, pass the parsed data to onSuccess on 200, and otherwise call onFail. onFail
 * gets 10001 for a library error, -100 for a reply that cannot be handled, or the server's own
 * code with a message from StringDao. Most token-bearing calls also post TokenFailEvent on 401.
 * Several dial queries read a per-device major version from preferences, and some calls update
 * shared state (device features, the last connected mac, an HTTP cache, the PayModel singleton)
 * before calling back.
 */
package com.tormeria.howear.net;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.biz.LanguageBiz;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.DeviceFeaturesDao;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.howear.model.entity.other.DialMarketShowListModel;
import com.tormeria.common.network.entity.device.DialModel;
import com.tormeria.common.network.entity.other.MyOrderModel;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.network.entity.device.DialStyleModel;
import com.tormeria.howear.model.event.RefreshDownloadDialListEvent;
import com.tormeria.howear.model.event.TokenFailEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.wxapi.PayModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.support.common.Get;
import leo.work.support.support.common.Is;
import leo.work.support.support.common.LogUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BleNet {
    /**
     * Log tag used by the LogUtil calls in addDevice, untieDevice and getUserDeviceList; the other
     * methods log without it or with their own tag.
     */
    private static final String TAG = "BleNet";

    /** 获取蓝牙设备名称列表 */
    public void getBluetoothNameList(final OnGetBluetoothNameListCallBack callBack) {
        // No token header is sent and there is no 401 branch here. The data field is passed to
        // onSuccess as a plain string, unparsed, so its shape is left to the caller.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/sys/device/bluetoothNameList")
                .addParams("locale", Get.getLanguage().getLanguage())
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Whatever OkHttpUtils reports through onError becomes code 10001, with
                        // the same message key that the parse-failure path uses, so callers can
                        // tell the two apart only by the code.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body must be a JSON object. A reply that is not JSON, such as an
                            // HTML error page, throws here and takes the -100 path.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only the code field inside the JSON body decides success. 200 is the
                            // single success value, and every other number is treated as a failure
                            // from the server.
                            if (code == 200) {
                                callBack.onSuccess(jsonObject.getString("data"));
                            } else {
                                // StringDao.getErrorMsg gets both the code and the server's msg,
                                // so it decides which text is shown. A reply that has a non-200
                                // code but no msg throws on getString and ends as -100 instead.
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            // This is reached when the body is not JSON or lacks code or data. It
                            // is also reached when the caller's own onSuccess throws, since that
                            // call sits inside the try, and then the caller sees onSuccess
                            // followed by onFail(-100).
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * onFail gets 10001, -100 or the server's non-200 code, along with a display text. onSuccess
     * gets the raw data text.
     */
    public interface OnGetBluetoothNameListCallBack {
        void onFail(int code, String tip);

        void onSuccess(String response);
    }


    /** 添加设备 */
    public void addDevice(String bluetoothName, String mac, String code, String supports,
                          float majorVersion, final OnAddDeviceCallBack callBack) {

        // The request fields go into a map that Gson turns into a JSON object. HashMap keeps no
        // key order, so the order of fields in the body can vary.
        Map<String,Object> map = new HashMap<>();
        map.put("bluetoothName",bluetoothName);
        map.put("code", code);
        map.put("locale",Get.getLanguage().getLanguage());
        map.put("mac",mac);
        // The float version is sent as text, so 2.0f becomes "2.0" and 1.5f becomes "1.5", never
        // an integer form such as "2".
        map.put("version",String.valueOf(majorVersion));
        map.put("supports",supports);
        String content = new Gson().toJson(map);
        // Logs the full request body, including mac and code, at error level through LogUtils,
        // unlike the LogUtil calls elsewhere in this class.
        LogUtils.e("添加设备:    content = " + content);
        // Unlike the query-string calls, this one posts the JSON string with an explicit
        // application/json media type and puts the login token in the token header.
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/user/auth/device/connect")
                .addHeader("token", UserDao.getToken())
                .content(content)
                .mediaType(MediaType.parse("application/json"))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.e(TAG,"添加设备:    response = " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data must be an object here. It is mapped to a DeviceModel and
                                // stored with DeviceFeaturesDao under the current user's uid
                                // before the caller hears of success. UserDao.getUser() must
                                // return a user, or this step throws and the caller gets -100
                                // instead of the device.
                                DeviceModel deviceModel = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DeviceModel.class);
                                DeviceFeaturesDao.setDeviceFeatures(deviceModel, UserDao.getUser().getUid());
                                // Calls IntegralTaskBiz.integralTaskDone with 2, the same argument
                                // getUserDeviceList passes when the user has at least one device.
                                IntegralTaskBiz.integralTaskDone(2);

                                callBack.onSuccess(deviceModel);
                            } else {
                                if (code == 401) {
                                    // A 401 is posted as TokenFailEvent on the default EventBus
                                    // before onFail runs, so subscribers hear of the token failure
                                    // even when this caller only shows the message. The other
                                    // token-bearing device and dial calls repeat this step.
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAddDeviceCallBack {
        void onFail(int code, String tip);

        void onSuccess(DeviceModel deviceModel);
    }


    /** 解绑设备 */
    public void untieDevice(String bluetoothName, String mac, String code, String majorVersion, final OnUntieDeviceCallBack callBack) {
        // The version goes into the query string through String.format, while bluetoothName, mac
        // and code travel as form parameters of the POST. For example, majorVersion "3" produces a
        // URL ending in /user/auth/device/untie?version=3.
        String url = String.format("%s/user/auth/device/untie?version=%s", Constants.getServiceUrl(), majorVersion);
        LogUtil.e(TAG, url + "    bluetoothName = " + bluetoothName
                + "    mac = " + mac + "    code = " + code);
        OkHttpUtils.post().url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("code", code)
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The callback captures url, so each logged response is paired with
                            // the exact request address, version included.
                            LogUtil.e(TAG, url + "    response = " + response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // Success carries no data, and no local device record or
                                // preference is changed here.
                                callBack.onSuccess();
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnUntieDeviceCallBack {
        void onFail(int code, String tip);

        void onSuccess();
    }


    /** 获取用户设备列表 */
    public void getUserDeviceList(final OnGetUserDeviceListCallBack callBack) {
        // Sends only the token and locale. A successful reply triggers several local side effects
        // before the list reaches the caller.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/user/auth/device/list")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.e(TAG,"user/auth/device/list:" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data must be a JSON array. The TypeToken tells Gson the element
                                // type, so each item becomes a DeviceModel and not a generic map.
                                List<DeviceModel> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<DeviceModel>>() {
                                }.getType());
                                // Each device's features are stored under the current user's uid
                                // before onSuccess, so lookups that the caller makes from its
                                // callback already find them.
                                for(DeviceModel deviceModel : list) {
                                    DeviceFeaturesDao.setDeviceFeatures(deviceModel, UserDao.getUser().getUid());
                                }
                                // An empty list skips both the default-mac step and the task call,
                                // but it still reaches onSuccess as an empty list.
                                if(list != null && !list.isEmpty()) {
                                    // The first device becomes the remembered last-connected mac
                                    // only when none is stored yet. With nothing stored and
                                    // devices [A, B], A's mac is saved. A mac that is already
                                    // stored is kept, even if it no longer appears in the list.
                                    if(Is.isEmpty(PreferencesUtils.getString("last_connection_device_mac"))) {
                                        PreferencesUtils.putString("last_connection_device_mac", list.get(0).getMac());
                                    }

                                    // This runs on every successful fetch that returns at least
                                    // one device, not only on the first one.
                                    IntegralTaskBiz.integralTaskDone(2);
                                }

                                callBack.onSuccess(list);
                            } else {
                                // As in addDevice, a 401 is broadcast first and then passed to
                                // onFail with the server's message.
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetUserDeviceListCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DeviceModel> deviceList);
    }


    /** 获取表盘列表 */
    public void getDialList(final String dailType, final String code, final String bluetoothName, final String mac,
                            int pageNum, int pageSize, final OnGetDialListCallBack callBack) {
        // The device's major version is read from preferences under the key mac + "_majorVersion",
        // with 6 as the default. For mac "m1" the key is "m1_majorVersion". A stored 3 is sent as
        // "3", and nothing stored is sent as "6".
        int majorVersion = PreferencesUtils.getInt(MyApp.getContext(),
                mac + "_majorVersion", 6);
        // Paging values are passed as decimal text, so they follow whatever numbering the server
        // uses. A stored major version of 0 or below is replaced by "6", the same as having no
        // stored value. appTime is the current time in whole seconds, so 12345678 ms is sent as
        // 12345.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getAllDialList")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("isNewType", "1")
                .addParams("dailType", dailType)
                .addParams("majorVersion",majorVersion <= 0 ?
                        "6" : String.valueOf(majorVersion))
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data must be an array of dial objects. If it is missing or is
                                // not an array, getJSONArray throws and the call ends as -100.
                                List<DialModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                                        }.getType());
                                for(DialModel dialModel : list) {
                                    // Each dial is stamped with the mac it was requested for,
                                    // which overwrites any mac Gson set from the reply.
                                    dialModel.setMac(mac);
                                }
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * dialList holds dials already stamped with the requesting mac. Failures follow the same code
     * scheme as every other callback here.
     */
    public interface OnGetDialListCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DialModel> dialList);
    }


    /** 获取热门表盘 */
    public void getHotDialList(final String code, final String bluetoothName, final String mac, final int isHot, final OnGetHotDialListCallBack callBack) {
        int majorVersion = PreferencesUtils.getInt(MyApp.getContext(),
                mac + "_majorVersion", 6);
        // Uses the same version lookup and fallback as getDialList. isHot is sent as its decimal
        // text, and no paging parameters are sent.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/gethotDialList")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("isNewType", "1")
                .addParams("isHot", String.valueOf(isHot))
                .addParams("majorVersion", majorVersion <= 0 ?
                        "6" : String.valueOf(majorVersion))
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<DialModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                                        }.getType());
                                for(DialModel dialModel : list) {
                                    // As in getDialList, the requesting mac is copied onto every
                                    // returned dial.
                                    dialModel.setMac(mac);
                                }
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetHotDialListCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DialModel> dialList);
    }


    /** 获取表盘市场展示信息列表 */
    public void getDialMarketShowList(int code, String bluetoothName, String mac, int isNewType, final OnGetDialMarketShowListCallBack callBack) {
        int majorVersion = PreferencesUtils.getInt(MyApp.getContext(),
                mac + "_majorVersion", 6);
        // Here the locale comes from LanguageBiz.getLanguage() rather than Get.getLanguage(). The
        // int code and isNewType are turned into text, so callers pass numbers where the sibling
        // calls take strings.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getDialMarketShowList")
                .addHeader("token", UserDao.getToken())
                .addParams("code", String.valueOf(code))
                .addParams("locale", LanguageBiz.getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("isNewType", String.valueOf(isNewType))
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("majorVersion", majorVersion <= 0 ?
                        "6" : String.valueOf(majorVersion))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data must be a single object, mapped whole to a
                                // DialMarketShowListModel. Unlike the list calls, no mac is
                                // stamped on the result.
                                DialMarketShowListModel dialMarketShowListModel = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DialMarketShowListModel.class);
                                callBack.onSuccess(dialMarketShowListModel);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetDialMarketShowListCallBack {
        void onFail(int code, String tip);

        void onSuccess(DialMarketShowListModel dialList);
    }


    /** 获取已购表盘 */
    public void getBuyDialList(final String code, final String bluetoothName, final String mac, final OnGetBuyDialListCallBack callBack) {
        int majorVersion = PreferencesUtils.getInt(MyApp.getContext(),
                mac + "_majorVersion", 6);
        // Purchased dials use the same version lookup and fallback as getDialList, but no paging
        // or appTime is sent.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getDialPurchasedByUseid")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("bluetoothName", bluetoothName)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("mac", mac)
                .addParams("majorVersion", majorVersion <= 0 ?
                        "6" : String.valueOf(majorVersion))
                .addParams("isNewType", "1")
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<DialModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                                        }.getType());
                                // Every purchased dial gets type 1 along with the requesting mac,
                                // overwriting whatever type came in the reply.
                                for(DialModel dialModel : list) {
                                    dialModel.setType(1);
                                    dialModel.setMac(mac);
                                }
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetBuyDialListCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DialModel> dialList);
    }


    /** 获取已下载表盘 */
    public void getDownloadDial(final String code, final String bluetoothName, final String mac, final OnGetDownloadDialCallBack callBack) {
        int majorVersion = PreferencesUtils.getInt(MyApp.getContext(),
                mac + "_majorVersion", 6);
        // Sends the same parameters as getBuyDialList to the downloaded-dial endpoint.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getDownloadDial")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("bluetoothName", bluetoothName)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("mac", mac)
                .addParams("majorVersion", majorVersion <= 0 ?
                        "6" : String.valueOf(majorVersion))
                .addParams("isNewType", "1")
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<DialModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                                        }.getType());
                                for(DialModel dialModel : list) {
                                    // Downloaded dials are also set to type 1, so between these
                                    // two methods the type field does not tell a purchased dial
                                    // from a downloaded one.
                                    dialModel.setType(1);
                                    dialModel.setMac(mac);
                                }
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetDownloadDialCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DialModel> dialList);
    }


    /** 获取设备默认表盘样式 */
    public void getCustomizeDialList(final String code, final String bluetoothName, final String mac, final OnGetCustomizeDialListCallBack callBack) {
        // No majorVersion, isNewType or appTime is sent here. The reply's items are mapped to
        // DialStyleModel, and they get no mac.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getdeafultdials")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("code", code)
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<DialStyleModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<DialStyleModel>>() {
                                        }.getType());
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * dialList holds DialStyleModel items exactly as Gson built them from the reply, with no
     * changes made here.
     */
    public interface OnGetCustomizeDialListCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DialStyleModel> dialList);
    }


    /** 获取表盘详情 */
    public void getDialdescById(String dialId, final String mac, final OnGetDialdescByIdCallBack callBack) {

        // Only dialId, mac, isNewType, locale and appTime are sent. No device code, bluetoothName
        // or major version is included.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getdialdescbyids")
                .addHeader("token", UserDao.getToken())
                .addParams("dialId", dialId)
                .addParams("mac", mac)
                .addParams("isNewType","1")
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data must be one object. If data is null or missing,
                                // getJSONObject throws and the call ends as onFail(-100), not
                                // onSuccess(null).
                                DialModel dialModel = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DialModel.class);
                                // As with the list calls, the requested mac overwrites the mac
                                // field of the single dial before it is handed back.
                                dialModel.setMac(mac);
                                callBack.onSuccess(dialModel);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetDialdescByIdCallBack {
        void onFail(int code, String tip);

        void onSuccess(DialModel dialModel);
    }


    /** 获取表盘展示列表入口 */
    public void getDialShow(final String mac, final String deviceCode,final String bluetoothName, final OnGetDialShowCallBack callBack) {
        // locale is held in a final local so the value sent as a parameter is the same one later
        // built into the cache key inside the callback, even if the app language changes while the
        // request is running.
        final String locale = Get.getLanguage().getLanguage();
        int majorVersion = PreferencesUtils.getInt(MyApp.getContext(),
                mac + "_majorVersion", 6);
        // mac is used only for the version lookup and for stamping results. It is never sent as a
        // parameter on this request.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/getdialshow")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", locale)
                .addParams("code", deviceCode)
                .addParams("isNewType", "1")
                .addParams("bluetoothName", bluetoothName)
                .addParams("majorVersion", majorVersion <= 0 ?
                        "6" : String.valueOf(majorVersion))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<DialModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<DialModel>>() {
                                        }.getType());
                                for(DialModel dialModel : list) {
                                    dialModel.setMac(mac);
                                }
                                // The cache key joins a fixed prefix with locale, device code and
                                // bluetoothName. For example, "en", "12" and "W1" give
                                // "auth/infoGround/getdialshow/en/12/W1". The cached text is the
                                // raw data array from the reply, so the mac set on the models
                                // above is not part of it.
                                HttpDao.saveHttpCache(
                                        "auth/infoGround/getdialshow/" + locale + "/" + deviceCode + "/" + bluetoothName,
                                        jsonObject.getJSONArray("data").toString());
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetDialShowCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<DialModel> dialList);
    }


    /** 获取设备应用市场列表 */
    public void getApplicationMarketList(final String code, final String bluetoothName, final OnGetApplicationMarketListCallBack callBack) {

        // Sends only the token, device code and bluetoothName, with no locale or version. Each
        // array item becomes an ApplicationModel.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/sys/getApplicationMarketList")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("bluetoothName", bluetoothName)
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                List<ApplicationModel> list = new Gson()
                                        .fromJson(jsonObject.getJSONArray("data").toString(),
                                                new TypeToken<ArrayList<ApplicationModel>>() {
                                                }.getType());
                                callBack.onSuccess(list);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetApplicationMarketListCallBack {
        void onFail(int code, String tip);

        void onSuccess(List<ApplicationModel> applicationModelList);
    }

    /** 安装表盘 */
    public void installDial(int type, int dialId, int equipmentId, String mac, float price, int sourceType, final OnInstallDialCallBack callBack) {

        // Values go into the JSON body with their Java types. appTime is a number of seconds here
        // rather than text, and the float price is written by Gson as a number such as 1.5.
        Map<String,Object> map = new HashMap<>();
        map.put("appTime", System.currentTimeMillis() / 1000);
        map.put("dialId", dialId);
        map.put("equipmentId", equipmentId);
        map.put("mac", mac);
        map.put("price",price);
        map.put("sourceType", sourceType);
        map.put("type",type);
        // Posts the JSON body with the token to the downDial endpoint. The reply's data, if any,
        // is not read.
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/auth/dialMarketScreen/downDial")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.e("Dial onResponse: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // RefreshDownloadDialListEvent is posted on the default EventBus
                                // only after a 200 reply, and before the caller's onSuccess is
                                // called.
                                EventBus.getDefault().post(new RefreshDownloadDialListEvent());
                                callBack.onSuccess();
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * onSuccess carries nothing. The refresh event is the only other sign of a successful install.
     */
    public interface OnInstallDialCallBack {
        void onFail(int code, String tip);

        void onSuccess();
    }


    /** 获取用户订单信息列表 */
    public void getUserOrderList(int orderType, int curPage, int pageSize, final OnGetUserOrderListCallBack callBack) {
        // Order type and paging go into a JSON body as numbers, with locale as text and appTime in
        // whole seconds.
        Map<String,Object> map = new HashMap<>();
        map.put("orderType",orderType);
        map.put("locale",Get.getLanguage().getLanguage());
        map.put("appTime",System.currentTimeMillis() / 1000);
        map.put("curPage",curPage);
        map.put("pageSize",pageSize);
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/vip/members/getUserOrderList")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data must be an object holding both prizeCount and recordList.
                                // If either one is missing, the whole call ends as onFail(-100),
                                // even when the other is present.
                                int prizeCount = jsonObject.getJSONObject("data").getInt("prizeCount");
                                List<MyOrderModel> orderList = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("recordList").toString(), new TypeToken<ArrayList<MyOrderModel>>() {
                                        }.getType());
                                callBack.onSuccess(prizeCount, orderList);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * prizeCount is read from data.prizeCount, and orderList is built from the objects in
     * data.recordList.
     */
    public interface OnGetUserOrderListCallBack {
        void onFail(int code, String tip);

        void onSuccess(int prizeCount, List<MyOrderModel> orderList);
    }

    /** 获取用户订单详情 */
    public void getOrderDetailsList(long orderId, int orderType, final OnGetOrderDetailsListCallBack callBack) {
        // orderId is a long and is written into the JSON as a plain number, next to orderType,
        // locale and appTime.
        Map<String,Object> map = new HashMap<>();
        map.put("appTime",System.currentTimeMillis() / 1000);
        map.put("locale",Get.getLanguage().getLanguage());
        map.put("orderId",orderId);
        map.put("orderType",orderType);
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/vip/members/getUserOrderDesc")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // data is mapped whole to a single MyOrderModel, the same class
                                // used for the list entries.
                                MyOrderModel orderModel = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(), MyOrderModel.class);
                                callBack.onSuccess(orderModel);
                            } else {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetOrderDetailsListCallBack {
        void onFail(int code, String tip);

        void onSuccess(MyOrderModel orderModel);
    }

    /**     获取设备固件更新信息
     * @param code          设备编号
     * @param minorVersion    当前版本
     * @param callBack      回调
     */
    public void getDeviceUpdata(int code, float minorVersion, final  OnGetDeviceUpdataCallBack callBack){
        // bluetoothName falls back to an empty string when DeviceDao has no current device, so the
        // request is still sent, carrying an empty name.
        String bluetoothName = "";
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();
        if(deviceModel != null){
            bluetoothName = deviceModel.getBluetoothName();
        }
        // No token header is sent, and a 401 gets no TokenFailEvent here. version carries the
        // float as text, so 1.5f is sent as "1.5".
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/sys/firmware/update")
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("code", String.valueOf(code))
                .addParams("bluetoothName", bluetoothName)
                .addParams("version", String.valueOf(minorVersion))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The local named orderModel holds the firmware update info that
                                // Gson maps from the data object.
                                DeviceUpdataModel orderModel = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(), DeviceUpdataModel.class);
                                callBack.onSuccess(orderModel);
                            } else {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }
    /**
     * onSuccess gets the DeviceUpdataModel mapped from data.
     */
    public interface OnGetDeviceUpdataCallBack {
        void onFail(int code, String tip);

        void onSuccess(DeviceUpdataModel deviceUpdataModel);
    }


    /** 购买表盘 - 微信支付 */
    public void weChatAppPay(DialModel dialModel, final OnWeChatAppPayCallBack callBack) {
        // Only dialModel.getId() is sent, so a null dialModel throws at once, before any request
        // is made. The full model is kept for the callback so it can be recorded in PayModel.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/appPayScreen/getWxAppPay")
                .addHeader("token", UserDao.getToken())
                .addParams("dialId", String.valueOf(dialModel.getId()))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtil.e("PayLog","weChatAppPay    response = " + response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                PayReq req = new PayReq();
                                // data is read as text and parsed again into its own JSONObject
                                // before its fields are copied into the PayReq.
                                JSONObject json = new JSONObject(jsonObject.getString("data"));
                                req.appId = json.getString("appid");
                                req.partnerId = json.getString("partnerid");
                                req.prepayId = json.getString("prepay_id");
                                req.nonceStr = json.getString("nonceStr");
                                req.timeStamp = json.getString("timeStamp");
                                // packageValue is fixed to "Sign=WXPay" rather than read from the
                                // reply. sign is copied from the reply's paySign.
                                req.packageValue = "Sign=WXPay";
                                req.sign = json.getString("paySign");
                                // The dial and its orderNo are recorded in the PayModel singleton
                                // under "DIAL" before the PayReq is handed back. If orderNo is
                                // missing, this line throws and the caller gets -100 instead of a
                                // request.
                                PayModel.getInstance().setDialPay("DIAL", dialModel, json.getString("orderNo"));
                                callBack.onSuccess(req);
                            } else {
                                // A 401 here goes to onFail like any other code. None of the four
                                // payment and order-sync methods posts a TokenFailEvent.
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * onSuccess receives the PayReq built from the reply's appid, partnerid, prepay_id, nonceStr,
     * timeStamp and paySign fields.
     */
    public interface OnWeChatAppPayCallBack{
        void onFail(int code, String tip);

        void onSuccess(PayReq req);
    }

    /** 购买表盘 - 支付宝支付 */
    public void aliPay(DialModel dialModel, final OnAliPayCallBack callBack) {
        // Sends the same request as weChatAppPay, with the token and dial id only, but to the
        // getZfbAppPay endpoint.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/appPayScreen/getZfbAppPay")
                .addHeader("token", UserDao.getToken())
                .addParams("dialId", String.valueOf(dialModel.getId()))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // As in weChatAppPay, data is read as text and parsed again into
                                // its own object.
                                JSONObject json = new JSONObject(jsonObject.getString("data"));
                                // The order string is read from the key "paySgin", spelled exactly
                                // that way. A reply without that key ends as -100.
                                String orderMessage = json.getString("paySgin");
                                String orderNo = json.getString("orderNo");
                                // PayModel is updated before onSuccess, with the same orderNo the
                                // caller receives.
                                PayModel.getInstance().setDialPay("DIAL", dialModel, orderNo);
                                callBack.onSuccess(orderMessage, orderNo);
                            } else {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnAliPayCallBack{
        void onFail(int code, String tip);

        void onSuccess(String paySgin, String orderNo);
    }

    /** 购买表盘 - PayPal支付 */
    public void paypal(DialModel dialModel, final OnPaypalCallBack callBack) {
        // Sends the same token-and-dial-id request as the other two payment calls, to the
        // getpayPal endpoint.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/auth/appPayScreen/getpayPal")
                .addHeader("token", UserDao.getToken())
                .addParams("dialId", String.valueOf(dialModel.getId()))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // This call records the dial in PayModel without an orderNo, while
                                // the reply's orderNo goes to onSuccess. Because PayModel is
                                // updated before data is read, a reply missing payHref, token or
                                // orderNo still leaves the dial recorded while the caller gets
                                // -100.
                                PayModel.getInstance().setDialPay("DIAL", dialModel);
                                callBack.onSuccess(jsonObject.getJSONObject("data").getString("payHref"),
                                        jsonObject.getJSONObject("data").getString("token"),
                                        jsonObject.getJSONObject("data").getString("orderNo"));
                            } else {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * payHref, token and orderNo are read straight from the reply's data object. That token is
     * separate from the login token sent in the header.
     */
    public interface OnPaypalCallBack{
        void onFail(int code, String tip);

        void onSuccess(String payHref, String token, String orderNo);
    }

    /** 同步订单支付结果 */
    public void syncOrder(String orderNo, final OnSyncOrdersCallBack callBack) {
        // payResult is always sent as "1", so only that one result can be reported through this
        // method.
        Map<String,Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("payResult", "1");
        // Posts orderNo and payResult as JSON with the login token. Nothing here retries, so a
        // library error reaches the caller once as 10001.
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/auth/appPayScreen/updateOrderAndroidPay")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Success carries no data, and no PayModel or other local state is
                            // changed here.
                            if (code == 200) {
                                callBack.onSuccess();
                            } else {
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * onSuccess has no arguments. onFail uses the same 10001, -100 or server-code scheme as the
     * rest of the class.
     */
    public interface OnSyncOrdersCallBack {
        void onFail(int code, String tip);

        void onSuccess();
    }
}
