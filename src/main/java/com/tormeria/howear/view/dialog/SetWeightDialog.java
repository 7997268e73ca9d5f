/*
 * Bottom-anchored dialog for picking a weight on two wheels, whole units and tenths. The incoming
 * value is in kilograms and is converted to pounds, rounded to one decimal, when the stored user
 * unit is 2. The constructor builds both wheel lists for that unit and preselects the digits of
 * the value. OK joins the two selected strings, parses them, and passes the result to the callback
 * in the displayed unit, with no conversion back. An EventBus handler rereads the unit only to
 * relabel the display.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.model.event.RefreshUnitEvent;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.commonui.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetWeightDialog extends Dialog {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.mWheelView2)
    WheelView mWheelView2;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private OnSetWeightCallBack callBack;

    /**
     * Current indexes of the whole-number and tenths wheels; the tenths index stays 0 unless the
     * input weight sets it.
     */
    private int position1, position2;
    private List<String> mList1, mList2;
    private float weight;
    private UserModel userModel;

    public SetWeightDialog(Context context, float weight) {
        super(context);

        userModel = UserDao.getUser();
        // Unit 1 keeps kilograms. Unit 2 formats with Locale.ENGLISH, so the decimal point is '.'
        // and Float.valueOf can parse it. Any other unit leaves weight at its default 0.
        if (userModel.getUnit() == 1) this.weight = weight;
        else if (userModel.getUnit() == 2)
            this.weight = Float.valueOf(String.format(Locale.ENGLISH, "%.1f", UnitConvertUtils.getInstance().Kilo2Lb(weight)));

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_setweight);
        ButterKnife.bind(this);

        tvOk.setText(StringDao.getString("device_wancheng"));

        mList1 = new ArrayList<>();
        mList2 = new ArrayList<>();
        // Unit 1 lists 0 to 300. Any other unit lists integers while i is below 663.5914026, which
        // gives 0 through 663.
        if (userModel.getUnit() == 1) {
            tvUnit.setText("KG");
            for (int i = 0; i < 301; i++) {
                mList1.add(String.valueOf(i));
            }
        } else {
            tvUnit.setText(StringDao.getString("lb"));
            for (int i = 0; i < 663.5914026; i++) {
                mList1.add(String.valueOf(i));
            }
        }
        mWheelView1.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(30);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter<>(mList1));

        // Tenths entries ".0" to ".9"; their indexes equal the digit.
        for (int i = 0; i < 10; i++) {
            mList2.add(String.format(".%s", i));
        }
        mWheelView2.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView2.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView2.setTextSize(30);
        mWheelView2.setCyclic(false);
        mWheelView2.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView2.setAdapter(new ArrayWheelAdapter<>(mList2));

        // Example: 72.5 gives position1 72 and position2 (int)(725 - 720) = 5. A weight of exactly
        // -1 selects 55 instead and leaves the tenths wheel at 0.
        if (this.weight != -1) {
            this.position1 = (int) this.weight;
            this.position2 = (int) (this.weight * 10 - this.position1 * 10);
        } else this.position1 = 55;
        mWheelView1.setCurrentItem(position1);
        mWheelView2.setCurrentItem(position2);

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
            public void onClick(View v) {
                // Example: "72" and ".5" concatenate to "72.5", which parses to 72.5f; the value
                // is also stored back into weight.
                SetWeightDialog.this.weight = Float.valueOf(String.format("%s%s", mList1.get(position1), mList2.get(position2)));
                SetWeightDialog.this.callBack.onSelectWeight(SetWeightDialog.this.weight);
                dismiss();
            }
        });
    }

    /**
     * Only the label follows the new unit; the wheel lists and selected numbers keep the unit
     * fixed at construction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        userModel = UserDao.getUser();
        if (userModel.getUnit() == 1) {
            tvUnit.setText("KG");
        } else if (userModel.getUnit() == 2) {
            tvUnit.setText(StringDao.getString("lb"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start places the window at the bottom at full display width, with its current
        // height and a transparent background.
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(dm.widthPixels, lp.height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCallBack(OnSetWeightCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSetWeightCallBack {

        void onSelectWeight(float weight);
    }
}
