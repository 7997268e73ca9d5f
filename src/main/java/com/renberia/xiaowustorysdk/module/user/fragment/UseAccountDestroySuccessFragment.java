/*
 * Final dialog after a successful deactivation. The title-bar back action, the logout view and
 * onSupportDestroy each call Logout. Logout asks the service to log out and then closes all
 * activities, whether that call succeeds or fails. The dialog fills the screen and ignores touches
 * outside.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravavio.qiwuentity.Error;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class UseAccountDestroySuccessFragment extends BaseDialogFragment {

    public static final String TAG = "UseAccountDestroySuccessFragment";
    /**
     * Set before onSupportCreate, which attaches the logout click to it.
     */
    private View           logoutView;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_account_destroy_success;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("账号注销");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        // Back navigation here logs out rather than calling finish.
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logout();
            }
        });
    }

    /**
     * Both callback branches call finishAllActivities, so the app's activities close even when the
     * server logout fails.
     */
    public void Logout(){
        QiWuService.getInstance().logout(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ActivityUtils.finishAllActivities();
            }

            @Override
            public void onError(Error error) {
                ActivityUtils.finishAllActivities();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Same full-screen, bottom-gravity setup as the phone step, with outside touches not
        // cancelling.
        Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDelegateDialog);
        WindowManager.LayoutParams params;
        params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        MyTitleBar titleBar = getTitleBar();

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Logout();
            }
        });

    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Teardown also calls Logout, so destroying the dialog by any route still triggers logout
        // and closes all activities.
        Logout();
    }




}
