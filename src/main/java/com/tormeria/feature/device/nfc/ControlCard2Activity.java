/*
 * Shows the access-card intro screen with a consent checkbox and a tappable agreement link.
 * setTipText joins a prompt and the agreement label into one text, colouring the label and making
 * it clickable. A tap fetches agreement type 3 from the server and opens it in the H5 viewer. The
 * generate button moves on to GenerateCard2Activity only when the box is checked and at most seven
 * cards are stored.
 */
package com.tormeria.feature.device.nfc;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.net.SysNet;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.storage.model.CardInfo;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.device.databinding.ActivityControlCard2Binding;

import java.util.List;

public class ControlCard2Activity extends BaseActivity<BaseViewModel, ActivityControlCard2Binding> {
    private static final String TAG = "ControlCard2Activity";

    @Override
    protected void initData() {
        super.initData();
        setStatusBarColor(false);
        ((ActivityControlCard2Binding) mBinding).mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        initListener();
        setTipText();
    }

    private void setTipText() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String textStart = StringUtils.getString(R.string.login_protocol_tip);
        // The agreement label together with its left and right strings; this whole piece becomes
        // the link.
        String text_url = StringUtils.getString(R.string.device_ac_card_user_left) + StringUtils.getString(R.string.device_ac_card_user_agreement) + StringUtils.getString(R.string.device_ac_card_user_right);
        String fullText = textStart + text_url;
        spannableBuilder.append(fullText);

        // Taps reach this span only because tvTip is given LinkMovementMethod below. The span runs
        // from where text_url starts in fullText to its end; e.g. a 10-char prompt and an 8-char
        // link give 10..18.
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                getRegulations(3);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline, so only the colour marks the link.
                ds.setUnderlineText(false);
            }

        }, fullText.indexOf(text_url), fullText.indexOf(text_url) + text_url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same bounds as the clickable span, so the coloured part and the tappable part match.
        spannableBuilder.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_F96623)),
                fullText.indexOf(text_url), fullText.indexOf(text_url) + text_url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((ActivityControlCard2Binding) mBinding).tvTip.setText(spannableBuilder);
        ((ActivityControlCard2Binding) mBinding).tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        ((ActivityControlCard2Binding) mBinding).tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Fetches the agreement text of the given type and opens it in an H5 page titled with the
     * agreement name. On failure, only the server's message is shown as a toast.
     */
    private void getRegulations(int type) {
        SysNet.getRegulations(type, new BaseObserver<String>() {
            @Override
            public void onSuccess(String content) {
                ServiceManager.getH5Service().open(context, new H5Config.Builder()
                        .setTitle(getString(R.string.device_ac_card_user_agreement))
                        .setContent(content)
                        .build());
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    protected void initListener() {
        ((ActivityControlCard2Binding) mBinding).btnGenerate.setOnClickListener(view -> {
            // The unchecked box blocks any further step and asks the user to read the agreement.
            if (((ActivityControlCard2Binding) mBinding).cbOk.isChecked()) {
                List<CardInfo> cardInfos = CardInfoDao.queryAllCard();
                // More than seven stored cards blocks creation; e.g. 8 cards shows the limit
                // toast, while 7 lets the user continue.
                if (cardInfos.size() > 7) {
                    Toast.makeText(this, StringUtils.getString(R.string.device_ac_card_enter_limt), Toast.LENGTH_LONG).show();
                } else {
                    Navigator.INSTANCE.start(context, GenerateCard2Activity.class);
                }
            } else {
                Toast.makeText(this, StringUtils.getString(R.string.device_please_read_user_agreement), Toast.LENGTH_SHORT).show();
            }
        });

        ((ActivityControlCard2Binding) mBinding).mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
    }
}
