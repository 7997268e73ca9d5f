/*
 * Lets the user edit a stored card's name and background and write that name to an NFC tag,
 * showing the progress in a bottom dialog. The card arrives as a serialized "cardInfo" extra, and
 * every name or background change is saved back through CardInfoDao. The name and background
 * editors are separate screens started for result and routed back through onActivityResult.
 * Tapping sync enables NFC foreground dispatch and shows the waiting dialog. The next intent is
 * written to a tag in onNewIntent, and the same SyDialog instance then shows success or failure.
 * The top-bar menu deletes the card after a confirmation.
 */
package com.tormeria.howear.view.device.nfc;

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

import androidx.databinding.DataBindingUtil;

import com.apkfuns.logutils.LogUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.databinding.ActivityCardEditBinding;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;
import com.tormeria.howear.view.dialog.CommonTipDialog;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CardEditActivity extends BaseMvvMActivity {

    /**
     * Dialog styles read by SyDialog.onStart: 1 is the animated waiting state shown when sync is
     * tapped, 2 follows a write that returns without throwing, 3 follows a write that throws.
     */
    public final static int D_OPEN_TYPE1 = 1;
    public final static int D_OPEN_TYPE2 = 2;
    public final static int D_OPEN_TYPE3 = 3;
    private ActivityCardEditBinding cardEditBinding;
    /**
     * Start as empty name and background 1 until initData copies them from the passed card;
     * cardName is the text written to the tag and the value handed to the name editor.
     */
    private String cardName = "";
    private int bgID = 1;
    /**
     * Null when no "cardInfo" extra was passed; updateCardName and updateCardBg call methods on it
     * directly.
     */
    private CardInfo cardInfo;
    private NfcUtils nfcUtils;
    /**
     * A single instance is created lazily and reused for all three styles.
     */
    private SyDialog syDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        cardEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_card_edit);
        cardEditBinding.setTitle(StringUtils.getString(R.string.tip_22_0103_27));
        cardEditBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        // Listeners are attached before nfcUtils is created, which works because they only touch
        // it on a click, after onCreate has returned.
        initLister();
        nfcUtils = new NfcUtils(this);
        initData();
    }

    public void initData() {
        try {
            // A missing extra yields null and leaves the defaults; a wrong type throws
            // ClassCastException, which the catch below swallows.
            cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
            if (cardInfo != null) {
                cardName = cardInfo.getCardName();
                bgID = cardInfo.getBgID();
                cardEditBinding.tvCardName.setText(cardName);
                cardEditBinding.tvCardName2.setText(cardName);
                updateCardBg(bgID);
            }

            // These labels are set whether or not a card was passed.
            cardEditBinding.tv1.setText(StringUtils.getString(R.string.tip_22_0103_36));
            cardEditBinding.tv2.setText(StringUtils.getString(R.string.tip_22_0103_37));
            cardEditBinding.btSynchronization.setText(StringUtils.getString(R.string.tip_22_0103_38));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match those passed to JumpUtil.go in initLister: 10002 for the name editor and
        // 10003 for the background picker; other codes are ignored.
        switch (requestCode) {
            case 10002:
                updateCardName(data);
                break;
            case 10003:
                if (data != null) {
                    // Falls back to background 1 when the picker returns no "bgID" extra.
                    int bgID = data.getIntExtra("bgID", 1);
                    LogUtils.d("bgID:" + bgID);
                    updateCardBg(bgID);
                }
                break;
        }
    }

    /**
     * When data is null the name is left as it was, but the unchanged card is still saved.
     */
    public void updateCardName(Intent data) {
        if (data != null) {
            String nickName = data.getStringExtra("result");
            LogUtils.d("result: =" + nickName);
            cardEditBinding.tvCardName.setText(nickName);
            // cardInfo must be non-null here, because setCardName is called on it without a check.
            cardInfo.setCardName(nickName);
            cardEditBinding.tvCardName2.setText(nickName);
            cardName = nickName;
        }
        CardInfoDao.updateCardInfo(cardInfo);
    }

    /**
     * Maps backgrounds 1 to 12 onto the matching drawable for both the large and the small image.
     * For example, 5 sets ic_card_color5 on both. Any other value leaves the images unchanged but
     * is still stored on the card and saved.
     */
    public void updateCardBg(int bgID) {
        LogUtils.d("bgID:" + bgID);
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
        }
        // This saves on every call, including the call from initData, which stores the value it
        // has just loaded.
        cardInfo.setBgID(bgID);
        CardInfoDao.updateCardInfo(cardInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
        try {
            // This runs whether or not sync was ever tapped; any exception is printed so that
            // destruction continues.
            nfcUtils.disableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent");
        try {
            //写入卡片名称
            nfcUtils.writeNFCToTag(cardName, intent);
            // Showing a dialog on a finishing activity can fail with a bad window token, so the
            // dialog is skipped then.
            if (!isFinishing()) {
                LogUtils.d("isFinishing ?");
                // Dismissing first matters because show() on a dialog that is already showing does
                // not rerun onStart, so the new style would not be applied.
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (syDialog == null) {
                    syDialog = new SyDialog(this);
                }
                // The style must be set before show(), because SyDialog.onStart reads it.
                syDialog.setStyle(D_OPEN_TYPE2);
                syDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFinishing()) {
                LogUtils.d("isFinishing ?");
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (syDialog == null) {
                    syDialog = new SyDialog(this);
                }
                syDialog.setStyle(D_OPEN_TYPE3);
                syDialog.show();
            }
        }
    }

    public void initLister() {
        cardEditBinding.btSynchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否支持nfc功能
                NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(CardEditActivity.this);
                // When the device has no adapter or NFC is off, the settings prompt is shown and
                // neither dispatch nor the waiting dialog follows.
                if (mNfcAdapter == null || !mNfcAdapter.isEnabled()) {
                    nfcUtils.showSettingDailog(CardEditActivity.this);
                    return;
                }
                try {
                    //获取NFC的控制权
                    nfcUtils.enableForegroundDispatch(CardEditActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!isFinishing()) {
                    if (syDialog == null) {
                        syDialog = new SyDialog(CardEditActivity.this);
                    }
                    syDialog.setStyle(D_OPEN_TYPE1);
                    syDialog.show();
                }
            }
        });

        cardEditBinding.cl1.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The editor receives the current name as "nickName" and returns the new one as
            // "result" under request 10002.
            bundle.putString("nickName", cardName);
            JumpUtil.go(CardEditActivity.this, EditCardNameActivity.class, bundle, 10002);
        });

        cardEditBinding.cl2.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The picker receives the bgID field, which only initData assigns, and returns its
            // choice under request 10003.
            bundle.putInt("bgID", bgID);
            JumpUtil.go(CardEditActivity.this, CardBgShowActivity.class, bundle, 10003);
        });

        cardEditBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The menu does nothing when no card was passed in.
                if (cardInfo != null) {
                    LogUtils.d("ID:" + cardInfo.getId());
                    CommonTipDialog commonTipDialog = new CommonTipDialog(CardEditActivity.this, "",
                            StringUtils.getString(R.string.tip_22_0103_28),
                            new String[]{StringUtils.getString(R.string.tip_22_0103_29),
                                    StringUtils.getString(R.string.tip_22_0103_30)});
                    commonTipDialog.setCancelable(true);
                    commonTipDialog.show();

                    commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
                        @Override
                        public void onSuccess() {
                            LogUtils.d("onSuccess");
                            // When deletion succeeds and no cards remain (for example, deleting
                            // the only card leaves size 0, which is below 1), the empty-card
                            // screen opens before this one finishes. With cards left, the screen
                            // just finishes. When deletion fails, a toast appears and the screen
                            // stays open.
                            boolean res = CardInfoDao.deleteCardById(cardInfo.getId());
                            if (res) {
                                if (CardInfoDao.queryAllCard().size() < 1) {
                                    Bundle bundle = new Bundle();
                                    JumpUtil.go(CardEditActivity.this, CardBagNoCardActivity.class, bundle);
                                    finish();
                                } else {
                                    finish();
                                }
                            } else {
                                Toast.makeText(CardEditActivity.this, StringUtils.getString(R.string.tip_22_0103_31), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFail() {
                            LogUtils.d("onFail");
                        }
                    });
                }
            }
        });
    }

    /**
     * A bottom status dialog whose layout is inflated once in onCreate; onStart runs on each show
     * and applies the current style to the stored views.
     */
    public class SyDialog extends Dialog {

        private int style;
        private TextView tv_ok, tv_title;
        private ImageView iv_status;
        private AnimationDrawable animationDrawable;

        public SyDialog(Context context) {
            super(context, R.style.BaseDialog);
        }

        public void setStyle(int style) {
            this.style = style;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LogUtils.d("onCreate");
            // The view references are kept in fields because onStart fills them on every show.
            View view_content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sy, null);
            setContentView(view_content);
            tv_ok = view_content.findViewById(R.id.tv_ok);
            ImageButton ib_close = view_content.findViewById(R.id.ib_close);
            iv_status = view_content.findViewById(R.id.iv_status);
            tv_title = view_content.findViewById(R.id.tv_title);
            // OK and close act the same way: they dismiss the activity's shared instance and stop
            // the waiting animation if style 1 started it.
            tv_ok.setOnClickListener(view -> {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            });
            ib_close.setOnClickListener(view -> {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            });
        }

        @Override
        protected void onStart() {
            super.onStart();
            LogUtils.d("onStart");
            Window dialogWindow = this.getWindow();
            // The window is pinned to the bottom, stretched to the full screen width, keeps its
            // current height and gets a transparent background, so only the inflated layout is
            // drawn.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
            DisplayMetrics d = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);//获取屏幕大小
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.widthPixels;
            p.height = dialogWindow.getAttributes().height;
            dialogWindow.setLayout(p.width, p.height);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            LogUtils.d("style:" + style);
            // A style that was never set (0) leaves the views as inflated.
            switch (style) {
                case D_OPEN_TYPE1:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.progress_round));
                    // The cast requires progress_round to inflate as an AnimationDrawable; the
                    // reference is kept so the buttons can stop it.
                    animationDrawable = (AnimationDrawable) iv_status.getDrawable();
                    animationDrawable.start();
                    tv_title.setText(StringUtils.getString(R.string.tip_22_0103_32));
                    // The OK text is blank while waiting; the success and failure styles fill it
                    // in.
                    tv_ok.setText("");
                    break;
                case D_OPEN_TYPE2:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.v_ok));
                    tv_title.setText(StringUtils.getString(R.string.tip_22_0103_33));
                    tv_ok.setText(StringUtils.getString(R.string.tip_22_0103_35));
                    break;
                case D_OPEN_TYPE3:
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.v_fail));
                    tv_title.setText(StringUtils.getString(R.string.tip_22_0103_34));
                    tv_ok.setText(StringUtils.getString(R.string.tip_22_0103_35));
                    break;
            }
        }
    }

}
