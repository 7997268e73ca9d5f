/*
 * Shows a centered dialog with the integral value passed in, localized texts from StringDao, and
 * an image chosen by CommonUtil.isZh(). showIntegrationSignDialog and dismissDialog share a static
 * instance, so a new call first closes the dialog opened last. The OK text and the close image
 * both end in dismissDialog, which also clears that reference.
 */
package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;

public class IntegrationSignDialog extends Dialog {

    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.im_close)
    ImageView imClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Locks on the class like dismissDialog, so the replace-and-show sequence does not interleave
     * with a dismiss from another thread.
     */
    public static synchronized void showIntegrationSignDialog(Activity activity,int intergral){
        dismissDialog();
        instance = new IntegrationSignDialog(activity,intergral);
        instance.show();
    }
    public static synchronized void dismissDialog(){
        // dismiss is tried only while the dialog is showing; failures are ignored, and instance is
        // cleared in finally either way.
        try{
            if(instance!=null && instance.isShowing()){
                instance.dismiss();
            }
        }catch (Exception e){
        }finally {
            instance = null;
        }
    }

    private static IntegrationSignDialog instance;


    public IntegrationSignDialog(Activity context,int integral) {
        super(context);
        setContentView(R.layout.dialog_integration_sign);
        ButterKnife.bind(this);
        tv1.setText(StringDao.getString("tip_21_0520_06"));
        tv2.setText(StringDao.getString("tip_21_0603_liu_2"));
        tvOk.setText(StringDao.getString("tip_21_0520_08"));
        // String.valueOf prints the raw number, e.g. 20 shows as "20"; the value is not checked,
        // so 0 or a negative number appears as given.
        tvIntegral.setText(String.valueOf(integral));
        // A true isZh() picks the Chinese artwork; any other result uses the _en variant.
        if (CommonUtil.isZh()){
            ImageUtil.load(context,R.mipmap.ic_sign_successful,ivSuccess);
        }else {
            ImageUtil.load(context,R.mipmap.ic_sign_successful_en,ivSuccess);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through dismissDialog rather than dismiss() also clears the static
                // instance.
                dismissDialog();
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        // Each start centers the window, applies the bottom_int_out_dialog_style animation, widens
        // it to the screen width with the attributes' height, and makes the background
        // transparent, so the settings hold every time the dialog is shown.
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        // 获取屏幕尺寸
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);

        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
