/*
 * Country picker that lists the countries passed in the "countryData" intent extra alongside an
 * alphabet index bar. It preselects the country saved under the "country" preference and returns
 * the chosen entry. Selection lives in each CountryModel's select flag on the one list shared with
 * SelectCountryAdapter: onSelect rewrites the flags and refreshes the adapter, and getCountry
 * reads them back. Back, the confirm button and key presses all go through finishActivity, which
 * returns the selected model in the "countryModel" extra under result code 2000. A tip line
 * carries links that fetch the user agreement or privacy policy and show it in WebActivity.
 */
package com.tormeria.howear.view.user.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.other.CountryModel;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.view.adapter.SelectCountryAdapter;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.widget.indexbar.IndexBar;

import java.util.ArrayList;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import org.greenrobot.eventbus.EventBus;

public class SelectCountryActivity extends BaseActivity implements SelectCountryAdapter.OnSelectCountryAdapterCallBack {

    private static final String TAG = "SelectCountryActivity";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    /**
     * Same list instance held by the adapter and the index bar; the select flags set on these
     * items are what the list shows after a refresh.
     */
    private ArrayList<CountryModel> countryData;
    private SelectCountryAdapter countryAdapter;

    /**
     * Index in countryData of the saved country, or -1 while no saved name has matched; gates the
     * current-location row.
     */
    private int currentCountry = -1;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titleTip)
    TextView tvTitleTip;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.tv_currentPosition)
    TextView tvCurrentPosition;
    @BindView(R.id.tv_Tip)
    TextView tvTip;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        countryData = getIntent().getParcelableArrayListExtra("countryData");
        if (countryData == null) {
            finish();
        }
        // The adapter gets this activity as its callback, so a row tap lands in onSelect.
        countryAdapter = new SelectCountryAdapter(context, activity, countryData, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(countryAdapter);

        mIndexBar
                .setPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setExcursion(0);//设置RecyclerView的偏移量
        mIndexBar.setVisibility(View.VISIBLE);
        // The index bar receives the same list as the adapter, so both work on one set of items.
        mIndexBar.setSourceDatas(countryData);


    }

    protected void initCountry() {
        String countryName = PreferencesUtils.getString("country");
        // The saved name is rewritten to the name this entry has in the list, because
        // getCountryByName needs an exact string match.
        if (countryName.equals("中国")) {
            countryName = "中国大陆";
        }

        int position = getCountryByName(countryName);
        Log.e(TAG, "initCountry: position" + position);
        // With no match, currentCountry and the current-location row keep their previous state and
        // nothing is preselected.
        if (position == -1) {
            return;
        }

        if (countryData == null) {
            return;
        }

        currentCountry = position;

        llCurrent.setVisibility(View.VISIBLE);
        ImageUtil.getNationalFlag(activity, countryData.get(position).getAreaId(), ivImage);
        tvName.setText(countryData.get(position).getLocale());

        // position equals currentCountry here, so onSelect also shows the selected icon on the
        // current-location row.
        onSelect(position);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        tvTitle.setText(StringDao.getString("registered_xuanzeguojiahuodiqu"));
        tvTitleTip.setText(StringDao.getString("registered_tip1"));
        mTopBar.setMenuText(StringDao.getString("registered_denglu"));
        tvCurrentPosition.setText(StringDao.getString("dangqiandingwei"));
        btnNext.setText(StringDao.getString("qinyou_queding"));

        mTopBar.setStatusBarColor(getResources().getColor(R.color.transp));
        setTipText();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // initCountry runs on every resume, so coming back to this screen resets the selection to
        // the saved country.
        initCountry();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: ");
        // Every key press, including back, tries to return the current selection before the
        // default key handling runs.
        finishActivity();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishActivity();
            }

            @Override
            public void onClickMenu() {
                // The menu shows the login label and opens LoginActivity; no result is set for the
                // caller on this path.
                JumpUtil.go(activity, LoginActivity.class);
            }
        });
        btnNext.setOnClickListener(view -> {
            finishActivity();
        });
        llCurrent.setOnClickListener(view -> {
            // The row stays hidden while currentCountry is -1, and this check also ignores taps in
            // that state.
            if (currentCountry == -1) {
                return;
            }
            onSelect(this.currentCountry);
        });
    }

    @Override
    public void onSelect(int position) {
        // Afterwards exactly one item, the one at position, is selected; an out-of-range position
        // clears every flag. Example: with currentCountry 3, tapping row 5 selects row 5 and
        // switches the row icon to the hidden state; tapping the current-location row brings it
        // back.
        int length = countryData.size();
        for (int i = 0; i < length; i++) {
            boolean isSelect = i == position;
            countryData.get(i).setSelect(isSelect);
        }
        countryAdapter.notifyDataSetChanged();
        ImageUtil.load(activity, position == currentCountry ? R.drawable.ic_select_show : R.drawable.ic_select_hide, ivSelect);
    }


    private void setTipText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String policyName = StringDao.getString("tip69");
        String privacyName = StringDao.getString("tip71");
        String prefixText = StringDao.getString("tip72");
        String middleText = StringDao.getString("tip70");
        // Example: prefix "AB", policy "P", middle "and" and privacy "Q" give "AB\nPandQ", so the
        // policy span covers [3,4) and the privacy span covers [7,8). indexOf finds the first
        // occurrence in the whole text, so a name that also appears earlier gets its span at that
        // earlier place.
        String tipText = prefixText + "\n" + policyName + middleText + privacyName;
        builder.append(tipText);
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                getRegulations(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Links are drawn without an underline; their colour comes from the separate
                // foreground spans below.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                getRegulations(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpanPolicy, tipText.indexOf(policyName), tipText.indexOf(policyName) + policyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanPrivacy, tipText.indexOf(privacyName), tipText.indexOf(privacyName) + privacyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#00bbff"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#00bbff"));
        builder.setSpan(span1, tipText.indexOf(policyName), tipText.indexOf(policyName) + policyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2, tipText.indexOf(privacyName), tipText.indexOf(privacyName) + privacyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(builder);
        // LinkMovementMethod is what delivers taps to the clickable spans; the transparent
        // highlight hides the background shown on press.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * 获取规定 1用户协议  ，2 隐私政策
     */
    private void getRegulations(int code) {
        // The loading dialog is closed in both callbacks. onFail's own code parameter is the error
        // code; onSuccess uses this method's code, where 1 selects the agreement title and any
        // other value selects the privacy title.
        LoadingDialog.showLoading(context);
        SysNet sysNet = new SysNet();
        sysNet.getRegulations(code, new SysNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissLoading();
                WebActivity.openByText(activity, StringDao.getString(code == 1 ? "protocol_yonghuxieyi" : "protocol_yinsizhengce"), content);
            }
        });
    }

    private CountryModel getCountry() {
        // Returns the first selected item, or null when none is selected; after onSelect, at most
        // one item is selected.
        for (CountryModel countryModel : countryData) {
            if (countryModel.isSelect()) {
                return countryModel;
            }
        }
        return null;
    }

    public int getCountryByName(String counterName) {
        int size = countryData.size();
        // Exact, case-sensitive match on getLocale; the first match wins, and -1 means none
        // matched.
        for (int i = 0; i < size; i++) {
            CountryModel countryModel = countryData.get(i);
            String name = countryModel.getLocale();
            if (name.equals(counterName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void finishActivity() {

        try {
            // When nothing is selected, getCountry returns null and the logging call throws; the
            // catch prints the stack trace, so no result is set and the screen stays open.
            CountryModel countryModel = getCountry();
            Log.e(TAG, "countryModel:" + countryModel.toString());
            Intent intent = new Intent();
            intent.putExtra("countryModel", countryModel);
            // The caller receives result code 2000 and the chosen model, which is Parcelable, as
            // the incoming list's extra type shows.
            setResult(2000, intent);

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_selectcountry;
    }


}
