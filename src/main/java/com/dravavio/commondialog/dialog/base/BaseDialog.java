package com.dravavio.commondialog.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dravavio.tool.utils.ThreadUtils;

/**
 * A dialog set up in one chain (style, layout, size, cancelable) and made when first shown.
 * show and dismiss may be called from any thread.
 */
public class BaseDialog {

    protected final Context context;
    private Dialog dialog;
    private int style;
    private int customViewId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean cancelable = true;
    protected CharSequence content;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected OnDialogClickListener positiveListener;
    protected OnDialogClickListener negativeListener;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public BaseDialog setStyle(int style) {
        this.style = style;
        return this;
    }

    public BaseDialog setCustomView(int layoutId) {
        this.customViewId = layoutId;
        return this;
    }

    public BaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseDialog setWidthWrap() {
        return setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseDialog setHeightWrap() {
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return this;
    }

    public BaseDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BaseDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public BaseDialog setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public BaseDialog setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public BaseDialog setPositiveListener(OnDialogClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public BaseDialog setNegativeListener(OnDialogClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * The layout given to setCustomView, or the dialog's own when there is none.
     */
    protected int getLayoutId() {
        return customViewId;
    }

    /**
     * Fills the dialog's views once they exist.
     */
    protected void onViewCreated(View contentView) {
    }

    public void show() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null) {
                    dialog = style == 0 ? new Dialog(context) : new Dialog(context, style);
                    View contentView = View.inflate(context, getLayoutId(), null);
                    dialog.setContentView(contentView);
                    dialog.setCancelable(cancelable);
                    onViewCreated(contentView);
                }
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(width, height);
                }
            }
        });
    }

    public void dismiss() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog);
    }
}
