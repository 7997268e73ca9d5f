/*
 * Single-wheel picker for whole values from 1 to 280 that reports the chosen number through
 * OnSetHeightCallBack when confirm is tapped. The list is 1-based, so the wheel index is always
 * one less than the value. The constructor maps the starting value to an index, and the listener
 * maps the index back to a value. A starting value of 1 or less is replaced by 170 before the
 * wheel is positioned. setCallBack must be called before confirm.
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

public class SetHeightDialog extends Dialog {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.mWheelView)
    WheelView mWheelView;

    /**
     * Current value; the wheel listener keeps it in sync, and confirm passes it to the callback.
     */
    private int height;
    private List<String> mList;

    private OnSetHeightCallBack callBack;

    public SetHeightDialog(Context context, int height) {
        super(context);

        this.height = height;

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_setheight);

        ButterKnife.bind(this);

        tvOk.setText(StringDao.getString("device_wancheng"));
        tv2.setText(StringDao.getString("set_limi"));

        mList = new ArrayList<>();
        // Index i holds the text i+1, so the list runs from 1 to 280.
        for (int i = 1; i < 281; i++) {
            mList.add(String.valueOf(i));
        }
        mWheelView.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView.setTextSize(30);
        mWheelView.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView.setAdapter(new ArrayWheelAdapter<>(mList));

        // Zero, negative numbers and 1 all open at 170; values above 280 would give an index past
        // the list end.
        if (this.height <= 1) {
            this.height = 170;
        }

        // Value to index: 170 selects index 169, which shows 170.
        mWheelView.setCurrentItem(this.height - 1);

        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index to value: index 0 gives 1.
                SetHeightDialog.this.height = index + 1;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the current value even if the wheel was never moved, which is then the
                // starting value or 170; without setCallBack this throws a NullPointerException.
                callBack.onSelectHeight(height);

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
        // This local hides the field height; it is the window attribute height, not the chosen
        // value.
        int height = window.getAttributes().height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setCallBack(OnSetHeightCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSetHeightCallBack {
        void onSelectHeight(int height);
    }
}
