/*
 * Bottom-anchored dialog that edits a repeat pattern held as a string of '0'/'1' characters.
 * Position 0 is a "none" flag, and positions 1 to 7 map to checkboxes 7 down to 1. The constructor
 * labels the boxes, registers this dialog as their shared check listener, and then decodes the
 * incoming string. onCheckedChanged keeps the none box and the day boxes mutually exclusive while
 * the user taps. OK encodes the boxes back in the same order for the callback. Static show and
 * dismissLoading keep one tracked dialog in a static field.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.CommonUtil;

public class SetRepeatDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.mCheckBoxNone)
    CheckBox mCheckBoxNone;
    @BindView(R.id.mCheckBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.mCheckBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.mCheckBox3)
    CheckBox mCheckBox3;
    @BindView(R.id.mCheckBox4)
    CheckBox mCheckBox4;
    @BindView(R.id.mCheckBox5)
    CheckBox mCheckBox5;
    @BindView(R.id.mCheckBox6)
    CheckBox mCheckBox6;
    @BindView(R.id.mCheckBox7)
    CheckBox mCheckBox7;

    private OnSetRepeatDialogCallBack callBack;

    /**
     * Dialog last opened through show; dismissLoading dismisses it and always resets it to null.
     */
    private static SetRepeatDialog instance;

    /**
     * Closes any tracked dialog first; the callback must be attached because the OK handler calls
     * it directly.
     */
    public static synchronized void show(Context context, String repeat, OnSetRepeatDialogCallBack callBack) {
        if (instance != null) dismissLoading();
        instance = new SetRepeatDialog(context, repeat);
        instance.setCallBack(callBack);
        instance.show();
    }

    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) instance.dismiss();
        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    public SetRepeatDialog(Context context, String repeat) {
        super(context);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_setrepeat);
        ButterKnife.bind(this);

        tvOk.setText(StringDao.getString("device_wancheng"));
        mCheckBoxNone.setText(StringDao.getString("clock_buchongfu"));
        mCheckBox1.setText(CommonUtil.getWeekStr(1, context));
        mCheckBox2.setText(CommonUtil.getWeekStr(2, context));
        mCheckBox3.setText(CommonUtil.getWeekStr(3, context));
        mCheckBox4.setText(CommonUtil.getWeekStr(4, context));
        mCheckBox5.setText(CommonUtil.getWeekStr(5, context));
        mCheckBox6.setText(CommonUtil.getWeekStr(6, context));
        mCheckBox7.setText(CommonUtil.getWeekStr(7, context));

        // The listeners are attached before the input is decoded, so decoding already triggers the
        // exclusivity rules in onCheckedChanged.
        mCheckBoxNone.setOnCheckedChangeListener(this);
        mCheckBox1.setOnCheckedChangeListener(this);
        mCheckBox2.setOnCheckedChangeListener(this);
        mCheckBox3.setOnCheckedChangeListener(this);
        mCheckBox4.setOnCheckedChangeListener(this);
        mCheckBox5.setOnCheckedChangeListener(this);
        mCheckBox6.setOnCheckedChangeListener(this);
        mCheckBox7.setOnCheckedChangeListener(this);

        // repeat must not be null. Characters past index 7 fall through the switch, and a shorter
        // string leaves the remaining boxes unchecked. Example: "01000001" leaves none unchecked
        // and checks boxes 7 and 1. With "11000000", index 0 checks none (clearing the days), then
        // index 1 checks box 7, which unchecks none again.
        int count = repeat.length();
        for (int i = 0; i < count; i++) {
            String item = repeat.substring(i, i + 1);
            switch (i) {
                case 0:
                    mCheckBoxNone.setChecked(item.equals("1"));
                    break;
                case 1:
                    mCheckBox7.setChecked(item.equals("1"));
                    break;
                case 2:
                    mCheckBox6.setChecked(item.equals("1"));
                    break;
                case 3:
                    mCheckBox5.setChecked(item.equals("1"));
                    break;
                case 4:
                    mCheckBox4.setChecked(item.equals("1"));
                    break;
                case 5:
                    mCheckBox3.setChecked(item.equals("1"));
                    break;
                case 6:
                    mCheckBox2.setChecked(item.equals("1"));
                    break;
                case 7:
                    mCheckBox1.setChecked(item.equals("1"));
                    break;
            }
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                // Encodes in the same order the constructor decodes, so the round trip is exact,
                // and the result always has 8 characters. Example: only boxes 2 and 1 checked
                // gives "00000011"; nothing checked gives "00000000".
                sb.append(mCheckBoxNone.isChecked() ? "1" : "0")
                        .append(mCheckBox7.isChecked() ? "1" : "0")
                        .append(mCheckBox6.isChecked() ? "1" : "0")
                        .append(mCheckBox5.isChecked() ? "1" : "0")
                        .append(mCheckBox4.isChecked() ? "1" : "0")
                        .append(mCheckBox3.isChecked() ? "1" : "0")
                        .append(mCheckBox2.isChecked() ? "1" : "0")
                        .append(mCheckBox1.isChecked() ? "1" : "0");
                callBack.onSelect(sb.toString());
                dismiss();
            }
        });
    }

    /**
     * Acts only when a box becomes checked; unchecking changes nothing else, so every box may end
     * up unchecked. The nested setChecked(false) calls re-enter this method with isChecked false
     * and return at once, so there is no loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mCheckBoxNone:
                // Checking none clears all seven day boxes.
                if (!isChecked) return;
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                mCheckBox5.setChecked(false);
                mCheckBox6.setChecked(false);
                mCheckBox7.setChecked(false);
                break;
            case R.id.mCheckBox1:
            case R.id.mCheckBox2:
            case R.id.mCheckBox3:
            case R.id.mCheckBox4:
            case R.id.mCheckBox5:
            case R.id.mCheckBox6:
            case R.id.mCheckBox7:
                // Checking any day box clears none.
                if (!isChecked) return;
                mCheckBoxNone.setChecked(false);
                break;
            default:
                break;
        }
    }

    public void setCallBack(OnSetRepeatDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSetRepeatDialogCallBack {

        void onSelect(String repeat);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start: the window is placed at the bottom at full display width, keeping
        // its current height, with a fully transparent background.
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(dm.widthPixels, lp.height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
