/*
 * Lets the user rename, recolour, delete and write a stored access card to an NFC tag. The
 * CardInfo in the launching intent supplies the starting name and background number. Edits come
 * back through onActivityResult from the name and background screens, and each one is saved at
 * once through CardInfoDao. The sync button turns on foreground dispatch, and the next tag intent
 * reaching onNewIntent is written with the current cardName. A single lazily created SyDialog
 * shows the progress, success or failure state and reports that state to the watch over the device
 * service.
 */
package com.tormeria.feature.device.nfc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.storage.model.CardInfo;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.dialog.CommonTipDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.databinding.ActivityCardEditBinding;
import com.tormeria.howear.view.device.nfc.NfcUtils;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CardEditActivity extends BaseActivity<BaseViewModel, ActivityCardEditBinding> {
    private static final String TAG = "CardEditActivity";
    public static final int D_OPEN_TYPE1 = 1;
    public static final int D_OPEN_TYPE2 = 2;
    public static final int D_OPEN_TYPE3 = 3;
    /**
     * Card being edited. It stays null when the intent carries none; edits then change only the
     * screen and nothing is saved or deletable.
     */
    private CardInfo cardInfo;
    /**
     * Name written to the tag on sync. It is kept in step with both name labels by initData and
     * updateCardName.
     */
    private String cardName = "";
    /**
     * Background number handed to the picker screen as its starting choice; starts at 1.
     */
    private int bgID = 1;
    private NfcUtils nfcUtils;
    /**
     * One sync dialog, created on first use and reused for every later state; onDestroy stops its
     * animation and dismisses it.
     */
    private SyDialog syDialog;


    @Override
    protected void initData() {
        super.initData();
        ((ActivityCardEditBinding) mBinding).mTopBar.setStatusBarColor(getResources().getColor(com.tormeria.commonui.R.color.bg));
        // Listeners may be attached before nfcUtils exists because they only read it when a click
        // happens, after initData has finished.
        initLister();
        nfcUtils = new NfcUtils(this);
        try {
            // A missing extra leaves cardInfo null and the defaults in place; an extra of another
            // type throws, is caught below, and also keeps the defaults.
            cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
            if (cardInfo != null) {
                cardName = cardInfo.getCardName();
                bgID = cardInfo.getBgID();
                ((ActivityCardEditBinding) mBinding).tvCardName.setText(cardName);
                ((ActivityCardEditBinding) mBinding).tvCardName2.setText(cardName);
                // Because cardInfo is already set here, this also saves the card's own bgID back
                // through CardInfoDao.
                updateCardBg(bgID);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those passed to Navigator in initLister: 10002 for the name screen
        // and 10003 for the background picker.
        switch (requestCode) {
            case 10002:
                // Runs even when data is null, e.g. when the name screen returns without a result;
                // updateCardName then only re-saves the card.
                updateCardName(data);
                break;
            case 10003:
                if (data != null) {
                    // Falls back to background 1 when the picker returns no bgID extra.
                    int bgID = data.getIntExtra("bgID", 1);
                    LogUtils.i(TAG, "bgID:" + bgID);
                    updateCardBg(bgID);
                }
                break;
        }
    }

    /**
     * Copies a returned name to both labels, the card and cardName. It then saves the card
     * whenever one exists, even if data was null and nothing changed.
     */
    public void updateCardName(Intent data) {
        if (data != null) {
            String result = data.getStringExtra("result");
            LogUtils.i(TAG, "result: =" + result);
            ((ActivityCardEditBinding) mBinding).tvCardName.setText(result);
            if (cardInfo != null) {
                cardInfo.setCardName(result);
            }
            ((ActivityCardEditBinding) mBinding).tvCardName2.setText(result);
            cardName = result;

        }
        if (cardInfo != null) {
            CardInfoDao.updateCardInfo(cardInfo);
        }
    }

    /**
     * Shows background 1 to 12 on the large card and the small preview, then stores the number on
     * the card and saves it. A number outside 1..12 changes no image but is still stored; e.g. 13
     * keeps the current drawables and saves bgID 13.
     */
    public void updateCardBg(int bgID) {
        LogUtils.i(TAG, "bgID:" + bgID);
        switch (bgID) {
            case 1:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color1);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color1);
                break;
            case 2:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color2);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color2);
                break;
            case 3:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color3);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color3);
                break;
            case 4:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color4);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color4);
                break;
            case 5:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color5);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color5);
                break;
            case 6:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color6);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color6);
                break;
            case 7:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color7);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color7);
                break;
            case 8:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color8);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color8);
                break;
            case 9:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color9);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color9);
                break;
            case 10:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color10);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color10);
                break;
            case 11:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color11);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color11);
                break;
            case 12:
                ((ActivityCardEditBinding) mBinding).ivCard.setBackgroundResource(R.drawable.ic_card_color12);
                ((ActivityCardEditBinding) mBinding).ivBgSmall.setImageResource(R.drawable.ic_card_color12);
                break;
        }
        if (cardInfo != null) {
            cardInfo.setBgID(bgID);
            CardInfoDao.updateCardInfo(cardInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the progress animation and dismisses the dialog before the activity goes, so its
        // window is not left attached to a destroyed activity.
        if (syDialog != null) {
            if (syDialog.animationDrawable != null) {
                syDialog.animationDrawable.stop();
            }
            syDialog.dismiss();
        }
        super.onDestroy();
        try {
            // Any exception while turning off foreground dispatch is only printed, so teardown
            // always completes.
            nfcUtils.disableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives tag intents while foreground dispatch is on. The write result picks the dialog
     * style: 2 when writeNFCToTag returns normally, 3 when it throws.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(TAG, "onNewIntent");
        try {
            nfcUtils.writeNFCToTag(cardName, intent);
            if (!CardEditActivity.this.isFinishing()) {
                LogUtils.i(TAG, "isFinishing ?");
                // Dismissing first lets the following show run onStart again, which is where the
                // new style's icon, texts and watch message are applied.
                if (syDialog != null) {
                    syDialog.dismiss();
                }

                if (syDialog == null) {
                    syDialog = new SyDialog(CardEditActivity.this);
                }
                syDialog.setStyle(2);
                syDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same reshow sequence as above, but with the failure style.
            if (!CardEditActivity.this.isFinishing()) {
                LogUtils.e(TAG, "isFinishing ?");
                if (syDialog != null) {
                    syDialog.dismiss();
                }

                if (syDialog == null) {
                    syDialog = new SyDialog(CardEditActivity.this);
                }
                syDialog.setStyle(3);
                syDialog.show();
            }
        }
    }

    /**
     * Wires the sync button, the name and background rows, and the title bar's back and delete
     * actions.
     */
    @SuppressLint("SetTextI18n")
    public void initLister() {
        ((ActivityCardEditBinding) mBinding).btSynchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NfcAdapter mNFCAdapter = NfcAdapter.getDefaultAdapter(CardEditActivity.this);
                // With no NFC hardware or NFC turned off, asks the user to enable it instead of
                // starting a sync.
                if ((mNFCAdapter == null) || !mNFCAdapter.isEnabled()) {
                    nfcUtils.showSettingDailog(CardEditActivity.this);
                } else {
                    try {
                        // A failure here is only printed; the progress dialog is still shown.
                        nfcUtils.enableForegroundDispatch(CardEditActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!CardEditActivity.this.isFinishing()) {
                        if (syDialog == null) {
                            syDialog = new SyDialog(CardEditActivity.this);
                        }
                        // Style 1 shows the spinning progress and sends the first state to the
                        // watch when the dialog starts.
                        syDialog.setStyle(1);
                        syDialog.show();
                    }
                }
            }
        });

        ((ActivityCardEditBinding) mBinding).cl1.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("nickName", cardName);
            // The current name is passed so the edit screen can show it; the result arrives with
            // code 10002.
            Navigator.INSTANCE.start(context, EditCardNameActivity.class, bundle, 10002);
        });

        ((ActivityCardEditBinding) mBinding).cl2.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bgID", bgID);
            // The current background is passed as the picker's starting choice; the result arrives
            // with code 10003.
            Navigator.INSTANCE.start(context, CardBgShowActivity.class, bundle, 10003);
        });

        ((ActivityCardEditBinding) mBinding).mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // Deletion is offered only when a card was passed in.
                if (cardInfo != null) {
                    LogUtils.i(TAG, "ID:" + cardInfo.getId());
                    CommonTipDialog dialog = new CommonTipDialog(CardEditActivity.this, "", "确认删除该门禁卡", new String[]{"取消", "删除"});
                    dialog.setCancelable(true);
                    dialog.show();

                    dialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                        @Override
                        public void onFail() {
                            LogUtils.w(TAG, "onFail");
                        }

                        @Override
                        public void onSuccess() {
                            // After a successful delete, an empty card list sends the user to the
                            // no-card screen before this one closes. A failed delete keeps the
                            // screen open and shows a toast.
                            if (CardInfoDao.deleteCardById(cardInfo.getId())) {
                                List<CardInfo> cardInfos = CardInfoDao.queryAllCard();
                                if (cardInfos.size() < 1) {
                                    Navigator.INSTANCE.start(context, CardBagNoCardActivity.class);
                                }
                                finish();
                            } else {
                                Toast.makeText(CardEditActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Bottom-anchored, full-width sync status dialog. Its content is chosen from style in onStart,
     * so a new style takes effect only on the next show after a dismiss.
     */
    public class SyDialog extends Dialog {
        private TextView tv_ok;
        private TextView tv_title;
        private int style;
        private ImageView iv_status;
        /**
         * Progress animation, started only for style 1 and kept so the close buttons and onDestroy
         * can stop it.
         */
        private AnimationDrawable animationDrawable;

        public void setStyle(int style) {
            this.style = style;
        }

        public SyDialog(@NonNull Context context) {
            super(context, com.tormeria.commonui.R.style.BaseDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sy, null);
            setContentView(contentView);
            tv_ok = contentView.findViewById(R.id.tv_ok);
            ImageButton tv_cancel = contentView.findViewById(R.id.ib_close);
            iv_status = contentView.findViewById(R.id.iv_status);
            tv_title = contentView.findViewById(R.id.tv_title);
            // Both buttons close the dialog held in the activity's field and stop the progress
            // animation if one was started.
            tv_ok.setOnClickListener(v -> {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            });
            tv_cancel.setOnClickListener(v -> {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            });
            // Goes through the activity's field, which already refers to this dialog because
            // onCreate runs inside the first show, after the field is assigned.
            syDialog.setCanceledOnTouchOutside(false);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onStart() {
            super.onStart();
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Zero turns off the window's enter and exit animations.
            window.setWindowAnimations(0);
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager()
                    .getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width becomes the full screen width in pixels; the height keeps the window's current
            // value.
            window.setLayout(dm.widthPixels, attributes.height);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Each style sends its own sendNfcState pair to the watch every time the dialog
            // starts, then sets the matching icon and texts.
            switch (style) {
                case 1:
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNfcState(0, 0));
                    iv_status.setImageResource(com.tormeria.commonui.R.drawable.progress_round);
                    // The cast requires progress_round to resolve to an animation-list drawable.
                    animationDrawable = (AnimationDrawable) iv_status.getDrawable();
                    animationDrawable.start();
                    tv_title.setText("同步中");
                    tv_ok.setText("");
                    break;
                case 2:
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNfcState(1, 0));
                    iv_status.setImageResource(R.drawable.v_ok);
                    tv_title.setText("同步完成");
                    tv_ok.setText("完成");
                    break;
                case 3:
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNfcState(1, 1));
                    iv_status.setImageResource(R.drawable.v_fail);
                    tv_title.setText("同步失败");
                    tv_ok.setText("完成");
                    break;
            }
        }
    }
}
