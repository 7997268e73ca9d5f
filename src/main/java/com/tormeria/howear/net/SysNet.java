package com.tormeria.howear.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.network.entity.weather.WeatherDayModel;
import com.tormeria.common.network.entity.BasicResponse.UpAppModel;
import com.tormeria.howear.dao.HttpDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.AnnualReportModel;
import com.tormeria.howear.model.entity.other.CountryModel;
import com.tormeria.howear.model.entity.other.HelpModel;
import com.tormeria.howear.model.entity.other.WeChatTokenModel;
import com.tormeria.howear.model.entity.other.WeChatUserInfoModel;
import com.tormeria.howear.remote.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.support.common.Get;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The app's system calls (ads switch, app update, agreements, countries, help, weather, sharing QR,
 * translation, notices) on the app's server, as BleNet makes its calls: the reply's "data" on code
 * 200, else the server's message.
 */
public class SysNet {
    private static final String TAG = "SysNet";

    private interface OnData {
        void onData(JSONObject reply) throws Exception;
    }

    private interface OnFail {
        void onFail(int code, String msg);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("locale", Get.getLanguage().getLanguage());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static void get(String path, Map<String, String> params, final OnFail fail, final OnData data) {
        GetBuilder builder = OkHttpUtils.get().url(Constants.getServiceUrl() + path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParams(param.getKey(), param.getValue());
        }
        builder.build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                data.onData(jsonObject);
                            } else {
                                fail.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            fail.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    private static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /** 广告开关: 1 shows ads. */
    public void adsControl(final OnAdsControlCallBack callBack) {
        get("/sys/adsControl", params("type", "2", "appSys", "1"), callBack::onFail,
                reply -> callBack.onSuccess(Integer.parseInt(reply.getString("data"))));
    }

    public interface OnAdsControlCallBack {
        void onSuccess(int data);

        void onFail(int code, String msg);
    }

    /** 检查app更新 */
    public void checkApk(final OnCheckApkCallBack callBack) {
        get("/sys/getLatestApk/" + Get.getAppVersionCode() + "/1/6", params(), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONObject("data").toString(), UpAppModel.class)));
    }

    public interface OnCheckApkCallBack {
        void onSuccess(UpAppModel upAppModel);

        void onFail(int code, String msg);
    }

