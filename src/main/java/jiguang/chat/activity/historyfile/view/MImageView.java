package jiguang.chat.activity.historyfile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The picture of a cell in the chat's picture history grid. */
public class MImageView extends AppCompatImageView {
    public MImageView(Context context) {
        super(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
