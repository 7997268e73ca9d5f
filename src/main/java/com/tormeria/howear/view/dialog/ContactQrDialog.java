/*
 * Displays a dialog with avatar, name, id and tip views bound from its layout; nothing in this
 * class fills them. onStart runs each time the dialog starts showing. It centres the window,
 * stretches it to the full screen width and makes its background transparent, so only the layout's
 * own drawing shows.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;

public class ContactQrDialog extends Dialog {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    public ContactQrDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_contactqr);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);//获取屏幕宽、高用
        // Width is the default display's width in pixels. Height keeps whatever the window
        // attributes already hold.
        window.setLayout(d.widthPixels, window.getAttributes().height); //宽度也全屏
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
