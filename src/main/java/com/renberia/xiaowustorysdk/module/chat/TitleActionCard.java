/*
 * Shows a full-screen menu dialog, pinned to the right, with title, restart, detail, favourite and
 * report items. Every item's clicks go to the single listener given by the caller. The favourite
 * item's label comes from a boolean argument.
 */
package com.renberia.xiaowustorysdk.module.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;

public class TitleActionCard extends BaseDialogFragment {
    public static final String TAG="TitleActionCard";
    public static final String KEY_DATA = "data";
    private View title_card_action;
    private View card_restart;
    private View card_detail;
    private View card_report_the_problem;
    private TextView card_favourite;

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        // KEY_DATA carries whether the item is already a favourite, which picks the favourite
        // item's label in onSupportCreate.
        isFavorite=arguments.getBoolean(KEY_DATA);
    }

    private boolean isFavorite;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_mobile_title__action_card;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDialog1);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        //对话框铺满屏幕
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(layoutParams);

        // Right gravity anchors the window content to the right edge of the screen.
        dialog.getWindow().setGravity(Gravity.RIGHT);
        //设置点击外部不消失对话框
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        getTitleBar();
        // All five views share one listener, so the receiver must tell the items apart by the
        // clicked View.
        title_card_action.setOnClickListener(menuClickListener);
        card_restart.setOnClickListener(menuClickListener);
        card_detail.setOnClickListener(menuClickListener);
        card_favourite.setOnClickListener(menuClickListener);
        card_report_the_problem.setOnClickListener(menuClickListener);
        if(isFavorite){
            card_favourite.setText("取消收藏");
        }else {
            card_favourite.setText("收藏");
        }
    }

    /**
     * Must be set through setClickLinstener before onSupportCreate runs; if it is still null then,
     * the menu views get no click handler.
     */
    View.OnClickListener menuClickListener;
    public void setClickLinstener(View.OnClickListener listener){
    this.menuClickListener=listener;
    }

}
