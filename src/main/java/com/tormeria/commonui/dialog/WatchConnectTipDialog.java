package com.tormeria.commonui.dialog;

import android.content.Context;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogWatchConnectTipBinding;

/** Shown while a watch pairs, telling the user to confirm on the watch; its button, or the pairing screen, closes it. */
public class WatchConnectTipDialog extends BaseDialog<DialogWatchConnectTipBinding> {

    public WatchConnectTipDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    public void initViews() {
        mBinding.btn.setOnClickListener(v -> dismiss());
    }
}
