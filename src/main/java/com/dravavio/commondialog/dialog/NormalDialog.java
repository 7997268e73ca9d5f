package com.dravavio.commondialog.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.renberia.xiaowustorysdk.R;

/**
 * A message with a confirm and a cancel button; a button without text stays hidden.
 */
public class NormalDialog extends BaseDialog {

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId() != 0 ? super.getLayoutId() : R.layout.qiwu_layout_normaldialog;
    }

    @Override
    protected void onViewCreated(View contentView) {
        TextView contentText = contentView.findViewById(R.id.qiwu_dialog_content);
        if (contentText != null) {
            contentText.setText(content);
        }
        bind(contentView.findViewById(R.id.qiwu_dialog_positive), positiveText, positiveListener);
        bind(contentView.findViewById(R.id.qiwu_dialog_negative), negativeText, negativeListener);
    }

    private void bind(View view, CharSequence text, final OnDialogClickListener listener) {
        if (!(view instanceof TextView)) {
            return;
        }
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        ((TextView) view).setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NormalDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
