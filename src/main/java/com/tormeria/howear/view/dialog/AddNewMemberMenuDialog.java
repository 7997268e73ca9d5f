/*
 * Shows a full-width menu anchored to the top of the screen with two entries, and each entry
 * passes a tap to a caller-supplied callback and then closes the menu. A static slot holds at most
 * one instance at a time. showMenuDialog clears that slot before it builds and shows a new menu,
 * and every close path runs through dismissMenuDialog, which empties the slot. The constructor
 * inflates the layout, binds the views and sets both labels from StringDao before it wires the
 * click listeners.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

public class AddNewMemberMenuDialog extends Dialog {

    @BindView(R.id.rlMain)
    RelativeLayout rlMain;

    @BindView(R.id.llMemberManagement)
    LinearLayout llMemberManagement;

    @BindView(R.id.llMyCard)
    LinearLayout llMyCard;

    /**
     * The one live menu shared by both synchronized static methods; it is null whenever no menu is
     * showing through this class.
     */
    private static AddNewMemberMenuDialog instance;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;


    public static synchronized void showMenuDialog(Context context, OnFriendsHomeMenuDialogCallBack callBack) {
        dismissMenuDialog();
        instance = new AddNewMemberMenuDialog(context, callBack);
        instance.show();
    }

    /**
     * Any exception from dismiss is swallowed, and the finally block always resets the slot, so
     * the next showMenuDialog starts from an empty slot.
     */
    public static synchronized void dismissMenuDialog() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {

        } finally {
            instance = null;
        }
    }

    public AddNewMemberMenuDialog(Context context, OnFriendsHomeMenuDialogCallBack callBack) {
        super(context, R.style.BaseDialog2);
        this.setContentView(R.layout.dialog_addnewmembermenu);
        ButterKnife.bind(this);
        tv1.setText(StringDao.getString("ke_21_8_11_2"));
        tv3.setText(StringDao.getString("qr_wodeerweima"));
        // A tap on the outer container closes the menu without calling the callback.
        rlMain.setOnClickListener(v -> dismissMenuDialog());
        // The callback runs before the dismiss, so the dialog is still showing while the callback
        // executes.
        llMemberManagement.setOnClickListener(v -> {
            callBack.onClickMemberManagement();
            dismissMenuDialog();
        });
        llMyCard.setOnClickListener(v -> {
            callBack.onClickMyCard();
            dismissMenuDialog();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay().getMetrics(dm);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        // The width becomes the full display width in pixels, and the height stays at whatever the
        // current window attributes hold.
        window.setLayout(dm.widthPixels, p.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnFriendsHomeMenuDialogCallBack {
        void onClickMemberManagement();

        void onClickMyCard();
    }
}
