/*
 * Single-wheel picker over an array of numeric strings and a unit label, both supplied by the
 * caller, that reports the chosen entry parsed as an int. The static show method dismisses any
 * dialog held in instance, builds a new one, attaches the callback and shows it, and
 * dismissLoading dismisses and clears it. The constructor preselects the first entry equal to
 * select. The wheel listener tracks the index, and confirm parses the entry at that index for the
 * callback.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetHrDialog extends Dialog {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Dialog last opened through show; dismissLoading clears it.
     */
    private static SetHrDialog instance;

    /**
     * Stays 0 when no entry equals select, so confirming without moving the wheel returns the
     * first entry.
     */
    private int position;
    private List<String> mList;

    private OnSetHrDialogCallBack callBack;

    public static synchronized void show(Context context, String[] array, String unit, int select, OnSetHrDialogCallBack callBack) {
        // Any earlier dialog is dismissed and its reference dropped before the new one is created.
        dismissLoading();

        instance = new SetHrDialog(context, array, unit, select);
        instance.setCallBack(callBack);
        instance.show();
    }

    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            // ignore exception
        } finally {
            // Cleared in finally, so the reference is dropped even if dismiss throws.
            instance = null;
        }
    }

    public SetHrDialog(Context context, String[] array, String unit, int select) {
        super(context);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sethr);

        ButterKnife.bind(this);

        tvOk.setText(StringDao.getString("device_wancheng"));
        tvUnit.setText(unit);

        mList = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            mList.add(array[i]);
        }
        mWheelView1.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(30);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter<>(mList));

        for (int i = 0; i < mList.size(); i++) {
            // Every entry up to the match is parsed, so entries must be integer strings. For the
            // array "60", "70", "80" and select 70, position becomes 1.
            if (Integer.valueOf(mList.get(i)).intValue() == select) {
                position = i;
                mWheelView1.setCurrentItem(i);
                // Stops at the first match, so duplicate entries select the earliest one.
                break;
            }
        }

        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Parses the selected label back to an int. show sets callBack, but a dialog built
                // directly with the constructor needs setCallBack first.
                callBack.onSelect(Integer.valueOf(mList.get(position)));

                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Window attribute height, kept so only the width is forced to the screen width.
        int height = window.getAttributes().height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setCallBack(OnSetHrDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSetHrDialogCallBack {
        void onSelect(int value);
    }
}
