/*
 * Entry screen with two tappable rows that each open a card-control screen, but only on devices
 * that report the NFC system feature. onCreate sets the full-screen layout, binds the view, wires
 * both rows and the top bar's back action, then records itself in CacheActivity's shared activity
 * list. CardEditActivity opens this screen after deleting the last stored card.
 */
package com.tormeria.howear.view.device;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ActivityNoCardBagBinding;
import com.tormeria.howear.view.base.BaseMvvMActivity;
import com.tormeria.howear.view.device.nfc.CacheActivity;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class CardBagNoCardActivity extends BaseMvvMActivity implements View.OnClickListener {

    private ActivityNoCardBagBinding activityNoCardBagBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeoSupport.fullScreen(this, false);
        activityNoCardBagBinding = DataBindingUtil.setContentView(this, R.layout.activity_no_card_bag);
        activityNoCardBagBinding.setTitle("卡包");
        activityNoCardBagBinding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        activityNoCardBagBinding.cl1.setOnClickListener(this);
        activityNoCardBagBinding.cl2.setOnClickListener(this);
        initListener();
        addActivity();
    }

    /**
     * Adds this activity to the shared CacheActivity list only when it is not already there, so a
     * repeated call does not register it twice.
     */
    public void addActivity() {
        if(!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The feature check runs before the switch, so on a device without NFC neither row
        // navigates and the user only sees a short toast.
        if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            Toast.makeText(this,"手机设备不支持NFC功能",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.cl_1:
                Bundle bundle = new Bundle();
                JumpUtil.go(this, ControlCardActivity.class, bundle);
                break;
            case R.id.cl_2:
                Bundle bundle1 = new Bundle();
                JumpUtil.go(this, ControlCard2Activity.class, bundle1);
                break;
        }
    }






    protected void initListener() {
        activityNoCardBagBinding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }
}
