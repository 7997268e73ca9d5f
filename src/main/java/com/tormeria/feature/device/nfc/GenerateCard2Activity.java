/*
 * Shows a simulated progress percentage for about three seconds, then a dialog that cannot be
 * cancelled. Confirming the dialog stores a new card record and opens the card bag screen. The
 * timer and the bfb percentage are shared between the tick callbacks and the lifecycle methods.
 * Stopping the activity cancels the timer, and restarting it before completion resets the
 * percentage and runs the timer again.
 */
package com.tormeria.feature.device.nfc;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.storage.model.CardInfo;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.device.databinding.ActivityGenerateCard2Binding;

import java.util.Random;

public class GenerateCard2Activity extends BaseActivity<NoViewModel, ActivityGenerateCard2Binding> {
    private CountDownTimer countDownTimer;
    /**
     * Percentage shown on each tick; it starts at 10 and grows by 20 to 25 per tick, independent
     * of any real work.
     */
    private int bfb = 10;//初始百分比
    /**
     * Set once onFinish runs, so onRestart does not replay the progress or show the dialog again.
     */
    private boolean timerFinished;

    @Override
    protected void initViews() {
        super.initViews();
        mBinding.mTopBar.setCallBack(this::finish);

        Random random = new Random();
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.i(TAG, "millisUntilFinished:" + millisUntilFinished);
                int min = 20;
                int max = 25;
                // nextInt(6) yields 0..5, so randomNum is 20..25 inclusive; e.g. ticks of 22 then
                // 24 take bfb from 10 to 32, then 56.
                int randomNum = random.nextInt(max - min + 1) + min;

                bfb = bfb + randomNum;
                mBinding.tvContent1.setText(getString(com.tormeria.commonui.R.string.device_tip_1025, bfb));
            }


            @Override
            public void onFinish() {
                timerFinished = true;
                // The final text shows 100 whatever value the ticks reached.
                mBinding.tvContent1.setText(getString(com.tormeria.commonui.R.string.device_tip_1025, 100));

                CommonTipDialog commonTipDialog = new CommonTipDialog(GenerateCard2Activity.this,
                        "详情",
                        "请找管理员写入数据，否则将会影响使用",
                        new String[]{"知道了"});
                commonTipDialog.setCancelable(false);
                commonTipDialog.show();
                commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                    @Override
                    public void onFail() {
                        LogUtils.w(TAG, "onFail");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i(TAG, "onSuccess");
                        // The stored card has a fixed name, background id 1 and an empty NFC UID.
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setCardName("门卡");
                        cardInfo.setBgID(1);
                        cardInfo.setNFCCardUID("");
                        CardInfoDao.addCard(cardInfo);

                        Bundle bundle = new Bundle();
                        Navigator.INSTANCE.start(context, CardBagActivity.class, bundle);
                        finish();
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!timerFinished) {
            bfb = 10;
            countDownTimer.start();
        }
    }
}