    /** 国家和地区列表 */
    public void getAreas(final OnGetAreasCallBack callBack) {
        get("/sys/areas/0", params(), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONArray("data").toString(), new TypeToken<List<CountryModel>>() {
                }.getType())));
    }

    public interface OnGetAreasCallBack {
        void onSuccess(List<CountryModel> list);

        void onFail(int code, String msg);
    }

    /** 盲盒、抽奖、年报和视频入口的开关 */
    public void getBlindBoxAndLuckyDrawSwitch(final OnGetBlindBoxAndLuckyDrawSwitchCallBack callBack) {
        get("/sys/getBlindBoxAndLuckyDrawSwitch", params(), callBack::onFail, reply -> {
            JSONObject data = reply.getJSONObject("data");
            JSONObject annual = data.optJSONObject("annualReport");
            callBack.onSuccess(data.optInt("blindBox"), data.optInt("luckyDraw"),
                    annual == null ? null : fromJson(annual.toString(), AnnualReportModel.class), data.optInt("youtube"));
        });
    }

    /** Screens that show no video entry take the first three values only. */
    public interface OnGetBlindBoxAndLuckyDrawSwitchCallBack {
        default void onSuccess(int blindBox, int luckyDraw, AnnualReportModel annualReportModel) {
        }

        default void onSuccess(int blindBox, int luckyDraw, AnnualReportModel annualReportModel, int youtube) {
            onSuccess(blindBox, luckyDraw, annualReportModel);
        }

        void onFail(int code, String msg);
    }

    /** 下载App的二维码链接 */
    public void getDownloadQr(final OnGetDownloadQrCallBack callBack) {
        get("/sys/code/download", params(), callBack::onFail, reply -> callBack.onSuccess(reply.getString("data")));
    }

    public interface OnGetDownloadQrCallBack {
        void onFail(int code, String msg);

        void onSuccess(String downloadUrl);
    }

    /** 协议内容: 1 用户协议, 2 隐私政策 */
    public void getRegulations(int code, final OnGetRegulationsCallBack callBack) {
        get("/sys/regulations", params("code", String.valueOf(code)), callBack::onFail,
                reply -> callBack.onSuccess(reply.getString("data")));
    }

    public interface OnGetRegulationsCallBack {
        void onFail(int code, String msg);

        void onSuccess(String content);
    }

    /** 帮助列表 */
    public void getHelpList(final OnGetHelpListCallBack callBack) {
        get("/sys/help/list", params(), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONArray("data").toString(), new TypeToken<List<HelpModel>>() {
                }.getType())));
    }

    public interface OnGetHelpListCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<HelpModel> list);
    }

    /** 帮助页面; the page is kept for HttpDao.getHelpPageInfo when the network fails. */
    public void getHelpPageInfo(int code, final OnGetHelpPageInfoCallBack callBack) {
        final String path = "sys/help/pageinfo/" + code;
        get("/" + path, params(), callBack::onFail, reply -> {
            String page = reply.getString("data");
            HttpDao.saveHttpCache(path, page);
            callBack.onSuccess(page);
        });
    }

    public interface OnGetHelpPageInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(String html);
    }

    /** 天气预报, days days from today */
    public void getWeather(double lat, double lon, int days, final OnGetWeatherCallBack callBack) {
        get("/sys/weather", params("lat", String.valueOf(lat), "lon", String.valueOf(lon), "days", String.valueOf(days)), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONArray("data").toString(), new TypeToken<List<WeatherDayModel>>() {
                }.getType())));
    }

    public interface OnGetWeatherCallBack {
        void onSuccess(List<WeatherDayModel> result);

        void onFail(int code, String msg);
    }

    /** 天气的最高最低温 */
    public void getWeatherExtremum(double lat, double lon, final OnGetWeatherExtremumCallBack callBack) {
        get("/sys/weather/extremum", params("lat", String.valueOf(lat), "lon", String.valueOf(lon)), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONArray("data").toString(), new TypeToken<List<WeatherDayModel>>() {
                }.getType())));
    }

    public interface OnGetWeatherExtremumCallBack {
        void onSuccess(List<WeatherDayModel> result);

        void onFail(int code, String msg);
    }

    /** 微信登录: the code the WeChat app hands back, for the access token and open id */
    public void getWechatToken(String code, final OnGetWechatTokenCallBack callBack) {
        get("/sys/wechat/token", params("code", code), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONObject("data").toString(), WeChatTokenModel.class)));
    }

    public interface OnGetWechatTokenCallBack {
        void onFail(int code, String msg);

        void onSuccess(WeChatTokenModel info);
    }

    public void getWechatUserInfo(String accessToken, String openid, final OnGetWechatUserInfoCallBack callBack) {
        get("/sys/wechat/userinfo", params("access_token", accessToken, "openid", openid), callBack::onFail,
                reply -> callBack.onSuccess(fromJson(reply.getJSONObject("data").toString(), WeChatUserInfoModel.class)));
    }

    public interface OnGetWechatUserInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(WeChatUserInfoModel info);
    }

    /** 翻译 text from source to target language */
    public void googleTranslation(String text, String source, String target, String format, final OnGoogleTranslationCallBack callBack) {
        get("/sys/translation", params("q", text, "source", source, "target", target, "format", format), callBack::onFail,
                reply -> callBack.onSuccess(reply.getString("data")));
    }

    public interface OnGoogleTranslationCallBack {
        void onSuccess(String text);

        void onFail(int code, String msg);
    }

    /** 首页的消息提示: msg_has_value 1 shows message */
    public void messageNotice(final OnMessageNoticeCallBack callBack) {
        get("/sys/messageNotice", params(), callBack::onFail, reply -> {
            JSONObject data = reply.getJSONObject("data");
            callBack.onSuccess(data.optInt("msg_has_value"), data.optString("message"));
        });
    }

    public interface OnMessageNoticeCallBack {
        void onSuccess(int msg_has_value, String message);

        void onFail(int code, String msg);
    }
}
