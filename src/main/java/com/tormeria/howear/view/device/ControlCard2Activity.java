/*
 * Screen that starts adding a blank access card. It shows a title bar, a consent line and a
 * generate button. Tapping the agreement title in the consent line fetches the agreement text
 * through SysNet and opens it in WebActivity. The button moves on to GenerateCard2Activity only
 * when the consent box is ticked and fewer than eight cards are stored; otherwise it shows a
 * toast. The activity also adds itself once to CacheActivity's shared activity list.
 */
package com.tormeria.howear.view.device;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityControlCard2Binding;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.view.device.nfc.CacheActivity;
import com.tormeria.howear.view.device.nfc.CardInfoDao;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class ControlCard2Activity extends BaseMvvMActivity {

    /**
     * Set in onCreate by setContentView and read by every later method, so initListener and
     * setTipText must run after it is assigned.
     */
    private ActivityControlCard2Binding controlCard2Binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this,false);
        // The binding must exist before initListener and setTipText, because both dereference it
        // straight away.
        controlCard2Binding=DataBindingUtil.setContentView(this, R.layout.activity_control_card2);
        controlCard2Binding.setTitle("录入空白门禁卡");
        controlCard2Binding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        initListener();
        setTipText();
        addActivity();
    }

    /**
     * The contains check keeps a repeated call from adding this activity to CacheActivity's list a
     * second time.
     */
    public void addActivity(){
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
    }

    /**
     * Builds the consent sentence so that only the bracketed agreement title is clickable and
     * coloured, while the prefix stays plain text.
     */
    private void setTipText() {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String protocolTip = "我已阅读并同意" + "《门禁卡用户协议》";
        spannableString.append(protocolTip);
        // The span range is found by searching for the title: the prefix is 7 characters and the
        // title 9, so the span covers 7 to 16, which is the whole title; EXCLUSIVE_EXCLUSIVE keeps
        // text typed at either edge out of the span.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick( View widget) {
                getRegulations(3);
            }
            @Override
            public void updateDrawState( TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }

        }, protocolTip.indexOf("《门禁卡用户协议》"), protocolTip.indexOf("《门禁卡用户协议》") + "《门禁卡用户协议》".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same 7 to 16 range is painted blue, because updateDrawState above removes the link
        // underline and the title would otherwise look like plain text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1890FF")), protocolTip.indexOf("《门禁卡用户协议》"), protocolTip.indexOf("《门禁卡用户协议》") + "《门禁卡用户协议》".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        controlCard2Binding.tvTip.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight hides the coloured box shown while the link is pressed.
        controlCard2Binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        controlCard2Binding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Uses a new SysNet for each request. On success the returned string becomes the content of a
     * WebActivity page; on failure only the server message is toasted and the code is ignored.
     */
    private void getRegulations(int type){
        SysNet sysNet = new SysNet();
        sysNet.getRegulations(type, new SysNet.OnGetRegulationsCallBack() {

            @Override
            public void onSuccess(String data) {
                LogUtils.d("data : ="+data);
                WebActivity.openByText(ControlCard2Activity.this,"门禁卡用户协议",data);
            }

            @Override
            public void onFail(int code, String message) {
                Talk.showToast(message);
            }
        });
    }

    protected void initListener() {
        controlCard2Binding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlCard2Binding.cbOk.isChecked()){

                    // The count is re-read on every tap. With 7 stored cards, 7 > 7 is false and
                    // the user may add an eighth; with 8 or more the limit toast is shown instead.
                    if (CardInfoDao.queryAllCard().size() > 7) {
                        Toast.makeText(ControlCard2Activity.this, "最多录入八张卡片", Toast.LENGTH_LONG).show();
                    } else {
                        // The bundle is empty, so GenerateCard2Activity receives no extras from
                        // here.
                        Bundle bundle=new Bundle();
                        JumpUtil.go(ControlCard2Activity.this, GenerateCard2Activity.class,bundle);

                    }
                }else {
                    Toast.makeText(ControlCard2Activity.this,"请阅读门禁卡用户协议",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Back closes this screen; the menu callback does nothing.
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
