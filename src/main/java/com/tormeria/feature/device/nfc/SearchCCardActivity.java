/*
 * Registers a tapped NFC card as a new stored card. initData creates the NfcUtils helper, onResume
 * enables foreground dispatch so tag intents reach onNewIntent, and onDestroy disables it.
 * onNewIntent reads the tag ID, skips IDs already stored, otherwise saves a card and opens the
 * card bag screen.
 */
package com.tormeria.feature.device.nfc;

import android.content.Intent;
import android.nfc.Tag;
import android.widget.Toast;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.storage.model.CardInfo;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.device.databinding.ActivitySearchCCardBinding;
import com.tormeria.howear.view.device.nfc.CommonProblemActivity;
import com.tormeria.howear.view.device.nfc.NfcUtils;

public class SearchCCardActivity extends BaseActivity<NoViewModel, ActivitySearchCCardBinding> {
    /**
     * Set in initData and possibly replaced in onResume; the lifecycle methods assume it is
     * non-null.
     */
    private NfcUtils nfcUtils;

    @Override
    protected void initData() {
        super.initData();
        nfcUtils = new NfcUtils(this);
        mBinding.mTopBar.setCallBack(SearchCCardActivity.this::finish);
        mBinding.tvContent3.setOnClickListener(v -> {
            Navigator.start(context,CommonProblemActivity.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启用前台意图模式
        try {
            nfcUtils.enableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请重试!", Toast.LENGTH_LONG).show();
            // The helper is rebuilt and enabling is retried once outside the try, so a second
            // failure propagates out of onResume.
            nfcUtils = new NfcUtils(this);
            nfcUtils.enableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销前台意图模式
        try {
            nfcUtils.disableForegroundDispatch(this);
        } catch (Exception e) {
            // Errors are only printed so teardown still completes.
            e.printStackTrace();
        }
    }

    //绑定nfc卡信息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //获取Tag对象
        try {
            //数据读取返回的nfc消息
            LogUtils.i(TAG, "readMessage:" + nfcUtils.readMessage(intent));
            //获取Tag ID
            String id = nfcUtils.readNFCId(nfcUtils.getNFCTag(intent));
            LogUtils.i(TAG, "id:" + id);
            Tag nfcTag = nfcUtils.getNFCTag(intent);
            LogUtils.i(TAG, "nfcTag:" + nfcTag.toString());
            // An ID already in storage only shows a message; nothing is added and no screen opens.
            if (CardInfoDao.queryById(id)!=null){
                Toast.makeText(this, "此卡已经录入卡包", Toast.LENGTH_LONG).show();
                return;
            }
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardName("门卡");
            cardInfo.setBgID(1);
            cardInfo.setNFCCardUID(id);
            CardInfoDao.addCard(cardInfo);
            Navigator.start(context,CardBagActivity.class);
        } catch (Exception e) {
            // Any read or storage error ends here, with the exception message appended to the
            // toast.
            Toast.makeText(this, "录入失败,请重试" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
