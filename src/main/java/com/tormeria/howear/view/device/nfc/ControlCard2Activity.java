/*
 * Shows the bind-card page: fixed instruction texts, an agreement tip and a generate button. The
 * tail of the tip is a tappable link that fetches regulation text of type 3 over the network and
 * opens it in WebActivity. The generate button opens GenerateCard2Activity only when the agreement
 * checkbox is ticked and fewer than eight cards are stored. The screen registers itself once in
 * CacheActivity's list.
 */
package com.tormeria.howear.view.device.nfc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.databinding.ActivityControlCard2Binding;
import com.tormeria.howear.net.SysNet;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.app.WebActivity;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

/**
 * @Description 绑定卡片页面  生成默认卡片
 */
public class ControlCard2Activity extends BaseMvvMActivity {

    private ActivityControlCard2Binding controlCard2Binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        controlCard2Binding = DataBindingUtil.setContentView(this, R.layout.activity_control_card2);
        controlCard2Binding.setTitle(StringUtils.getString(R.string.tip_22_0103_21));
        controlCard2Binding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        initListener();
        setTipText();

        controlCard2Binding.tv1.setText(StringUtils.getString(R.string.tip_22_0103_12));
        controlCard2Binding.tv2.setText(StringUtils.getString(R.string.tip_22_0103_13));
        controlCard2Binding.tv3.setText(StringUtils.getString(R.string.tip_22_0103_14));
        controlCard2Binding.tv4.setText(StringUtils.getString(R.string.tip_22_0103_22));
        controlCard2Binding.tv5.setText(StringUtils.getString(R.string.tip_22_0103_23));
        controlCard2Binding.tv6.setText(StringUtils.getString(R.string.tip_22_0103_24));
        controlCard2Binding.tv7.setText(StringUtils.getString(R.string.tip_22_0103_25));
        controlCard2Binding.btnGenerate.setText(StringUtils.getString(R.string.tip_22_0103_26));
        addActivity();
    }

    /**
     * The contains check keeps this activity from being added to the shared list more than once.
     */
    public void addActivity() {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    /**
     * Builds the tip as the plain text followed by the link text, and styles only the link text.
     */
    private void setTipText() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        String tip = StringUtils.getString(R.string.tip_22_0103_10);
        String errorType = StringUtils.getString(R.string.tip_22_0103_11);
        // The link range runs from the first index of errorType to the end. For example, a
        // 10-character tip plus a 4-character errorType gives the range 10 to 14. If errorType's
        // text also occurs inside tip, indexOf finds that earlier spot and the range starts there.
        String oldText = tip + errorType;
        sp.append(oldText);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                getRegulations(3);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // This removes the underline a ClickableSpan would otherwise draw, leaving only
                // the blue colour below.
                ds.setUnderlineText(false);
            }
        }, oldText.indexOf(errorType), oldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1890FF")), oldText.indexOf(errorType), oldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        controlCard2Binding.tvTip.setText(sp);
        // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan; without it
        // the link text does not respond.
        controlCard2Binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped range from flashing a colour.
        controlCard2Binding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Creates a fresh SysNet for each request. On success the returned content opens in
     * WebActivity as text under a fixed title; on failure the message from the callback is shown
     * as a toast.
     */
    private void getRegulations(int type) {
        SysNet sysNet = new SysNet();
        sysNet.getRegulations(type, new SysNet.OnGetRegulationsCallBack() {
            @Override
            public void onSuccess(String content) {
                LogUtils.d("data : =" + content);
                WebActivity.openByText(ControlCard2Activity.this, StringUtils.getString(R.string.tip_22_0103_19), content);
            }

            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }
        });
    }

    protected void initListener() {
        controlCard2Binding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement checkbox is checked first; when it is unticked, only a reminder
                // toast is shown.
                if (controlCard2Binding.cbOk.isChecked()) {
                    // The check is "more than 7", so 8 or more stored cards block generation with
                    // a long toast. At 7 or fewer, GenerateCard2Activity opens with an empty
                    // bundle.
                    if (CardInfoDao.queryAllCard().size() > 7) {
                        Toast.makeText(ControlCard2Activity.this, StringUtils.getString(R.string.tip_22_0103_08), Toast.LENGTH_LONG).show();
                    } else {
                        Bundle bundle = new Bundle();
                        JumpUtil.go(ControlCard2Activity.this, GenerateCard2Activity.class, bundle);
                    }
                } else {
                    Toast.makeText(ControlCard2Activity.this, StringUtils.getString(R.string.tip_22_0103_09), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Back closes the screen, and the menu button is ignored.
        controlCard2Binding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }
}
