/*
 * Wraps a SwitchCompat inflated from a fixed layout inside a wrap-content frame and exposes only
 * its checked-change listener.
 */
package com.renberia.xiaowustorysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.renberia.xiaowustorysdk.R;

public class MySwitch extends FrameLayout {
    /**
     * Found by findViewById in every constructor; stays null if the layout has no switchWidget,
     * which setSwitchListener guards against.
     */
    SwitchCompat switchWidget;

    public MySwitch(Context context) {
        super(context);
        initChildView();
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildView();
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildView();
    }


    private void initChildView() {
        addView(LayoutInflater.from(getContext())
                .inflate(R.layout.qiwu_item_setting_switch, null), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchWidget = findViewById(R.id.switchWidget);
    }

    /**
     * Replaces any earlier listener, since a CompoundButton holds only one
     * OnCheckedChangeListener.
     */
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchWidget != null) {
            switchWidget.setOnCheckedChangeListener(listener);
        }
    }
}
