package com.dravavio.commondialog.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.renberia.xiaowustorysdk.R;

/**
 * A spinner with a line of text, shown while a request runs.
 */
public class LoadingDialog extends BaseDialog {

    private CharSequence loadingText;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public LoadingDialog setLoadingText(CharSequence loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qiwu_layout_loading_dialog;
    }

    @Override
    protected void onViewCreated(View contentView) {
        ((TextView) contentView.findViewById(R.id.qiwu_loading_text)).setText(loadingText);
    }
}
