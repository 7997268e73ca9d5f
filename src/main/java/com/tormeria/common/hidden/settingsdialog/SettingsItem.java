/*
 * A LinearLayout row that inflates item_settings_dialog into itself and keeps its text view, so
 * that initButton can set the label and the click listener. Every constructor calls initLayout,
 * which fills buttonText; calling initButton before that would throw NullPointerException.
 */
package com.tormeria.common.hidden.settingsdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeria.common.R;

public class SettingsItem extends LinearLayout {
    private TextView buttonText;
    public void initButton(String buttonStr, View.OnClickListener onButtonClick){
        buttonText.setText(buttonStr);
        buttonText.setOnClickListener(onButtonClick);
    }
    private void initLayout(Context context){
        LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of this row.
        inflater.inflate(R.layout.item_settings_dialog,this);
        buttonText=findViewById(R.id.tv_item_settings_dialog);
    }
    public SettingsItem(Context context) {
        super(context);
        initLayout(context);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }
}
