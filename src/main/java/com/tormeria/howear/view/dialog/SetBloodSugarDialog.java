/*
 * Lets the user pick a decimal value on two wheels, one for the whole part from 0 to 300 and one
 * for a single decimal digit from .0 to .9. The constructor splits the starting value into two
 * wheel positions, and the wheel listeners keep those positions current. On confirm, the two
 * selected labels are joined back into a float and passed to the callback. setCallBack must be
 * called before confirm is tapped. The dialog shows at the bottom at full screen width.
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

public class SetBloodSugarDialog extends Dialog {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.mWheelView2)
    WheelView mWheelView2;

    /**
     * Value the dialog opened with; confirm overwrites it with the chosen value.
     */
    private float bloodSugar;
    /**
     * Index into mList1, equal to the whole part because that list starts at 0.
     */
    private int position1;
    /**
     * Index into mList2, equal to the tenths digit.
     */
    private int position2;
    private List<String> mList1;
    private List<String> mList2;

    private OnSetWeightCallBack callBack;

    public SetBloodSugarDialog(Context context, float bloodSugar) {
        super(context);

        this.bloodSugar = bloodSugar;

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_setweight);

        ButterKnife.bind(this);

        tvOk.setText(StringDao.getString("device_wancheng"));

        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        // 301 entries, so index i holds the text i and the range is 0 to 300 inclusive.
        for (int i = 0; i < 301; i++) {
            mList1.add(String.valueOf(i));
        }
        mWheelView1.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(30);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter<>(mList1));

        for (int i = 0; i < 10; i++) {
            // Labels carry the leading dot, for example .7, so putting one after a whole-part
            // label forms a decimal string.
            mList2.add(String.format(".%s", i));
        }
        mWheelView2.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView2.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView2.setTextSize(30);
        mWheelView2.setCyclic(false);
        mWheelView2.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView2.setAdapter(new ArrayWheelAdapter<>(mList2));
        // The int cast truncates to the whole part, so 5.6 gives 5; starting values outside 0 to
        // 300.9 give indexes past the list ends.
        position1 = (int) this.bloodSugar;
        // Tenths digit from the fraction: for 5.6 this is 56 minus 50, which gives 6.
        position2 = (int) ((this.bloodSugar * 10) - (position1 * 10));

        mWheelView1.setCurrentItem(position1);
        mWheelView2.setCurrentItem(position2);

        // Listeners only record indexes; the value is assembled on confirm.
        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position1 = index;
            }
        });
        mWheelView2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the labels, so "72" and ".5" become "72.5" and parse to 72.5f; the result
                // has at most one decimal digit.
                SetBloodSugarDialog.this.bloodSugar = Float.valueOf(String.format("%s%s", mList1.get(position1), mList2.get(position2)));

                // callBack is null unless setCallBack was called, and this call then throws a
                // NullPointerException.
                callBack.onSelectWeight(SetBloodSugarDialog.this.bloodSugar);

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
        int height = window.getAttributes().height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setCallBack(OnSetWeightCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSetWeightCallBack {
        /**
         * Receives the confirmed value, with a whole part from 0 to 300 and one decimal digit.
         */
        void onSelectWeight(float bloodSugar);
    }
}
