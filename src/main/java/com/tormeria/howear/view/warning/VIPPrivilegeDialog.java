/*
 * Shows a centered VIP-privileges dialog: a list of drawable and localized text pairs rendered in
 * a RecyclerView through VipPrivilegeAdapter, a close icon and a button that opens the VIP page.
 * The constructor wires the two click handlers, initViews builds the seven entries and installs
 * the adapter, and onStart reshapes the window each time the dialog starts so it spans the full
 * display width on a transparent background without animation.
 */
package com.tormeria.howear.view.warning;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commponent.Navigator;
import com.tormeria.feature.health.adapter.VipPrivilegeAdapter;
import com.tormeria.howear.databinding.DialogVipprivilegeBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class VIPPrivilegeDialog extends BaseDialog<DialogVipprivilegeBinding> {

    public VIPPrivilegeDialog(@NonNull Context context) {
        super(context, 0);

        mBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });
        mBinding.tvOpenVip.setOnClickListener(v -> {
            // The dialog is not dismissed here, so it stays shown while the VIP route is opened.
            Navigator.start(context, "/appPage/vip");
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        List<Pair<Integer, String>> list = new ArrayList<>();
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_1,mContext.getString(R.string.tip_21_0522_10)));
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_2,mContext.getString(R.string.tip_21_0522_11)));
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_3,mContext.getString(R.string.tip_21_0522_12)));
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_4,mContext.getString(R.string.tip_21_0522_13)));
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_5,mContext.getString(R.string.tip_21_0522_14)));
        // Entries go to the adapter in insertion order, so the seventh background is deliberately
        // placed before the sixth.
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_7,mContext.getString(R.string.tip_21_0723_01)));
        list.add(new Pair<>(R.drawable.shape_bg_becomevip_6,mContext.getString(R.string.tip_21_0522_15)));
        VipPrivilegeAdapter adapter = new VipPrivilegeAdapter(list);

        mBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // Zero means no animation resource, so the window appears and disappears without a
        // transition.
        window.setWindowAnimations(0);
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Width becomes the full display width in pixels, while height keeps whatever the window
        // attributes currently hold.
        window.setLayout(displayMetrics.widthPixels, window.getAttributes().height);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
