/*
 * Sends band and health readings to the server and fetches per-metric history for the app. Every
 * request goes through the OkHttpUtils builder with the UserDao token in a "token" header and
 * 60-second connect, read and write timeouts; the file upload uses 40 seconds. Upload methods
 * first map device records into request models, turning millisecond timestamps into whole seconds,
 * and post them as a JSON body. Query methods send GET or form parameters and decode the reply's
 * "data" field with Gson, and most then run convertWeekData with the requested type. Each reply is
 * handled the same way: a "code" of 200 calls onSuccess, 401 also posts a TokenFailEvent on the
 * default EventBus, any other code goes to onFail, transport errors become 10001 and unreadable
 * replies -100.
 */
package com.tormeria.howear.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.work.IntegralTaskBiz;
import com.tormeria.howear.biz.healthdata.PressureBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.health.BloodGlucoseShowModel;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureImmunityInfo;
import com.tormeria.howear.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.tormeria.howear.model.entity.health.HomeFeaturePressureInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureSleepInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureStepInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureTemperatureInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureTrieInfo;
import com.tormeria.howear.model.entity.health.HomeFeatureValidActiveInfo;
import com.tormeria.howear.model.entity.health.HomeFeaturesBundel;
import com.tormeria.howear.model.entity.health.HttpBloodGlucoseBean;
import com.tormeria.howear.model.entity.health.HttpHeartbeatModel;
import com.tormeria.howear.model.entity.health.HttpImmunitybeatModel;
import com.tormeria.howear.model.entity.health.HttpOxygenModel;
import com.tormeria.howear.model.entity.health.HttpPressureModel;
import com.tormeria.howear.model.entity.health.HttpSleepModel;
import com.tormeria.howear.model.entity.health.HttpSportModel;
import com.tormeria.howear.model.entity.health.HttpStepModel;
import com.tormeria.howear.model.entity.health.HttpTemperatureModel;
import com.tormeria.howear.model.entity.health.HttpTireModel;
import com.tormeria.howear.model.entity.health.WeightModel;
import com.tormeria.howear.model.entity.other.PostSportModel;
import com.tormeria.howear.model.entity.sport.MovementModel;
import com.tormeria.howear.model.entity.sql.BandSportModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceOtherDataModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;
import com.tormeria.howear.model.entity.sql.Device.Data.DeviceStepModel;
import com.tormeria.howear.model.event.TokenFailEvent;
import com.tormeria.howear.remote.Constants;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.PreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.support.common.Is;
import leo.work.support.support.file.FileSupport;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Has no fields, so calls share no state and any instance behaves like any other. Methods return
 * once execute has handed the request to the library, and results arrive later only through the
 * nested callback interfaces.
 */
public class HealthNet {

