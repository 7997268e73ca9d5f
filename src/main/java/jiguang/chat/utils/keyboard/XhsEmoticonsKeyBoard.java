package jiguang.chat.utils.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tormeria.feature.friend.R;

/** The chat's input bar: the text being written and the button that sends it. */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    private final EditText etChat;
    private final Button btnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etChat = new EditText(context);
        btnSend = new Button(context);
        btnSend.setText(R.string.friend_chat_send);
        addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
