/*
 * Shows a reconnection prompt with an optional title, a message and one or two buttons, placed at
 * the bottom, center or top of the screen. Both constructors go through initData, which inflates
 * and binds the layout, stores the arguments, then fills the views and wires the listeners. Each
 * button dismisses the dialog and then calls onFail or onSuccess on the callback set through
 * setCallBack. onStart applies the stored position and stretches the window to the display width.
 */
package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;

import leo.work.support.support.common.Is;

/**
 * 重连提示弹窗
 */
public class ReconnectionBottomTipDialog extends Dialog {
    /**
     * 标题
     */
    @BindView(R.id.rl_title)
    View rlTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tvRed)
    TextView tvCancel;
    @BindView(R.id.tvBlue)
    TextView tvSave;

    /**
     * 菜单列表
     */
    private String[] menu;
    /**
     * 标题
     */
    private String title;
    private String tip;

    /**
     * 颜色
     */
    private int[] color = null;

    /**
     * 弹窗位置
     */
    private int dialogLocation;

    /**
     * 提示弹窗回调
     */
    private OnCommonBottomTipDialogCallBack callBack;

    /**
     * 初始化弹窗
     * @param context
     */

    public ReconnectionBottomTipDialog(Context context, String title,String tip, String[] menu,int dialogLocation) {
        super(context, R.style.BaseDialog);
        initData(title,tip,menu,null,dialogLocation);
    }

    /**
     *  初始化弹窗，想改颜色
     * @param context
     * @param tip
     * @param menu
     * @param color
     * @param dialogLocation
     */
    public ReconnectionBottomTipDialog(Context context, String title,String tip, String[] menu,int[] color,int dialogLocation) {
        super(context, R.style.BaseDialog);
        initData(title,tip,menu,color,dialogLocation);
    }




    private void initData(String title,String tip, String[] menu, int[] color,int dialogLocation) {
        // 点击空白消失
        setCanceledOnTouchOutside(true);
        // 设置界面
        setContentView(R.layout.dialog_reconnection_bottomtip);
        ButterKnife.bind(this);
        this.title = title;
        this.tip = tip;
        this.menu = menu;
        this.color = color;
        // Only stored here; it takes effect in onStart, when the window's gravity is set.
        this.dialogLocation = dialogLocation;
        initViews();
        initListener();
    }

    protected void initViews(){
        tvContent.setText(tip);

        // When the title counts as empty, the whole title row is hidden rather than left as a
        // blank row.
        if (!Is.isEmpty(title)) {
            // 显示标题栏并设置内容
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else {
            rlTitle.setVisibility(View.GONE);
        }
        // 初始化菜单
        if (menu != null) {
            // One entry shows only the save button, labelled menu[0]. Two entries label cancel and
            // save in array order. A null menu or any other length keeps the layout's labels.
            if (menu.length == 1) {
                // 一个按钮
                tvSave.setText(menu[0]);
                tvCancel.setVisibility(View.GONE);
            } else if (menu.length == 2) {
                // 两个按钮// 显示第一个按钮
                tvCancel.setText(menu[0]);
                tvSave.setText(menu[1]);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }

        // 如果设置颜色
        if (color != null && color.length == 2) {
            // Applied only with exactly two color resource ids: color[0] for cancel and color[1]
            // for save.
            tvCancel.setTextColor(getContext().getResources().getColor(color[0]));
            tvSave.setTextColor(getContext().getResources().getColor(color[1]));
        }
    }

    protected void initListener() {
        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called unchecked, so setCallBack must have run before either
                // button is tapped.
                dismiss();
                callBack.onFail();
            }
        });

        // 确定
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onSuccess();
            }
        });
    }


    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonBottomTipDialogCallBack{
        void onFail();
        void onSuccess();
    }


    @Override
    protected void onStart() {
        super.onStart();
        //按位置弹出：0 下方，1 居中，2 上方
        Window window = getWindow();

        // Any value outside 0 to 2 leaves the window's gravity as the dialog style set it.
        switch (dialogLocation){
            case 0:
                window.setGravity(Gravity.BOTTOM);
                break;
            case 1:
                window.setGravity(Gravity.CENTER);
                break;
            case 2:
                window.setGravity(Gravity.TOP);
                break;
            default:
                break;
        }

        // The same enter and exit animation is used for every position.
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        // 设置宽度全屏
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        // Only the width changes. The height passed back is whatever the window attributes already
        // held, so the existing height rule stays.
        window.setLayout(layoutParams.width, layoutParams.height);
        window.setBackgroundDrawable(new ColorDrawable(0));

    }




}
