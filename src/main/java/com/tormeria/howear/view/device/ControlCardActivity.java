/*
 * Screen that starts adding an emulated access card, with the same consent gate as the blank-card
 * screen. It leads to SearchCCardActivity instead. The generate button checks the consent box and
 * the stored-card limit before jumping there. Tapping the agreement title in the consent line
 * loads the agreement text from SysNet into a WebActivity page. The activity also adds itself once
 * to CacheActivity's shared list.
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
import com.tormeria.howear.databinding.ActivityControlCardBinding;
import com.tormeria.howear.net.SysNet;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.view.device.nfc.CacheActivity;
import com.tormeria.howear.view.device.nfc.CardInfoDao;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class ControlCardActivity extends BaseMvvMActivity {

    /**
     * Assigned in onCreate; initLister and setTipText both use it, so they must not run before
     * setContentView.
     */
    private ActivityControlCardBinding controlCardBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this,false);
        // Creating the binding here must come before the listener and tip-text setup, which
        // dereference it.
        controlCardBinding= DataBindingUtil.setContentView(this, R.layout.activity_control_card);
        controlCardBinding.setTitle("录入模拟门卡");
        controlCardBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        initLister();
        setTipText();
        addActivity();
    }

    /**
     * The contains check means calling this more than once still leaves a single entry in
     * CacheActivity's list.
     */
    public void addActivity(){
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
    }

    /**
     * Wires the generate button and the top bar.
     */
    protected void initLister() {

        controlCardBinding.btnGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unticked consent box stops the flow here with a short toast, whatever the
                // card count.
                if (controlCardBinding.cbOk.isChecked()){
                    // queryAllCard is called on each tap: 7 stored cards still pass (7 > 7 is
                    // false), while 8 or more show the long limit toast.
                    if (CardInfoDao.queryAllCard().size() > 7) {
                        Toast.makeText(ControlCardActivity.this, "最多录入八张卡片", Toast.LENGTH_LONG).show();
                    } else {

                        // An empty bundle, so SearchCCardActivity starts with no extras from this
                        // screen.
                        Bundle bundle=new Bundle();
                        JumpUtil.go(ControlCardActivity.this, SearchCCardActivity.class,bundle);
                    }
                }else {
                    Toast.makeText(ControlCardActivity.this,"请阅读门禁卡用户协议",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Back finishes the activity; the menu action is left empty.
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
     * Only the bracketed title inside the consent sentence becomes a link.
     */
    private void setTipText() {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String protocolTip = "我已阅读并同意" + "《门禁卡用户协议》";
        spannableString.append(protocolTip);
        // Range worked out: the title starts after the 7-character prefix and is 9 characters
        // long, so both spans cover 7 to 16. EXCLUSIVE_EXCLUSIVE keeps neighbouring inserts out of
        // the span.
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

        // Blue colour on the same range stands in for the underline that updateDrawState turns
        // off.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1890FF")), protocolTip.indexOf("《门禁卡用户协议》"), protocolTip.indexOf("《门禁卡用户协议》") + "《门禁卡用户协议》".length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        controlCardBinding.tvTip.setText(spannableString);
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick; the transparent
        // highlight stops a coloured press background.
        controlCardBinding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        controlCardBinding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Type 3 is passed in from the span. Success opens the returned text as a WebActivity page
     * titled with the agreement name; failure toasts the message and drops the code.
     */
    private void getRegulations(int type){
        SysNet sysNet = new SysNet();
        sysNet.getRegulations(type, new SysNet.OnGetRegulationsCallBack() {

            @Override
            public void onSuccess(String data) {
                LogUtils.d("data : ="+data);
                WebActivity.openByText(ControlCardActivity.this,"门禁卡用户协议",data);
            }

            @Override
            public void onFail(int code, String message) {
                Talk.showToast(message);
            }
        });
    }
}
