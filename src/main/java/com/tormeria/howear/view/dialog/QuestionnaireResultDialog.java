/*
 * Shows a centered dialog at full screen width whose title and body text come from StringDao
 * lookups, with a close icon that dismisses it and finishes the hosting Activity. The static field
 * instance tracks the dialog opened through showQuestionnaireDialog. Showing always dismisses and
 * clears the previous one first, and dismissDialog clears the field whatever happens. ButterKnife
 * fills the view fields during construction, so they can be used only after bind.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;

public class QuestionnaireResultDialog extends Dialog {

    /**
     * Dialog last shown by showQuestionnaireDialog; null again after dismissDialog runs.
     */
    private static QuestionnaireResultDialog instance;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static synchronized void showQuestionnaireDialog(Context context) {
        // Clearing any earlier dialog first means repeated calls leave only the newest one
        // referenced.
        dismissDialog();

        instance = new QuestionnaireResultDialog(context);
        instance.show();
    }

    public static synchronized void dismissDialog() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            // ignore exception
        } finally {
            // Cleared in finally, so the reference is dropped even if dismiss throws.
            instance = null;
        }
    }

    public QuestionnaireResultDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_questionnaire_prizecollection);
        // Must follow setContentView, because binding finds the views in the dialog's window; the
        // setText calls below depend on it.
        ButterKnife.bind(this);

        tvTitle.setText(StringDao.getString("tip_21_0831_05"));
        tvContent.setText(StringDao.getString("tip_21_0831_06"));

        // Goes through the static dismissDialog so the shared instance field is cleared too; the
        // Activity is finished only when the dialog was built with an Activity context.
        ivClose.setOnClickListener(v -> {
            dismissDialog();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Keeps the height the window attributes already hold, so only the width is forced to the
        // screen width.
        int height = window.getAttributes().height;
        window.setLayout(width, height);
        // Replaces the default window background with a transparent one, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
