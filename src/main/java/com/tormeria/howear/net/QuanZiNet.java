/*
 * Calls the circle endpoints of the service, one method per endpoint, and reports each result
 * through that method's own callback interface with onSuccess and onFail. Each request is sent
 * asynchronously through OkHttpUtils with connect, read and write timeouts of 60 * 1000 ms, that
 * is 60 seconds. The body is read as a JSON envelope: a code other than 200 is reported with the
 * server's msg passed through StringDao.getErrorMsg, while 200 leads to the data field being
 * mapped with Gson into the model the callback expects. A transport error is reported as code
 * 10001 and an unreadable body as code -100. The class holds no state, so calls are independent of
 * each other.
 */
package com.tormeria.howear.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.health.HealthDataDetailModel;
import com.tormeria.howear.model.entity.health.HealthDataModel;
import com.tormeria.howear.model.entity.other.GroupModel;
import com.tormeria.howear.model.entity.other.IMContactModel;
import com.tormeria.howear.remote.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子
 */
public class QuanZiNet {
    /**
     * 获取好友列表
     * query {
     * token
     * }
     */
    public void getFriendList(OnGetFriendListCallBack callBack) {
        // GET with the token as a query parameter; the contact list arrives through onSuccess once
        // parsed.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/circle/auth/friend_list")
                .addParams("token", "")
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure or timeout lands here and is reported as code 10001
                        // with a fixed string from StringDao.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Expected body: an object with an int code, a msg string when code is
                            // not 200, and a data array of contacts.
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // The envelope code is checked, not the HTTP status, so a body
                            // carrying code 500 is passed on as onFail(500, ...).
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            JSONArray array = object.getJSONArray("data");
                            // The TypeToken keeps the element type so Gson builds IMContactModel
                            // objects rather than generic maps.
                            List<IMContactModel> data = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<IMContactModel>>() {
                            }.getType());
                            callBack.onSuccess(data);
                        } catch (JSONException exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Callback for getFriendList: onSuccess gets the parsed contacts, onFail gets the code and a
     * message to show.
     */
    public interface OnGetFriendListCallBack {

        void onSuccess(List<IMContactModel> data);

        void onFail(int code, String msg);
    }


    /**
     * 更新好友信息
     */
    public void updateFriend(String userValue, OnUpdateFriendCallBack callBack) {
        // POST whose body is userValue sent as given with the application/json media type; here
        // the token travels as a header instead of a query parameter.
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/circle/auth/update_friend")
                .addHeader("token", "")
                .content(userValue)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure of the update, reported with the same 10001 code as
                        // the other calls.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            // This endpoint's data field is never read, so success carries no
                            // payload.
                            callBack.onSuccess();
                        } catch (Exception exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Callback for updateFriend; onSuccess takes no arguments because nothing from the response is
     * passed on.
     */
    public interface OnUpdateFriendCallBack {

        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * 删除好友
     */
    public void delFriend(String friendId, OnDelFriendCallBack callBack) {
        // Builds the JSON body: friendId, the current time in whole seconds (e.g. 1234567 ms
        // becomes 1234), and type 1.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("friendId", friendId);
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
            jsonObject.put("type", 1);
            json = jsonObject.toString();
        } catch (JSONException exception) {

        }

        // Goes to the manage_friend endpoint; what is asked of it is carried only in the body
        // built above.
        OkHttpUtils.postString().url(Constants.getServiceUrl() + "/circle/auth/manage_friend")
                .addHeader("token", "")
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
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });

    }

    /**
     * Callback for delFriend; as with updates, success carries no data.
     */
    public interface OnDelFriendCallBack {

        void onSuccess();

        void onFail(int code, String msg);
    }

    /**
     * 获取好友健康数据
     */
    public void getHealthData(String friendId, OnGetHealthDataCallBack callBack) {
        // GET with friendId and a timestamp in whole seconds as query parameters.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/circle/auth/friends/health_data")
                .addParams("token", "")
                .addParams("friendId", friendId)
                .addParams("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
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
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            // Here data is a single object, mapped to HealthDataModel instead of a
                            // list; getJSONObject throws if data is absent or not an object, which
                            // ends in onFail(-100, ...).
                            JSONObject jsonObject = object.getJSONObject("data");
                            HealthDataModel data = new Gson().fromJson(jsonObject.toString(), HealthDataModel.class);
                            callBack.onSuccess(data);
                        } catch (JSONException exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Callback for getHealthData; onSuccess receives the single parsed HealthDataModel.
     */
    public interface OnGetHealthDataCallBack {

        void onSuccess(HealthDataModel data);

        void onFail(int code, String msg);
    }

    /**
     * 获取群列表
     */
    public void getGroupsList(OnGetGroupsListCallBack callBack) {
        // Same flow as getFriendList, but the data array is mapped to a list of GroupModel.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/circle/auth/groups_list")
                .addParams("token", "")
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
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            JSONArray array = object.getJSONArray("data");
                            List<GroupModel> data = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<GroupModel>>() {
                            }.getType());
                            callBack.onSuccess(data);
                        } catch (JSONException exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Callback for getGroupsList; onFail gets the envelope code, 10001 on transport errors, or
     * -100 on parse errors.
     */
    public interface OnGetGroupsListCallBack {

        void onSuccess(List<GroupModel> data);

        void onFail(int code, String msg);
    }

    /**
     * 获取好友历史健康数据
     */
    public void getHistoryHealthData(String type, String friendId, int pageNum, int pageSize, OnGetHistoryHealthDataCallBack callBack) {
        // Paged GET: pageNum and pageSize go as query parameters in decimal text, e.g. page 2 of
        // size 20 sends "2" and "20", while type is sent as a request header.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/circle/auth/history/health_data/")
                .addParams("token", "")
                .addHeader("type", type)
                .addParams("friendId", friendId)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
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
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            JSONArray array = object.getJSONArray("data");
                            // Each page's data array becomes a list of HealthDataDetailModel; an
                            // empty array gives an empty list rather than a failure.
                            List<HealthDataDetailModel> data = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<HealthDataDetailModel>>() {
                            }.getType());
                            callBack.onSuccess(data);
                        } catch (JSONException exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Callback for getHistoryHealthData; onSuccess receives one page of records.
     */
    public interface OnGetHistoryHealthDataCallBack {

        void onSuccess(List<HealthDataDetailModel> data);

        void onFail(int code, String msg);
    }

    /**
     * 精准查找好友
     */
    public void searchFriend(String account, OnSearchFriendDataCallBack callBack) {
        // Exact lookup by account string; data is one object, mapped to a single IMContactModel.
        OkHttpUtils.get().url(Constants.getServiceUrl() + "/circle/auth/search_friend")
                .addParams("token", "")
                .addParams("account", account)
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
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                String msg = object.getString("msg");
                                callBack.onFail(code, StringDao.getErrorMsg(code, msg));
                                return;
                            }
                            // If data is null or not an object, getJSONObject throws and the
                            // caller gets onFail(-100, ...) instead of a null contact.
                            JSONObject jsonObject = object.getJSONObject("data");
                            IMContactModel data = new Gson().fromJson(jsonObject.toString(), IMContactModel.class);
                            callBack.onSuccess(data);
                        } catch (JSONException exception) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    /**
     * Callback for searchFriend; onSuccess gets the single matched contact.
     */
    public interface OnSearchFriendDataCallBack {

        void onSuccess(IMContactModel data);

        void onFail(int code, String msg);
    }
}
