/*
 * Translates a list of key-value text entries into one target language and writes the result to a
 * file. Each start method loads the entries, resets index and calls translation. The iOS method
 * reads "key"="value"; lines from data.txt, and the Android method reads pairs from
 * zh_language.json. translation handles one entry per call and moves on only after that entry is
 * done. After the last entry, saveData writes the file in the matching format and reports success.
 * A load or network error goes to onFail and ends the run. getText is a separate helper that turns
 * strings.xml into a JSON string.
 */
package com.tormeria.howear.view.app.translation;

import com.tormeria.howear.net.SysNet;
import com.tormeria.common.utils.AppPath;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Is;
import leo.work.support.support.file.FileSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslationBiz {

    private String TAG = TranslationBiz.class.getSimpleName();
    //语种
    private LanguageModel target;
    //类型
    private String type;

    /**
     * onLog reports progress, onSuccess fires once after the output file is written, and onFail
     * carries load or translation errors.
     */
    public interface OnTranslationIOSBizCallBack {
        void onSuccess(String message);

        void onLog(String message);

        void onFail(String error);
    }

    private TranslationBiz.OnTranslationIOSBizCallBack callBack;

    /**
     * Entries in the order they were read; the translated text replaces each entry's value in
     * place before saving.
     */
    private List<TextModel> textModelList;
    /**
     * Position of the next entry to translate; it moves only after that entry's value has been
     * set.
     */
    private int index;

    public void startTranslationIOS(LanguageModel target, OnTranslationIOSBizCallBack callBack) {
        this.target = target;
        this.type = "IOS";
        this.callBack = callBack;
        textModelList = new ArrayList<>();
        index = 0;

        try {
            String fileName = AppPath.getAppTranslationIOSCase() + "data.txt";

            FileReader fileReader = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fileReader);

            String str;
            while ((str = br.readLine()) != null) {
                // Blank lines are skipped. Every other line becomes one entry, and a line that
                // doesn't parse gives an entry whose key and value are null.
                if (Is.isEmpty(str)) {
                    continue;
                }
                TextModel textModel = new TextModel(str);
                textModelList.add(textModel);
            }

            br.close();
            fileReader.close();

            this.callBack.onLog("开始翻译");
            translation();
        } catch (Exception e) {
            this.callBack.onFail(e.getMessage());
        }
    }

    public void startTranslationAndroid(LanguageModel target, OnTranslationIOSBizCallBack callBack) {
        this.target = target;
        this.type = "Android";
        this.callBack = callBack;
        textModelList = new ArrayList<>();
        index = 0;

        try {
            String fileName = AppPath.getAppTranslationAndroidCase() + "zh_language.json";

            FileReader fileReader = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fileReader);

            String str;
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, so the concatenated text must form one JSON
            // object.
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }

            br.close();
            fileReader.close();

            JSONObject jsonObject = new JSONObject(sb.toString());
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each top-level key becomes an entry whose value holds the source text; a
                // getString error lands in the catch and is reported through onFail.
                TextModel textModel = new TextModel();
                textModel.setKey(key);
                textModel.setValue(jsonObject.getString(key));
                textModelList.add(textModel);
            }

            this.callBack.onLog("开始翻译");
            translation();
        } catch (Exception e) {
            this.callBack.onFail(e.getMessage());
        }
    }

    private void translation() {
        // Equivalent to index >= size, so an empty list goes straight to saving.
        if (index + 1 > textModelList.size()) {
            callBack.onLog("翻译完成");
            saveData();
            return;
        }

        TextModel textModel = textModelList.get(index);
        callBack.onLog("开始翻译：" + index + "    " + textModel.getKey());

        // For target "zh-CN" the source text is copied as is, and the method calls itself
        // directly, so every entry finishes in one synchronous chain.
        if (target.getMsg().equals("zh-CN")) {
            // iOS entries use the key as source text and Android entries use the value; in both
            // cases the result goes into value and the key is kept.
            textModelList.get(index).setValue(type.equals("IOS") ? textModel.getKey() : textModel.getValue());
            index++;
            translation();
        } else {
            // The source language is fixed at "zh-CN". The next entry starts only from the success
            // callback, so requests go out one at a time.
            new SysNet().googleTranslation(type.equals("IOS") ? textModel.getKey() : textModel.getValue(), "zh-CN", target.getMsg(), "text", new SysNet.OnGoogleTranslationCallBack() {
                @Override
                public void onSuccess(String text) {
                    textModelList.get(index).setValue(text);
                    index++;
                    translation();
                }

                @Override
                public void onFail(int errorCode, String error) {
                    // translation is not called again, so the run stops here: later entries stay
                    // untranslated and no file is written.
                    callBack.onFail("翻译错误：" + errorCode + "    " + error);
                }
            });
        }
    }


    private void saveData() {
        StringBuilder sb = new StringBuilder();
        // iOS output rebuilds one "key"="value"; line per entry, while Android output is a single
        // JSON object mapping each key to its translated value.
        if (type.equals("IOS")) {
            for (TextModel textModel : textModelList) {
                sb.append("\"");
                sb.append(textModel.getKey());
                sb.append("\"=\"");
                sb.append(textModel.getValue());
                sb.append("\";\n");
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                for (TextModel textModel : textModelList) {
                    jsonObject.put(textModel.getKey(), textModel.getValue());
                }
                sb.append(jsonObject.toString());
            } catch (JSONException e) {
            }
        }

        String path = type.equals("IOS") ? AppPath.getAppTranslationIOSCase() : AppPath.getAppTranslationAndroidCase();
        // The name joins the language's display text, its code and a timestamp, such as "德语de"
        // followed by the formatted time and ".txt", in the folder the source came from.
        String fileName = path + target.getText() + target.getMsg() + DateSupport.toString(System.currentTimeMillis(), "yyyy年MM月dd日HH:mm:ss") + ".txt";
        FileSupport.saveFile(sb.toString(), fileName);
        callBack.onSuccess("生成文件完成");
    }


    /**
     * 从文本中获取key-value
     */
    public static String getText() {
        try {
            String fileName = AppPath.getAppTranslationAndroidCase() + "strings.xml";

            FileReader fileReader = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fileReader);

            JSONObject jsonObject = new JSONObject();
            // The version entry sits in the same object as the string keys.
            jsonObject.put("version", 1);

            String str;
            while ((str = br.readLine()) != null) {
                if (str.contains("<string name=")) {
                    // The key is the text between name=" (6 characters, hence +6) and the first
                    // ">, and the value lies between that "> (+2) and </string>. For example,
                    // <string name="ok">OK</string> gives key ok and value OK.
                    int start = str.indexOf("name=\"");
                    int end = str.indexOf("\">");
                    String key = str.substring(start + 6, end);
                    int start1 = str.indexOf("\">");
                    int end1 = str.indexOf("</string>");
                    String value = str.substring(start1 + 2, end1);
                    jsonObject.put(key, value);
                }
            }

            String text = jsonObject.toString();

            br.close();
            fileReader.close();

            return text;
        } catch (Exception e) {
            // Any read, slicing or JSON error returns an empty string instead of partial JSON.
            return "";
        }
    }


    public static class TextModel {
        private String key;
        private String value;

        public TextModel() {
        }

        public TextModel(String text) {
            // Turns an iOS line into a JSON member: "a"="b"; becomes "a":"b" and is then wrapped
            // in braces. Every = is replaced, including any inside the text.
            text = text.replace("=", ":");
            text = text.replace("\";", "\"");
            try {
                JSONObject jsonObject = new JSONObject("{" + text + "}");
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    // If the object holds several members, the last one read wins; on a parse
                    // error, key and value stay null.
                    key = keys.next();
                    value = jsonObject.getString(key);
                }
            } catch (Exception e) {
            }
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
