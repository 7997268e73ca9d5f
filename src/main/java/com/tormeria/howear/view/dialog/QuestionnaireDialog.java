package com.tormeria.howear.view.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.tormeria.howear.R;

/**
 * Invites the user to the health questionnaire (HomeFragment shows it while the user has not
 * answered it): "go" closes it and runs the given action, the close icon only closes it. Only one
 * is shown at a time.
 */
public class QuestionnaireDialog extends Dialog {

    private static QuestionnaireDialog instance;

    public static synchronized void showQuestionnaireDialog(Activity activity, Runnable onGo) {
        dismissDialog();
        instance = new QuestionnaireDialog(activity, onGo);
        instance.show();
    }

    public static synchronized void dismissDialog() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = null;
    }

    public QuestionnaireDialog(Activity activity, Runnable onGo) {
        super(activity);
        setContentView(R.layout.dialog_questionnaire);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismissDialog());
        findViewById(R.id.tv_go).setOnClickListener(v -> {
            dismissDialog();
            onGo.run();
        });
    }
}
