/*
 * Shows a top-anchored, full-width menu with three entries and reports each choice through
 * OnHealthWarningServiceDialogCallBack. The third entry's label and callback depend on the state
 * passed in. showMenuDialog and dismissMenuDialog share a static instance, so opening a menu
 * through showMenuDialog first closes the one it opened last. Every entry, and a tap on rl_main,
 * ends in dismissMenuDialog, and onStart reapplies the window placement each time the dialog
 * starts.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

public class HealthWarningServiceMenuDialog extends Dialog {
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.ll_modifyContact)
    LinearLayout llModifyContact;
    @BindView(R.id.ll_aboutService)
    LinearLayout llAboutService;
    @BindView(R.id.ll_closeService)
    LinearLayout llCloseService;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_1)
    TextView tv1;
    /**
     * Gets one call per entry tap, made before the menu is dismissed; onClickCloseService and
     * onClickOpenService are the two outcomes of the same entry.
     */
    public interface OnHealthWarningServiceDialogCallBack {
        void onClickModifyContact();

        void onClickAboutService();

        void onClickCloseService();

        void onClickOpenService();
    }

    /**
     * Both static methods lock on the class, so a show and a dismiss from different threads do not
     * interleave their use of instance.
     */
    public static synchronized void showMenuDialog(Context context, int state, OnHealthWarningServiceDialogCallBack callBack) {
        dismissMenuDialog();
        instance = new HealthWarningServiceMenuDialog(context, state, callBack);
        instance.show();
    }

    public static synchronized void dismissMenuDialog() {
        // Exceptions from dismiss are ignored, and the finally block clears instance even then, so
        // the next showMenuDialog starts fresh.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {

        } finally {
            instance = null;
        }
    }

    private static HealthWarningServiceMenuDialog instance;

    public HealthWarningServiceMenuDialog(Context context, int serviceState, OnHealthWarningServiceDialogCallBack callBack) {
        super(context, R.style.BaseDialog2);
        setContentView(R.layout.dialog_healthwarningservicemenu);
        ButterKnife.bind(this);
        tv1.setText(StringDao.getString("tip_21_0721_10"));
        tv2.setText(StringDao.getString("tip_21_0721_11"));
        // Any non-zero state, e.g. 1, gives the third entry the close text and routes it to
        // onClickCloseService; 0 gives the open text and routes it to onClickOpenService.
        if (serviceState != 0) {
            tv3.setText(StringDao.getString("tip_21_0721_12"));
        }else {
            tv3.setText(StringDao.getString("tip_21_0727_02"));
        }
        rlMain.setOnClickListener(view -> {
            dismissMenuDialog();;
        });
        llModifyContact.setOnClickListener(view -> {
            // The callback runs first, so if it opens a new menu through showMenuDialog, the
            // dismissMenuDialog call that follows closes that new menu.
            callBack.onClickModifyContact();
            dismissMenuDialog();
        });
        llAboutService.setOnClickListener(view -> {
            callBack.onClickAboutService();
            dismissMenuDialog();;
        });
        llCloseService.setOnClickListener(view -> {
            if (serviceState != 0) {
                callBack.onClickCloseService();
            }else {
                callBack.onClickOpenService();
            }
            dismissMenuDialog();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        // The window is pinned to the top edge and widened to the screen width, keeping the height
        // from its attributes. Its fully transparent background leaves only the layout's own
        // drawing visible.
        dialogWindow.setGravity(Gravity.TOP);
        // 获取屏幕尺寸
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);

        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
