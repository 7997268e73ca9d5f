package com.dravavio.comm.test;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A test page that shows text in its text area.
 */
public interface IText {
    TextView addText(LinearLayout.LayoutParams lp);
}
