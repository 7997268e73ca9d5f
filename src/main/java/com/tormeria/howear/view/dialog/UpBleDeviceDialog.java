/*
 * Dialog that offers an update for a Bluetooth device identified by a mac string. Its texts come
 * from StringDao. When the model's forced flag is nonzero, it hides the cancel button and blocks
 * back cancel. Confirming opens DeviceUpdataActivity with the mac and model, then closes the
 * dialog. The static show method keeps a single instance by dismissing the previous one first.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.howear.view.user.device.deviceUpdata.DeviceUpdataActivity;

public class UpBleDeviceDialog extends Dialog {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_detail) TextView tvDetail;
    @BindView(R.id.tvRed) TextView tvCancel;
    @BindView(R.id.tv_success) TextView tvSuccess;
    private static UpBleDeviceDialog instance = null;
    private String mac;
    private DeviceUpdataModel deviceUpdataModel;
    private Activity activity;

    public UpBleDeviceDialog(Context context, Activity activity, String mac, DeviceUpdataModel deviceUpdataModel) {
        super(context);
        this.mac = mac;
        this.deviceUpdataModel = deviceUpdataModel;
        this.activity = activity;
        setCancelable(deviceUpdataModel.getForced() == 0);
        setContentView(R.layout.dialog_upbledevice);
        ButterKnife.bind(this);
        tvTitle.setText(StringDao.getString("about_banbengengxin"));
        tvDetail.setText(StringDao.getString("tip_1106_1"));
        tvCancel.setText(StringDao.getString("help_quxiao"));
        tvSuccess.setText(StringDao.getString("tip_1111_2"));
        // INVISIBLE rather than GONE keeps the cancel button's space in the layout.
        tvCancel.setVisibility(deviceUpdataModel.getForced() == 0 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * One handler serves both buttons; it is wired through the binding class's click listeners and
     * switches on the clicked view's id.
     */
    @OnClick({R.id.tvRed, R.id.tv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRed:
                // The forced check repeats as a guard, even though the button is hidden when the
                // update is forced.
                if (deviceUpdataModel.getForced() == 0) {
                    dismiss();
                }
                break;
            case R.id.tv_success:
                DeviceUpdataActivity.open(activity, mac, deviceUpdataModel);
                dismiss();
                break;
        }
    }

    public synchronized static void showUpBleDeviceDialog(Activity activity, String mac, DeviceUpdataModel deviceUpdataModel) {
        if (UpBleDeviceDialog.instance != null) {
            instance.dismiss();
        }
        // The activity serves both as the dialog's context and as the activity passed on to
        // DeviceUpdataActivity.open.
        instance = new UpBleDeviceDialog(activity, activity, mac, deviceUpdataModel);
        instance.show();
    }
}
