package jiguang.chat.utils.photochoose;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat's rounded avatar view: the rounded image view of the selectableroundedimageview library
 * (com.joooonho), which the app's other layouts use under its own name.
 */
public class SelectableRoundedImageView extends com.joooonho.SelectableRoundedImageView {
    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
