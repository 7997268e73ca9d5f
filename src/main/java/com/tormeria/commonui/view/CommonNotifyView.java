package com.tormeria.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tormeria.commonui.databinding.LayoutCommonNotifyBinding;

/**
 * The notice card on the home and device screens: a title, a hint, optional content text, and
 * the buttons close, ignore and confirm, each reported to the BtnClickListener.
 */
public class CommonNotifyView extends FrameLayout {

    /** Told which button of the card was tapped; override only those that matter. */
    public interface BtnClickListener {
        default void onCloseClick() {
        }

        default void onIgnoreClick() {
        }

        default void onConfirmClick() {
        }
    }

    private final LayoutCommonNotifyBinding mBinding;
    private BtnClickListener listener;

    public CommonNotifyView(Context context) {
        this(context, null);
    }

    public CommonNotifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNotifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutCommonNotifyBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvClose.setOnClickListener(v -> {
            if (listener != null) listener.onCloseClick();
        });
        mBinding.tvIgnore.setOnClickListener(v -> {
            if (listener != null) listener.onIgnoreClick();
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmClick();
        });
    }

    public void setBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public String getTitle() {
        return mBinding.tvTitle.getText().toString();
    }

    public void setContentHint(String hint) {
        mBinding.tvHint.setText(hint);
    }

    /** The hint in the smaller size used when content text shows under it. */
    public void setContentHintSize() {
        mBinding.tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public void setContent(String content) {
        mBinding.tvContent.setText(content);
    }

    public String getContent() {
        return mBinding.tvContent.getText().toString();
    }

    public void setContentVisible(int visibility) {
        mBinding.tvContent.setVisibility(visibility);
    }

    public void setConfirm(String text) {
        mBinding.tvConfirm.setText(text);
    }

    /** The sport reminder's form: only the confirm button, no ignore. */
    public void setSportNotifyType() {
        mBinding.tvIgnore.setVisibility(View.GONE);
        mBinding.tvConfirm.setVisibility(View.VISIBLE);
    }
}
