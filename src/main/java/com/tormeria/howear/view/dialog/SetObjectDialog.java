/*
 * Bottom-anchored dialog that shows one wheel of caller-supplied strings beside a unit label and
 * reports the chosen index when the OK text is tapped. The static show and dismissLoading methods
 * track the dialog they opened in a shared static field: show first dismisses any tracked dialog,
 * then builds, wires and shows a new one. The constructor fills the wheel and preselects the given
 * index. The wheel listener only records the index, and OK hands that stored index to the callback
 * before dismissing. onStart stretches the window to the display width at the bottom.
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
import com.tormeria.commonui.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetObjectDialog extends Dialog {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.mWheelView1)
    WheelView mWheelView1;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    private OnSetObjectDialogCallBack callBack;

    /**
     * Index reported on OK; it starts at the constructor's position, so confirming without
     * scrolling returns the initial index unchanged.
     */
    private int position;
    private List<String> mList;
    /**
     * Dialog last opened through show; it is shared by all callers and is reset to null by
     * dismissLoading.
     */
    private static SetObjectDialog instance;

    /**
     * The callback is attached before show, because the OK handler calls it without a null check.
     */
    public static synchronized void show(Context context, String[] list, String unit, int position, OnSetObjectDialogCallBack callBack) {
        if (instance != null) dismissLoading();
        instance = new SetObjectDialog(context, list, unit, position);
        instance.setCallBack(callBack);
        instance.show();
    }

    /**
     * Any exception from dismiss is swallowed, and the finally block clears the field even then,
     * so the next show always starts from an empty slot.
     */
    public static synchronized void dismissLoading() {
        try {
            if (instance != null && instance.isShowing()) instance.dismiss();
        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    public SetObjectDialog(Context context, String[] list, String unit, int position) {
        super(context);
        setCanceledOnTouchOutside(true);
        // The content view must be set before ButterKnife.bind, because the binding looks the
        // views up in the window's decor view.
        setContentView(R.layout.dialog_sethr);
        ButterKnife.bind(this);

        tvOk.setText(StringDao.getString("device_wancheng"));
        tvUnit.setText(unit);
        mList = new ArrayList<>();
        // Copies the array into a list for the wheel adapter; an empty array gives an empty wheel.
        for (int i = 0; i < list.length; i++) {
            mList.add(list[i]);
        }
        mWheelView1.setTextColorCenter(context.getResources().getColor(R.color.color_00bbff));
        mWheelView1.setTextColorOut(context.getResources().getColor(R.color.textGray));
        mWheelView1.setTextSize(30);
        mWheelView1.setCyclic(false);
        mWheelView1.setDividerColor(context.getResources().getColor(R.color.transp));
        mWheelView1.setAdapter(new ArrayWheelAdapter<>(mList));
        // The value is stored as well as applied to the wheel, and it is not range-checked against
        // the list size.
        this.position=position;
        mWheelView1.setCurrentItem(position);

        mWheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only records the scrolled index; nothing is reported until OK is tapped.
                SetObjectDialog.this.position = index;
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSelect(position);
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();

        // Runs on each start: bottom gravity, the display width with the current height, and a
        // fully transparent background (colour 0), so only the layout's own drawing shows.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(dm.widthPixels, lp.height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCallBack(OnSetObjectDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSetObjectDialogCallBack {

        void onSelect(int position);
    }
}
