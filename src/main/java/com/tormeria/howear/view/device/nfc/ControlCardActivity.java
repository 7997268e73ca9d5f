/*
 * Shows the intro screen for adding a control card. onCreate fills the texts from string
 * resources, wires the generate button and top bar, builds the agreement tip line, then registers
 * the activity with CacheActivity. The generate button goes on to SearchCCardActivity only when
 * the cbOk box is ticked and CardInfoDao reports no more than 7 stored cards. The clickable part
 * of the tip text requests rule type 3 from SysNet and opens the returned text in WebActivity.
 */
package com.tormeria.howear.view.device.nfc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.databinding.ActivityControlCardBinding;
import com.tormeria.howear.net.SysNet;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.app.WebActivity;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class ControlCardActivity extends BaseMvvMActivity {

    private ActivityControlCardBinding controlCardBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        // DataBindingUtil inflates the layout and returns the binding in one step. Every later
        // view access goes through controlCardBinding, so it must be assigned before any of the
        // setup calls below.
        controlCardBinding = DataBindingUtil.setContentView(this, R.layout.activity_control_card);
        controlCardBinding.setTitle(StringUtils.getString(R.string.tip_22_0103_07));
        controlCardBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));


        controlCardBinding.tv1.setText(StringUtils.getString(R.string.tip_22_0103_12));
        controlCardBinding.tv2.setText(StringUtils.getString(R.string.tip_22_0103_13));
        controlCardBinding.tv3.setText(StringUtils.getString(R.string.tip_22_0103_14));
        controlCardBinding.tv4.setText(StringUtils.getString(R.string.tip_22_0103_15));
        controlCardBinding.tvContent2.setText(StringUtils.getString(R.string.tip_22_0103_16));
        controlCardBinding.tv5.setText(StringUtils.getString(R.string.tip_22_0103_17));
        controlCardBinding.tv6.setText(StringUtils.getString(R.string.tip_22_0103_18));
        controlCardBinding.btnGenerate.setText(StringUtils.getString(R.string.tip_22_0103_20));

        initLister();
        setTipText();
        addActivity();
    }

    /**
     * The contains check means a repeated call for the same instance adds no duplicate entry to
     * CacheActivity.activityList.
     */
    public void addActivity() {
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    protected void initLister() {
        controlCardBinding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the checkbox is unticked, a short toast is the only effect and no card count
                // is checked.
                if (controlCardBinding.cbOk.isChecked()){
                    // The test is strictly greater-than. With 7 stored cards the flow continues;
                    // with 8 or more, a long toast is shown and the search screen stays closed.
                    if (CardInfoDao.queryAllCard().size()>7){
                        Toast.makeText(ControlCardActivity.this,StringUtils.getString(R.string.tip_22_0103_08), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Bundle b = new Bundle();
                    JumpUtil.go(ControlCardActivity.this, SearchCCardActivity.class, b);
                } else {
                    Toast.makeText(ControlCardActivity.this,StringUtils.getString(R.string.tip_22_0103_09), Toast.LENGTH_SHORT).show();
                }
            }
        });
        controlCardBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }


    /**
     * 设置带可点击协议链接的提示文字
     */
    private void setTipText() {
        // A spannable builder is used so that styles can be attached to only the appended
        // agreement text, not the whole tip.
        SpannableStringBuilder str = new SpannableStringBuilder();
        //提示文本与协议文本拼接
        String normalText =StringUtils.getString(R.string.tip_22_0103_10);
        // The span range comes from indexOf(can) in the joined string. For example, a 20-character
        // prefix and an 8-character can give a range of 20 to 28, exclusive at both ends, so text
        // inserted at the edges does not take the style.
        String can = StringUtils.getString(R.string.tip_22_0103_11);
        normalText = normalText + can;
        str.append(normalText);

        //设置协议文本点击事件
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The value 3 is passed unchanged to SysNet; it is the only rule type used in this
                // file.
                getRegulations(3);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        }, normalText.indexOf(can), normalText.indexOf(can) + can.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // This uses the same start and end as the click span, so the blue colour marks exactly the
        // clickable part.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1890FF")), normalText.indexOf(can), normalText.indexOf(can) + can.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        controlCardBinding.tv7.setText(str);
        controlCardBinding.tv7.setMovementMethod(LinkMovementMethod.getInstance());//设置了才能让点击事件生效
        controlCardBinding.tv7.setHighlightColor(getResources().getColor(android.R.color.transparent));//设置点击后的颜色为透明
    }

    /**
     * 获取协议文本并在网页中显示
     */
    private void getRegulations(int ruleType) {
        // Results arrive through the callback. A failure shows the server message as a toast, and
        // success passes the raw text to WebActivity.openByText under a fixed title.
        new SysNet().getRegulations(ruleType, new SysNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.d("data : ="+data);
                WebActivity.openByText(ControlCardActivity.this, StringUtils.getString(R.string.tip_22_0103_19),data);
            }
        });
    }

}
