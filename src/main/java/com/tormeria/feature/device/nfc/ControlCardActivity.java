/*
 * Screen shown before adding an access card. The user must tick the agreement checkbox before the
 * generate button opens the next screen, and the "from" extra decides which screen that is.
 * Opening is refused once eight or more cards are stored. A footer tip ends in a coloured,
 * tappable span that fetches agreement text from the network and shows it in the H5 page.
 */
package com.tormeria.feature.device.nfc;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.network.BaseObserver;
import com.tormeria.common.network.net.SysNet;
import com.tormeria.common.storage.CardInfoDao;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.h5.H5Config;
import com.tormeria.feature.device.databinding.ActivityControlCardBinding;

public class ControlCardActivity extends BaseActivity<NoViewModel, ActivityControlCardBinding> {

    /**
     * Entry mode from the launching intent, 0 when the extra is absent; any value other than 0
     * takes the GenerateCard2Activity path on click.
     */
    private int from = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        from = getIntent().getIntExtra("from", 0);
        initLister();
        setTipText();

        // Only mode 1 replaces the note, button and title texts; other non-zero values keep the
        // layout defaults but still navigate to GenerateCard2Activity.
        if (from == 1) {
            mBinding.tvNote.setText(getString(com.tormeria.commonui.R.string.device_tip_1020));
            mBinding.btnGenerate.setText(getString(com.tormeria.commonui.R.string.device_tip_1021));
            mBinding.mTopBar.setTitle(getString(com.tormeria.commonui.R.string.device_enter_blank_access_card));
        }
    }

    private void initLister() {
        mBinding.btnGenerate.setOnClickListener(v -> {
            if (mBinding.cbOk.isChecked()) {
                // The limit is checked only after the checkbox test passes, so with eight stored
                // cards (size 8 > 7) the toast shows and no screen opens.
                if(CardInfoDao.queryAllCard().size() > 7){
                    Toast.makeText(this, getString(com.tormeria.commonui.R.string.device_ac_card_enter_limt), Toast.LENGTH_LONG).show();
                    return;
                }
                Navigator.INSTANCE.start(context, from == 0 ? SearchCCardActivity.class : GenerateCard2Activity.class);
            } else {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.device_please_read_user_agreement));
            }
        });

        mBinding.mTopBar.setCallBack(this::finish);
    }

    //  设置下面的提示文字
    private void setTipText() {
        // Builds tipStr1 followed by tipStr2 as one string, of which only the tipStr2 part is made
        // clickable and coloured.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        String tipStr1 = getString(com.tormeria.commonui.R.string.login_protocol_tip);
        String tipStr2 = getString(com.tormeria.commonui.R.string.device_ac_card_user_left).concat(getString(com.tormeria.commonui.R.string.device_ac_card_user_agreement).concat(getString(com.tormeria.commonui.R.string.device_ac_card_user_right)));
        spanBuilder.append(tipStr1 + tipStr2);
        // indexOf returns the first occurrence; e.g. with a 10-char tipStr1 and a 6-char tipStr2,
        // start is 10 and end 16, covering the appended part.
        int start = (tipStr1 + tipStr2).indexOf(tipStr2);
        int end = (tipStr1 + tipStr2).indexOf(tipStr2) + tipStr2.length();
        //  添加点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                getRegulations();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline while keeping the click; the colour comes from
                // the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

        };
        spanBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(com.tormeria.commonui.R.color.color_F96623)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.tvTip.setText(spanBuilder);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        mBinding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the flash drawn while the span is pressed.
        mBinding.tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * 获取在线协议
     */
    private void getRegulations() {
        // Each tap sends a new request with type 3; a failure only toasts the returned message.
        SysNet.getRegulations(3, new BaseObserver<String>() {
            @Override
            public void onFail(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String o) {
                // The returned string is used directly as the page content, titled with the
                // agreement label.
                ServiceManager.getH5Service().open(context, new H5Config.Builder().setTitle(
                        getString(com.tormeria.commonui.R.string.device_ac_card_user_agreement)
                ).setContent(o).build());

            }
        });
    }

}
