package jiguang.chat.utils.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The turning wheel of the chat's loading dialog: an indeterminate progress bar. */
public class ProgressWheel extends ProgressBar {
    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
