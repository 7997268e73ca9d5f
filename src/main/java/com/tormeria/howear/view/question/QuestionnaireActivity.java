package com.tormeria.howear.view.question;

import android.app.Activity;
import android.os.Bundle;

import com.tormeria.howear.R;
import com.tormeria.howear.view.app.WebActivity;

/**
 * The questionnaire the home tab invites a user to once a day until UserNet.getComplete says it was
 * answered. Its questions are the server's page; no file names its address, so the web screen opens
 * under its title with no page.
 */
public class QuestionnaireActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivity.openByUrl(this, getString(R.string.questionnaire_title), null);
        finish();
    }
}
