/*
 * Shows a screen of six check boxes that mirror the static logging flags in NetworkSettings and
 * lets the user change them. onCreate binds the views, copies each flag into its box, and then
 * wires the two buttons. The save button writes every box back to its flag and closes the screen,
 * while the back arrow closes without writing. The flags are plain static fields with no storage
 * behind them, so saved values are seen by any code in the same process and are lost when the
 * process ends.
 */
package com.tormeria.common.network.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tormeria.common.R;

public class NetworkSettingsActivity extends AppCompatActivity {

    private CheckBox requestHeadersCheck,requestBodyCheck,responseHeadersCheck,responseBodyCheck,requestBodyFormatCheck,responseBodyFormatCheck;

    private ImageView backButton;
    private Button saveButton;

    /**
     * Starts this screen from any context with an explicit intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NetworkSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_setting);
        // initViews must run first, because the three calls after it dereference the view fields
        // it assigns and would throw NullPointerException otherwise.
        initViews();
        initCheckState();
        initSaveButton();
        initBackButton();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_network_settings_back);
        saveButton = findViewById(R.id.btn_network_settings_save);
        requestHeadersCheck = findViewById(R.id.cb_network_settings_request_headers);
        requestBodyCheck = findViewById(R.id.cb_network_settings_request_body);
        responseHeadersCheck = findViewById(R.id.cb_network_settings_response_headers);
        responseBodyCheck = findViewById(R.id.cb_network_settings_response_body);
        requestBodyFormatCheck = findViewById(R.id.cb_network_settings_request_body_format);
        responseBodyFormatCheck = findViewById(R.id.cb_network_settings_response_body_format);
    }

    /**
     * Reads the current static values each time the screen is created, so the boxes show the last
     * saved state rather than the declared defaults.
     */
    private void initCheckState() {
        requestHeadersCheck.setChecked(NetworkSettings.IS_REQUEST_HEADERS_SHOW);
        requestBodyCheck.setChecked(NetworkSettings.IS_REQUEST_BODY_SHOW);
        responseHeadersCheck.setChecked(NetworkSettings.IS_RESPONSE_HEADERS_SHOW);
        responseBodyCheck.setChecked(NetworkSettings.IS_RESPONSE_BODY_SHOW);
        requestBodyFormatCheck.setChecked(NetworkSettings.IS_REQUEST_BODY_FORMAT);
        responseBodyFormatCheck.setChecked(NetworkSettings.IS_RESPONSE_BODY_FORMAT);
    }

    private void initSaveButton() {
        // All six flags are written together, and only here; toggling boxes alone changes nothing
        // until save is pressed.
        saveButton.setOnClickListener(v -> {
            NetworkSettings.IS_REQUEST_HEADERS_SHOW = requestHeadersCheck.isChecked();
            NetworkSettings.IS_REQUEST_BODY_SHOW = requestBodyCheck.isChecked();

            NetworkSettings.IS_RESPONSE_HEADERS_SHOW = responseHeadersCheck.isChecked();
            NetworkSettings.IS_RESPONSE_BODY_SHOW = responseBodyCheck.isChecked();

            NetworkSettings.IS_REQUEST_BODY_FORMAT = requestBodyFormatCheck.isChecked();
            NetworkSettings.IS_RESPONSE_BODY_FORMAT = responseBodyFormatCheck.isChecked();

            finish();
        });
    }

    private void initBackButton() {
        // Leaving through this arrow discards any box changes, since only the save listener writes
        // the flags.
        backButton.setOnClickListener(v -> finish());
    }
}
