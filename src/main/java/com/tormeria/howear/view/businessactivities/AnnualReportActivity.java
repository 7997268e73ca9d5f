package com.tormeria.howear.view.businessactivities;

import android.app.Activity;
import android.os.Bundle;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.howear.R;
import com.tormeria.howear.view.app.WebActivity;

/**
 * The user's annual report: the page at the address the home tab stored under "annual_report" when
 * the server turned the report banner on, opened in the app's web screen.
 */
public class AnnualReportActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivity.openByUrl(this, getString(R.string.annual_report_title), PreferencesUtils.getString("annual_report"));
        finish();
    }
}
