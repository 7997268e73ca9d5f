package jiguang.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The on/off switch of the chat's settings rows (do not disturb, block): a switch slid by a tap or a drag. */
public class SlipButton extends SwitchCompat {
    public SlipButton(Context context) {
        super(context);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
