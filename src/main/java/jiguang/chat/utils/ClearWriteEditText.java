package jiguang.chat.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The nickname field of the chat's sign-up page: an EditText. */
public class ClearWriteEditText extends AppCompatEditText {
    public ClearWriteEditText(Context context) {
        super(context);
    }

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
