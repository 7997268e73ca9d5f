/*
 * Shows a bottom sheet that lists one tappable row per SettingsEntity. The constructor stores the
 * context and the entity list. onCreate inflates the scrolling container and adds a SettingsItem
 * for each entity in list order. onStart then stretches the window to the full screen and sets the
 * sheet's peek height to half the screen height, which subclasses can change by overriding
 * getPeekHeight.
 */
package com.tormeria.common.hidden.settingsdialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tormeria.common.databinding.LayoutSettingsDialogBinding;

import java.util.List;

public class SettingsDialog extends BottomSheetDialog {
    Context mContext;
    protected LayoutSettingsDialogBinding mBinding;

    /**
     * Read when onCreate builds the rows, so later changes to the list do not touch rows already
     * added.
     */
    private final List<SettingsEntity> settingsEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then installed by setContentView inside the sheet's
        // design_bottom_sheet frame.
        mBinding= LayoutSettingsDialogBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        // Rows appear in list order; an empty list leaves the container empty, and a null list
        // throws NullPointerException here.
        for (SettingsEntity settingsEntity:settingsEntities){
            SettingsItem settingsItem=new SettingsItem(getContext());
            settingsItem.initButton(settingsEntity.getButtonText(),settingsEntity.getOnButtonClick());
            mBinding.layoutSettingsDialogContainer.addView(settingsItem);
        }
    }


    public SettingsDialog(Context context, List<SettingsEntity> settingsEntities) {
        super(context, R.style.Base_Theme_AppCompat_Dialog);
        mContext=context;
        this.settingsEntities=settingsEntities;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate has set the content, so the design_bottom_sheet view already exists
        // when it is looked up.
        changePeekHeight();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 设置宽高
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 底部显示
        }
    }
    private void changePeekHeight() {
        //  获取弹框的View
        View view = findViewById(R.id.design_bottom_sheet);
        //  BottomSheetBehavior继承自：Behavior<V extends View>
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        behavior.setPeekHeight(getPeekHeight());
        // Caps the sheet at the full display width in pixels, read from system resources rather
        // than from the dialog's context.
        behavior.setMaxWidth(Resources.getSystem().getDisplayMetrics().widthPixels);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A MATCH_PARENT height lets the sheet be dragged past its peek height; on a 2000 px
        // screen it opens 1000 px tall and can expand to fill.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 获取默认高度
     */
    protected int getPeekHeight() {
        // Integer division rounds down, so a 2001 px screen gives a peek height of 1000 px.
        return ScreenUtils.getScreenHeight()/2;
    }
}
