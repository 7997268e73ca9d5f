package com.tormeria.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tormeria.commonui.R;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;
import com.tormeria.commonui.databinding.DialogSethrBinding;

import java.util.Arrays;
import java.util.List;

/**
 * The bottom wheel that picks one whole-number setting from a list (heart-rate limits, reminder
 * minutes), shown with its unit. It opens on the entry equal to the current value (the first one
 * when none is); confirming hands the chosen number over and closes. One is shown at a time.
 */
public class SetHrDialog extends BaseDialog<DialogSethrBinding> {

    private static SetHrDialog instance;

    private final List<String> items;
    private final String unit;
    private final int select;
    private OnSetHrDialogCallBack callBack;

    public static synchronized void show(Context context, String[] array, String unit, int select, OnSetHrDialogCallBack callBack) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = new SetHrDialog(context, array, unit, select);
        instance.callBack = callBack;
        instance.show();
    }

    public SetHrDialog(Context context, String[] array, String unit, int select) {
        super(context, R.style.BaseDialog);
        this.items = Arrays.asList(array);
        this.unit = unit;
        this.select = select;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        synchronized (SetHrDialog.class) {
            if (instance == this) {
                instance = null;
            }
        }
        super.dismiss();
    }

    @Override
    public void initViews() {
        mBinding.tvOk.setText(R.string.device_wancheng);
        mBinding.tvUnit.setText(unit);
        mBinding.mWheelView1.setCyclic(false);
        mBinding.mWheelView1.setTextColorCenter(Color.parseColor("#00BBFF"));
        mBinding.mWheelView1.setTextColorOut(Color.parseColor("#999999"));
        mBinding.mWheelView1.setAdapter(new ArrayWheelAdapter<>(items));
        mBinding.mWheelView1.setCurrentItem(Math.max(0, items.indexOf(String.valueOf(select))));
        mBinding.tvOk.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.onSelect(Integer.parseInt(items.get(mBinding.mWheelView1.getCurrentItem())));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface OnSetHrDialogCallBack {
        void onSelect(int value);
    }
}
