/*
 * Offers three fixed server base URLs as tappable rows at the bottom of the screen. A tap stores
 * that row's text under the preference key service_url_https_new, shows a toast and ends the
 * process one second later. The static showSelectUrlDialog dismisses any earlier instance before
 * it shows a new one. ButterKnife binds the row fields and the click handler in the constructor,
 * before the row texts are set.
 */
package com.tormeria.howear.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormeria.howear.R;
import com.tormeria.common.PreferencesUtils;

import leo.work.support.support.common.Talk;
import leo.work.support.support.thread.ThreadSupport;

public class SelectUrlDialog extends Dialog {

    /**
     * Most recent dialog from showSelectUrlDialog; it is replaced but never set back to null.
     */
    private static SelectUrlDialog instance;

    public SelectUrlDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_selecturl);

        // Must come before the setText calls, since tv1 to tv3 are null until binding.
        ButterKnife.bind(this);

        // On click the value is read back from these texts, so the shown text is exactly what gets
        // saved.
        tv1.setText("https://api-main.example/api");
        tv2.setText("https://api-test.example/apitest");
        tv3.setText("http://203.0.113.10:20013");
    }

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View view) {
        // All three rows write to the same key, so only the last tap counts. The toast and the
        // delayed exit run for each of these ids.
        switch (view.getId()) {
            case R.id.tv_1:
                PreferencesUtils.putString("service_url_https_new", tv1.getText().toString());
                break;
            case R.id.tv_2:
                PreferencesUtils.putString("service_url_https_new", tv2.getText().toString());
                break;
            case R.id.tv_3:
                PreferencesUtils.putString("service_url_https_new", tv3.getText().toString());
                break;
        }
        Talk.showToast("1秒后自动关闭APP。");

        // Quit the app one second after saving the chosen base URL
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // Ends the whole process with status 0, not just the dialog or its Activity.
                System.exit(0);
            }
        }, 1000);
    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Anchored at the bottom; below, the width is stretched to the screen width and the height
        // stays as the window attributes have it.
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = window.getAttributes().height;
        window.setLayout(width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static synchronized void showSelectUrlDialog(Context context) {
        // Dismisses the earlier dialog without checking isShowing, then replaces the reference.
        if (instance != null) {
            instance.dismiss();
        }

        instance = new SelectUrlDialog(context);

        instance.show();
    }
}
