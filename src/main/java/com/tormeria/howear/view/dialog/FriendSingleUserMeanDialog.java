/*
 * Shows a top-anchored menu with two entries through a static show/dismiss pair that tracks one
 * shared instance. showMenuDialog first dismisses and clears any existing instance, then builds
 * and shows a new one. Every tap, on either entry or on the rlMain area, ends in
 * dismissMenuDialog, which also resets the shared instance. The two entry labels come from
 * StringDao.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

public class FriendSingleUserMeanDialog extends Dialog {
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.llEdit)
    LinearLayout llEdit; 
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    
    private static FriendSingleUserMeanDialog instance = null;

    public static synchronized void showMenuDialog(Activity context, OnItemClickListener listener) {
        dismissMenuDialog();
        instance = new FriendSingleUserMeanDialog(context,listener);
        instance.show();
    } 

    /**
     * Any exception from dismiss is swallowed. The finally block always sets instance to null, so
     * the next showMenuDialog starts fresh.
     */
    public static synchronized void dismissMenuDialog() {
        try {
            if (instance != null && instance.isShowing())
                instance.dismiss();
        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    /**
     * listener is dereferenced on each entry tap, so it must not be null.
     */
    public FriendSingleUserMeanDialog(Context context,OnItemClickListener listener) {
        super(context, R.style.BaseDialog2);
        setContentView(R.layout.dialog_friend_single_user);
        ButterKnife.bind(this);
        tv1.setText(StringDao.getString("ke_21_8_25_2"));
        tv2.setText(StringDao.getString("ke_21_8_25_3"));
        rlMain.setOnClickListener(v->{
            dismissMenuDialog();
        });
        // The listener runs before the dialog is dismissed. The dialog therefore stays open while
        // the listener runs.
        llEdit.setOnClickListener(v -> {
            listener.onEditUser();
            dismissMenuDialog();
        });
        llDelete.setOnClickListener(v -> {
            listener.onDeleteMember();
            dismissMenuDialog();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        // Anchored to the top at full screen width with a transparent background. The height keeps
        // its current attribute value.
        window.setGravity(Gravity.TOP);
        DisplayMetrics d = new DisplayMetrics();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay().getMetrics(d);//获取屏幕宽、高用
        window.setLayout(d.widthPixels, window.getAttributes().height); //宽度也全屏
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
     
    public interface OnItemClickListener {
        void onEditUser();
        void onDeleteMember(); 
    }
}
