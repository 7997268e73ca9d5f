package jiguang.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/** The chat screen's frame: its message list above its input bar. */
public class ChatView extends LinearLayout {

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the newest message: the message list scrolls to its end. */
    public void setToBottom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                ListView list = (ListView) child;
                if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                    list.setSelection(list.getAdapter().getCount() - 1);
                }
            }
        }
    }
}
