/*
 * Loads the app's translated strings from a per-language JSON asset into StringDao and records
 * which language and version were loaded. initLanguage and checkLanguageByLocal both read the
 * asset file and hand its text to analyzeData, which parses and saves it through a TaskSupport
 * task. Results are reported through the OnLanguageBizCallBack held in the callBack field, which
 * both public entry points set first. A reload happens when no version is stored, when the system
 * language differs from the stored one, or when CURRENT_LANGUAGE_VERSION is newer than the stored
 * version; otherwise the callback gets onFail.
 */
package com.tormeria.howear.biz;

import android.content.res.Resources;
import android.os.Build;

import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.LocaleUtil;
import com.tormeria.common.PreferencesUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;

import leo.work.support.support.common.LogUtil;
import leo.work.support.support.thread.LeoRunnable;
import leo.work.support.support.thread.TaskSupport;

import org.json.JSONObject;

public class LanguageBiz {

    private String TAG = "LanguageBiz";
    private OnLanguageBizCallBack callBack;

    /**
     * Version of the bundled language assets. A stored language_version lower than this forces a
     * reload, e.g. stored 238 against 239.
     */
    public static final int CURRENT_LANGUAGE_VERSION = 239;

    public interface OnLanguageBizCallBack {
        //开始初始化
        void onStartInit();

        //开始下载
        void onStartDownload();

        //成功
        void onSuccess();

        //失败
        void onFail();
    }

    //初始化
    public void initLanguage(OnLanguageBizCallBack callBack) {
        // Kept in a field because analyzeData reports its result later, from the LeoRunnable's
        // update step.
        this.callBack = callBack;

        int version = getLanguageVersion();
        LogUtil.e(TAG, "version = " + version);
        // A positive stored version means strings were loaded before, so only the language and
        // version check runs. getLanguageVersion gives 0 when nothing is stored or the value is
        // not a number.
        if (version > 0) {
            checkLanguageByLocal(version);
            return;
        }

        LogUtil.e(TAG, "开始初始化");

        callBack.onStartInit();

        String data;
        try {
            StringBuilder sb = new StringBuilder();
            String fileName = getFileName();
            LogUtil.e(TAG, "开始读取Assets" + "    fileName = " + fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(MyApp.getContext().getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without separators. JSON treats the dropped line breaks as
                // whitespace, so parsing is unaffected.
                sb.append(line);
            }
            bufReader.close();
            inputStreamReader.close();
            data = sb.toString();
            LogUtil.e(TAG, "读取Assets结束");
            // The outcome reaches the caller through the callback from analyzeData, not from this
            // method.
            analyzeData(data);
        } catch (Exception e) {
            // Any read failure, such as no asset for the current language, ends in onFail and
            // leaves StringDao untouched.
            LogUtil.e(TAG, "读取Assets异常" + "    " + e.getMessage());
            callBack.onFail();
        }
    }

    //本地检查
    public void checkLanguageByLocal(OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        checkLanguageByLocal(getLanguageVersion());
    }

    private void checkLanguageByLocal(int version) {
        String currentLanguage = PreferencesUtils.getString("language");

        //判断语言是否正确
        LogUtil.e(TAG, "检查语言：当前language = " + currentLanguage);
        // Both sides are codes from getLanguage(), the same value analyzeData stores under
        // "language". A change of system locale, e.g. from zh to zh-tw, therefore triggers a
        // reload.
        if (!getLanguage().equals(currentLanguage) || CURRENT_LANGUAGE_VERSION > version) {
            callBack.onStartInit();
            try {
                LogUtil.e(TAG, "检查语言：开始读取Assets");

                StringBuilder sb = new StringBuilder();
                InputStreamReader inputStreamReader = new InputStreamReader(MyApp.getContext().getResources().getAssets().open(getFileName()));
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line);
                }
                bufReader.close();
                inputStreamReader.close();

                LogUtil.e(TAG, "检查语言：读取Assets完成");

                analyzeData(sb.toString());
            } catch (Exception e) {
                LogUtil.e(TAG, "检查语言异常：" + e.getMessage());
                callBack.onFail();
            }
        } else {
            LogUtil.e(TAG, "检查语言：不需要切换");
            // onFail also signals that no reload was needed, so from the callback alone callers
            // cannot tell this case from a read error.
            callBack.onFail();
        }
    }

    //解析数据
    private void analyzeData(String jsonStr) {
        new TaskSupport().execute(
                new LeoRunnable(new LeoRunnable.LeoTaskListener() {
                    @Override
                    public <T> T getObject() {
                        LogUtil.e(TAG, "解析数据：开始");
                        try {
                            // The JSON is parsed before StringDao.removeAll(), so malformed text
                            // fails without deleting the existing strings. A failure after the
                            // removal leaves only the keys saved up to that point.
                            JSONObject json = new JSONObject(jsonStr);

                            //删除所有数据
                            LogUtil.e(TAG, "解析数据：开始删除老数据");
                            StringDao.removeAll();
                            LogUtil.e(TAG, "解析数据：删除老数据完成");

                            //遍历json的键
                            Iterator<String> it = json.keys();
                            String key;
                            while (it.hasNext()) {
                                key = it.next();
                                // The version entry goes to preferences as a string, which
                                // getLanguageVersion later parses. Every other key is saved as a
                                // translated string.
                                if (key.equals("version")) {
                                    String version = json.getString("version");
                                    LogUtil.e(TAG, "解析数据" + "    version = " + version);
                                    PreferencesUtils.putString("language_version", version);
                                } else {
                                    StringDao.save(key, json.getString(key));
                                }
                            }

                            //本地存储当前语言
                            String language = getLanguage();
                            PreferencesUtils.putString("language", language);

                            //本地存储当前语言的数据长度    version这个不算
                            int length = json.length() - 1;
                            PreferencesUtils.putInt("language_length", length);

                            LogUtil.e(TAG, "解析数据：" + "language = " + language + "    length = " + length);
                            LogUtil.e(TAG, "解析数据:成功");
                            return (T) "Success";
                        } catch (Exception e) {
                            LogUtil.e(TAG, "解析数据异常：" + e.getMessage());
                        }
                        return (T) "Fail";
                    }

                    @Override
                    public <T> void update(T result) {
                        // getObject returns "Success" only after every key was saved and the
                        // preferences written; any exception gives "Fail".
                        if (((String) result).equals("Success")) {
                            callBack.onSuccess();
                        } else {
                            callBack.onFail();
                        }
                    }
                })
        );
    }

    //获得当前语言
    public static String getLanguage() {
        Locale locale;
        // From Android N the first entry of the locale list is used; older releases have a single
        // configuration locale. Resources.getSystem() gives the device setting, not a locale set
        // for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        // Chinese with country HK, TW or MO becomes "zh-tw". Any other Chinese locale, e.g. zh-CN,
        // stays "zh", and other languages return the bare language code.
        if (language.contains("zh")) {
            String country = locale.getCountry();
            if (country.equals("HK") || country.equals("TW") || country.equals("MO")) {
                language = "zh-tw";
            }
        }
        return language;
    }

    //文件名
    private String getFileName() {
        // Hyphens are removed from the decoded code before "_language.json" is appended, so the
        // asset name has no hyphen.
        return LocaleUtil.decode(getLanguage()).replace("-", "") + "_language.json";
    }

    //获得当前语言版本号
    private int getLanguageVersion() {
        try {
            // Missing or non-numeric values throw and end up as 0, which initLanguage treats as
            // never initialised.
            return Integer.valueOf(PreferencesUtils.getString("language_version"));
        } catch (Exception e) {
        }
        return 0;
    }
}
