package com.tormeria.commonui.dialog;

import android.content.Context;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogPayfailBinding;

/** Says a payment failed; "see the order" closes it and runs the screen's action (its orders page). */
public class PayFailDialog extends BaseDialog<DialogPayfailBinding> {

    private final Runnable onSeeOrder;

    public PayFailDialog(Context context, Runnable onSeeOrder) {
        super(context, R.style.BaseDialog);
        this.onSeeOrder = onSeeOrder;
    }

    @Override
    public void initViews() {
        mBinding.imClose.setOnClickListener(v -> dismiss());
        mBinding.tvToSeeOrder.setOnClickListener(v -> {
            dismiss();
            onSeeOrder.run();
        });
    }
}
