/*
 * Waits for an NFC tag and stores it as a new card. While the activity is resumed, NfcUtils'
 * foreground dispatch routes tag intents here. onNewIntent reads the tag id and rejects an id
 * already known to CardInfoDao. Otherwise it saves a CardInfo with that id, opens CardBagActivity
 * and calls CacheActivity.finishActivity(). Tapping tvContent3 opens CommonProblemActivity.
 */
package com.tormeria.howear.view.device.nfc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.databinding.ActivitySearchCCardBinding;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SearchCCardActivity extends BaseMvvMActivity {

    private ActivitySearchCCardBinding searchCCardBinding;

    private NfcUtils nfcUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        searchCCardBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_c_card);
        searchCCardBinding.setTitle(StringUtils.getString(R.string.tip_22_0103_49));
        searchCCardBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        searchCCardBinding.tvContent1.setText(StringUtils.getString(R.string.tip_22_0103_53));
        searchCCardBinding.tvContent2.setText(StringUtils.getString(R.string.tip_22_0103_54));
        searchCCardBinding.tvContent3.setText(StringUtils.getString(R.string.tip_22_0103_55));

        // The helper must exist before onResume, which uses it to enable dispatch.
        nfcUtils = new NfcUtils(this);
        initListener();
        searchCCardBinding.tvContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                JumpUtil.go(SearchCCardActivity.this, CommonProblemActivity.class, b);
            }
        });

        addActivity();
    }

    public void addActivity(){
        if (!CacheActivity.activityList.contains(this)){
            CacheActivity.addActivity(this);
        }
    }

    protected void initListener() {
        searchCCardBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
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
     * If enabling fails, a toast is shown, the helper is rebuilt and dispatch is enabled again.
     * That second call is outside the try, so an exception from it propagates out of onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //启动前台调度系统
        try {
            nfcUtils.enableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, StringUtils.getString(R.string.tip_22_0103_50), Toast.LENGTH_LONG).show();
            nfcUtils = new NfcUtils(this);
            nfcUtils.enableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
        //关闭前台调度系统
        try {
            // Any exception while disabling is only printed, so destruction carries on.
            nfcUtils.disableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {

            // The message read here is only logged; the stored card depends solely on the tag id.
            LogUtils.d("readMessage:" + nfcUtils.readMessage(intent));

            String id = nfcUtils.readNFCId(nfcUtils.getNFCTag(intent));

            LogUtils.d("id:" + id);
            LogUtils.d("nfcTag:" + nfcUtils.getNFCTag(intent).toString());



            // A non-null result means this id is already stored. A long toast is shown, and
            // nothing is added or opened.
            CardInfo selectCard = CardInfoDao.queryById(id);
            if (selectCard != null) {
                Toast.makeText(this, StringUtils.getString(R.string.tip_22_0103_51), Toast.LENGTH_LONG).show();
                return;
            }

            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardName(StringUtils.getString(R.string.tip_22_0103_48));
            cardInfo.setBgID(1);
            cardInfo.setNFCCardUID(id);
            CardInfoDao.AddCard(cardInfo);
            JumpUtil.go(this, CardBagActivity.class, new Bundle());
            CacheActivity.finishActivity();
        } catch (Exception e) {
            // Any exception while reading or storing is shown as a toast with its message
            // appended, and the activity stays open.
            Toast.makeText(this, StringUtils.getString(R.string.tip_22_0103_52) + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
