package com.dravavio.comm.test;

import android.view.View;
import android.widget.Button;

/**
 * A test page that adds a button for each test it runs, named by the test; the page itself is
 * named by its class name (the title of the button that opens it).
 */
public interface IButtonText {
    String getClassName();

    Button addTextName(String text, View.OnClickListener listener);
}
