/*
 * Shows a randomly rising progress figure for about three seconds, then asks for confirmation and
 * stores a new card. A CountDownTimer raises the percentage in tvContent1 on each tick. On finish
 * it sets the figure to 100% and opens a non-cancelable CommonTipDialog. The dialog's success
 * callback saves a CardInfo through CardInfoDao, opens CardBagActivity and calls
 * CacheActivity.finishActivity(). onStop cancels the timer.
 */
package com.tormeria.howear.view.device.nfc;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.databinding.ActivityGenerateCard2Binding;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import java.util.Random;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class GenerateCard2Activity extends BaseMvvMActivity {

    private ActivityGenerateCard2Binding generateCard2Binding;

    /**
     * This is the displayed percentage. It starts at 10 and changes only in onTick.
     */
    int bfb = 10;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        generateCard2Binding = DataBindingUtil.setContentView(this, R.layout.activity_generate_card2);
        generateCard2Binding.setTitle(StringUtils.getString(R.string.tip_22_0103_45));
        generateCard2Binding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        initListener();

        Random random = new Random();

        // The timer runs 3000 ms with a 1000 ms interval. The number of ticks before onFinish
        // depends on timer scheduling, so the last figure shown before 100% varies.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("millisUntilFinished:" + millisUntilFinished);
                // nextInt(6) + 20 adds between 20 and 25 per tick. For example, ticks adding 22
                // and 24 move the figure from 10 to 32, then to 56.
                bfb = bfb + random.nextInt(25 - 20 + 1) + 20;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        generateCard2Binding.tvContent1.setText(StringUtils.getString(R.string.tip_22_0103_45) + bfb + "%");
                    }
                });

            }

            @Override
            public void onFinish() {
                generateCard2Binding.tvContent1.setText(StringUtils.getString(R.string.tip_22_0103_45) + "100%");
                CommonTipDialog dialog = new CommonTipDialog(GenerateCard2Activity.this,
                        StringUtils.getString(R.string.tip_22_0103_27),
                        StringUtils.getString(R.string.tip_22_0103_46),
                        new String[]{StringUtils.getString(R.string.tip_22_0103_47)});
                // With setCancelable(false), the back key and touches outside the dialog cannot
                // dismiss it, so it closes only through its own callbacks.
                dialog.setCancelable(false);
                dialog.show();

                dialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                    @Override
                    public void onFail() {
                        LogUtils.d("onFail");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d("onSuccess");
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setCardName(StringUtils.getString(R.string.tip_22_0103_48));
                        cardInfo.setBgID(1);
                        // The card is stored with an empty UID, whereas SearchCCardActivity stores
                        // the id read from the tag.
                        cardInfo.setNFCCardUID("");
                        CardInfoDao.AddCard(cardInfo);

                        Bundle b = new Bundle();
                        JumpUtil.go(GenerateCard2Activity.this, CardBagActivity.class, b);
                        CacheActivity.finishActivity();
                    }
                });

            }
        }.start();

        addActivity();
    }

    public void addActivity(){
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
    }


    protected void initListener() {
        generateCard2Binding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops further ticks and keeps onFinish from opening the dialog after the
        // activity is stopped. Returning to the screen does not restart the timer, because it is
        // started only in onCreate.
        countDownTimer.cancel();
    }
}