    /**
     * Uploads band sport records as one JSON array, with each record converted by the
     * HttpSportModel constructor. A null or empty list sends nothing and reports onFail with code
     * 200 and a fixed Chinese message that no data needs uploading. Callers must therefore not
     * read 200 in onFail as success.
     */
    public void setBatchBraceletDatas(List<BandSportModel> models, final OnSetBatchDataCallBack callBack) {
        // The null test comes first so the short-circuit keeps isEmpty from running on a null
        // list.
        if (models == null || models.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpSportModel> httpSportModels = new ArrayList<>();
        for (BandSportModel model : models) {
            httpSportModels.add(new HttpSportModel(model));
        }
        // Gives the current time in whole seconds, because the integer division drops the
        // milliseconds: 1234567 ms becomes 1234. It is sent as appTime in the query string, not in
        // the body.
        long time = System.currentTimeMillis() / 1000;
        // postString sends the serialized list as the raw body, declared as application/json. Each
        // of the three timeouts is 60 * 1000 = 60000 ms.
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/movement/auth/batchBraceletDatas?appTime=" + time)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpSportModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure, such as no connection or a timeout, is reported
                        // as code 10001 with the text under the StringDao key tip_1026_1. The
                        // exception itself is not passed on.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The constructor throws if the body is not a JSON object, for example
                            // an HTML error page, and the catch below then reports -100.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                callBack.onSuccess();
                            } else {
                                // The TokenFailEvent is posted before onFail, so EventBus
                                // subscribers can react to the rejected token whatever the caller
                                // does with the failure.
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                // The server's code is passed through, and the message comes from
                                // StringDao.getErrorMsg with the server's "msg" as input. If "msg"
                                // is missing, getString throws and the caller gets -100 instead of
                                // this code.
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            // Also catches exceptions thrown by the caller's own onSuccess, so a
                            // caller whose success handler throws then receives onFail(-100) as
                            // well.
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }
    /**
     * Sends a form-encoded POST, using post() with addParams rather than a JSON body. movementType
     * goes out under the parameter name sportType, and createTime is passed through unchanged, so
     * the caller must supply it in the unit the server expects.
     */
    public void getMovementList(int movementType, long createTime, final OnGetMovementListCallBack callBack) {
        OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/movement/auth/movementList")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType", String.valueOf(movementType))
                .addParams("createTime", String.valueOf(createTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                // The TypeToken keeps the element type that Java erases from
                                // ArrayList<MovementModel>, so Gson builds MovementModel objects
                                // instead of maps. If "data" is absent, null or not an array,
                                // getJSONArray throws and the caller gets -100.
                                List<MovementModel> items = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<ArrayList<MovementModel>>() {
                                }.getType());
                                // An empty "data" array yields an empty list rather than null, so
                                // callers can iterate without a null check.
                                callBack.onSuccess(items);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * Serializes the sport model once and uses the same JSON for both a local file and the request
     * body. The query string, built with String.format, carries movementType and the current time
     * in seconds as appTime.
     */
    public void postSport(int movementType, PostSportModel postSportModel, final OnPostSportCallBack callBack) {
        String json = new Gson().toJson(postSportModel);
        // The file is written before the request and regardless of its outcome. It goes to the
        // AppPath.getAppOTACache() directory, named by the current millisecond time plus ".txt",
        // so two calls in the same millisecond produce the same name.
        FileSupport.saveFile(json, AppPath.getAppOTACache() + System.currentTimeMillis() + ".txt");
        OkHttpUtils
                .postString()
                .url(String.format("%s/movement/auth/integration?movementType=%s&appTime=%s", Constants.getServiceUrl(), movementType, String.valueOf(System.currentTimeMillis() / 1000)))
                .addHeader("token", UserDao.getToken())
                .content(json)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                // On success the integral task is recorded with the fixed id 6 and
                                // the distance converted by Float.valueOf, before the caller is
                                // told. If that conversion or integralTaskDone throws, the catch
                                // reports -100 even though the server already returned 200, and
                                // onSuccess is not called.
                                IntegralTaskBiz.integralTaskDone(6, Float.valueOf(postSportModel.getDistance()), 0);
                                // Hands back the reply's "data" field as a string. A missing
                                // "data" makes getString throw, which also ends in -100.
                                callBack.onSuccess(jsonObject.getString("data"));
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads heart-rate samples for the device identified by mac, which is appended to the query
     * string. Null or empty input gets the same code-200 onFail as the other batch uploads, and no
     * request is sent.
     */
    public void setBatchHeartbeat(String mac, List<DeviceOtherDataModel> models, final OnSetBatchDataCallBack callBack) {
        if (models == null || models.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpHeartbeatModel> httpHeartbeatModels = new ArrayList<>();
        for (DeviceOtherDataModel model : models) {
            // Each sample becomes seconds, value1 cast to int, and the constant 3, which is the
            // same for every record. The cast truncates toward zero: a timestamp of 12345 ms and a
            // value of 72.8 become 12 and 72.
            httpHeartbeatModels.add(new HttpHeartbeatModel(model.getTimestamp() / 1000, (int) model.getValue1(), 3));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchHeartbeat?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpHeartbeatModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads immunity samples for the device mac, with the same mapping, empty-input handling and
     * reply handling as the heart-rate upload but a different endpoint and model.
     */
    public void setBatchImmunity(String mac, List<DeviceOtherDataModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        if (otherDataModels == null || otherDataModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpImmunitybeatModel> httpImmunitybeatModels = new ArrayList<>();
        for (DeviceOtherDataModel model : otherDataModels) {
            // value1 is truncated to an int, so 55.9 is sent as 55, and the timestamp is cut to
            // whole seconds.
            httpImmunitybeatModels.add(new HttpImmunitybeatModel(model.getTimestamp() / 1000, (int) model.getValue1(), 3));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchImmunity?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpImmunitybeatModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads temperature samples for the device mac under the same empty-input and reply rules as
     * the other batch uploads.
     */
    public void setBatchTemperature(String mac, List<DeviceOtherDataModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        if (otherDataModels == null || otherDataModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpTemperatureModel> httpTemperatureModels = new ArrayList<>();
        for (DeviceOtherDataModel model : otherDataModels) {
            // Unlike the other single-value uploads, value1 is passed without an int cast, so a
            // reading such as 36.7 keeps its fraction. Only the timestamp is truncated, from
            // milliseconds to seconds.
            httpTemperatureModels.add(new HttpTemperatureModel(model.getTimestamp() / 1000, model.getValue1(), 3));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchTemperature?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpTemperatureModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads blood-oxygen samples for the device mac. Null or empty input short-circuits to
     * onFail with code 200 and no request.
     */
    public void setBatchOxygen(String mac, List<DeviceOtherDataModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        if (otherDataModels == null || otherDataModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpOxygenModel> httpOxygenModels = new ArrayList<>();
        for (DeviceOtherDataModel model : otherDataModels) {
            // value1 is truncated to an int, so 97.6 is sent as 97, followed by the same constant
            // 3 used by the other per-sample uploads.
            httpOxygenModels.add(new HttpOxygenModel(model.getTimestamp() / 1000, (int) model.getValue1(), 3));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchOxygen?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpOxygenModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads pressure samples for the device mac. This is the only per-sample upload here that
     * sends two readings per record.
     */
    public void setBatchPressure(String mac, List<DeviceOtherDataModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        if (otherDataModels == null || otherDataModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpPressureModel> httpPressureModels = new ArrayList<>();
        for (DeviceOtherDataModel model : otherDataModels) {
            // Both value1 and value2 are truncated to int and passed in that order: value1 = 118.6
            // and value2 = 79.2 become 118 and 79. The timestamp is converted from milliseconds to
            // seconds.
            httpPressureModels.add(new HttpPressureModel(model.getTimestamp() / 1000, (int) model.getValue1(), (int) model.getValue2(), 3));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchPressure?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpPressureModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads sleep segments for the device mac. The empty-input and reply rules are the same as
     * for the other batch uploads.
     */
    public void setBatchSleep(String mac, List<DeviceSleepModel> sleepModels, final OnSetBatchDataCallBack callBack) {
        if (sleepModels == null || sleepModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpSleepModel> httpSleepModels = new ArrayList<>();
        for (DeviceSleepModel sleepModel : sleepModels) {
            // Only the timestamp is converted, from milliseconds to seconds. Duration and dataType
            // are copied from the device record unchanged.
            httpSleepModels.add(new HttpSleepModel(sleepModel.getTimestamp() / 1000, sleepModel.getDuration(), sleepModel.getDataType()));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchSleep?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpSleepModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Posts a single glucose reading as a JSON object rather than an array. appTime is sent
     * exactly as given, with no division, so the caller must already supply the unit the server
     * expects. There is no empty-input branch, so this always sends a request.
     */
    public void setGlucoseData(long appTime, float glucose, int type, final OnSetBatchDataCallBack callBack) {
        // Gson serializes the map into an object with the keys appTime, glucose and type. HashMap
        // gives no key order, but JSON object members carry no order anyway.
        Map<String, Object> params = new HashMap<>();
        params.put("appTime", appTime);
        params.put("glucose", glucose);
        params.put("type", type);
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setGlucoseData")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Posts many glucose readings to the batch endpoint without a mac. This overload has no
     * empty-input branch, so an empty list is serialized as [] and still sent.
     */
    public void setGlucoseData(List<DeviceOtherDataModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        List<HttpBloodGlucoseBean> httpSleepModels = new ArrayList<>();
        for (DeviceOtherDataModel otherDataModel : otherDataModels) {
            // value1 keeps its fraction as the glucose value, value2 is truncated to int as the
            // last argument, and the timestamp is cut from milliseconds to seconds.
            httpSleepModels.add(new HttpBloodGlucoseBean(otherDataModel.getTimestamp() / 1000, otherDataModel.getValue1(), (int) otherDataModel.getValue2()));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setGlucoseDataBatch")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpSleepModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads samples for the device mac to the setBatchTire endpoint, with the same empty-input
     * and reply handling as the other batch uploads.
     */
    public void setBatchTire(String mac, List<DeviceOtherDataModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        if (otherDataModels == null || otherDataModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpTireModel> httpTireModels = new ArrayList<>();
        for (DeviceOtherDataModel model : otherDataModels) {
            // value1 is truncated to an int, so 40.5 is sent as 40, and every record gets the
            // constant 3.
            httpTireModels.add(new HttpTireModel(model.getTimestamp() / 1000, (int) model.getValue1(), 3));
        }
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/health/auth/setBatchTire?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(httpTireModels))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads step records for the device mac after splitting them into runs of records that fall
     * on the same calendar day. The body is a JSON array of arrays, one inner array per run. Null
     * or empty input gets the usual code-200 onFail with no request.
     */
    public void setBatchStep(String mac, List<DeviceStepModel> otherDataModels, final OnSetBatchDataCallBack callBack) {
        if (otherDataModels == null || otherDataModels.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }

        // The day key uses the default time zone, so day boundaries follow the phone's zone
        // setting. The formatter is local to this call, which also means a SimpleDateFormat is
        // never shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // One Date is reused and reset with setTime for each record instead of being allocated per
        // record.
        Date date = new Date();
        String lastDay = "";
        String currentDay;


        // Groups appear in the order their runs first occur in the input. They are not sorted by
        // date.
        List<List<HttpStepModel>> resultListList = new ArrayList<>();//预定义日期分组，每组某一天数据
        List<HttpStepModel> currentList = new ArrayList<>();
        for (DeviceStepModel model : otherDataModels) {
            // The body carries the timestamp in seconds, while the day key below is computed from
            // the original millisecond value.
            HttpStepModel httpStepModel = new HttpStepModel(model.getTimestamp() / 1000, model.getStep());

            //保存每条数据的日期
            date.setTime(model.getTimestamp());
            // Two records whose keys differ fall on different calendar days in the default zone,
            // even if they are only minutes apart across midnight.
            currentDay = sdf.format(date);

            //判断是否跨天，跨天了，提前就开分组，记得上一组接着判断加入
            if (!Is.isEmpty(lastDay) && !lastDay.equals(currentDay)) {
                // Keeps an empty list from being added as a group. For the first record both
                // branches end with that record alone in currentList, so the result does not
                // depend on how Is treats the initial lastDay.
                if (!currentList.isEmpty()) {
                    resultListList.add(currentList);
                }

                // Only neighbouring records are compared. With A at 23:50 on one day and B and C
                // shortly after midnight, the result is [[A],[B,C]]. Input ordered day1, day2,
                // day1 gives three groups, not two, so the input must be in time order to get one
                // group per day.
                currentList = new ArrayList<>();
                currentList.add(httpStepModel);
            } else {
                // Same day as the previous record, or the first record, so it extends the current
                // run.
                currentList.add(httpStepModel);
            }

            // Updated after both branches so the next record is always compared with its immediate
            // predecessor.
            lastDay = currentDay;
        }

        // Adds the last run, which the loop never closes. Without this the final day's records
        // would be left out of the request.
        if (!currentList.isEmpty()) {
            resultListList.add(currentList);
        }

        // The body has the shape [[{...}],[{...},{...}]], one inner array per day run, in input
        // order.
        OkHttpUtils
                .postString()
                .url(Constants.getServiceUrl() + "/movement/auth/updateEdayStepData?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(resultListList))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception ex) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Fetches the home-screen summary with a GET. The mac parameter is sent with no value, and
     * appTime is the current time in seconds. On success nothing is passed to the callback; three
     * parts of the reply are instead stored in preferences for other screens to read.
     */
    public void getHomeInfoList(final OnGetHomeInfoListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getHomeInfoList")
                .addHeader("token", UserDao.getToken())
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("mac", "")
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                // "data" must be a JSON object. If it is null or missing,
                                // getJSONObject throws and the caller gets -100.
                                HomeFeaturesBundel item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeaturesBundel.class);
                                // Runs the model's own conversion with no type text before
                                // anything is stored.
                                item.convertWeekData("");
                                // Each successful call overwrites three preference keys with Gson
                                // JSON: weight, blood glucose and movement. If a getter returns
                                // null, Gson stores the text "null".
                                PreferencesUtils.putString("home_weight_json_string", new Gson().toJson(item.getWeightInfo()));
                                PreferencesUtils.putString("home_blood_glucose_json_string", new Gson().toJson(item.getBloodSugarDataInfo()));
                                PreferencesUtils.putString("home_motion_record_json_string", new Gson().toJson(item.getMovementInfo()));
                                // Called only after all three preferences are written, so a caller
                                // can read them straight away. A failure in any of those steps
                                // leads to onFail(-100) instead.
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries heart-rate history with GET parameters isNeed, type, mac, beginTime and endTime,
     * plus the current time in seconds as appTime. beginTime and endTime are sent exactly as
     * given. type is final because the reply handler uses it again for conversion.
     */
    public void getHeartBeatList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetHeartBeatListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getHeartbeatList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                // A "data" value that is missing or not an object makes
                                // getJSONObject throw, which ends in -100.
                                HomeFeatureHeartbeatInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureHeartbeatInfo.class);
                                // The model is converted in place with the same type text the
                                // request used, before the caller receives it. An exception from
                                // the conversion reaches the catch and becomes -100.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries immunity history using the same parameter set, reply handling and type-driven
     * conversion as the heart-rate query.
     */
    public void getImmunityList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetImmunityListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getImmunityList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureImmunityInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureImmunityInfo.class);
                                // Converted with the requested type before delivery, so the caller
                                // never sees the raw server form.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries temperature history with the same parameters as the other per-metric GETs. beginTime
     * and endTime pass through unchanged.
     */
    public void getTemperatureList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetTemperatureListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getTemperatureList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureTemperatureInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureTemperatureInfo.class);
                                // If the conversion throws, the caller gets onFail(-100) and not
                                // the item.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries blood-oxygen history with the common parameter set. The reply must hold a JSON
     * object under "data".
     */
    public void getOxygenList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetOxygenListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getOxygenList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureOxygenInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureOxygenInfo.class);
                                // Same in-place conversion with the requested type before
                                // delivery.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries pressure history. It differs from the sibling queries only in how the decoded reply
     * is post-processed.
     */
    public void getPressureList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetPressureListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getPressureList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeaturePressureInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeaturePressureInfo.class);
                                // The conversion goes through the PressureBiz singleton and works
                                // on the list held by the item, not on a method of the item. The
                                // item is then passed on as decoded.
                                PressureBiz.INSTANCE.convertWeekData(type, item.getList());
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries valid-activity history with the common parameter set and the usual type-driven
     * conversion.
     */
    public void getValidActiveList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetValidActiveListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getValidActiveList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureValidActiveInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureValidActiveInfo.class);
                                // Uses the same type text that was sent in the request, so the
                                // request and the conversion stay consistent.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries history from the getTireList endpoint and decodes it into HomeFeatureTrieInfo.
     */
    public void getTireList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetTireListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getTireList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureTrieInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureTrieInfo.class);
                                // Converted in place with the requested type before the callback.
                                // An exception here becomes -100.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries weight history without any mac parameter. It sends the current time in seconds as
     * nowTime rather than appTime, alongside isNeed, type, beginTime and endTime.
     */
    public void getWeightList(int isNeed, final String type, long beginTime, long endTime, final OnGetWeightListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/weightList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("nowTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                WeightModel item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), WeightModel.class);
                                // WeightModel is converted with the requested type before being
                                // handed over.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries glucose history with only type, the current time as nowTime, beginTime and endTime.
     * It sends no isNeed and no mac, and the decoded model reaches the caller without any week
     * conversion.
     */
    @Deprecated
    public void getGluecoseList(final String type, long beginTime, long endTime, final OnGetGluecoseListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getGluecoseList")
                .addHeader("token", UserDao.getToken())
                .addParams("type", type)
                .addParams("nowTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                // Delivered exactly as Gson decoded it. A "data" value that is not
                                // an object ends in -100.
                                BloodGlucoseShowModel item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), BloodGlucoseShowModel.class);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries sleep history with the common parameter set, including mac and the current time in
     * seconds as appTime.
     */
    public void getSleepList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetSleepListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getSleepList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureSleepInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureSleepInfo.class);
                                // Converted with the requested type before delivery. Callers
                                // receive only the converted form.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Queries per-day step totals from the movement path rather than the health path, with the
     * same parameter set as the health queries.
     */
    public void getEverydayStepList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetEverydayStepListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/movement/auth/getEverydayStepList")
                .addHeader("token", UserDao.getToken())
                .addParams("isNeed", String.valueOf(isNeed))
                .addParams("type", type)
                .addParams("mac", mac)
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeatureStepInfo item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeatureStepInfo.class);
                                // Converted in place with the requested type before the callback.
                                // A throw here becomes onFail(-100).
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Fetches a health report for the device mac and time range without an isNeed parameter. It
     * decodes the same HomeFeaturesBundel model as getHomeInfoList, but returns it through the
     * callback instead of writing preferences.
     */
    public void getHealthReport(String mac, final String type, long beginTime, long endTime, final OnGetHealthReportCallBack callBack) {
        OkHttpUtils
                .get()
                .url(Constants.getServiceUrl() + "/health/auth/getHealthReport")
                .addHeader("token", UserDao.getToken())
                .addParams("appTime", String.valueOf(System.currentTimeMillis() / 1000))
                .addParams("mac", mac)
                .addParams("type", type)
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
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
                                HomeFeaturesBundel item = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), HomeFeaturesBundel.class);
                                // Unlike getHomeInfoList, this conversion uses the requested type
                                // rather than an empty one.
                                item.convertWeekData(type);
                                callBack.onSuccess(item);
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads a file as a multipart POST together with type and appTimestamp form fields.
     * timestamp is expected in milliseconds and is sent in seconds: 1500 ms becomes 1. Timeouts
     * here are 40 seconds each instead of the 60 used everywhere else.
     */
    public void realtimeResults(final String type, long timestamp, File file, final OnRealtimeResultsCallBack callBack) {
        OkHttpUtils
                .post()
                .url(Constants.getServiceUrl() + "/health/auth/v2/realtime/results")
                .addHeader("token", UserDao.getToken())
                .addParams("type", type)
                .addParams("appTimestamp", String.valueOf(timestamp / 1000))
                .addFile("file", file.getName(), file)
                .build()
                .connTimeOut(40 * 1000)
                .readTimeOut(40 * 1000)
                .writeTimeOut(40 * 1000)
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
                                // Success carries no payload. Only the reply's code is examined.
                                callBack.onSuccess();
                            } else {
                                if (code == 401) EventBus.getDefault().post(new TokenFailEvent());
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Result of realtimeResults. onSuccess is called only for code 200 and carries nothing.
     */
    public interface OnRealtimeResultsCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Result of getHealthReport. The item has already been converted with the requested type.
     */
    public interface OnGetHealthReportCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeaturesBundel item);
    }

    /**
     * Result of getEverydayStepList, delivered after conversion with the requested type.
     */
    public interface OnGetEverydayStepListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureStepInfo item);
    }

    /**
     * Result of getSleepList, delivered after conversion with the requested type.
     */
    public interface OnGetSleepListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureSleepInfo item);
    }

    /**
     * Result of the deprecated getGluecoseList. The item arrives exactly as Gson decoded it.
     */
    public interface OnGetGluecoseListCallBack {
        void onFail(int code, String msg);

        void onSuccess(BloodGlucoseShowModel item);
    }

    /**
     * Result of getWeightList, delivered after WeightModel conversion with the requested type.
     */
    public interface OnGetWeightListCallBack {
        void onFail(int code, String msg);

        void onSuccess(WeightModel item);
    }

    /**
     * Result of getTireList, delivered after conversion with the requested type.
     */
    public interface OnGetTireListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureTrieInfo item);
    }

    /**
     * Result of getValidActiveList, delivered after conversion with the requested type.
     */
    public interface OnGetValidActiveListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureValidActiveInfo item);
    }

    /**
     * Result of getPressureList. Its list has been processed by PressureBiz.
     */
    public interface OnGetPressureListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeaturePressureInfo item);
    }

    /**
     * Result of getOxygenList, delivered after conversion with the requested type.
     */
    public interface OnGetOxygenListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureOxygenInfo item);
    }

    /**
     * Result of getTemperatureList, delivered after conversion with the requested type.
     */
    public interface OnGetTemperatureListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureTemperatureInfo item);
    }

    /**
     * Result of getImmunityList, delivered after conversion with the requested type.
     */
    public interface OnGetImmunityListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureImmunityInfo item);
    }

    /**
     * Result of getHeartBeatList, delivered after conversion with the requested type.
     */
    public interface OnGetHeartBeatListCallBack {
        void onFail(int code, String msg);

        void onSuccess(HomeFeatureHeartbeatInfo item);
    }

    /**
     * Result of getHomeInfoList. onSuccess carries nothing; the data is in the three home_*
     * preference strings written just before it.
     */
    public interface OnGetHomeInfoListCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Shared by every upload method: the setBatch* uploads, setBatchBraceletDatas and both
     * setGlucoseData overloads.
     */
    public interface OnSetBatchDataCallBack {
        /**
         * code is the server's own code, 10001 for a transport error, -100 for a reply that could
         * not be handled, or 200 when a batch upload had no records and sent no request.
         */
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * Result of postSport. The string is the reply's "data" field.
     */
    public interface OnPostSportCallBack {
        void onFail(int code, String msg);

        void onSuccess(String data);
    }

    /**
     * Result of getMovementList. The list is empty, not null, when the server returns an empty
     * array.
     */
    public interface OnGetMovementListCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<MovementModel> items);
    }
}
