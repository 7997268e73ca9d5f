/*
 * Shows a simulated three-second progress count for generating a blank card, followed by a tip
 * dialog that cannot be cancelled. Confirming the dialog stores a new CardInfo through
 * CardInfoDao, opens CardBagActivity and calls CacheActivity.finishActivity. The screen adds
 * itself to CacheActivity's list on creation. The timer is cancelled in onStop and restarted from
 * 10% in onRestart unless it has already finished, so the dialog appears only after one
 * uninterrupted run.
 */
package com.tormeria.howear.view.device;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityGenerateCard2Binding;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.view.device.nfc.CacheActivity;
import com.tormeria.howear.view.device.nfc.CardInfoDao;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import java.util.Random;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class GenerateCard2Activity extends BaseMvvMActivity {

    private ActivityGenerateCard2Binding generateCard2Binding;

    private CountDownTimer countDownTimer;
    /**
     * Percentage shown while the timer ticks; it starts at 10 and onRestart resets it to 10.
     */
    int bfb = 10;
    /**
     * Set in onFinish so that returning to the screen does not replay the countdown or show the
     * dialog again.
     */
    private boolean timerFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LeoSupport.fullScreen(this, false);

        generateCard2Binding = DataBindingUtil.setContentView(this, R.layout.activity_generate_card2);
        generateCard2Binding.setTitle("生成空白模拟卡");
        generateCard2Binding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        initListener();

        Random random = new Random();

        // Runs for 3000 ms and ticks every 1000 ms, with the dialog shown from onFinish.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("millisUntilFinished:" + millisUntilFinished);
                // nextInt(6) + 20 adds between 20 and 25 per tick. For example, 10 + 22 = 32, then
                // + 25 = 57, then + 20 = 77, before onFinish jumps to 100%.
                bfb += (random.nextInt(25 - 20 + 1) + 20);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        generateCard2Binding.tvContent1.setText("正在生成..." + bfb + "%");
                    }
                });
            }

            @Override
            public void onFinish() {
                timerFinished = true;
                generateCard2Binding.tvContent1.setText("正在生成...100%");

                CommonTipDialog commonTipDialog = new CommonTipDialog(
                        GenerateCard2Activity.this,
                        "详情",
                        "请找管理员写入数据，否则将会影响使用",
                        new String[]{"知道了"});
                // The dialog cannot be dismissed with back, so the user must answer it.
                commonTipDialog.setCancelable(false);
                commonTipDialog.show();
                commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {

                    @Override
                    public void onFail() {
                        LogUtils.d("onFail");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d("onSuccess");

                        // The stored card is named "门卡" and uses background id 1.
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setCardName("门卡");
                        cardInfo.setBgID(1);
                        cardInfo.setNFCCardUID("");
                        CardInfoDao.AddCard(cardInfo);

                        Bundle bundle = new Bundle();
                        JumpUtil.go(GenerateCard2Activity.this, CardBagActivity.class, bundle);
                        CacheActivity.finishActivity();

                    }
                });
            }
        }.start();

        addActivity();
    }


    public void addActivity() {
        // The contains check keeps a repeated call from adding this screen to the list twice.
        if (!CacheActivity.activityList.contains(this)) {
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
        // Cancelling here stops further ticks and the finish dialog while the screen is not
        // visible.
        countDownTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An interrupted run starts over from 10%, while a finished run is left alone.
        if (!timerFinished) {
            bfb = 10;
            countDownTimer.start();
        }
    }
}
