/*
 * Leads the user through four steps, each a tappable row with a checkbox: three rows open a
 * separate activity and the fourth requests notification permission. Once every step counts as
 * done, it stores a white-list flag in the app config. A four-element flag array is shared by the
 * click handler, the checkbox listener and the button-state method, and the success button is
 * enabled only while all four flags are true. A static field tracks at most one instance. The
 * dialog cannot be cancelled, so it closes only through the close icon or a successful finish.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.biz.AutoStartBiz;
import com.tormeria.howear.dao.AppConfigDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.AppConfig;
import com.tormeria.common.utils.NotificationsUtils;
import com.tormeria.howear.view.app.hold.AutoStartActivity;
import com.tormeria.howear.view.app.hold.LockActivity;
import com.tormeria.howear.view.app.hold.PowerSavingActivity;

import leo.work.support.base.util.JumpUtil;

public class WhiteListTipDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.mCheckBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.mCheckBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.mCheckBox3)
    CheckBox mCheckBox3;
    @BindView(R.id.btn_success)
    Button btnSuccess;
    @BindView(R.id.ll_tip4)
    LinearLayout llTip4;
    @BindView(R.id.tv_tip4)
    TextView tvTip4;
    @BindView(R.id.mCheckBox4)
    CheckBox mCheckBox4;
    @BindView(R.id.ll_tip1)
    LinearLayout llTip1;
    @BindView(R.id.ll_tip2)
    LinearLayout llTip2;
    @BindView(R.id.ll_tip3)
    LinearLayout llTip3;

    private Activity activity;
    /**
     * Index i stands for row i+1 and checkbox i+1. Flags 0 to 2 are set when a row is tapped, and
     * flag 3 is set when the notification checkbox becomes checked. No code here sets any flag
     * back to false.
     */
    private boolean[] opens = new boolean[]{false, false, false, false};

    public static void showWhiteListTipDialog(Context context, Activity activity) {
        dismissDialog();
        instance = new WhiteListTipDialog(context, activity);
        instance.show();
    }

    public static synchronized void dismissDialog() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
        } finally {
            instance = null;
        }
    }

    private static WhiteListTipDialog instance;

    /**
     * Returns the tracked dialog, or null before the first show and after dismissDialog.
     */
    public static WhiteListTipDialog getInstance() {
        return instance;
    }

    public WhiteListTipDialog(Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_whitelisttip);
        ButterKnife.bind(this);

        tvTitle.setText(StringDao.getString("tip96"));
        tvTip.setText(StringDao.getString("tip97"));
        tvTip1.setText(StringDao.getString("tip98"));
        tvTip2.setText(StringDao.getString("tip99"));
        tvTip3.setText(StringDao.getString("tip100"));
        tvTip4.setText(StringDao.getString("tip101"));
        btnSuccess.setText(StringDao.getString("tip102"));
        // The third step starts as done, so only rows 1, 2 and 4 can keep the button disabled.
        opens[2] = true;

        // When AutoStartBiz.isSamsung() is true, row 2 is hidden and its flag is preset, which
        // leaves steps 1 and 4 to complete.
        if (AutoStartBiz.isSamsung()) {
            llTip2.setVisibility(View.GONE);
            opens[1] = true;
        }


        mCheckBox1.setOnCheckedChangeListener(this);
        mCheckBox2.setOnCheckedChangeListener(this);
        mCheckBox3.setOnCheckedChangeListener(this);
        mCheckBox4.setOnCheckedChangeListener(this);
        // Listeners are attached first so this call reaches onCheckedChanged. If notifications are
        // on, the box goes from false to true, which sets flag 3 and refreshes the button. If they
        // are off, the state does not change, no callback fires, and the explicit setButtonStatus
        // call below sets the initial disabled look.
        mCheckBox4.setChecked(NotificationsUtils.isNotificationEnabled(context));
        setCancelable(false);

        setButtonStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕尺寸
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.iv_close, R.id.ll_tip1, R.id.ll_tip2, R.id.ll_tip3, R.id.ll_tip4, R.id.btn_success})
    public void onViewClicked(View view) {
        // A step counts as done as soon as its row is tapped, not when the setting is actually
        // changed.
        switch (view.getId()) {
            case R.id.ll_tip1:
                JumpUtil.go(activity, AutoStartActivity.class);
                opens[0] = true;
                break;
            case R.id.ll_tip2:
                JumpUtil.go(activity, PowerSavingActivity.class);
                opens[1] = true;
                break;
            case R.id.ll_tip3:
                JumpUtil.go(activity, LockActivity.class);
                opens[2] = true;
                break;
            case R.id.ll_tip4:
                // This branch never sets flag 3. The flag follows mCheckBox4, which onResume
                // refreshes when it is called after the user returns.
                if (NotificationsUtils.isNotificationEnabled(getContext())) {
                    return;
                }
                NotificationsUtils.requestNotify(activity);
                break;
            case R.id.iv_close:
                // Closing skips the config write, so the white-list flag is not saved.
                dismissDialog();
                break;
            case R.id.btn_success:
                // Checked again here even though the button is disabled unless all flags are true.
                if (opens[0] && opens[1] && opens[2] && opens[3]) {
                    AppConfig config = AppConfigDao.getConfig();
                    config.setWhiteList(true);
                    AppConfigDao.edit(config);
                    dismissDialog();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking only refreshes the button and clears no flag.
        if (!isChecked) {
            setButtonStatus();
            return;
        }

        switch (buttonView.getId()) {
            case R.id.mCheckBox1:
                if (!opens[0]) {
                    // Unchecking re-enters this listener with false, which refreshes the button.
                    // Tapping the row then sets the flag, so a later check on this box stays
                    // checked.
                    mCheckBox1.setChecked(false);
                    llTip1.callOnClick();
                }
                break;
            case R.id.mCheckBox2:
                if (!opens[1]) {
                    mCheckBox2.setChecked(false);
                    llTip2.callOnClick();
                }
                break;
            case R.id.mCheckBox3:
                if (!opens[2]) {
                    mCheckBox3.setChecked(false);
                    llTip3.callOnClick();
                }
                break;
            case R.id.mCheckBox4:
                // Reached only with isChecked true, so this always sets the flag to true.
                opens[3] = isChecked;
                break;
        }
        setButtonStatus();
    }

    /**
     * Shows the button at full opacity and enabled only when all four flags are set. Otherwise it
     * is faded to 30% opacity and disabled.
     */
    private void setButtonStatus() {
        if (opens[0] && opens[1] && opens[2] && opens[3]) {
            btnSuccess.setAlpha(1f);
            btnSuccess.setEnabled(true);
        } else {
            btnSuccess.setAlpha(0.3f);
            btnSuccess.setEnabled(false);
        }
    }

    /**
     * This is not a Dialog lifecycle method and runs only when called from outside. Reading the
     * setting again lets a permission granted elsewhere check box 4 and set flag 3. Any exception
     * is ignored.
     */
    public void onResume() {
        try {
            mCheckBox4.setChecked(NotificationsUtils.isNotificationEnabled(getContext()));
        } catch (Exception e) {
        }
    }
}
