/*
 * Registers an access card by NFC. While this screen is in the foreground, NfcUtils routes scanned
 * tags to onNewIntent. There the tag UID is read, a UID already stored through CardInfoDao is
 * rejected, and otherwise a new CardInfo is stored and the card bag screen opens. Foreground
 * dispatch is turned on in onResume and off in onDestroy, so tags only reach this screen between
 * those calls. The activity also records itself in the shared CacheActivity list, which
 * onNewIntent uses after a successful save.
 */
package com.tormeria.howear.view.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivitySearchCCardBinding;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.view.device.nfc.CacheActivity;
import com.tormeria.howear.view.device.nfc.CardInfoDao;
import com.tormeria.howear.view.device.nfc.NfcUtils;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class SearchCCardActivity extends BaseMvvMActivity {

private ActivitySearchCCardBinding searchCCardBinding;
    /**
     * Created in onCreate and created again in onResume if enabling dispatch fails; every NFC read
     * in onNewIntent goes through the current instance.
     */
    private NfcUtils nfcUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        searchCCardBinding = DataBindingUtil.setContentView(this,R.layout.activity_search_c_card);
        searchCCardBinding.setTitle("检测门禁卡");
        searchCCardBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        nfcUtils = new NfcUtils(this);
        initListener();



        searchCCardBinding.tvContent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                JumpUtil.go(SearchCCardActivity.this, CommonProblemActivity.class, bundle);
            }
        });
        addActivity();
    }

    public void addActivity(){
        // The contains check keeps the shared list free of duplicate entries if this runs more
        // than once for the same instance.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);//记录加入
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

    @Override
    protected void onResume() {
        super.onResume();
        // A failed enable gets one retry with a fresh NfcUtils; if the retry also throws, the
        // exception is not caught here and leaves onResume.
        try {
            nfcUtils.enableForegroundDispatch(this);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(SearchCCardActivity.this, "请重试!", Toast.LENGTH_LONG).show();
            nfcUtils = new NfcUtils(this);
            nfcUtils.enableForegroundDispatch(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
        try {
            nfcUtils.disableForegroundDispatch(this);//关闭
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            LogUtils.d("readMessage:"+nfcUtils.readMessage(intent));
            // The UID string is the key for both the duplicate lookup and the stored card.
            String id = nfcUtils.readNFCId(nfcUtils.getNFCTag(intent));

            LogUtils.d("id:"+id);

            LogUtils.d("nfcTag:"+nfcUtils.getNFCTag(intent).toString());//获得nfc Tag来源
//            通过UID查询门禁卡在数据库中是否存在，如果存在则提示用户重复录入
            CardInfo cardInfo1 = CardInfoDao.queryById(id);
           // A card whose UID already exists is not saved again; the user is told and stays on
           // this screen.
           if (cardInfo1 !=null){
               Toast.makeText(SearchCCardActivity.this, "此卡已经录入卡包",Toast.LENGTH_LONG).show();
            return;
        }

              //将门卡存入数据库
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardName("门卡");//名称默认“门卡”
            cardInfo.setBgID(1);//背景图片id
            cardInfo.setNFCCardUID(id);//存uid
            CardInfoDao.AddCard(cardInfo);
            //跳转
            Bundle bundle = new Bundle();
            // The card bag screen is started before CacheActivity.finishActivity, the counterpart
            // of the registration done in addActivity.
            JumpUtil.go(SearchCCardActivity.this, CardBagActivity.class, bundle);
            CacheActivity.finishActivity();

        } catch (Exception e) {
            // Any failure while reading the tag or saving the card lands here and only shows the
            // exception message; nothing is retried.
            Toast.makeText(SearchCCardActivity.this, "录入失败,请重试"+e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
