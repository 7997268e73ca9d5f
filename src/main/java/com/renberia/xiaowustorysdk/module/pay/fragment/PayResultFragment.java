/*
 * Shows a modal dialog reporting whether a payment succeeded, using a boolean read from the
 * arguments under KEY_DATA. The button and the fragment's destruction lead to the same outcome: on
 * failure an NLU session is started with a fixed exit phrase, and the registered consumer receives
 * an empty string. The isChoose flag links the two paths, so a button press followed by finish()
 * reports only once.
 */
package com.renberia.xiaowustorysdk.module.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwusession.SessionManager;
import com.dravavio.tool.utils.ScreenUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseDialogFragment;

public class PayResultFragment extends BaseDialogFragment {
    private ImageView pay_result_icon;
    private TextView pay_result_text;
    private TextView pay_result_btn;
    private boolean isSuccess;
    /**
     * Raw Consumer set through SetClickListener and invoked with "". It needs to be set before the
     * button is pressed or the fragment is destroyed.
     */
    private Consumer mcallback;
    /**
     * Set once the button has handled the result, so that onSupportDestroy skips its own report.
     */
    boolean isChoose = false;
    public static final String KEY_DATA = "data";
    public static final String TAG = "PayResultFragment";

    public void SetClickListener(Consumer<String> callback) {
        this.mcallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_pay_result;
    }

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        isSuccess = arguments.getBoolean(KEY_DATA);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.TranslucentDelegateDialog);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog is 75% of the screen width, so a 1080 px screen gives 810. The -2 is
        // WRAP_CONTENT, so the height follows the layout.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.75f);
        layoutParams.height = -2;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Outside taps cannot close it, so closing goes through the button or through another
        // dismissal that reaches onSupportDestroy.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        if(isSuccess){
            pay_result_icon.setImageResource(R.mipmap.qiwu_pay_choose_1);
            pay_result_text.setText("支付成功");
        }else{
            pay_result_icon.setImageResource(R.mipmap.qiwu_pay_chose_2);
            pay_result_text.setText("支付失败");
        }

        pay_result_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChoose = true;
                if(!isSuccess){
                    SessionManager.getInstance().beginSessionWithNLU("退出作品");
                }
                mcallback.accept("");
                finish();
            }
        });
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Covers dismissals that bypassed the button, such as a back press. It repeats the click
        // handler's failure session and callback.
        if(!isChoose){
            if(!isSuccess){
                SessionManager.getInstance().beginSessionWithNLU("退出作品");
            }
            mcallback.accept("");
        }

    }
}
