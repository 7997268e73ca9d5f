package com.dravavio.comm.test;

import android.view.View;
import android.widget.Button;

/**
 * A test page that adds a button for each test it runs, named by the test.
 */
public interface IButtonText {
    Button addTextName(String text, View.OnClickListener listener);
}
