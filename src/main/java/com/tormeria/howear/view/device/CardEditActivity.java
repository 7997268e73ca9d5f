/*
 * Shows one stored card, taken from the "cardInfo" intent extra, and lets the user rename it,
 * change its background, delete it, or write its name to an NFC tag. Rename and background edits
 * go through child screens started with request codes 10002 and 10003, and onActivityResult
 * applies each result to the views and to cardInfo and saves it through CardInfoDao. Syncing
 * enables NFC foreground dispatch and shows SyDialog in its in-progress style. The next tag intent
 * arrives in onNewIntent, which writes cardName and switches the dialog to success or failure.
 * Deleting returns to CardBagNoCardActivity when no cards remain.
 */
package com.tormeria.howear.view.device;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityCardEditBinding;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.view.device.nfc.CardInfoDao;
import com.tormeria.howear.view.device.nfc.NfcUtils;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import java.util.List;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CardEditActivity extends BaseMvvMActivity {


    /**
     * Binding set in onCreate before any listener or data step uses it.
     */
    private ActivityCardEditBinding cardEditBinding;


    //region 同步是否成功
    private SyDialog syDialog;
    /**
     * Created in onCreate; it enables foreground dispatch on sync, writes the tag in onNewIntent
     * and is disabled again in onDestroy.
     */
    private NfcUtils nfcUtils;

    /**
     * Name written to the tag; it starts empty and is replaced by the card's name in initData or
     * by a rename result.
     */
    private String cardName = "";
    /**
     * Background number passed to the picker screen; it defaults to 1 and is loaded from the card
     * in initData.
     */
    private int bgID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        cardEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_edit);
        cardEditBinding.setTitle("详情");
        cardEditBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));

        // Listeners are wired before nfcUtils exists, which works because they only touch it when
        // clicked.
        initLister();
        nfcUtils = new NfcUtils(this);
        initData();
    }

    public void initData() {
        try {
            // The card comes as a Serializable extra. When it is absent the name stays empty and
            // no background is applied, and any exception while reading is printed and swallowed.
            cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
            if(cardInfo!=null) {
                    cardName = cardInfo.getCardName();
                    bgID = cardInfo.getBgID();
                    cardEditBinding.tvCardName.setText(cardName);
                    cardEditBinding.tvCardName2.setText(cardName);
                    // Through updateCardBg this also saves the card, even though its values are
                    // unchanged.
                    updateCardBg(bgID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes match the requests started in initLister, and each branch skips the view
        // update when the returned data intent is null.
        switch (requestCode) {
            //修改名字
            case 10002:
                updateCardName(data);
                break;
            //修改背景
            case 10003:
                if(data!=null) {
                    // Falls back to background 1 when the picker returns no extra.
                    int bgID = data.getIntExtra("bgID",1);
                    LogUtils.d("bgID:"+bgID);
                    updateCardBg(bgID);
                }
                break;
        }
    }

    /**
     * Applies a returned name to both name views, to cardInfo and to cardName, so a later sync
     * writes the new name, then saves cardInfo; the save runs even when data is null.
     */
    public void updateCardName(Intent data) {
        if(data!=null) {
            String result = data.getStringExtra("result");
            LogUtils.d("result: ="+result);
            cardEditBinding.tvCardName.setText(result);
            this.cardInfo.setCardName(result);
            cardEditBinding.tvCardName2.setText(result);
            this.cardName = result;
        }
        CardInfoDao.updateCardInfo(cardInfo);
    }

    /**
     * Sets the large card background and the small preview to drawable ic_card_colorN for N from 1
     * to 12; any other number changes no image but is still stored in cardInfo and saved.
     */
    public void updateCardBg(int bgID) {
        LogUtils.d("bgID:"+bgID);
        switch (bgID) {
            case 1:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color1);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color1);
                break;
            case 2:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color2);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color2);
                break;
            case 3:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color3);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color3);
                break;
            case 4:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color4);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color4);
                break;
            case 5:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color5);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color5);
                break;
            case 6:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color6);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color6);
                break;
            case 7:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color7);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color7);
                break;
            case 8:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color8);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color8);
                break;
            case 9:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color9);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color9);
                break;
            case 10:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color10);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color10);
                break;
            case 11:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color11);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color11);
                break;
            case 12:
                cardEditBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color12);
                cardEditBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color12);
                break;
            default:
                break;
        }
        // Requires cardInfo to be set, since the chosen number is written into it before saving.
        this.cardInfo.setBgID(bgID);
        CardInfoDao.updateCardInfo(cardInfo);
    }


    @Override
    protected void onDestroy() {
        // Stops the progress animation and dismisses the dialog before the activity is destroyed.
        if (syDialog != null) {
            if (syDialog.animationDrawable != null) syDialog.animationDrawable.stop();
            syDialog.dismiss();
        }
        super.onDestroy();
        LogUtils.d("onDestroy");
        //取消普通的监听，因为在页面整体页面都会监听
        try {
            // Any exception from disabling dispatch is printed and ignored so destruction
            // completes.
            nfcUtils.disableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog styles read by SyDialog.onStart: 1 shows the spinning progress, 2 the success mark
     * and 3 the failure mark.
     */
    public static final int D_OPEN_TYPE1 = 0x01;    //同步中
    public static final int D_OPEN_TYPE2 = 0x02;    //同步完成
    public static final int D_OPEN_TYPE3 = 0x03;    //同步失败

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent");
        try {
            // Writes cardName to the tag carried by the intent; if this throws, the catch block
            // shows the failure style instead of success.
            nfcUtils.writeNFCToTag(cardName, intent);
            if (!isFinishing()) {
                LogUtils.d("isFinishing ?");
                // Dismissing first lets the same dialog instance be shown again with the new
                // style, since the style is applied in onStart.
                if (syDialog != null)   syDialog.dismiss();
                if (syDialog == null) syDialog = new SyDialog(CardEditActivity.this);
                syDialog.setStyle(D_OPEN_TYPE2);
                syDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFinishing()) {
                LogUtils.d("isFinishing ?");
                if (syDialog != null)   syDialog.dismiss();
                if (syDialog == null) syDialog = new SyDialog(CardEditActivity.this);
                syDialog.setStyle(D_OPEN_TYPE3);
                syDialog.show();
            }
        }
    }

    //endregion


    public void initLister() {

        //同步
        cardEditBinding.btSynchronization.setOnClickListener(view -> {
            //判断NFC相关
            NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(CardEditActivity.this);
            // Dispatch is only enabled when an adapter exists and is switched on; otherwise
            // nfcUtils.showSettingDailog is called instead and no dialog appears.
            if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
                try {
                    //开启前台调度系统
                    nfcUtils.enableForegroundDispatch(CardEditActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The in-progress dialog is created once and reused, and it stays up until a tag
                // intent replaces its style or the user closes it.
                if (!isFinishing()) {
                    if (syDialog == null) syDialog = new SyDialog(CardEditActivity.this);
                    syDialog.setStyle(D_OPEN_TYPE1);
                    syDialog.show();
                }
            } else {
                nfcUtils.showSettingDailog(CardEditActivity.this);
            }

        });

        //编辑卡名
        cardEditBinding.cl1.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The current name is handed to the rename screen under nickName, and its reply
            // arrives as request 10002.
            bundle.putString("nickName", cardName);
            JumpUtil.go(CardEditActivity.this, EditCardNameActivity.class, bundle, 10002);
        });

        //卡更多
        cardEditBinding.cl2.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Passes the field bgID to the picker as its starting selection, and the reply arrives
            // as request 10003.
            bundle.putInt("bgID",this.bgID);
            JumpUtil.go(CardEditActivity.this, CardBgShowActivity.class, bundle,10003);
        });

        //返回上一页，带TopBar menu 的按钮
        cardEditBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                //删除这个门禁卡
                if(cardInfo!=null) {
                    LogUtils.d("ID:"+cardInfo.getId());
                    CommonTipDialog commonTipDialog = new CommonTipDialog(CardEditActivity.this,"","确认删除该门禁卡",new String[]{"取消","删除"});
                    commonTipDialog.setCancelable(true);
                    commonTipDialog.show();
                    commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                        @Override
                        public void onFail() {
                            LogUtils.d("onFail");
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.d("onSuccess");
                            // After a successful delete, an empty remaining list opens
                            // CardBagNoCardActivity before finishing, and otherwise this screen
                            // just finishes. A failed delete keeps the screen open with a toast.
                            boolean suc = CardInfoDao.deleteCardById(cardInfo.getId());
                            if(suc) {
                                List<CardInfo> cardInfoList = CardInfoDao.queryAllCard();
                                if(cardInfoList.size()<1) {
                                    Bundle bundle = new Bundle();
                                    JumpUtil.go(CardEditActivity.this,CardBagNoCardActivity.class,bundle);
                                    CardEditActivity.this.finish();
                                } else {
                                    CardEditActivity.this.finish();
                                }

                            } else {
                                Toast.makeText(CardEditActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }
            }
        });

    }

    /**
     * Card being shown and edited; it is set from the intent in initData and written back through
     * CardInfoDao after each change.
     */
    private CardInfo cardInfo;

    //region 一些dialog

    public class SyDialog extends Dialog {
        private TextView tv_ok;
        private TextView tv_title;
        private ImageView iv_status;
        private int style;

        public SyDialog(@NonNull Context context) {
            super(context, R.style.BaseDialog);
        }

        public void setStyle(int style) {
            this.style = style;
        }

        /**
         * Set only for the in-progress style, and stopped by the dialog buttons and by the
         * activity's onDestroy.
         */
        private AnimationDrawable animationDrawable;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LogUtils.d("onCreate");
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sy, null);
            setContentView(view);
            tv_ok = view.findViewById(R.id.tv_ok);
            ImageButton ib_close = view.findViewById(R.id.ib_close);
            iv_status = view.findViewById(R.id.iv_status);
            tv_title = view.findViewById(R.id.tv_title);
            // Both buttons dismiss the activity's syDialog field, which holds this instance, and
            // stop any running animation.
            tv_ok.setOnClickListener(v -> {
                if (syDialog != null) syDialog.dismiss();
                if (animationDrawable != null) animationDrawable.stop();
            });
            ib_close.setOnClickListener(v -> {
                if (syDialog != null) syDialog.dismiss();
                if (animationDrawable != null) animationDrawable.stop();
            });
        }

        @Override
        protected void onStart() {
            super.onStart();
            LogUtils.d("onStart");
            Window dialogWindow = this.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
            // Stretches the window to the full screen width, keeps its current height and gives it
            // a transparent background.
            DisplayMetrics d = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes();      // 获取对话框当前的参数值
            p.width = d.widthPixels;
            dialogWindow.setLayout(p.width, p.height);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

            LogUtils.d("style:" + style);
            // A style other than the three constants leaves the icon and texts as the layout
            // defines them.
            switch (style) {
                case D_OPEN_TYPE1:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
                    // progress_round must be an AnimationDrawable, or this cast throws.
                    animationDrawable = (AnimationDrawable) iv_status.getDrawable();
                    animationDrawable.start();
                    tv_title.setText("同步中");
                    tv_ok.setText("");
                    break;
                case D_OPEN_TYPE2:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.v_ok));
                    tv_title.setText("同步完成");
                    tv_ok.setText("完成");
                    break;
                case D_OPEN_TYPE3:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.v_fail));
                    tv_title.setText("同步失败");
                    tv_ok.setText("完成");
                    break;
            }

        }
    }
    //endregion

}
