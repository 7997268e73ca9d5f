/*
 * Lets the user pick a target language from a grid and runs one translation at a time through
 * TranslationBiz. The intent extra "type" decides whether the iOS or the Android source is used.
 * The activity is also the Biz callback: each log, failure or success message is appended to
 * tvMsg, and the scroll view jumps to the bottom. The open flag and index are shared between the
 * click listener and the callbacks, so a finished language leaves the grid and a new tap is
 * accepted only after onSuccess or onFail.
 */
package com.tormeria.howear.view.app.translation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.utils.AppPath;
import com.tormeria.howear.view.adapter.TranslationKeyAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.support.common.Get;
import leo.work.support.support.toolSupport.LeoSupport;

public class TranslationActivity extends BaseActivity implements TranslationBiz.OnTranslationIOSBizCallBack {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.mGridView)
    GridView mGridView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Read from the intent extra "type"; exactly "IOS" selects the iOS path, and any other value
     * selects Android.
     */
    private String type;
    private List<LanguageModel> mList;
    private TranslationKeyAdapter adapter;
    /**
     * Set by a grid tap and cleared only by onSuccess or onFail; onLog leaves it set, so progress
     * messages don't unlock the grid.
     */
    private boolean open = false;
    /**
     * Grid position of the running language, read back by onSuccess to remove it; it stays valid
     * because open blocks new taps meanwhile.
     */
    private int index;

    @Override
    protected int setLayout() {
        return R.layout.activity_translation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");

        // Each entry pairs a display name with the code that TranslationBiz sends as the target;
        // for "zh-CN", TranslationBiz copies the text without a network call.
        mList = new ArrayList<>();
        mList.add(new LanguageModel("阿拉伯语", "ar"));
        mList.add(new LanguageModel("波兰语", "pl"));
        mList.add(new LanguageModel("波斯语", "fa"));
        mList.add(new LanguageModel("德语", "de"));
        mList.add(new LanguageModel("俄语", "ru"));
        mList.add(new LanguageModel("法语", "fr"));
        mList.add(new LanguageModel("繁体中文", "zh-TW"));
        mList.add(new LanguageModel("韩语", "ko"));
        mList.add(new LanguageModel("马来语", "ms"));
        mList.add(new LanguageModel("葡萄牙语", "pt"));
        mList.add(new LanguageModel("日语", "ja"));
        mList.add(new LanguageModel("泰语", "th"));
        mList.add(new LanguageModel("土耳其语", "tr"));
        mList.add(new LanguageModel("西班牙语", "es"));
        mList.add(new LanguageModel("希腊语", "el"));
        mList.add(new LanguageModel("意大利语", "it"));
        mList.add(new LanguageModel("印尼语", "id"));
        mList.add(new LanguageModel("英语", "en"));
        mList.add(new LanguageModel("中文", "zh-CN"));
        mList.add(new LanguageModel("希伯来语", "iw"));
        mList.add(new LanguageModel("越南", "vi"));

        adapter = new TranslationKeyAdapter(context, mList);
        mGridView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The full-screen layout draws under the status bar, so the statusBar view is painted
        // white and given the status bar height from Get.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void loadData() {
        AppPath.getAppTranslationAndroidCase();
        AppPath.getAppTranslationIOSCase();
    }

    @Override
    protected void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap while a run is active only shows a toast and is ignored.
                if (open) {
                    Toast.makeText(context, "正在翻译不要再点", Toast.LENGTH_SHORT).show();
                    return;
                }
                open = true;
                index = position;
                if (type.equals("IOS")) {
                    new TranslationBiz().startTranslationIOS(mList.get(position), TranslationActivity.this);
                } else {
                    new TranslationBiz().startTranslationAndroid(mList.get(position), TranslationActivity.this);
                }
            }
        });
    }

    @Override
    public void onFail(String error) {
        // Messages accumulate, each followed by a newline, and the view scrolls to the newest
        // line.
        String msg = tvMsg.getText().toString() + error + "\n";
        tvMsg.setText(msg);
        // Unlocks the grid but keeps the language in the list so it can be tried again.
        open = false;
        mScrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onLog(String msg) {
        String message = tvMsg.getText().toString() + msg + "\n";
        tvMsg.setText(message);
        mScrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onSuccess(String file) {
        String msg = tvMsg.getText().toString() + file + "\n";
        tvMsg.setText(msg);
        mScrollView.fullScroll(View.FOCUS_DOWN);
        // Drops the finished language. For example, finishing position 3 ("德语", "de") removes it,
        // the later items shift up, and it can't be run twice.
        mList.remove(index);
        adapter.notifyDataSetChanged();
        open = false;
    }
}
