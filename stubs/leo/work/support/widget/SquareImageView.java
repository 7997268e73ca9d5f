// Stand-in for the leo.work.support library (not served by any registry): an image view as tall as
// it is wide. It is a commonui SquareImageView, so one view serves a layout that a ButterKnife binder reads as
// this class and a view binding as commonui's (activity_qr).
package leo.work.support.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends com.tormeria.commonui.view.SquareImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
