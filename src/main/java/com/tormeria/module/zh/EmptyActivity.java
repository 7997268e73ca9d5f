/*
 * Finishes immediately on creation, so starting it shows no screen and leaves nothing behind.
 */
package com.tormeria.module.zh;

import android.app.Activity;
import android.os.Bundle;

public class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
