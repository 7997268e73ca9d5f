// Stand-in for the leo.work.support library (not served by any registry): a list view that lays out
// all its rows (no scrolling of its own), for use inside a scrolling parent.
package leo.work.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NListView extends ListView {

    public NListView(Context context) {
        this(context, null);
    }

    public NListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
