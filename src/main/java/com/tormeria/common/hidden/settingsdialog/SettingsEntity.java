/*
 * Pairs a row label with the click listener that SettingsDialog attaches to that row's text view.
 */
package com.tormeria.common.hidden.settingsdialog;

import android.view.View;

public class SettingsEntity {
    private String buttonText;
    private View.OnClickListener onButtonClick;
    /**
     * Neither value is checked; a null listener leaves the row's text with no click handler.
     */
    public SettingsEntity(String buttonText,View.OnClickListener onButtonClick){
        this.buttonText=buttonText;
        this.onButtonClick=onButtonClick;
    }

    public String getButtonText() {
        return buttonText;
    }

    public View.OnClickListener getOnButtonClick() {
        return onButtonClick;
    }
}
